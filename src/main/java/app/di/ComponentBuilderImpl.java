package app.di;

import app.ui.alarm.AlarmComponentBuilder;
import app.ui.alarm.AlarmInjector;
import app.ui.alarm.NodeBarIcons;

/**
 * Holds only the singleton holder passed in and keeps no other state.
 */
public final class ComponentBuilderImpl implements
        NodeBarIcons,
        AlarmComponentBuilder,
        AlarmInjector,
        fa.a_2 {
    public final LocalScrollState singletons;

    public ComponentBuilderImpl(
            LocalScrollState singletons) {
        this.singletons = singletons;
    }
}
