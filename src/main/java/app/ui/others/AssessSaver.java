/*
 * Handles a yes/no answer. On true it launches the activity for the stored key. On either answer
 * it builds an AssessData from the level, a due time one week after the timestamp, and the answer,
 * then encodes it to a string and stores it in AssessDataStore.assessDataKey.
 */
package app.ui.others;

import android.content.Context;

import app.util.ActivityLauncher;

import com.evdanix.app.zalnebex.ui.others.AssessData;

import kotlin.jvm.functions.Function1;

public final class AssessSaver implements Function1 {
    public final Context context;
    public final String key;
    public final int level;
    public final long timestamp;

    public AssessSaver(Context context, String str, int i2, long j) {
        this.context = context;
        this.key = str;
        this.timestamp = j;
        this.level = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; any other type or null fails the cast or unboxing before
        // anything is launched or saved.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (booleanValue) {
            ActivityLauncher.instance.launchActivity(this.context, this.key);
        }
        // 604800000 ms is one week
        AssessData assessData = new AssessData(this.level, this.timestamp + 604800000L, booleanValue);
        AssessDataStore assessDataStore = AssessDataStore.INSTANCE;
        ie.c json = ie.c.d;
        json.getClass();
        String encodeToString = json.b((de.i) AssessData.Companion.serializer(), assessData);
        assessDataStore.getClass();
        AssessDataStore.assessDataKey.setValue(encodeToString, AssessDataStore.properties[0]);
        return ha.a0_2.a;
    }
}
