/*
 * Callable holding one untyped input whose type depends on the variant: a
 * ParseCurrentConfigController for 0, a Context for 1 and a Capture otherwise. call casts the
 * input and invokes the matching static routine.
 */
package com.parse;

import android.content.Context;

import com.parse.boltsinternal.Capture;

import java.util.concurrent.Callable;

public final class y0 implements Callable {
    public final int a;
    public final Object b;

    public y0(Object input, int variant) {
        this.a = variant;
        this.b = input;
    }

    @Override
    public Object call() {
        switch (a) {
            case 0:
                return ParseCurrentConfigController.a((ParseCurrentConfigController) b);
            case 1:
                return Parse.a((Context) b);
            default:
                return ParseObject.G((Capture) b);
        }
    }
}
