/*
 * Holds no state. It gives EmptyOverlayView a view model object to store under its key.
 */
package app.clicker.ui;

import androidx.lifecycle.ViewModel;

/**
 * 空白视图模型
 */
public final class EmptyViewModel extends ViewModel {

    public EmptyViewModel(){}
}
