/*
 * Supplies view model wiring to the Hilt activity side: a key map of view model class names, a
 * builder for the view model component, a factory that combines the two, and field injection for
 * MainActivity. getHiltInternalFactoryFactory calls getViewModelKeys and then
 * getViewModelComponentBuilder and hands both to Hilt's factory. The key map is rebuilt from a
 * fixed list of names on every call. Object wiring reads the shared singleton holder passed at
 * construction.
 */
package app.di;

import com.evdanix.app.zalnebex.MainActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

public final class ViewModelKeysModule implements NodeSideBarContent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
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
        // Nothing is cached, so each call, including each getHiltInternalFactoryFactory call,
        // builds a fresh map from viewModelNames().
        return LazyClassKeyMap.of(viewModelNames());
    }

    /** The view model names, in SwitchingProvider's index order (the keys of getViewModelKeys). */
    static Map<String, Boolean> viewModelNames() {
        // Every entry maps to this one TRUE value, so only the key set distinguishes entries.
        Boolean present = Boolean.TRUE;
        // LinkedHashMap keeps insertion order. Putting a key that is already present leaves it at
        // its first position, replaces only the value, and adds no entry.
        Map contributions = new LinkedHashMap();
        // Names are fully qualified, so classes that share a simple name, such as the two
        // MainViewModel classes or the two ProfitViewModel classes, stay distinct keys.
        contributions.put("app.ui.others.AboutViewModel", present);
        contributions.put("ui.vip.VipPayViewModel", present);
        contributions.put("ui.vip.SharedReposViewModel", present);
        contributions.put("com.evdanix.app.zalnebex.ui.main.ComponentViewModel", present);
        contributions.put("app.ui.others.DialogsViewModel", present);
        contributions.put("app.ui.others.MainViewModel", present);
        contributions.put("app.ui.others.AccountViewModel", present);
        contributions.put("app.ui.MainViewModel", present);
        contributions.put("app.ui.compose2.ProfitViewModel", present);
        contributions.put("app.ui.others.SettingsViewModel", present);
        contributions.put("app.ui.others.DialogViewModel2", present);
        contributions.put("app.ui.others.HelpViewModel", present);
        contributions.put("app.ui.compose.HomeViewModel", present);
        contributions.put("ui.vip.AddDeviceViewModel", present);
        contributions.put("app.login.LoginViewModel", present);
        contributions.put("app.ui.MainViewModel2", present);
        contributions.put("app.ui.compose.ScreenViewModel", present);
        contributions.put("app.ui.compose.UserInfoViewModel", present);
        contributions.put("app.ui.compose2.MyFavFansViewModel", present);
        contributions.put("app.ui.compose2.MarketViewModel", present);
        contributions.put("app.publish.ProfitViewModel", present);
        contributions.put("ui.vip.InviteCountViewModel", present);
        contributions.put("app.ui.compose2.PublishViewModel", present);
        contributions.put("app.ui.compose2.OrderViewModel", present);
        contributions.put("app.ui.others.BindPhoneViewModel", present);
        contributions.put("app.login.LoginViewModel2", present);
        contributions.put("ui.vip.InviteViewModel", present);
        contributions.put("app.publish.PublishViewModel2", present);
        contributions.put("com.evdanix.app.zalnebex.ui.market.PublishViewModel", present);
        contributions.put("app.ui.others.DialogViewModel", present);
        contributions.put("app.login.PhoneLoginViewModel", present);
        contributions.put("app.publish.PublishViewModel3", present);
        contributions.put("app.ui.compose.ScriptManageViewModel", present);
        contributions.put("app.ui.others.SearchViewModel", present);
        contributions.put("settings.SettingsViewModel", present);
        contributions.put("app.ui.others.ClickRateViewModel", present);
        contributions.put("app.ui.SplashViewModel", present);
        contributions.put("app.ui.compose2.WithdrawViewModel", present);
        contributions.put("app.publish.UserProfileViewModel", present);
        contributions.put("ui.vip.VipViewModel", present);
        contributions.put("ui.vip.VipViewModel2", present);
        contributions.put("app.ui.others.PhoneLinkWebViewModel", present);
        contributions.put("app.publish.PublishViewModel2", present);
        // Callers get a read-only map in both branches, so put on it throws
        // UnsupportedOperationException. With 43 entries added, the empty branch is not taken
        // here.
        Map map = contributions.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(contributions);
        return map;
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a new builder on each call. It carries only the singleton holder, not component.
        return new ViewModelComponentImpl.Builder(singletons);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Arguments are evaluated left to right, so the key map is built before the component
        // builder. Each call creates both anew, and separate calls share neither.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public final void injectMainActivity(MainActivity activity) {
        // Assigns three activity fields from the holder. Field names differ from the provider
        // names: timeRepo receives the ServerClock and clickerStatusRepo the AppStateHolder.
        activity.timeRepo = (app.publish2.ServerClock) singletons.serverClock.get();
        activity.localSettingsRepo = (app.publish2.LocalSettingsStore) singletons.localSettingsStore.get();
        activity.clickerStatusRepo = (app.publish2.AppStateHolder) singletons.appStateHolder.get();
    }
}
