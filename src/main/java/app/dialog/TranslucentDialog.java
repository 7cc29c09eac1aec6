package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.auth.ListenerManager;

public abstract class TranslucentDialog extends Dialog {
    public ListenerManager settings;
    public final ReplyTextAction dismissCallback = new ReplyTextAction(this, 0);

    public TranslucentDialog(Context context) {
        // The translucent theme without a title bar leaves whatever lies behind the dialog
        // visible.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings stays null until onCreate has run.
        settings = new ListenerManager(12, (byte) 0x0);
    }
}
