/*
 * Copies the stored group number to the system clipboard and shows a short toast, but only when
 * invoked with true; false does nothing. The three switch branches run identical code, so kind has
 * no effect on the result, and every path returns Unit.
 */
package app.ui.compose;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;

public final class CopyGroupNumberAction implements Function1 {
    public final int kind;
    public final Context context;
    public final String groupNumber;

    public CopyGroupNumberAction(Context context, String groupNumber, int kind) {
        this.kind = kind;
        this.context = context;
        this.groupNumber = groupNumber;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        // The argument must be a Boolean: any other type throws ClassCastException, and null
        // throws NullPointerException when unboxed.
        boolean confirmed = (Boolean) arg;
        switch (kind) {
            case 0:
                if (confirmed) {
                    Context context = this.context;
                    // The clip is plain text with a null label, and it replaces whatever the
                    // clipboard held before.
                    context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, this.groupNumber));
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "已复制群号", 0).show();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if (confirmed) {
                    Context context = this.context;
                    context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, this.groupNumber));
                    Toast.makeText(context, "已复制群号", 0).show();
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (confirmed) {
                    Context context = this.context;
                    context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, this.groupNumber));
                    Toast.makeText(context, "已复制群号", 0).show();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
