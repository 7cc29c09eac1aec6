package app.ads2

import adstate.FullScreenAdCache
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.toComposeIntRect
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.lifecycleScope
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.services.ClickerService
import app.ui.widgets.RecognizeDownloader as Downloader
import app.overlay.SystemVariables as Globals
/* Left out: kotlin-reflect (BinaryClassAnnotationAndConstantLoaderImpl), merged in by R8; the app uses the real kotlin-reflect.
import app.typemap.q
import hb.t
import ic.a0_2
import ic.a1
import ic.i0_2
import ic.n
import ic.s0_2
import ic.x0_2
import kb.o0_2
import kc.f_2
*/
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.math.b0_2
import app.math.d0_2
import app.math.p0_2
import app.math.x
import app.clicker.control.ServiceController as ServiceMenu
import openid.OpenIdCache
import overlay.ServiceOverlay
import app.clicker.ui.EmptyOverlayView as ServicePanel
import app.publish2.ShortCutRepository as ShortCutRepo
/* Left out: kotlin-reflect (BinaryClassAnnotationAndConstantLoaderImpl), merged in by R8; the app uses the real kotlin-reflect.
import app.mapping.g_2
import app.mapping.h_2
import app.mapping.j
*/
import app.shortcut.ShortCutView as Floating
import app.expression.eval.Variant as Variable
import ui.controller.OverlayView as ServiceWindow

/**
 * Each constructor fills the same untyped fields with different objects, and every method casts
 * them back to what its own constructor stored. A method therefore works only on an instance built
 * by the matching constructor; otherwise the cast throws ClassCastException.
 */
