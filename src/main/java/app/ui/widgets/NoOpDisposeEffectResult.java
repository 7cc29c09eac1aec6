package app.ui.widgets;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;

public final class NoOpDisposeEffectResult implements LifecyclePauseOrDisposeEffectResult {
   /**
    * There is nothing to undo on pause or dispose.
    */
   public final void runPauseOrOnDisposeEffect() {
   }
}
