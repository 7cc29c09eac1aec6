package app.di;

import androidx.lifecycle.SavedStateHandle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

/**
 * The view model component: hands HiltViewModelFactory one provider per view model key of
 * ViewModelKeysModule, each building a new view model from the singletons (SwitchingProvider's
 * view model family). {@link Builder} is what ViewModelKeysModule returns as its builder.
 */
public final class ViewModelComponentImpl implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final LocalScrollState singletons;
    public final SavedStateHandle savedStateHandle;
    public final ViewModelLifecycle lifecycle;

    public ViewModelComponentImpl(LocalScrollState singletons, SavedStateHandle savedStateHandle,
            ViewModelLifecycle lifecycle) {
        this.singletons = singletons;
        this.savedStateHandle = savedStateHandle;
        this.lifecycle = lifecycle;
    }

    @Override
    public Map getHiltViewModelMap() {
        // The keys come in view model index order, the order SwitchingProvider builds them in.
        Map<String, Object> providers = new LinkedHashMap<>();
        int index = 0;
        for (String name : ViewModelKeysModule.viewModelNames().keySet()) {
            providers.put(name, new SwitchingProvider(singletons, index++, 1));
        }
        return LazyClassKeyMap.of(providers);
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    public static final class Builder implements ViewModelComponentBuilder {
        private final LocalScrollState singletons;
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle lifecycle;

        public Builder(LocalScrollState singletons) {
            this.singletons = singletons;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponentImpl(singletons, savedStateHandle, lifecycle);
        }
    }
}
