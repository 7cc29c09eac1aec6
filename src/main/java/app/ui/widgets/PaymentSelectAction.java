/*
 * Writes a fixed payment method string into a PayDialog's selectedMethod, overwriting any earlier
 * choice.
 */
package app.ui.widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentSelectAction implements Function0 {
    public final int variant;
    public final PayDialog state;

    public PaymentSelectAction(PayDialog payDialog, int variant) {
        this.variant = variant;
        this.state = payDialog;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 store one literal, while 2 and every other value store the other.
        // Repeated calls with the same variant therefore leave the same value.
        switch (this.variant) {
            case 0:
                this.state.selectedMethod.setValue("weixin");
                break;
            case 1:
                this.state.selectedMethod.setValue("weixin");
                break;
            case 2:
                this.state.selectedMethod.setValue("zhifubao");
                break;
            default:
                this.state.selectedMethod.setValue("zhifubao");
                break;
        }
        return Unit.INSTANCE;
    }
}
