/*
 * Turns a callback argument into a task object that is passed, with the AccountViewModel's
 * viewModelScope, to td.c0_2.u; kind chooses the task. Kinds 0, 1 and 3 take a Boolean and act
 * only on true, creating AccountActionLambda with 3 or 4, or SuspendTask with 12. Kind 2 and any
 * other kind take a String and act only when it is non-null and non-empty, creating
 * SaveProfileFieldCoroutine with 1 or 0.
 */
package app.ui.others;

import androidx.lifecycle.ViewModelKt;

import app.actions.SuspendTask;

import kotlin.jvm.functions.Function1;

public final class ViewModelAction implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AccountViewModel viewModel;

    public /* synthetic */ ViewModelAction(AccountViewModel accountViewModel, int i2) {
        this.kind = i2;
        this.viewModel = accountViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Only true creates a task; false returns at once with nothing passed on.
                if (((Boolean) obj).booleanValue()) {
                    td.c0_2.u(ViewModelKt.getViewModelScope(this.viewModel), null, null, new AccountActionLambda(this.viewModel, null, 3), 3);
                }
                return ha.a0_2.a;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    td.c0_2.u(ViewModelKt.getViewModelScope(this.viewModel), null, null, new AccountActionLambda(this.viewModel, null, 4), 3);
                }
                return ha.a0_2.a;
            case 2:
                String str = (String) obj;
                // A null or "" string is dropped, so an empty value never reaches
                // SaveProfileFieldCoroutine; a string of spaces still passes, because it is not
                // trimmed.
                if (str != null && !str.equals("")) {
                    td.c0_2.u(ViewModelKt.getViewModelScope(this.viewModel), null, null, new SaveProfileFieldCoroutine(this.viewModel, str, null, 1), 3);
                }
                return ha.a0_2.a;
            case 3:
                if (((Boolean) obj).booleanValue()) {
                    td.c0_2.u(ViewModelKt.getViewModelScope(this.viewModel), null, null, new SuspendTask(this.viewModel, null, 12), 3);
                }
                return ha.a0_2.a;
            default:
                String str2 = (String) obj;
                if (str2 != null && !str2.equals("")) {
                    td.c0_2.u(ViewModelKt.getViewModelScope(this.viewModel), null, null, new SaveProfileFieldCoroutine(this.viewModel, str2, null, 0), 3);
                }
                return ha.a0_2.a;
        }
    }
}
