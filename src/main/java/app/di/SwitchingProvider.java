/*
 * Builds each object the dependency graph asks for, either a singleton repository or a screen view
 * model, picked by a kind flag and an index fixed at construction. get() branches on the kind and
 * passes the shared holder and the index to one of two static switches. Each case constructs a new
 * object, fetching its constructor arguments from the holder's providers and casting each Object
 * result to the parameter type. Cases never call each other, so how often a shared type is created
 * depends on the provider the holder returns for it.
 */
package app.di;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import androidx.lifecycle.ViewModel;

import app.publish2.AccountRepository;
import app.publish2.AppStateHolder;
import app.publish2.ClockRepo;
import app.publish2.ComponentRepository;
import app.publish2.DeviceRepository;
import app.publish2.DialogController;
import app.publish2.FolderRepository;
import app.publish2.FollowRepository;
import app.publish2.InviteManager;
import app.publish2.LocalSettingsStore;
import app.publish2.PayOrderRepository;
import app.publish2.ProfitRepository;
import app.publish2.PublishCommentRepository;
import app.publish2.PublishRepository;
import app.publish2.RemoteConfigRepository;
import app.publish2.ScriptRepository;
import app.publish2.ScriptShareManager;
import app.publish2.ServerClock;
import app.publish2.ShortCutRepository;
import app.publish2.TutorialCache;
import app.publish2.UserInfoRepository;
import app.publish2.UserSettingsHolder;
import app.publish2.VersionChecker;
import app.publish2.VipRepo;

import app.ui.widgets.ScriptJobHolder;

/**
 * One provider type serves every binding. providerKind chooses between the singleton and view
 * model families, and index chooses the type within that family. The same index means different
 * types in each family: 1 gives AccountRepository as a singleton but VipPayViewModel as a view model.
 */
public final class SwitchingProvider implements dagger.internal.Provider {
    /**
     * Read only in get(). A value such as 2 or -1 is not rejected and behaves like the view model
     * family.
     */
    public final int providerKind;
    /**
     * Passed to every case. Constructor arguments are fetched from its provider fields when get()
     * runs, not when this provider is created.
     */
    public final LocalScrollState singletons;
    /**
     * Not checked until get(). There an out-of-range value reaches the default branch of the
     * chosen switch and throws AssertionError.
     */
    public final int index;

    /**
     * The parameters come as holder, index, kind, while the fields list kind first. Swapping the
     * two ints still compiles but selects another binding: (s, 1, 0) builds AccountRepository, but
     * (s, 0, 1) builds AboutViewModel.
     */
    public SwitchingProvider(LocalScrollState singletons, int index, int providerKind) {
        this.providerKind = providerKind;
        this.singletons = singletons;
        this.index = index;
    }

    /**
     * Example: with index 6, kind 0 reaches getSingleton and returns a new VipRepo built from the
     * holder's serverClock and userInfoRepository. Kind 1 instead reaches getViewModel and returns
     * an AccountViewModel. The casts to Object only widen the static type.
     */
    @Override
    public final Object get() {
        // Kind 0 builds singletons, any other kind builds view models.
        switch (providerKind) {
            case 0:
                return (Object) getSingleton(singletons, index);
            default:
                return (Object) getViewModel(singletons, index);
        }
    }

