/*
 * Wraps a progress callback and relays each percent update to ParseFile.c together with that
 * callback.
 */
package com.parse;

public final class s1_2 implements
        ParseQuery.CacheThenNetworkCallable, ProgressCallback {
    public final Object a;

    public s1_2(Object callback) {
        this.a = callback;
    }

    @Override
    public void a(Integer percent) {
        ParseFile.c((ProgressCallback) a, percent);
    }
}
