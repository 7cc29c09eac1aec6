/*
 * Callable whose two untyped slots are cast according to the kind. Kinds 0 to 2 reach the query
 * cache, the file object store and the current-config controller. Any other kind reaches ParseFile
 * with a progress callback and an Integer.
 */
package com.parse;

import java.util.concurrent.Callable;

public final class c implements Callable {
    public final int a;
    public final Object b;
    public final Object c;

    public c(int kind, Object arg1, Object arg2) {
        this.a = kind;
        this.b = arg1;
        this.c = arg2;
    }

    @Override
    public final Object call() throws ParseException {
        switch (this.a) {
            case 0:
                return CacheQueryController.e((String) this.b, (ParseQuery.State) this.c);
            case 1:
                return FileObjectStore.c((FileObjectStore) this.b, (ParseObject) this.c);
            case 2:
                return ParseCurrentConfigController.b((ParseCurrentConfigController) this.b, (ParseConfig) this.c);
            default:
                // Kind 3 and any other unlisted value cast b to ProgressCallback and c to Integer.
                // A null c passes the cast unchanged.
                return ParseFile.d((ProgressCallback) this.b, (Integer) this.c);
        }
    }
}
