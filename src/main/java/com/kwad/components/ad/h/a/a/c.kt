/*
 * Stateless helpers that either append fixed sequences of commands to a Compose PathBuilder or
 * concatenate strings and send them to a log or toast. The path helpers fall into three roles.
 * Factories create a builder and move to a start point, extenders append lines to a caller's
 * builder, and finishers close the subpath and return the builder's node list. Relative commands
 * measure from wherever the previous command left the pen, so the order in which callers chain
 * these calls decides the shape.
 */
package com.kwad.components.ad.h.a.a

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo
import com.kwad.sdk.i_2
import com.tencent.mm.opensdk.utils.Log
import com.umeng.commonsdk.debug.UMLogUtils
import kotlin.jvm.internal.h0_2
import reflect.ReflectionProperty
import app.publish2.DialogController

// 路径构建与日志拼接的公共辅助方法
object c {

    /**
     * Mixes relative vertical and absolute horizontal moves: from (2,3), A(b, 4f, 10f, -1f, 0f)
     * draws to (2,7), (10,7), (10,6) and ends at (0,6).
     */
    @JvmStatic
    fun A(builder: PathBuilder, y: Float, x: Float, y1: Float, x1: Float) {
        builder.verticalLineToRelative(y)
        builder.horizontalLineTo(x)
        builder.verticalLineToRelative(y1)
        builder.horizontalLineTo(x1)
    }

    @JvmStatic
    fun B(builder: PathBuilder, v1: Float, h1: Float, v2: Float, h2: Float) {
        builder.verticalLineToRelative(v1)
        builder.horizontalLineToRelative(h1)
        builder.verticalLineTo(v2)
        builder.horizontalLineToRelative(h2)
    }

    /**
     * Closes the current subpath and opens a new one at absolute (x, y); n and z follow the same
     * close-then-move pattern.
     */
    @JvmStatic
    fun C(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        builder.close()
        builder.moveTo(x, y)
        builder.lineToRelative(dx, dy)
    }

