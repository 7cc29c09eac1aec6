/*
 * A zero-argument callback that copies the captured VariantConfig's name into the SelectVariant's
 * selectedKey state, so invoking it marks that variant as the chosen key; it returns Unit.INSTANCE
 * as Function0 requires.
 */
package app.editor.edit;

import app.expression.eval.VariantConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AssignNameAction implements Function0 {
    /**
     * The id only picks a switch branch in invoke; it does not change what gets written.
     */
    public final int id;
    public final SelectVariant selectVariant;
    public final VariantConfig variantConfig;

    public AssignNameAction(SelectVariant selectVariant, VariantConfig variantConfig, int id) {
        this.id = id;
        this.selectVariant = selectVariant;
        this.variantConfig = variantConfig;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        SelectVariant selectVariant = this.selectVariant;
        // All three branches perform the same write. Any id, including negative ones, reaches an
        // identical assignment of variantConfig.name, so the result does not depend on which id a
        // call site passed.
        switch (i) {
            case 0:
                String str = this.variantConfig.name;
                selectVariant.selectedKey.setValue(str);
                return unit;
            case 1:
                String str2 = this.variantConfig.name;
                selectVariant.selectedKey.setValue(str2);
                return unit;
            default:
                String str3 = this.variantConfig.name;
                selectVariant.selectedKey.setValue(str3);
                return unit;
        }
    }
}
