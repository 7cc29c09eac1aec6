/*
 * Two actions for the variables dialog. Id 0 opens a new VariantEditDialog over the dialog's
 * variants. Any other id looks for unused variables: if there are none it shows a notice with a
 * single button, and otherwise it asks for confirmation with a count and a comma-separated list of
 * names.
 */
package app.editor.edit;

import java.util.ArrayList;

import app.publish2.ActionHandler;
import app.publish2.DialogController;
import app.ui.widgets.LambdaDispatch;
import app.util.MappingFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnusedVariableDialogAction implements Function0 {
    public final int id;
    public final VariantsDialog variantsDialog;

    public UnusedVariableDialogAction(VariantsDialog variantsDialog, int id) {
        this.id = id;
        this.variantsDialog = variantsDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        VariantsDialog variantsDialog = this.variantsDialog;
        switch (i) {
            case 0:
                // The editor gets the same dialogRepo and the same variants collection as the list
                // dialog. Its fullScreen flag is copied, so it opens in the same mode.
                VariantEditDialog variantEditDialog = new VariantEditDialog(variantsDialog.dialogRepo, null, variantsDialog.variants, null);
                boolean z = variantsDialog.fullScreen;
                variantEditDialog.show(new ActionHandler(variantsDialog, 28), z);
                return unit;
            default:
                // sortedVariants supplies the list of variables to report. Its size and contents
                // decide which dialog is shown.
                ArrayList sortedVariants = variantsDialog.sortedVariants();
                // An empty list ends here with an informational dialog and removes nothing.
                if (sortedVariants.isEmpty()) {
                    DialogController.showDialog(variantsDialog.dialogRepo, "温馨提示", "没有检测到未被使用的变量", "好的", null, false, false, false, new MappingFunction(13), 248);
                    return unit;
                }
                // The message gives the count and the names joined by commas through ia.u.X with
                // MappingFunction(29). For example, three unused variables produce the count 3
                // followed by the three names.
                String str = "检测到共" + sortedVariants.size() + "个变量未被使用，是否要将它们移除？\n（" + ia.u.X(sortedVariants, ",", null, null, new MappingFunction(29), 30) + "）";
                DialogController dialogController = variantsDialog.dialogRepo;
                // The confirm handler captures this exact list, so what gets deleted is what the
                // message showed, even if the variables change before the user answers.
                LambdaDispatch lambdaDispatch = new LambdaDispatch(24, sortedVariants, variantsDialog);
                DialogController.showDialog(dialogController, "删除变量", str, "确定删除", "取消", true, false, false, lambdaDispatch, 224);
                return unit;
        }
    }
}
