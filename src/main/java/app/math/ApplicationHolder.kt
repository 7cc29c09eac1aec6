package app.math

import android.app.Application

/** The running process's Application, read from ActivityThread when no context was handed in. */
object ApplicationHolder {
    val application: Application?
        get() = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        } catch (e: Throwable) {
            null
        }
}
