/*
 * Suspend lambda, called with a coroutine scope and a continuation, that registers a
 * NodeLabelListener on the navigation controller, built from the items list and the
 * MutableIntState. create copies the captured controller, list and state into a fresh instance for
 * each run, and invoke creates that instance and runs its body at once. The body never suspends:
 * it adds the listener and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.math.CommonUtils;

public final class DestinationListenerEffect extends SuspendLambda implements Function2 {
    public final NavHostController controller;
    public final List items;
    public final MutableIntState state;

    public DestinationListenerEffect(NavHostController navHostController, List list, MutableIntState mutableIntState, Continuation continuation) {
        super(2, continuation);
        this.controller = navHostController;
        this.items = list;
        this.state = mutableIntState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.items;
        return new DestinationListenerEffect(this.controller, list, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DestinationListenerEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming resume value is passed to throwOnFailure before any work is done.
        CommonUtils.throwOnFailure(obj);
        NavHostController navHostController = this.controller;
        NavHostController.OnDestinationChangedListener nodeLabelListener = new NodeLabelListener(this.items, this.state);
        // Each run adds a new listener, and nothing in this class removes it, so the number of
        // registered listeners grows with the number of runs.
        navHostController.addOnDestinationChangedListener(nodeLabelListener);
        return Unit.INSTANCE;
    }
}
