/*
 * Gives the adapter one lazily created single-thread executor for background work and a
 * main-looper Handler for UI work. Tasks sent through either executor method share one unbounded
 * queue and run one at a time, in order.
 */
package app.gdt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadHelper {
    public static volatile ThreadPoolExecutor executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static Future submitTask(Callable task) {
        // Double-checked locking on the volatile field creates the pool once, even under
        // concurrent first calls. The pool has one core thread, at most one thread and a 30 s idle
        // timeout.
        if (executor == null) {
            synchronized (ThreadHelper.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
                }
            }
        }
        return executor.submit(task);
    }

    public static void saveSampleValue(Context context, String str) {
        // Stores the string on roughly 5 of every 100 calls, since nextInt(100) is below 5 only
        // for values 0 to 4.
        if (context != null && random.nextInt(100) < 5) {
            try {
                context.getSharedPreferences("cb_test", 0).edit().putString("gdt", str).apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void executeBackground(Runnable task) {
        if (executor == null) {
            synchronized (ThreadHelper.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
                }
            }
        }
        executor.execute(task);
    }

    public static void postToMain(Runnable task) {
        mainHandler.post(task);
    }
}
