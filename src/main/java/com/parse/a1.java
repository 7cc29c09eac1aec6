/*
 * Continuation carrying an installation, an old device-token string and a token task. When the
 * task finishes, it forwards them with the finished task to one of two static ParseInstallation
 * methods, chosen by the kind in a.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class a1 implements Continuation {
    public final int a;
    public final ParseInstallation b;
    public final String c;
    public final Task d;

    public a1(ParseInstallation installation, String oldDeviceToken, Task tokenTask, int kind) {
        this.a = kind;
        this.b = installation;
        this.c = oldDeviceToken;
        this.d = tokenTask;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 selects k0. Every other value, not only 1, falls through to m0.
        switch (this.a) {
            case 0:
                return ParseInstallation.k0(this.b, this.c, this.d, task);
            default:
                return ParseInstallation.m0(this.b, this.c, this.d, task);
        }
    }
}