    /**
     * Valid indices are 0 to 24. Index order does not follow dependency order: AppStateHolder at 0
     * needs AccountRepository at 1, and PublishRepository at 10 needs ProfitRepository at 11. Each
     * case calls new, so this method keeps no instance between calls.
     */
    private static Object getSingleton(LocalScrollState singletons,
            int index) {
        switch (index) {
            case 0:
                return new AppStateHolder((AccountRepository) singletons.accountRepository.get()) ;
            case 1:
                // Cases 1, 4, 14, 17, 20 and 22 use no-argument constructors and read nothing from
                // the holder.
                return new AccountRepository() ;
            case 2:
                // Needs two repositories. FolderRepository, as built in case 3, also takes an
                // AccountRepository, so both arguments rest on the account repository.
                return new LocalSettingsStore((AccountRepository) singletons.accountRepository.get(), (FolderRepository) singletons.folderRepository.get()) ;
            case 3:
                return new FolderRepository((AccountRepository) singletons.accountRepository.get()) ;
            case 4:
                return new ServerClock() ;
            case 5:
                // Cases 5, 8 and 19 are the ones that need the application Context. They take it
                // from the Hilt ApplicationContextModule kept in appModule, not from a holder
                // provider.
                return new DialogController(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule)
                    ) ;
            case 6:
                // Takes the same two dependency types in the same order as ProfitRepository in
                // case 11: ServerClock first, then UserInfoRepository.
                return new VipRepo(
                    (ServerClock) singletons.serverClock.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get()
                    ) ;
            case 7:
                return new UserInfoRepository((AccountRepository) singletons.accountRepository.get()) ;
            case 8:
                return new DeviceRepository(
                    (AccountRepository) singletons.accountRepository.get(),
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule)
                    ) ;
            case 9:
                return new PayOrderRepository((UserInfoRepository) singletons.userInfoRepository.get()) ;
            case 10:
                // Depends on ProfitRepository at the next index. Requesting it can therefore first
                // build ProfitRepository, ServerClock and UserInfoRepository through the holder.
                return new PublishRepository(
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (ProfitRepository) singletons.profitRepository.get()
                    ) ;
            case 11:
                return new ProfitRepository(
                    (ServerClock) singletons.serverClock.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get()
                    ) ;
            case 12:
                // The widest singleton, with five arguments fetched in written order and ending
                // with vipRepo, which itself needs ServerClock and UserInfoRepository. A parameter
                // change in ScriptRepository must be matched here in type and position, because
                // each cast is checked only at run time.
                return new ScriptRepository(
                    (LocalSettingsStore) singletons.localSettingsStore.get(),
                    (FolderRepository) singletons.folderRepository.get(),
                    (ComponentRepository) singletons.componentRepository.get(),
                    (ShortCutRepository) singletons.shortCutRepository.get(),
                    (VipRepo) singletons.vipRepo.get()
                    ) ;
            case 13:
                return new ComponentRepository((AccountRepository) singletons.accountRepository.get()) ;
            case 14:
                return new ShortCutRepository() ;
            case 15:
                // The first argument is a ScriptRepository, so requesting this can set off the
                // five-dependency construction of case 12 before the other two arguments are
                // fetched.
                return new ScriptShareManager(
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (ComponentRepository) singletons.componentRepository.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get()
                    ) ;
            case 16:
                return new InviteManager(
                    (AccountRepository) singletons.accountRepository.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (ServerClock) singletons.serverClock.get()
                    ) ;
            case 17:
                return new TutorialCache() ;
            case 18:
                // LocalSettingsStore needs AccountRepository and FolderRepository in case 2, so
                // three repository types lie beneath this clock.
                return new ClockRepo(
                    (AccountRepository) singletons.accountRepository.get(),
                    (LocalSettingsStore) singletons.localSettingsStore.get()
                    ) ;
            case 19:
                // Mixes a direct Context with a provider-fetched RemoteConfigRepository. That
                // repository has a no-argument constructor in case 20, so this chain is one level
                // deep.
                return new VersionChecker(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule),
                    (RemoteConfigRepository) singletons.remoteConfigRepository.get()
                    ) ;
            case 20:
                return new RemoteConfigRepository() ;
            case 21:
                return new FollowRepository((UserInfoRepository) singletons.userInfoRepository.get()) ;
            case 22:
                return new ScriptJobHolder() ;
            case 23:
                // Forms a four-level chain: PublishRepository needs ProfitRepository, which needs
                // UserInfoRepository, which needs AccountRepository.
                return new PublishCommentRepository(
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (PublishRepository) singletons.publishRepository.get()
                    ) ;
            case 24:
                // Takes only AccountRepository, like cases 0, 3, 7 and 13.
                return new UserSettingsHolder((AccountRepository) singletons.accountRepository.get()) ;
            default:
                // Any index above 24 or below 0 lands here. The error carries the index, so the
                // bad value shows up in the stack trace.
                throw new AssertionError(index);
        }
    }

    /**
     * Builds view model number index. Index 0 is AboutViewModel and 42 is PublishViewModel2, matching the order of names
     * in ViewModelKeysModule.a(). Each call builds a new view model and pulls its dependencies
     * through the singleton providers, so two view models share a repository only when that
     * provider returns the same object. In the plain cases, Java evaluates arguments left to
     * right, so the providers are called in the order the arguments are written.
     */
    private static ViewModel getViewModel(LocalScrollState singletons,
            int index) {
        switch (index) {
            case 0:
                // Each argument is cast from Object. Pointing a case at the wrong holder field
                // still compiles but throws ClassCastException when that case runs.
                return new app.ui.others.AboutViewModel(
                    (LocalSettingsStore) singletons.localSettingsStore.get()
                    ) ;
            case 1:
                // Providers are called in the order dialog, vip, device, clock, user info. VipRepo
                // and DeviceRepository each run their own construction work through the holder.
                return new ui.vip.VipPayViewModel(
                    (DialogController) singletons.dialogController.get(),
                    (VipRepo) singletons.vipRepo.get(),
                    (DeviceRepository) singletons.deviceRepository.get(),
                    (ServerClock) singletons.serverClock.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get()
                    ) ;
            case 2:
                // The five casts must match the SharedReposViewModel constructor position by
                // position. Reordering parameters there without reordering them here fails at run
                // time or hands a value to the wrong parameter of the same type.
                return new ui.vip.SharedReposViewModel(
                    (ServerClock) singletons.serverClock.get(),
                    (DeviceRepository) singletons.deviceRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (PayOrderRepository) singletons.payOrderRepository.get(),
                    (PublishRepository) singletons.publishRepository.get()
                    ) ;
            // ComponentViewModel, ClickRateViewModel and PhoneLinkWebViewModel take no dependencies.
            case 3:
                return new com.evdanix.app.zalnebex.ui.main.ComponentViewModel() ;
            case 4:
                return new app.ui.others.DialogsViewModel(
                    (DialogController) singletons.dialogController.get(),
                    (VipRepo) singletons.vipRepo.get()
                    ) ;
            case 5:
                // This is app.ui.others.MainViewModel. Case 7 builds a different class with the
                // same simple name from app.ui, and the two keys differ only by package.
                return new app.ui.others.MainViewModel(
                    (AccountRepository) singletons.accountRepository.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (FolderRepository) singletons.folderRepository.get(),
                    (LocalSettingsStore) singletons.localSettingsStore.get(),
                    (DialogController) singletons.dialogController.get()
                    ) ;
            case 6:
                return new app.ui.others.AccountViewModel(
                    (AccountRepository) singletons.accountRepository.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (DialogController) singletons.dialogController.get()
                    ) ;
            case 7:
                // The only view model here besides HomeViewModel and the two invite screens that
                // pulls InviteManager or ScriptShareManager alongside the account and script
                // repositories.
                return new app.ui.MainViewModel(
                    (DialogController) singletons.dialogController.get(),
                    (AccountRepository) singletons.accountRepository.get(),
                    (AppStateHolder) singletons.appStateHolder.get(),
                    (ScriptShareManager) singletons.scriptShareManager.get(),
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (InviteManager) singletons.inviteManager.get()
                    ) ;
            case 8:
                // This is the compose2 ProfitViewModel. Case 20 builds app.publish.ProfitViewModel
                // from the same two dependency types but fetches ProfitRepository first.
                return new app.ui.compose2.ProfitViewModel(
                    (DialogController) singletons.dialogController.get(),
                    (ProfitRepository) singletons.profitRepository.get()
                    ) ;
            case 9:
                // Needs only local settings. Case 34 builds settings.SettingsViewModel, a
                // different class, with four dependencies.
                return new app.ui.others.SettingsViewModel(
                    (LocalSettingsStore) singletons.localSettingsStore.get()
                    ) ;
            case 10:
                return new app.ui.others.DialogViewModel2(
                    (DialogController) singletons.dialogController.get(),
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (FolderRepository) singletons.folderRepository.get(),
                    (LocalSettingsStore) singletons.localSettingsStore.get()
                    ) ;
            case 11:
                // TutorialCache comes from a no-argument singleton (case 17), so apart from the
                // account lookup this builds nothing deeper.
                return new app.ui.others.HelpViewModel(
                    (AccountRepository) singletons.accountRepository.get(),
                    (TutorialCache) singletons.tutorialCache.get()
                    ) ;
            case 12:
                // Nine dependencies. VersionChecker comes last and needs the application Context
                // and RemoteConfigRepository, so creating this view model can reach the Context
                // path as well.
                return new app.ui.compose.HomeViewModel(
                    (AppStateHolder) singletons.appStateHolder.get(),
                    (DialogController) singletons.dialogController.get(),
                    (FolderRepository) singletons.folderRepository.get(),
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (LocalSettingsStore) singletons.localSettingsStore.get(),
                    (ClockRepo) singletons.clockRepo.get(),
                    (ScriptShareManager) singletons.scriptShareManager.get(),
                    (VipRepo) singletons.vipRepo.get(),
                    (VersionChecker) singletons.versionChecker.get()
                    ) ;
            case 13:
                return new ui.vip.AddDeviceViewModel(
                    (DialogController) singletons.dialogController.get(),
                    (DeviceRepository) singletons.deviceRepository.get(),
                    (ServerClock) singletons.serverClock.get()
                    ) ;
            case 14:
                return new app.login.LoginViewModel(
                    (AccountRepository) singletons.accountRepository.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (AppStateHolder) singletons.appStateHolder.get(),
                    (DialogController) singletons.dialogController.get()
                    ) ;
            case 15:
                // Eight dependencies, fetched in written order, with AccountRepository requested
                // last even though several earlier repositories are themselves built on it.
                return new app.ui.MainViewModel2(
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (FolderRepository) singletons.folderRepository.get(),
                    (ComponentRepository) singletons.componentRepository.get(),
                    (ClockRepo) singletons.clockRepo.get(),
                    (DialogController) singletons.dialogController.get(),
                    (VersionChecker) singletons.versionChecker.get(),
                    (ServerClock) singletons.serverClock.get(),
                    (AccountRepository) singletons.accountRepository.get()
                    ) ;
            case 16: {
                // Providers are called publishRepository, vipRepo, userInfoRepository, then
                // dialogController, which differs from the argument order. The locals set this
                // fetch order, and vipRepo is fetched second but passed last.
                PublishRepository publishRepository = (PublishRepository) singletons.publishRepository.get();
                VipRepo vipRepo = (VipRepo) singletons.vipRepo.get();
                UserInfoRepository userInfoRepository = (UserInfoRepository) singletons.userInfoRepository.get();
                return new app.ui.compose.ScreenViewModel(
                    (DialogController) singletons.dialogController.get(),
                    publishRepository,
                    userInfoRepository,
                    vipRepo
                    ) ;
            }
            case 17:
                // Ten dependencies, fetched in written order starting with UserInfoRepository.
                // Only case 32 passes more arguments.
                return new app.ui.compose.UserInfoViewModel(
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (AccountRepository) singletons.accountRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (RemoteConfigRepository) singletons.remoteConfigRepository.get(),
                    (VersionChecker) singletons.versionChecker.get(),
                    (VipRepo) singletons.vipRepo.get(),
                    (ServerClock) singletons.serverClock.get(),
                    (PublishRepository) singletons.publishRepository.get(),
                    (ProfitRepository) singletons.profitRepository.get(),
                    (DeviceRepository) singletons.deviceRepository.get()
                    ) ;
            case 18:
                return new app.ui.compose2.MyFavFansViewModel(
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (FollowRepository) singletons.followRepository.get(),
                    (VipRepo) singletons.vipRepo.get(),
                    (DialogController) singletons.dialogController.get()
                    ) ;
            case 19: {
                // Same four types as case 16, but fetched in the order publish, user info, vip,
                // dialog. The constructor still receives them as dialog, publish, user info, vip.
                PublishRepository publishRepository = (PublishRepository) singletons.publishRepository.get();
                UserInfoRepository userInfoRepository = (UserInfoRepository) singletons.userInfoRepository.get();
                VipRepo vipRepo = (VipRepo) singletons.vipRepo.get();
                return new app.ui.compose2.MarketViewModel(
                    (DialogController) singletons.dialogController.get(),
                    publishRepository,
                    userInfoRepository,
                    vipRepo
                    ) ;
            }
            case 20: {
                // ProfitRepository is fetched before DialogController, the reverse of the argument
                // order.
                ProfitRepository profitRepository = (ProfitRepository) singletons.profitRepository.get();
                return new app.publish.ProfitViewModel(
                    (DialogController) singletons.dialogController.get(),
                    profitRepository
                    ) ;
            }
            case 21:
                // InviteManager is fetched first. Building it needs account, user info and server
                // clock, as in case 16 of the singleton switch.
                return new ui.vip.InviteCountViewModel(
                    (InviteManager) singletons.inviteManager.get(),
                    (DialogController) singletons.dialogController.get()
                    ) ;
            case 22:
                return new app.ui.compose2.PublishViewModel(
                    (PublishRepository) singletons.publishRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (ProfitRepository) singletons.profitRepository.get()
                    ) ;
            case 23:
                // The only dependency is PayOrderRepository, which takes UserInfoRepository in the
                // singleton switch.
                return new app.ui.compose2.OrderViewModel(
                    (PayOrderRepository) singletons.payOrderRepository.get()
                    ) ;
            case 24:
                // Cases 24, 25 and 30 all take the same three types in the same order: account,
                // dialog, ScriptJobHolder.
                return new app.ui.others.BindPhoneViewModel(
                    (AccountRepository) singletons.accountRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (ScriptJobHolder) singletons.scriptJobHolder.get()
                    ) ;
            case 25:
                return new app.login.LoginViewModel2(
                    (AccountRepository) singletons.accountRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (ScriptJobHolder) singletons.scriptJobHolder.get()
                    ) ;
            case 26:
                return new ui.vip.InviteViewModel(
                    (DialogController) singletons.dialogController.get(),
                    (AccountRepository) singletons.accountRepository.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (InviteManager) singletons.inviteManager.get(),
                    (RemoteConfigRepository) singletons.remoteConfigRepository.get()
                    ) ;
            case 27:
                // Takes publish, script, dialog and vip in that order. The ui.market
                // PublishViewModel in case 28 takes the same four plus ScriptShareManager.
                return new app.publish.PublishViewModel2(
                    (PublishRepository) singletons.publishRepository.get(),
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (VipRepo) singletons.vipRepo.get()
                    ) ;
            case 28:
                return new com.evdanix.app.zalnebex.ui.market.PublishViewModel(
                    (PublishRepository) singletons.publishRepository.get(),
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (VipRepo) singletons.vipRepo.get(),
                    (ScriptShareManager) singletons.scriptShareManager.get()
                    ) ;
            case 29:
                return new app.ui.others.DialogViewModel(
                    (DialogController) singletons.dialogController.get(),
                    (VipRepo) singletons.vipRepo.get()
                    ) ;
            case 30:
                return new app.login.PhoneLoginViewModel(
                    (AccountRepository) singletons.accountRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (ScriptJobHolder) singletons.scriptJobHolder.get()
                    ) ;
            case 31:
                // Ten dependencies, including PublishCommentRepository. Its construction goes
                // through PublishRepository, which is also fetched first here.
                return new app.publish.PublishViewModel3(
                    (PublishRepository) singletons.publishRepository.get(),
                    (VipRepo) singletons.vipRepo.get(),
                    (FollowRepository) singletons.followRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (ServerClock) singletons.serverClock.get(),
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (PublishCommentRepository) singletons.publishCommentRepository.get(),
                    (PayOrderRepository) singletons.payOrderRepository.get(),
                    (RemoteConfigRepository) singletons.remoteConfigRepository.get()
                    ) ;
            case 32:
                // The widest constructor in either switch, with thirteen arguments. A change to
                // ScriptManageViewModel's parameters must be mirrored here in type and position.
                return new app.ui.compose.ScriptManageViewModel(
                    (DialogController) singletons.dialogController.get(),
                    (AppStateHolder) singletons.appStateHolder.get(),
                    (LocalSettingsStore) singletons.localSettingsStore.get(),
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (RemoteConfigRepository) singletons.remoteConfigRepository.get(),
                    (FolderRepository) singletons.folderRepository.get(),
                    (ScriptShareManager) singletons.scriptShareManager.get(),
                    (ClockRepo) singletons.clockRepo.get(),
                    (AppStateHolder) singletons.appStateHolder.get(),
                    (ServerClock) singletons.serverClock.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (PublishRepository) singletons.publishRepository.get(),
                    (VersionChecker) singletons.versionChecker.get()
                    ) ;
            case 33:
                return new app.ui.others.SearchViewModel(
                    (PublishRepository) singletons.publishRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (VipRepo) singletons.vipRepo.get()
                    ) ;
            case 34:
                // This settings.SettingsViewModel is a different class from
                // app.ui.others.SettingsViewModel at case 9 and is the only view model here that
                // takes UserSettingsHolder.
                return new settings.SettingsViewModel(
                    (UserSettingsHolder) singletons.userSettingsHolder.get(),
                    (LocalSettingsStore) singletons.localSettingsStore.get(),
                    (DialogController) singletons.dialogController.get(),
                    (AppStateHolder) singletons.appStateHolder.get()
                    ) ;
            case 35:
                return new app.ui.others.ClickRateViewModel() ;
            case 36:
                // Five dependencies, fetched account, dialog, clock, remote config, then
                // VersionChecker, which itself needs RemoteConfigRepository again.
                return new app.ui.SplashViewModel(
                    (AccountRepository) singletons.accountRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (ServerClock) singletons.serverClock.get(),
                    (RemoteConfigRepository) singletons.remoteConfigRepository.get(),
                    (VersionChecker) singletons.versionChecker.get()
                    ) ;
            case 37:
                return new app.ui.compose2.WithdrawViewModel(
                    (DialogController) singletons.dialogController.get(),
                    (AccountRepository) singletons.accountRepository.get(),
                    (ProfitRepository) singletons.profitRepository.get()
                    ) ;
            case 38:
                return new app.publish.UserProfileViewModel(
                    (AccountRepository) singletons.accountRepository.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (PublishRepository) singletons.publishRepository.get(),
                    (VipRepo) singletons.vipRepo.get(),
                    (FollowRepository) singletons.followRepository.get(),
                    (DialogController) singletons.dialogController.get()
                    ) ;
            case 39:
                // Only two dependencies: VipRepo, and VersionChecker, which needs the application
                // Context.
                return new ui.vip.VipViewModel(
                    (VipRepo) singletons.vipRepo.get(),
                    (VersionChecker) singletons.versionChecker.get()
                    ) ;
            case 40:
                // Eight dependencies, fetched in written order, ending with DeviceRepository,
                // which also needs the application Context.
                return new ui.vip.VipViewModel2(
                    (VipRepo) singletons.vipRepo.get(),
                    (UserInfoRepository) singletons.userInfoRepository.get(),
                    (ServerClock) singletons.serverClock.get(),
                    (DialogController) singletons.dialogController.get(),
                    (PublishRepository) singletons.publishRepository.get(),
                    (PayOrderRepository) singletons.payOrderRepository.get(),
                    (VersionChecker) singletons.versionChecker.get(),
                    (DeviceRepository) singletons.deviceRepository.get()
                    ) ;
            case 41:
                return new app.ui.others.PhoneLinkWebViewModel() ;
            case 42:
                // Same constructor and argument order as case 27, so both indices yield a
                // PublishViewModel2 built from the same providers.
                return new app.publish.PublishViewModel2(
                    (PublishRepository) singletons.publishRepository.get(),
                    (ScriptRepository) singletons.scriptRepository.get(),
                    (DialogController) singletons.dialogController.get(),
                    (VipRepo) singletons.vipRepo.get()
                    ) ;
            // Valid view model indices are 0 to 42, one for each of the 43 names in
            // ViewModelKeysModule.a(). Any other index fails with an AssertionError carrying the
            // index.
            default:
                throw new AssertionError(index);
        }
    }
}
