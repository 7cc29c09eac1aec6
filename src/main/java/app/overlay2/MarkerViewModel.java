/*
 * Owns the four overlay mark controllers, each built with this view model, and starts two
 * coroutines in the view model scope. The first receives an AppStateHolder taken from the
 * repository and a snapshot flow over ThunkFunction kind 12, and hands both to ContinuationLambda
 * kind 14. The second runs ActionCoroutine kind 6. Both are tied to viewModelScope, so they are
 * cancelled when the view model is cleared.
 */
package app.overlay2;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.callbacks.ContinuationLambda;
import app.overlay.ActionCoroutine;
import app.publish2.AppStateHolder;
import app.ui.widgets.ThunkFunction;

import app.compat.Coroutines;
import kotlinx.coroutines.Dispatchers;
import ui.controller.OverlayView;

public final class MarkerViewModel extends ViewModel {
    public final AreaMarkOverlay actions;
    public final PositionMark layout;
    public final PositionVariantMark panel;
    public final OverlayView repository;
    public final SlideMark gestures;

    public MarkerViewModel(OverlayView overlayViewVar) {
        this.repository = overlayViewVar;
        this.panel = new PositionVariantMark(this);
        this.gestures = new SlideMark(this);
        this.actions = new AreaMarkOverlay(this);
        this.layout = new PositionMark(this);
        AppStateHolder state = ContinuationLambda.stateOf(this.repository);
        kotlinx.coroutines.flow.Flow snapshotFlow = SnapshotStateKt.snapshotFlow(new ThunkFunction(this, 12));
        kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        kotlinx.coroutines.CoroutineDispatcher mainDispatcher = Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher defaultDispatcher = Dispatchers.getMain();
        // Both launches run on Dispatchers.getMain(), which is held in the variable named
        // defaultDispatcher.
        Coroutines.launch(viewModelScope, defaultDispatcher, null, new ContinuationLambda(state, snapshotFlow, this, null, 14), 2);
        Coroutines.launch(ViewModelKt.getViewModelScope(this), defaultDispatcher, null, new ActionCoroutine(this, null, 6), 2);
    }
}
