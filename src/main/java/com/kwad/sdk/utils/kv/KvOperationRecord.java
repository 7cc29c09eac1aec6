/*
 * Holds three operation counters on top of BaseMetricRecord, marked with KsJson, and renders them
 * in a single readable string.
 */
package com.kwad.sdk.utils.kv;

import com.kwad.sdk.commercial.model.BaseMetricRecord;
import com.ksad.json.annotation.KsJson;

@KsJson
public class KvOperationRecord extends BaseMetricRecord {
    /**
     * Each count starts at -1 rather than 0, so a field that was never set differs from a recorded
     * count of zero.
     */
    public int putCount = -1;
    public int getFailedCount = -1;
    public int getSuccessCount = -1;

    /**
     * Prints the three counters in declaration order. Fields inherited from BaseMetricRecord are
     * not included.
     */
    @Override
    public String toString() {
        return "KvOperationRecord{" +
                "putCount=" + putCount +
                ", getFailedCount=" + getFailedCount +
                ", getSuccessCount=" + getSuccessCount +
                '}';
    }
}
