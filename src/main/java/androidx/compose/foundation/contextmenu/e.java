/*
 * Defers turning one long into a result until invoke runs. Kind 0 goes to the popup position
 * provider, kinds 1 to 3 to Node's describe helpers, and higher kinds build text.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.ui.unit.IntOffset;

import com.evdanix.app.zalnebex.core.node.Node;

import kotlin.jvm.functions.Function0;

public final class e implements Function0 {

    public final int kind;

    /**
     * Kind 4 reads this as a packed IntOffset. The default prints it in decimal.
     */
    public final long value;

    public e(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ContextMenuPopupPositionProvider.a(this.value);
            case 1:
                return Node.describePreDelay(this.value);
            case 2:
                return Node.describeTimeoutDuration(this.value);
            case 3:
                return Node.describePostDelay(this.value);
            case 4:
                // Kind 4 hands a_2.m a prefix and the IntOffset's text form.
                return androidx.compose.ui.input.pointer.a_2.m("颜色提取：", IntOffset.toString_impl(this.value));
            default:
                // Any kind above 4 lands here, joining a prefix, the decimal value and a suffix.
                return "等待：" + this.value + "毫秒";
        }
    }
}