    @JvmStatic
    fun a(x: Float, y: Float, dx: Float): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        pathBuilder.horizontalLineToRelative(dx)
        return pathBuilder
    }

    /**
     * The second move is relative to the first, so the pen rests at (x+dx, y+dy) with no segment
     * drawn.
     */
    @JvmStatic
    fun b(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        pathBuilder.moveToRelative(dx, dy)
        return pathBuilder
    }

    @JvmStatic
    fun c(x: Float, y: Float, x1: Float, y1: Float, dx: Float): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        pathBuilder.horizontalLineTo(x1)
        pathBuilder.verticalLineTo(y1)
        pathBuilder.horizontalLineToRelative(dx)
        return pathBuilder
    }

    /**
     * Wraps owner, name, signature and flags into kotlin.jvm.internal.z and returns what factory.g
     * produces from it.
     */
    @JvmStatic
    fun d(owner: Class<*>, name: String, signature: String, flags: Int, factory: h0_2): ReflectionProperty {
        return factory.g(kotlin.jvm.internal.z(owner, name, signature, flags))
    }

    @JvmStatic
    fun e(status: Int): SplashMonitorInfo = SplashMonitorInfo().setStatus(status)

    /**
     * The suffix comes first in the parameters but last in the result: f('!', "a", "b") returns
     * "ab!".
     */
    @JvmStatic
    fun f(suffix: Char, prefix: String, s: String): String {
        return StringBuilder(prefix).append(s).append(suffix).toString()
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call.
     */
    @JvmStatic
    fun g(url: String, builder: StringBuilder): String {
        builder.append(UMLogUtils.makeUrl(url))
        return builder.toString()
    }

    @JvmStatic
    fun h(builder: StringBuilder, s: String): String {
        builder.append(i_2.EU())
        builder.append(s)
        return builder.toString()
    }

    /**
     * close ends the subpath before the nodes are read, so the returned list includes the close
     * command; j and k do the same.
     */
    @JvmStatic
    fun i(builder: PathBuilder, h1: Float): List<PathNode> {
        builder.horizontalLineToRelative(h1)
        builder.close()
        return builder.nodes
    }

    @JvmStatic
    fun j(builder: PathBuilder, h1: Float, h2: Float): List<PathNode> {
        builder.horizontalLineToRelative(h1)
        builder.verticalLineTo(h2)
        builder.close()
        return builder.nodes
    }

    @JvmStatic
    fun k(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
        builder.lineTo(x1, y1)
        builder.lineTo(x2, y2)
        builder.close()
        return builder.nodes
    }

    /**
     * The message comes before the value: l(5, "count=", tag) logs "count=5".
     */
    @JvmStatic
    fun l(value: Int, message: String, tag: String) {
        com.kwad.sdk.core.d.c.d(tag, message + value)
    }

    /**
     * Hex is lowercase without a prefix, and a negative value gives its two's complement: 255
     * appends "ff", -1 appends "ffffffff".
     */
    @JvmStatic
    fun m(value: Int, builder: StringBuilder, tag: String) {
        builder.append(java.lang.Integer.toHexString(value))
        com.kwad.sdk.core.d.c.d(tag, builder.toString())
    }

    @JvmStatic
    fun n(builder: PathBuilder, v1: Float, v2: Float, h1: Float) {
        builder.close()
        builder.moveTo(v1, v2)
        builder.horizontalLineToRelative(h1)
    }

    @JvmStatic
    fun o(builder: PathBuilder, x: Float, y: Float, dy: Float, dx: Float) {
        builder.lineTo(x, y)
        builder.verticalLineToRelative(dy)
        builder.horizontalLineToRelative(dx)
    }

    /**
     * A null exception message is appended as the text "null".
     */
    @JvmStatic
    fun p(exception: Exception, builder: StringBuilder, tag: String) {
        builder.append(exception.message)
        Log.e(tag, builder.toString())
    }

    @JvmStatic
    fun q(prefix: String, s: String, controller: DialogController, flag: Boolean) {
        controller.showToast(prefix + s, flag)
    }

    /**
     * The concatenation uses the throwable's toString, which gives the class name and message but
     * not the stack trace.
     */
    @JvmStatic
    fun r(prefix: String, tag: String, throwable: Throwable) {
        android.util.Log.e(tag, prefix + throwable)
    }

    @JvmStatic
    fun s(builder: StringBuilder, value: Int, tag: String) {
        builder.append(value)
        com.kwad.sdk.core.d.c.d(tag, builder.toString())
    }

    @JvmStatic
    fun t(builder: StringBuilder, s: String, tag: String) {
        builder.append(s)
        com.kwad.sdk.core.d.c.d(tag, builder.toString())
    }

    @JvmStatic
    fun u(x: Float, y: Float, dy: Float): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        pathBuilder.verticalLineToRelative(dy)
        return pathBuilder
    }

    @JvmStatic
    fun v(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x1, y1)
        pathBuilder.lineTo(x2, y2)
        return pathBuilder
    }

    @JvmStatic
    fun w(builder: PathBuilder, h1: Float, v1: Float, h2: Float) {
        builder.horizontalLineTo(h1)
        builder.verticalLineToRelative(v1)
        builder.horizontalLineToRelative(h2)
    }

    @JvmStatic
    fun x(builder: PathBuilder, h1: Float, v1: Float, h2: Float, v2: Float) {
        builder.horizontalLineToRelative(h1)
        builder.verticalLineToRelative(v1)
        builder.horizontalLineToRelative(h2)
        builder.verticalLineToRelative(v2)
    }

    @JvmStatic
    fun y(x: Float, y: Float, x1: Float): PathBuilder {
        val pathBuilder = PathBuilder()
        pathBuilder.moveTo(x, y)
        pathBuilder.horizontalLineTo(x1)
        return pathBuilder
    }

    @JvmStatic
    fun z(builder: PathBuilder, x: Float, y: Float, dx: Float, y1: Float) {
        builder.close()
        builder.moveTo(x, y)
        builder.horizontalLineToRelative(dx)
        builder.verticalLineTo(y1)
    }

}