class AdHelper : x, p0_2 {
    // 唯一实例
    companion object {
        @JvmField
        @Volatile
        var instance: AdHelper? = null

        @JvmStatic
        fun getInstance(): AdHelper {
            if (instance == null) {
                synchronized(AdHelper::class.java) {
                    if (instance == null) {
                        instance = AdHelper()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun parseCursor(cursor: Cursor): CursorResult {
            val result = CursorResult()
            result.identifier = null
            result.code = 0
            // 默认 24 小时后过期
            result.expired = System.currentTimeMillis() + 24 * 60 * 60 * 1000

            // A closed cursor yields the defaults. Only the first row is read, and a missing
            // column keeps its default.
            if (!cursor.isClosed) {
                cursor.moveToFirst()
                // identifier
                var columnIndex = cursor.getColumnIndex("value")
                if (columnIndex >= 0) {
                    result.identifier = cursor.getString(columnIndex)
                }

                // code
                columnIndex = cursor.getColumnIndex("code")
                if (columnIndex >= 0) {
                    result.code = cursor.getInt(columnIndex)
                }

                // expired
                columnIndex = cursor.getColumnIndex("expired")
                if (columnIndex >= 0) {
                    result.expired = cursor.getLong(columnIndex)
                }
            }
            return result
        }

        /* Left out: kotlin-reflect (BinaryClassAnnotationAndConstantLoaderImpl), merged in by R8; the app uses the real kotlin-reflect.
        @JvmStatic
        fun createConstantValue(loader: AdHelper, name: e, value: Any?): g_2 {
            val constant = h_2.b(value, loader.mScreenSize as z)
            // A value h_2.b cannot convert becomes an error value carrying the argument name
            // instead of failing.
            if (constant == null) {
                val message = "Unsupported annotation argument: $name"
                return j(message)
            }
            return constant
        }

        @JvmStatic
        fun getCallableSignature(
            proto: oc.b,
            nameResolver: f_2,
            typeTable: kc.g_2,
            kind: Int,
            hasFieldFlag: Boolean
        ): q? {
            // Only the three handled proto types produce a signature; any other type, or an
            // unmatched kind, gives null.
            if (proto is n) {
                val signature = mc.g_2.a(proto, nameResolver, typeTable)
                if (signature != null) {
                    return wa.a_2.m(signature)
                }
            } else if (proto is a0_2) {
                val signature = mc.g_2.c(proto, nameResolver, typeTable)
                if (signature != null) {
                    return wa.a_2.m(signature)
                }
            } else if (proto is i0_2) {
                val propertySignature = t4.a_2.m(proto as oc.n, k_2.d) as lc.e?
                if (propertySignature != null) {
                    when (s0.a_2.b(kind)) {
                        1 -> return n1.e.g(proto, nameResolver, typeTable, true, true, hasFieldFlag)
                        2 -> if (propertySignature.i()) {
                            val getter = propertySignature.e_3
                            val string = nameResolver.getString(getter.c)
                            val string1 = nameResolver.getString(getter.d)
                            return q(string + string1)
                        }
                        3 -> {
                            // A setter signature exists only when flag bit 8 is set.
                            if ((propertySignature.b_3 and 8) == 8) {
                                val setter = propertySignature.f
                                val string = nameResolver.getString(setter.c)
                                val string1 = nameResolver.getString(setter.d)
                                return q(string + string1)
                            }
                            return null
                        }
                    }
                }
            }
            return null
        }
        */
    }

    @JvmField
    val mContext: Any?

    @JvmField
    val mTTBottomAdNative: Any?

    @JvmField
    var vaidCache: Any? = null

    @JvmField
    val mScreenSize: Any?

    @JvmField
    var isAdOpen: Any? = null

    @JvmField
    var progress: Any? = null

    /** Mode 5: every floating shortcut made, in edit mode or not (its window stays). */
    private val allFloatings = mutableListOf<Floating>()

    constructor() {
        mContext = OpenIdValue("udid")
        mTTBottomAdNative = OpenIdValue("oaid")
        vaidCache = OpenIdValue("vaid")
        mScreenSize = OpenIdValue("aaid")
        isAdOpen = OpenIdCache(13, false)
    }

    constructor(instance: Activity) {
        mContext = d0_2.a.s().createAdNative(instance)

        //广告加载参数
        val builder2 = p4.g_2()
        builder2.a = HashMap()
        mTTBottomAdNative = l4.b().apply {
            a = "YOUR_AD_SLOT_ID"
            f = 1
            g = true
            h = false
            b = 640
            c = 320
            d = 0.0f
            e = 0.0f
            i = null
            j = "defaultUser"
            k = 1
            m = true
            n = null
            o = 0
            p = null
            r = null
            s = null
            t = null
            l = 0
            q = null
            u = null
            v = l4.s.UNKNOWN
            y = null
            x = 0
            w = builder2
        }
        mScreenSize = FullScreenAdCache()
    }

    /* Left out: kotlin-reflect (BinaryClassAnnotationAndConstantLoaderImpl), merged in by R8; the app uses the real kotlin-reflect.
    constructor(module: z, classes: ac.g_2, storage: l, finder: o7.a_2) {
        mContext = finder
        mTTBottomAdNative = storage.b(ac.d(this, 14))
        mScreenSize = module
        vaidCache = classes
        isAdOpen = l7.f_2(module, classes)
        progress = kc.e.g
    }
    */

    constructor(scope: ClickerService, mode: Int) {
        when (mode) {
            5 -> {
                mContext = scope
                mTTBottomAdNative = scope.statusRepo
                mScreenSize = scope.overlayRepo
                vaidCache = scope.scriptRepo
                val shortCuts = mutableStateListOf<Floating>()
                isAdOpen = shortCuts
                // snapshotFlow re-runs the filter whenever a list entry or an isEdit state
                // changes. Floatings leave the list as soon as editing ends.
                scope.lifecycleScope.launch {
                    // 编辑结束的快捷方式移出列表
                    snapshotFlow { shortCuts.filter { !it.shortCut.isEdit.value } }
                        .collect { closed -> shortCuts.removeAll(closed) }
                }
            }

            else -> {
                mContext = scope
                mTTBottomAdNative = scope.applicationContext.getSystemService(WindowManager::class.java)
                // Scratch Point, filled only below Android R.
                mScreenSize = Point()
                ServiceWindow(scope, 0)
                vaidCache = ServiceWindow(scope, 2)
                ServiceWindow(scope, 4)
                isAdOpen = ServiceWindow(scope, 1)
                ServicePanel(scope)
                ServiceMenu(scope)
                ServiceWindow(scope, 5)
                ServiceWindow(scope, 3)
                ServiceWindow(scope, 6)
                // The mode-5 instance that owns the floating shortcut list.
                progress = AdHelper(scope, 5)
                ServiceOverlay(scope)
                // Runs once now, then on every uiState emission. updateScreenSize writes uiState
                // only when the size differs, so its own write cannot loop.
                updateScreenSize()
                scope.lifecycleScope.launch {
                    scope.statusRepo.serviceUiFlow.collect { updateScreenSize() }
                }
                scope.lifecycleScope.launch { engine.ScriptRuns.follow(scope) }
            }
        }
    }

    constructor(instance: Downloader, name: String, downloadUrl: String, nativeLibDir: String, initialState: Boolean) {
        mContext = name
        mTTBottomAdNative = downloadUrl
        mScreenSize = nativeLibDir
        // Example: name "pack" gives "<cacheDir>/pack.zip".
        vaidCache = instance.dialogRepo.context.cacheDir.absolutePath + "/" + name + ".zip"
        isAdOpen = mutableStateOf(initialState)
        // -1 until the first updateProgress call.
        progress = mutableFloatStateOf(-1.0f)
    }

    /** The service's host (mode 4): starts a run of [script] on the service. */
    fun runScript(script: Script) = engine.ScriptRuns.start(mContext as ClickerService, script)

    //更新屏幕尺寸
    fun updateScreenSize() {
        val service: ClickerService = (mContext as ClickerService)
        val screenSize: Point = (mScreenSize as Point)
        val windowManager: WindowManager = mTTBottomAdNative as WindowManager
        val size: IntSize

        // On R and later the current window bounds are used; earlier versions read the real
        // display size into the shared Point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            size = bounds.toComposeIntRect().size
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealSize(screenSize)
            size = IntSize(screenSize.x, screenSize.y)
        }

        // The globals are rewritten only when the size really changed. A variable missing from the
        // map is skipped.
        if (size != service.statusRepo.serviceUiFlow.value.size) {
            service.statusRepo.mStateData.update {
                it.copy(size = size)
            }
            val width = size.width
            val height = size.height
            val variables = Globals.variables as Map<*, *>
            (variables["\u5c4f\u5e55\u5bbd\u5ea6"] as Variable?)?.value = width
            (variables["\u5c4f\u5e55\u9ad8\u5ea6"] as Variable?)?.value = height
            (variables["\u5c4f\u5e55\u5c3a\u5bf8"] as Variable?)?.value = IntOffset(width, height)
        }
    }

    fun updateProgress(value: Float) {
        (progress as MutableFloatState).floatValue = value
    }

    //加载并展示全屏视频广告，缓存的广告超过一小时重新加载
    suspend fun startFullScreenVideoAd(instance: Activity, callback: (Boolean) -> Unit) {
        val cache = mScreenSize as FullScreenAdCache
        // A cached ad is reused only if it is present and under 3,600,000 ms (one hour) old by
        // elapsedRealtime, which keeps counting through deep sleep.
        if (!(cache.ad as com.lorradex.va.n? != null && SystemClock.elapsedRealtime() - cache.loadedAt < 3600000L)) {
            val loaded = CompletableDeferred<Boolean>()
            // Published before the load starts so the failure callback z can complete it with
            // false.
            vaidCache = loaded
            (mContext as b0_2).loadFullScreenVideoAd(mTTBottomAdNative as l4.b, this)
            if (!loaded.await()) {
                // On a failed load the callback is never invoked.
                return
            }
        }

        // Non-null here because either the cache check passed or the load reported success.
        val ad = (cache.ad as com.lorradex.va.n?)!!
        // Fresh deferreds for each showing; the interaction listener (this) completes them.
        // isAdOpen gates callback(true) and progress gates callback(false), so the callback sees
        // true once the ad is shown and false after it is done.
        isAdOpen = CompletableDeferred<Boolean>()
        progress = CompletableDeferred<Boolean>()
        ad.setFullScreenVideoAdInteractionListener(this)
        ad.showFullScreenVideoAd(instance)
        (isAdOpen as CompletableDeferred<Boolean>?)?.await()
        callback(true)
        (progress as CompletableDeferred<Boolean>?)?.await()
        ad.mediationManager?.destroy()
        callback(false)
    }

    //打开脚本编辑
    suspend fun openScript(script: Script) {
        val shortCuts = isAdOpen as SnapshotStateList<Floating>
        val item = allFloatings.firstOrNull { it.shortCut.script.id == script.id }
        // A script already open in a floating is re-shown, so there is never more than one
        // floating per script id.
        if (item != null) {
            item.shortCut.isEdit.value = true
            if (item !in shortCuts) shortCuts.add(item)
            return
        }
        val shortCut = (mScreenSize as ShortCutRepo).loadShortCut(script)
        // Set before the item joins the list. Otherwise the collector started in the mode-5
        // constructor would see a non-editing shortcut and remove it at once.
        shortCut.isEdit.value = true
        shortCuts.add(Floating(mContext as ClickerService, this, shortCut).also { allFloatings.add(it) })
    }

    /* Left out: kotlin-reflect (BinaryClassAnnotationAndConstantLoaderImpl), merged in by R8; the app uses the real kotlin-reflect.
    override fun a(container: w): ArrayList<Any> {
        val kotlinClass = (container.c as? gc.p)?.a
        if (kotlinClass == null) {
            // Annotations can be read only from a class container backed by gc.p.
            throw IllegalStateException("Class for loading annotations is not found: " + container.f.a())
        }
        val list = ArrayList<Any>(1)
        val klass = kotlinClass.a
        for (annotation in klass.declaredAnnotations) {
            val annotationClass = n1.a_2.q(n1.a_2.m(annotation))
            // Special annotation classes get no visitor and are not added to the list.
            val visitor = loadAnnotationIfNotSpecial(qb.c.a(annotationClass), pb.a_2(annotation), list)
            if (visitor != null) {
                l4.o.v(visitor, annotation, annotationClass)
            }
        }
        return list
    }

    override fun b(container: y, callableProto: oc.b, kind: Int, parameterIndex: Int, parameter: a1): List<Any> {
        val signature = getCallableSignature(callableProto, container.a, container.b, kind, false)
        if (signature != null) {
            // Shifts the source parameter index by the number of synthetic leading parameters.
            // Example: parameter 0 of an n proto in an enum class is looked up as "<signature>@2".
            val offset = when (callableProto) {
                is a0_2 -> {
                    val flags = callableProto.c
                    // Either flag bit 0x20 or 0x40 adds one slot.
                    if ((flags and 0x20) == 32 || (flags and 0x40) == 64) 1 else 0
                }

                is i0_2 -> {
                    val flags = callableProto.c
                    if ((flags and 0x20) == 32 || (flags and 0x40) == 64) 1 else 0
                }

                is n -> {
                    val classContainer = container as w
                    if (classContainer.g == ic.j.ENUM_CLASS) 2 else if (classContainer.h) 1 else 0
                }

                else -> throw UnsupportedOperationException("Unsupported message: " + callableProto.javaClass)
            }
            val index = parameterIndex + offset
            return findMemberAnnotations(container, q(signature.a + "@" + index))
        }
        return emptyList()
    }

    override fun c(container: y, proto: i0_2, expectedType: ed.w): Any? {
        return loadConstant(container, proto, 3, expectedType, gc.a_2.b)
    }

    override fun d(proto: x0_2, nameResolver: f_2): ArrayList<Any> {
        val annotations = proto.k(k_2.h) as Iterable<ic.h_2>
        // Presized to the exact count when it is known, otherwise to 10.
        val list = ArrayList<Any>(if (annotations is Collection<*>) annotations.size else 10)
        for (annotation in annotations) {
            list.add((isAdOpen as l7.f_2).C0(annotation, nameResolver))
        }
        return list
    }

    override fun f(container: y, proto: oc.b, kind: Int): List<Any> {
        // Kind 2 goes through the property path, which also resolves constness and interface-moved
        // state.
        if (kind == 2) {
            return loadPropertyAnnotations(container, proto as i0_2, gc.b.PROPERTY)
        }
        val signature = getCallableSignature(proto, container.a, container.b, kind, false)
            ?: return emptyList()
        return findMemberAnnotations(container, signature)
    }

    override fun g(proto: s0_2, nameResolver: f_2): ArrayList<Any> {
        val annotations = proto.k(k_2.f) as Iterable<ic.h_2>
        val list = ArrayList<Any>(if (annotations is Collection<*>) annotations.size else 10)
        for (annotation in annotations) {
            list.add((isAdOpen as l7.f_2).C0(annotation, nameResolver))
        }
        return list
    }

    override fun h(container: y, proto: i0_2, expectedType: ed.w): Any? {
        return loadConstant(container, proto, 2, expectedType, gc.a_2.c)
    }

    override fun i(container: y, proto: ic.v): List<Any> {
        val string = container.a.getString(proto.d)
        val desc = mc.b.b((container as w).f.b())
        // Enum entries are keyed as "<name>#<descriptor>", unlike the "@index" keys used for
        // parameters.
        return findMemberAnnotations(container, q(string + "#" + desc))
    }

    override fun k(container: y, proto: i0_2): List<Any> {
        return loadPropertyAnnotations(container, proto, gc.b.BACKING_FIELD)
    }

    override fun l(container: y, proto: i0_2): List<Any> {
        return loadPropertyAnnotations(container, proto, gc.b.DELEGATE_FIELD)
    }

    override fun m(container: y, proto: oc.b, kind: Int): List<Any> {
        val signature = getCallableSignature(proto, container.a, container.b, kind, false)
        if (signature != null) {
            return findMemberAnnotations(container, q(signature.a + "@0"))
        }
        return emptyList()
    }
    */

    fun isSupported(context: Context, refresh: Boolean): Boolean {
        val cache = isAdOpen as OpenIdCache
        var supported = false
        // The cached answer is returned unless a refresh is requested.
        if (cache.isCached() && !refresh) {
            return cache.cachedResult ?: false
        }
        val packageManager = context.packageManager ?: return false
        val info = packageManager.resolveContentProvider("com.meizu.flyme.openidsdk", 0)
        // Only a provider owned by a system app (flag 1, FLAG_SYSTEM) counts.
        val packageName = if (info == null || (info.applicationInfo.flags and 1) == 0) {
            null
        } else {
            info.packageName
        }
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        val versionName: String? = try {
            packageManager.getPackageInfo(packageName!!, 0)?.versionName
        } catch (ex: Exception) {
            ex.printStackTrace()
            ex.message
            null
        }
        // A previous answer is reused when the provider package has the same non-empty version
        // name.
        if (cache.isCached() && (if (TextUtils.isEmpty(versionName)) false
            else TextUtils.equals(cache.cachedVersion, versionName))
        ) {
            "use same version cache, safeVersion : " + versionName
            return cache.cachedResult ?: supported
        }
        cache.cachedVersion = versionName
        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, null, null, arrayOf("supported"), null)
            if (cursor != null) {
                val result = parseCursor(cursor)
                // Counts as supported unless code is 1000 with an identifier other than "0".
                if (1000 != result.code || "0" == result.identifier) {
                    supported = true
                }
            }
        } catch (ex: Exception) {
            ex.message
        } finally {
            // Closed on every path, including a throwing query.
            cursor?.close()
        }
        "query support, result : " + supported
        // A query that threw or returned no cursor is cached as unsupported.
        cache.cachedResult = supported
        return supported
    }

    /**
     * Synchronized and guarded by the stored receiver, so the receiver is registered at most once
     * per instance.
     */
    @Synchronized
    fun registerChangeReceiver(context: Context) {
        if (progress as OpenIdChangeReceiver? != null) {
            return
        }
        val filter = IntentFilter()
        filter.addAction("com.meizu.flyme.openid.ACTION_OPEN_ID_CHANGE")
        val receiver = OpenIdChangeReceiver()
        progress = receiver
        // Only broadcasters holding the given permission can reach the receiver.
        context.registerReceiver(receiver, filter, "com.meizu.flyme.openid.permission.OPEN_ID_CHANGE", null)
    }

    /* Left out: kotlin-reflect (BinaryClassAnnotationAndConstantLoaderImpl), merged in by R8; the app uses the real kotlin-reflect.
    fun findMemberAnnotations(
        container: y,
        signature: q,
        isProperty: Boolean = false,
        isField: Boolean = false,
        isConst: Boolean? = null,
        isMovedFromInterface: Boolean = false
    ): List<Any> {
        var kotlinClass = n1.d.n(
            container, isProperty, isField, isConst, isMovedFromInterface,
            mContext as o7.a_2, progress as kc.e
        )
        if (kotlinClass == null) {
            // When no class is found, a class container falls back to its own class.
            kotlinClass = if (container is w) (container.c as? gc.p)?.a else null
        }
        if (kotlinClass != null) {
            // Annotations are looked up by exact signature in the per-class map; a missing entry
            // gives an empty list.
            val list = (mTTBottomAdNative as dd.e<pb.b, gc.c>).invoke(kotlinClass).a.get(signature) as List<Any>?
            if (list != null) {
                return list
            }
        }
        return emptyList()
    }
    */

    fun getDownloadState(): Boolean {
        return (isAdOpen as MutableState<Boolean>).value
    }

    /* Left out: kotlin-reflect (BinaryClassAnnotationAndConstantLoaderImpl), merged in by R8; the app uses the real kotlin-reflect.
    fun isRepeatableAnnotationContainer(classId: nc.b): Boolean {
        // Only a nested class named "Container" whose own annotations include u.b_3 qualifies.
        if (classId.e() != null && classId.f().b() == "Container") {
            val kotlinClass = t4.a_2.l(mContext as o7.a_2, classId, progress as kc.e)
            if (kotlinClass != null) {
                var found = false
                for (annotation in kotlinClass.a.declaredAnnotations) {
                    if (qb.c.a(n1.a_2.q(n1.a_2.m(annotation))) == u.b_3) {
                        found = true
                    }
                }
                if (found) {
                    return true
                }
            }
        }
        return false
    }

    fun createAnnotationVisitor(annotationClassId: nc.b, source: o0_2, result: MutableList<Any>): gc.d {
        val descriptor = kb.w.f(mScreenSize as z, annotationClassId, vaidCache as ac.g_2)
        return gc.d(this, descriptor, annotationClassId, result, source)
    }

    fun loadAnnotationIfNotSpecial(annotationClassId: nc.b, source: pb.a_2, result: MutableList<Any>): gc.d? {
        if (gb.a_2.a.contains(annotationClassId)) {
            return null
        }
        return createAnnotationVisitor(annotationClassId, source, result)
    }

    fun loadConstant(
        container: y,
        proto: i0_2,
        kind: Int,
        expectedType: ed.w,
        loader: Function2<gc.c, q, Any?>
    ): Any? {
        var kotlinClass = n1.d.n(
            container, true, true, kc.d.B.c(proto.d), mc.g_2.d(proto),
            mContext as o7.a_2, progress as kc.e
        )
        if (kotlinClass == null) {
            kotlinClass = if (container is w) (container.c as? gc.p)?.a else null
        }
        if (kotlinClass != null) {
            val classVersion = kotlinClass.b.b
            val version = gc.f_2.e_3
            // Whether the field flag is passed depends on the class's metadata version.
            val hasFieldFlag = classVersion.a(version.b, version.c, version.d)
            val signature = getCallableSignature(proto, container.a, container.b, kind, hasFieldFlag)
            if (signature != null) {
                val constant = loader.invoke((mTTBottomAdNative as dd.e<pb.b, gc.c>).invoke(kotlinClass), signature)
                if (constant != null) {
                    if (t.a(expectedType)) {
                        // 无符号类型的常量按原始位宽转换
                        val value = constant as g_2
                        if (value is sc.d) {
                            // The constant is narrowed to its declared width before wrapping.
                            // Example: 255 becomes the byte -1, which has the same eight bits.
                            return sc.z((value.a as Number).toByte())
                        }
                        if (value is sc.w) {
                            return sc.z((value.a as Number).toShort())
                        }
                        if (value is sc.k_2) {
                            return sc.z((value.a as Number).toInt())
                        }
                        if (value is sc.u) {
                            return sc.z((value.a as Number).toLong())
                        }
                    }
                    return constant
                }
            }
        }
        return null
    }

    fun loadPropertyAnnotations(container: y, proto: i0_2, target: gc.b): List<Any> {
        val typeTable = container.b
        val nameResolver = container.a
        val isConst = kc.d.B.c(proto.d)
        val isMovedFromInterface = mc.g_2.d(proto)
        if (target == gc.b.PROPERTY) {
            val signature = n1.e.h(proto, nameResolver, typeTable, 40)
            if (signature != null) {
                return findMemberAnnotations(container, signature, true, false, isConst, isMovedFromInterface)
            }
        } else {
            val signature = n1.e.h(proto, nameResolver, typeTable, 48)
            // The name test against "$delegate" must agree with whether the target is
            // DELEGATE_FIELD, so a backing-field request never returns a delegate's annotations.
            if (signature != null && qd.p.U(signature.a, "\$delegate", false) == (target == gc.b.DELEGATE_FIELD)) {
                return findMemberAnnotations(container, signature, true, true, isConst, isMovedFromInterface)
            }
        }
        return emptyList()
    }
    */

    override fun z(code: Int, message: String?) {
        Log.e("ads", "\u52a0\u8f7d\u63d2\u5c4f\u5e7f\u544a\u5931\u8d25\uff1a" + code + " - " + message)
        (mScreenSize as FullScreenAdCache).ad = null
        val loaded = vaidCache as CompletableDeferred<Boolean>?
        if (loaded != null && !loaded.isCompleted) {
            loaded.complete(false)
        }
    }
}
