/*
 * Creates 25 providers in its constructor through one helper. The helper wraps a
 * SwitchingProvider, given this component, an index from 0 to 24 and family 0, in DoubleCheck. The
 * wrapped provider's get is not called while the component is being built. The application module
 * is kept alongside the providers for code that needs the application context.
 */
package app.di;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The application's singleton component. Each repository has one scoped provider, numbered as in
 * SwitchingProvider's singleton family: it is built on first use and then shared by every view
 * model, activity and service. ApplicationComponentHolder creates the one instance.
 */
public final class LocalScrollState implements GeneratedComponent {
    /**
     * Points at this instance, so this component exposes a singletons field as
     * ViewModelComponentImpl does.
     */
    public final LocalScrollState singletons = this;
    public final ApplicationContextModule appModule;
    public final Provider appStateHolder;
    public final Provider accountRepository;
    public final Provider localSettingsStore;
    public final Provider folderRepository;
    public final Provider serverClock;
    public final Provider dialogController;
    public final Provider vipRepo;
    public final Provider userInfoRepository;
    public final Provider deviceRepository;
    public final Provider payOrderRepository;
    public final Provider publishRepository;
    public final Provider profitRepository;
    public final Provider scriptRepository;
    public final Provider componentRepository;
    public final Provider shortCutRepository;
    public final Provider scriptShareManager;
    public final Provider inviteManager;
    public final Provider tutorialCache;
    public final Provider clockRepo;
    public final Provider versionChecker;
    public final Provider remoteConfigRepository;
    public final Provider followRepository;
    public final Provider scriptJobHolder;
    public final Provider publishCommentRepository;
    public final Provider userSettingsHolder;

    /**
     * Providers are assigned in index order 0 to 24. Each index selects what SwitchingProvider
     * builds, so a field given the wrong number would hand out another repository.
     */
    public LocalScrollState(ApplicationContextModule appModule) {
        this.appModule = appModule;
        appStateHolder = scoped(0);
        accountRepository = scoped(1);
        localSettingsStore = scoped(2);
        folderRepository = scoped(3);
        serverClock = scoped(4);
        dialogController = scoped(5);
        vipRepo = scoped(6);
        userInfoRepository = scoped(7);
        deviceRepository = scoped(8);
        payOrderRepository = scoped(9);
        publishRepository = scoped(10);
        profitRepository = scoped(11);
        scriptRepository = scoped(12);
        componentRepository = scoped(13);
        shortCutRepository = scoped(14);
        scriptShareManager = scoped(15);
        inviteManager = scoped(16);
        tutorialCache = scoped(17);
        clockRepo = scoped(18);
        versionChecker = scoped(19);
        remoteConfigRepository = scoped(20);
        followRepository = scoped(21);
        scriptJobHolder = scoped(22);
        publishCommentRepository = scoped(23);
        userSettingsHolder = scoped(24);
    }

    private Provider scoped(int index) {
        // The third argument, 0, picks the singleton family. DoubleCheck caches the first result
        // and locks around creation, so concurrent first gets still yield one instance.
        return DoubleCheck.provider(new SwitchingProvider(this, index, 0));
    }
}
