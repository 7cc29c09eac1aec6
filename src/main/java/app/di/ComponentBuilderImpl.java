/*
 * Fills the injectable fields of three services from the singleton holder passed to the
 * constructor. Each inject method reads some of the holder's providers and casts each result to
 * the field's type. The service object must already exist, and the inject call must run before the
 * service reads these fields, which stay at their default until then. No provider lives here, so
 * whatever the services share comes from the holder.
 */
package app.di;

import app.ui.alarm.AlarmComponentBuilder;
import app.ui.alarm.AlarmInjector;
import app.ui.alarm.NodeBarIcons;
import com.evdanix.app.zalnebex.services.AlarmService;
import com.evdanix.app.zalnebex.services.ClickerService;
import com.evdanix.app.zalnebex.services.RecordService;

public final class ComponentBuilderImpl implements
        NodeBarIcons,
        AlarmComponentBuilder,
        AlarmInjector,
        dagger.hilt.internal.GeneratedComponent {
    /**
     * Every inject method reads only from this holder. Being final, the reference cannot change
     * after construction, so all injections made through one builder use the same providers.
     */
    public final LocalScrollState singletons;

    public ComponentBuilderImpl(
            LocalScrollState singletons) {
        this.singletons = singletons;
    }

    /**
     * Sets twelve fields, the most of the three services. Field names need not match provider
     * names: for example, accessibilityRepo receives the AccountRepository and gestureRepo the
     * UserInfoRepository.
     */
    @Override
    public void injectClickerService(ClickerService service) {
        service.accessibilityRepo = (app.publish2.AccountRepository) singletons.accountRepository.get();
        service.gestureRepo = (app.publish2.UserInfoRepository) singletons.userInfoRepository.get();
        service.statusRepo = (app.publish2.AppStateHolder) singletons.appStateHolder.get();
        service.localSettingsRepo = (app.publish2.LocalSettingsStore) singletons.localSettingsStore.get();
        service.settingsRepo = (app.publish2.UserSettingsHolder) singletons.userSettingsHolder.get();
        service.scriptRepo = (app.publish2.ScriptRepository) singletons.scriptRepository.get();
        service.fileRepo = (app.publish2.FolderRepository) singletons.folderRepository.get();
        service.keyRepo = (app.publish2.ComponentRepository) singletons.componentRepository.get();
        service.dialogRepo = (app.publish2.DialogController) singletons.dialogController.get();
        service.clockRepo = (app.publish2.ClockRepo) singletons.clockRepo.get();
        service.overlayRepo = (app.publish2.ShortCutRepository) singletons.shortCutRepository.get();
        service.soundRepo = (app.publish2.ServerClock) singletons.serverClock.get();
    }

    /**
     * Sets five fields. Each of them is also set in injectClickerService, from the same providers.
     */
    @Override
    public void injectAlarmService(AlarmService service) {
        service.clockRepo = (app.publish2.ClockRepo) singletons.clockRepo.get();
        service.scriptRepo = (app.publish2.ScriptRepository) singletons.scriptRepository.get();
        service.localSettingsRepo = (app.publish2.LocalSettingsStore) singletons.localSettingsStore.get();
        service.dialogRepo = (app.publish2.DialogController) singletons.dialogController.get();
        service.statusRepo = (app.publish2.AppStateHolder) singletons.appStateHolder.get();
    }

    /**
     * Only statusRepo is assigned, and no other field of this service is touched here.
     */
    @Override
    public void injectRecordService(RecordService service) {
        service.statusRepo = (app.publish2.AppStateHolder) singletons.appStateHolder.get();
    }
}
