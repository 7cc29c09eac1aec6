/*
 * Listens for network connectivity changes and hands each context and intent to the
 * eventually-queue implementation that the variant names.
 */
package com.parse;

import android.content.Context;
import android.content.Intent;

public final class w0_2 implements ConnectivityNotifier.ConnectivityListener {
    public final int a;
    public final ParseEventuallyQueue b;

    public w0_2(ParseEventuallyQueue queue, int variant) {
        this.a = variant;
        this.b = queue;
    }

    @Override
    public void networkConnectivityStatusChanged(Context context, Intent intent) {
        // Variant 0 casts the queue to ParseCommandCache and any other value casts it to
        // ParsePinningEventuallyQueue, so the variant must match the queue's concrete type.
        switch (a) {
            case 0:
                ParseCommandCache.c((ParseCommandCache) b, context, intent);
                return;
            default:
                ParsePinningEventuallyQueue.c((ParsePinningEventuallyQueue) b, context, intent);
                return;
        }
    }
}
