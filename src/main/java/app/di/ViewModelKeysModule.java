package app.di;

import com.evdanix.app.zalnebex.MainActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

public final class ViewModelKeysModule implements NodeSideBarContent, DefaultViewModelFactories.ActivityEntryPoint, HiltViewModelFactory.ActivityCreatorEntryPoint, GeneratedComponent {
    public final LocalScrollState singletons;
    public final ComponentImpl component;

    public ViewModelKeysModule(
            LocalScrollState singletons,
            ComponentImpl component) {
        this.singletons = singletons;
        this.component = component;
    }

    // Keys are the view model class names; lookups go by these names.
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Every name maps to TRUE, so only whether a name is present carries meaning; putting the
        // same name twice would leave the map unchanged.
        Boolean present = Boolean.TRUE;
        Map contributions = new LinkedHashMap();
        // Names are listed in the order of view model indices 0 to 41 in SwitchingProvider, so the
        // n-th put here names the class that case n builds.
        contributions.put("h9.b", present);
        contributions.put("j9.i", present);
        contributions.put("j9.s", present);
        contributions.put("e9.f", present);
        contributions.put("h9.y", present);
        contributions.put("h9.k0", present);
        contributions.put("h9.f1", present);
        contributions.put("c9.g", present);
        contributions.put("g9.m", present);
        contributions.put("h9.h1", present);
        contributions.put("h9.o1", present);
        contributions.put("h9.r1", present);
        contributions.put("e9.y", present);
        contributions.put("j9.h0", present);
        contributions.put("d9.o", present);
        contributions.put("c9.z", present);
        contributions.put("e9.h0", present);
        contributions.put("e9.s0", present);
        contributions.put("g9.w", present);
        contributions.put("g9.a0", present);
        contributions.put("f9.q0", present);
        contributions.put("j9.l0", present);
        contributions.put("g9.j0", present);
        contributions.put("g9.n0", present);
        contributions.put("h9.d2", present);
        contributions.put("d9.t", present);
        contributions.put("j9.w0", present);
        contributions.put("f9.u0", present);
        contributions.put("f9.p1", present);
        contributions.put("h9.j2", present);
        contributions.put("d9.a0", present);
        contributions.put("f9.x2", present);
        contributions.put("e9.y1", present);
        contributions.put("h9.r2", present);
        contributions.put("i9.d0", present);
        contributions.put("h9.y2", present);
        contributions.put("c9.d0", present);
        contributions.put("g9.x0", present);
        contributions.put("f9.e3", present);
        contributions.put("j9.b1", present);
        contributions.put("j9.l1", present);
        contributions.put("h9.b3", present);
        // Callers get a read-only map in both branches, so put on it throws
        // UnsupportedOperationException. With 42 entries added, the empty branch is not taken
        // here.
        Map map = contributions.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(contributions);
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentImpl.Builder(singletons);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final void injectMainActivity(MainActivity activity) {
        activity.timeRepo = (app.publish2.ServerClock) singletons.serverClock.get();
        activity.localSettingsRepo = (app.publish2.LocalSettingsStore) singletons.localSettingsStore.get();
        activity.clickerStatusRepo = (app.publish2.AppStateHolder) singletons.appStateHolder.get();
    }
}
