/*
 * Static logging front end in which every level method ends up in log. log prints through
 * android.util.Log only when the call's level is at or above the shared logLevel threshold, and it
 * appends the throwable's stack trace when one is given. setLogLevel changes that one threshold
 * for every caller in the process. The default of Integer.MAX_VALUE is above every Android level,
 * so nothing is printed until a lower threshold is set.
 */
package com.parse;

import android.annotation.SuppressLint;
import android.util.Log;

public abstract class PLog {
    // Integer.MAX_VALUE keeps every message below the threshold, so nothing is logged.
    private static int logLevel = Integer.MAX_VALUE;

    public static void d(String tag, String message) {
        // A null throwable takes the plain branch in log, so no stack-trace text is added.
        d(tag, message, null);
    }

    public static void d(String tag, String message, Throwable tr) {
        log(Log.DEBUG, tag, message, tr);
    }

    public static void e(String tag, String message, Throwable tr) {
        log(Log.ERROR, tag, message, tr);
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void i(String tag, String message) {
        i(tag, message, null);
    }

    public static void i(String tag, String message, Throwable tr) {
        log(Log.INFO, tag, message, tr);
    }

    /**
     * The WrongConstant lint check expects one of Log's level constants, but level arrives as a
     * plain int.
     */
    @SuppressLint("WrongConstant")
    private static void log(int level, String tag, String message, Throwable tr) {
        // Android levels rise from VERBOSE (2) to ASSERT (7). With logLevel set to Log.WARN (5), a
        // d call (3) is dropped, while w (5) and e (6) are printed.
        if (level >= logLevel) {
            if (tr == null) {
                Log.println(level, tag, message);
            } else {
                // The stack trace is joined to the message after a newline, so both go out in one
                // println call under the same tag and level.
                Log.println(level, tag, message + "\n" + Log.getStackTraceString(tr));
            }
        }
    }

    /**
     * There is no range check. A value of 0 or below lets every level through, and anything above
     * 7 silences all of them.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void v(String tag, String message) {
        v(tag, message, null);
    }

    public static void v(String tag, String message, Throwable tr) {
        log(Log.VERBOSE, tag, message, tr);
    }

    public static void w(String tag, String message) {
        w(tag, message, null);
    }

    public static void w(String tag, String message, Throwable tr) {
        log(Log.WARN, tag, message, tr);
    }
}
