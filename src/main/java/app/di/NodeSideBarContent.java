package app.di;

import com.evdanix.app.zalnebex.MainActivity;

/** Fills MainActivity's {@code @Inject} fields; the activity component implements it. */
public interface NodeSideBarContent {
    void injectMainActivity(MainActivity activity);
}
