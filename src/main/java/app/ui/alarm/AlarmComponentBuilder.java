package app.ui.alarm;

import com.evdanix.app.zalnebex.services.RecordService;

/** Fills RecordService's injected field; the service component implements it. */
public interface AlarmComponentBuilder {
    void injectRecordService(RecordService service);
}
