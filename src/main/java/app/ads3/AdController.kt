package app.ads3

import adlog.AdLog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.StatFs
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
/* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
import binaryclass.AnnotationArgumentVisitor
import binaryclass.AnnotationArrayArgumentVisitor
import bitmapcache.BitmapCache
import bitmaps.BitmapSizes
import classes.ClassRef
import classloading.ClassFinder
import classloading.ClassLoaders
*/
import com.lorradex.ch.s
import com.lorradex.ml.qs
import com.lorradex.ub.mu
import com.lorradex.xdo.v
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.listeners.ADRewardListener
import com.qq.e.comm.util.AdError
/* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
import connection.DefaultRoutePlanner
import connection.Plan
import connection.PooledConnection
import connection.RoutePlanner
import constants.ClassLiteralValue
import delegates.PropertyDelegates
import descriptors.Descriptor
import diskcache.DiskCache
import diskcache.Editor
import diskcache.Entry
import diskcache.Snapshot
import diskcache.SnapshotHandle
*/
import env.AppContext
import gdt.AdErrorInfo
import gdt.AdSlot
import gdt.BannerAd
import gdt.BannerLoader
import gdt.InterstitialAd
import gdt.InterstitialLoader
import gdt.NativeAd
import gdt.NativeFeedAd
import gdt.NativeLoader
import gdt.NativeVideoAd
import gdt.SplashLoader
import holders.KindHolder
/* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
import imageload.ImageCallbacks
import imageload.ImageResult
import loading.LoadListener
import app.cache2.CacheKey
import memorycache.CachedValue
import memorycache.MemoryCacheStore
*/
import messaging.JsonHandler
/* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
import messaging.PacketOptions
import metadata.MetadataVersion
import names.ClassId
import names.Name
*/
import okhttp3.Address
import okhttp3.HttpUrl
import org.json.JSONObject
/* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
import packet.Header
import queue.PlanDeque
import random.Randoms
import reflectfactory.ReflectFactory
import scopes.LazyScope
import serialization.Serializer
import serialkeys.DescriptorKey
import serialmodule.ArglessProvider
import serialmodule.ModuleBuilder
import serialmodule.ModuleCollector
import serialmodule.ProviderWithArguments
*/
import sparse.SparseArrays
import storage.StorageUtils
/* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
import support.Callbacks
import target.DrawableTarget
import text.StringUtils
import threads.WorkerThreadFactory
import visitors.ArrayVisitor
*/
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The type that payload holds depends on kind, and each method casts payload to the type it needs.
 * Calling a method that belongs to another kind throws ClassCastException. In the ad callbacks,
 * kind selects the ad type: 21 banner loader, 23 AdSlot, 24 NativeAd, 26 interstitial loader, 27
 * NativeFeedAd, 28 NativeLoader. The default branch differs from callback to callback.
 */
class AdController(
    @JvmField var payload: Any?,
    @JvmField val kind: Int
) : /* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries. ClassFinder,
    DrawableTarget,
    Callbacks,
    AnnotationArgumentVisitor,
    LoadListener,
    MemoryCacheStore,
    ModuleCollector, */
    v,
    /* RoutePlanner, */
    UnifiedBannerADListener,
    NativeADMediaListener,
    NativeADUnifiedListener,
    NativeADEventListener,
    ADRewardListener,
    UnifiedInterstitialADListener,
    SplashADListener {

    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
    /**
     * With no core threads and a SynchronousQueue, each task is handed straight to a thread. A new
     * thread is created when none is idle, and idle threads exit after 60 seconds.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        18
    )
    */

    /**
     * Kinds 14 and 17 get empty collections. Every other kind gets a JsonHandler on the main
     * looper, which requires AppContext.context to be set, otherwise this throws.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            14 -> payload = ConcurrentHashMap<Any, Any?>(16)
            17 -> {
                val set = HashSet<Any?>()
                payload = set
            }
            else -> payload = JsonHandler(this, AppContext.context!!.mainLooper)
        }
    }

    companion object {
        @JvmField
        var instance: AdController? = null

        @JvmField
        var logReady = false

        @JvmField
        var flags = 0

        @JvmField
        var shared: AdController? = null

        @JvmField
        val DEFAULT = AdController(3, false)

        @JvmStatic
        fun logDebug(tag: String?, msg: String?) {
            getInstance().log(2, tag, msg, null)
        }

        @JvmStatic
        fun logError(tag: String?, msg: String?) {
            getInstance().log(16, tag, msg, null)
        }

        @JvmStatic
        fun logErrorWithThrowable(tag: String?, msg: String?, tr: Throwable?) {
            getInstance().log(16, tag, msg, tr)
        }

        @JvmStatic
        fun logError(tag: String?, msg: String?, tr: Throwable?) {
            getInstance().log(16, tag, msg, tr)
        }

        @JvmStatic
        fun getCpuName(): String {
            var reader: Reader? = null
            var bufferedReader: BufferedReader? = null
            try {
                reader = FileReader("/proc/cpuinfo")
                bufferedReader = BufferedReader(reader)
                // Only the first line of /proc/cpuinfo is read. The limit of 2 keeps later colons
                // in the value, so "model : a:b" yields "a:b". A missing or empty file, or a line
                // without a colon followed by whitespace, gives "".
                val parts = bufferedReader.readLine().split(Regex(":\\s+"), 2)
                if (parts.size > 1) {
                    return parts[1]
                }
            } catch (e: Throwable) {
            } finally {
                try {
                    reader?.close()
                } catch (e: Throwable) {
                }
                try {
                    bufferedReader?.close()
                } catch (e: Throwable) {
                }
            }
            return ""
        }

        @JvmStatic
        fun getInstance(): AdController {
            // The check is repeated inside the class lock so that racing callers create only one
            // controller and one tracer thread.
            if (instance == null) {
                synchronized(AdController::class.java) {
                    if (instance == null) {
                        val created = AdController(0, false)
                        instance = created
                        // The tracer is installed before logReady is set, so the first log call
                        // finds it and can write the header.
                        created.initLogger()
                        logReady = true
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun logInfo(tag: String?, msg: String?) {
            getInstance().log(4, tag, msg, null)
        }

        @JvmStatic
        fun getBootTime(): String {
            var result = ""
            try {
                // Wall-clock time minus time since boot gives the boot moment, truncated to whole
                // seconds, e.g. 123456789 becomes "123456000". The result is "" on failure.
                val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                result = "" + (bootTime - bootTime % 1000L)
            } catch (e: Throwable) {
            }
            return result
        }

        @JvmStatic
        fun getNetworkType(context: Context): String? {
            // The result is "" without the permission, and null when there is no active network,
            // the type is unrecognized, or an exception occurs.
            if (isPermissionDenied(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return ""
            }
            try {
                val activeNetworkInfo: NetworkInfo =
                    (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                        ?: return null
                // Types 1 and 0 are the platform's Wi-Fi and mobile connection types. Mobile
                // subtypes are grouped into 2G, 3G and 4G, and any other subtype gives "UNKNOW".
                if (activeNetworkInfo.type == 1) {
                    return "WIFI"
                }
                if (activeNetworkInfo.type == 0) {
                    val subtype = activeNetworkInfo.subtype
                    if (subtype != 4 && subtype != 1 && subtype != 2 && subtype != 7 && subtype != 11) {
                        if (subtype != 3 && subtype != 5 && subtype != 6 && subtype != 8 && subtype != 9 && subtype != 10
                            && subtype != 12 && subtype != 14 && subtype != 15
                        ) {
                            if (subtype == 13) {
                                return "4G"
                            }
                            return "UNKNOW"
                        }
                        return "3G"
                    }
                    return "2G"
                }
            } catch (e: Throwable) {
            }
            return null
        }

        @JvmStatic
        fun closeLogger() {
            // This uses the same lock as getInstance. If no instance exists yet, getInstance first
            // creates one, and it is then shut down here.
            synchronized(AdController::class.java) {
                val controller = getInstance()
                val tracer = controller.payload as FileTracer?
                if (tracer != null) {
                    // The tracer is flushed before release so buffered lines reach the file. The
                    // thread is quit last.
                    tracer.flush()
                    val fileTracer = controller.payload as FileTracer
                    fileTracer.release()
                    fileTracer.thread.quit()
                    controller.payload = null
                }
                // With the instance cleared, the next log call builds a fresh controller and
                // tracer thread.
                if (instance != null) {
                    instance = null
                }
            }
        }

        @JvmStatic
        fun logVerbose(tag: String?, msg: String?) {
            getInstance().log(1, tag, msg, null)
        }

        @JvmStatic
        fun logWarn(tag: String?, msg: String?) {
            getInstance().log(8, tag, msg, null)
        }

        /* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
        /**
         * Concatenates a version byte, the first two characters of [prefix], the little-endian [timestamp],
         * the header fields, the little-endian [sequence] and random padding into one byte array.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildToken(
            prefix: String,
            timestamp: Long,
            header: Header,
            sequence: Short,
            options: PacketOptions?
        ): AdController {
            val secure: SecureRandom = Randoms.random
            val version = byteArrayOf(1)
            // prefix must have at least two characters, or the indexing throws. Each char keeps
            // only its low 8 bits, so 'A' (0x41) and U+0141 both become 0x41.
            val prefixBytes = byteArrayOf((prefix[0].code and 0xff).toByte(), (prefix[1].code and 0xff).toByte())
            // The least significant byte comes first: 0x0102030405060708 is laid out as 08 07 06
            // 05 04 03 02 01.
            val timeBytes = byteArrayOf(
                timestamp.toByte(), (timestamp shr 8).toByte(), (timestamp shr 16).toByte(),
                (timestamp shr 24).toByte(), (timestamp shr 32).toByte(), (timestamp shr 40).toByte(),
                (timestamp shr 48).toByte(), (timestamp shr 56).toByte()
            )
            val firstRandom = ByteArray(2)
            Randoms.get().nextBytes(firstRandom)
            // prepare() runs before type, flags and data are read, so the token reflects the
            // prepared header.
            header.prepare()
            val typeBytes = byteArrayOf(header.type)
            val flagBytes = byteArrayOf(header.flags)
            // The data is cloned so later changes to the header's array cannot alter the token.
            val dataBytes = header.data.clone()
            // The low byte comes first: sequence 0x1234 gives 34 12.
            val sequenceBytes = byteArrayOf(sequence.toByte(), (sequence.toInt() shr 8).toByte())
            val secondRandom = ByteArray(2)
            Randoms.get().nextBytes(secondRandom)
            val empty = ByteArray(0)
            val zero = byteArrayOf(0)
            val emptyCopy = empty.clone()
            val thirdRandom = ByteArray(4)
            Randoms.get().nextBytes(thirdRandom)
            // The layout is fixed at 1+2+8+2+1+1+data+2+2+1+0+4 bytes, i.e. 24 plus the data
            // length. With 8 data bytes the token is 32 bytes long.
            val parts = arrayOf(
                version, prefixBytes, timeBytes, firstRandom, typeBytes, flagBytes, dataBytes,
                sequenceBytes, secondRandom, zero, emptyCopy, thirdRandom
            )
            var total = 0
            // Both loops assume exactly 12 parts, so adding a part means changing both bounds.
            for (i in 0 until 12) {
                total += parts[i].size
            }
            var result: ByteArray? = null
            var offset = 0
            for (i in 0 until 12) {
                val part = parts[i]
                if (result == null) {
                    // The first part seeds an array already sized to the total, and the remaining
                    // parts are appended at the running offset.
                    result = Arrays.copyOf(part, total)
                    offset = part.size
                } else {
                    System.arraycopy(part, 0, result, offset, part.size)
                    offset += part.size
                }
            }
            // The bytes are returned as the payload of a kind-13 controller.
            return AdController(result, 13)
        }
        */

        @JvmStatic
        fun isPermissionDenied(context: Context, permission: String): Boolean {
            // checkPermission returns 0 when the permission is granted, so any other result counts
            // as denied.
            return !(context.packageManager.checkPermission(permission, context.packageName) == 0)
        }

        @JvmStatic
        fun getAvailableStorage(): String {
            var available = 0L
            try {
                val fs = StatFs("/sdcard")
                // The product is computed as a Long: 4096-byte blocks times 1,000,000 free blocks
                // is 4,096,000,000, beyond Int range. If StatFs throws, available stays 0.
                available = fs.blockSize.toLong() * fs.availableBlocks
            } catch (e: Throwable) {
            }
            return "$available"
        }
    }

    /* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
    fun pollCache(): SnapshotHandle? {
        val editor = payload as Editor
        val cache = editor.cache as DiskCache
        // Completing the edit and reading the entry share the cache lock, so no other cache
        // operation can run between the commit and the read. The result is null when no snapshot
        // is readable.
        val snapshot: Snapshot? = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as Entry).key)
        }
        if (snapshot != null) {
            return SnapshotHandle(snapshot)
        }
        return null
    }
    */

    fun initLogger() {
        val fileName = LogConfig.fileName
        try {
            // External storage is used only when it reports more free space than
            // LogConfig.minSpace. A failure here is logged, and the tracer is still built.
            val storageInfo = StorageUtils.getStorageInfo()
            if (storageInfo != null && storageInfo.available > LogConfig.minSpace) {
                // 有SD卡，取SD卡
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                File(externalStorageDirectory, fileName)
            } else {
                // 没有SD卡就取files目录的路径
                val context = AppContext.context
                val filesDir = if (context != null) context.filesDir else null
                File(filesDir, fileName)
            }
        } catch (e: Throwable) {
            // instance is already assigned when initLogger runs, so this call reaches the same
            // controller instead of creating another. Because payload is not yet the tracer, the
            // error goes to the console only.
            logErrorWithThrowable("openSDK_LOG", "getLogFilePath:", e)
        }
        val bufferSize = LogConfig.bufferSize
        val config = TracerConfig()
        config.bufferSize = bufferSize
        val tracer = FileTracer()
        tracer.stopped = false
        tracer.config = config
        tracer.firstBuffer = TraceBuffer()
        tracer.secondBuffer = TraceBuffer()
        // Writer and reader start on different buffers.
        tracer.writeBuffer = tracer.firstBuffer
        tracer.readBuffer = tracer.secondBuffer
        tracer.chars = CharArray(config.bufferSize)
        val thread = HandlerThread("OpenSDK.Client.File.Tracer", 10)
        tracer.thread = thread
        thread.start()
        // The handler is attached only if the thread started and has a looper; otherwise
        // tracer.handler stays unset.
        if (thread.isAlive && thread.looper != null) {
            val looper: Looper = thread.looper
            tracer.handler = Handler(looper, tracer)
        }
        // payload becomes the tracer only at the very end, so log calls made during setup see no
        // file tracer.
        payload = tracer
    }

    /* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
    fun findClass(classId: ClassId, metadataVersion: MetadataVersion): KindHolder? {
        // Binary names use '$' for nesting. Package a.b with relative name Outer.Inner loads
        // "a.b.Outer$Inner"; in the root package it is just "Outer$Inner".
        val relativeName = StringUtils.replace(classId.relativeClassName.unsafe.value, '.', '$')
        val packageFqName = classId.packageFqName
        val className = if (!packageFqName.unsafe.isRoot()) "$packageFqName.$relativeName" else relativeName
        val loadedClass = ClassLoaders.tryLoadClass(payload as ClassLoader, className)
        if (loadedClass != null) {
            val reflectClass = ReflectFactory.create(loadedClass)
            if (reflectClass != null) {
                return KindHolder(reflectClass, 6)
            }
        }
        // The result is null when loading fails or no reflect wrapper is produced.
        return null
    }

    fun getCachedValue(descriptor: Descriptor, key: DescriptorKey?): Any? {
        // This is a two-level lookup, first by descriptor and then by key. A missing inner map or
        // a missing key gives null.
        @Suppress("UNCHECKED_CAST")
        val map = (payload as ConcurrentHashMap<Any, Any?>).get(descriptor) as Map<Any?, Any?>?
        val value = if (map != null) map[key] else null
        if (value == null) {
            return null
        }
        return value
    }
    */

    private fun discardAdError(error: AdError?) {}

    private fun discardVideoError(error: AdError?) {}

    private fun discardRender() {}

    private fun discardPresent() {}

    fun sendJson(obj: JSONObject?) {
        val handler: Handler = payload as JsonHandler
        // The message carries what = 0 and the object, which may be null, and is handled on this
        // handler's looper.
        val message: Message = handler.obtainMessage()
        message.obj = obj
        message.what = 0
        handler.sendMessage(message)
    }

    /* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
    /**
     * Module registrations forward to the ModuleBuilder held in payload.
     */
    override fun contextualProvider(kClass: ClassRef, provider: (Any?) -> Any?) {
        (payload as ModuleBuilder).registerContextual(kClass, ProviderWithArguments(provider), true)
    }

    override fun polymorphicDefaultSerializer(baseClass: ClassRef, provider: (Any?) -> Any?) {
        (payload as ModuleBuilder).registerDefaultSerializer(baseClass, provider, true)
    }

    override fun polymorphicDefaultDeserializer(baseClass: ClassRef, provider: (Any?) -> Any?) {
        (payload as ModuleBuilder).registerDefaultDeserializer(baseClass, provider, true)
    }

    /**
     * All route-planner members forward to the DefaultRoutePlanner held in payload.
     */
    override fun getAddress(): Address {
        return (payload as DefaultRoutePlanner).address
    }

    override fun remove(key: CacheKey?): Boolean {
        return false
    }

    override fun onDrawable(drawable: Drawable?) {
        val callbacks = payload as ImageCallbacks
        // A null drawable still delivers a result, with null content, rather than skipping
        // delivery.
        callbacks.deliver(ImageResult(if (drawable != null) callbacks.wrap(drawable) else null))
    }

    override fun getDeferredPlans(): PlanDeque {
        return (payload as DefaultRoutePlanner).deferredPlans
    }

    @Throws(IOException::class)
    override fun plan(): Plan {
        return (payload as DefaultRoutePlanner).plan()
    }

    override fun isCanceled(): Boolean {
        return (payload as DefaultRoutePlanner).call.isCanceled()
    }

    override fun trimMemory(level: Int) {}

    override fun visitEnd() {}

    override fun visitEnum(name: Name?, enumClassId: ClassId?, enumEntryName: Name?) {}

    override fun visitArray(name: Name): AnnotationArrayArgumentVisitor? {
        // Only an array argument named "b" gets a visitor; any other name returns null.
        if ("b" == name.asString()) {
            return ArrayVisitor(this, 2)
        }
        return null
    }

    override fun hasNext(connection: PooledConnection?): Boolean {
        return (payload as DefaultRoutePlanner).hasNext(connection)
    }

    override fun contextual(kClass: ClassRef, serializer: Serializer) {
        (payload as ModuleBuilder).registerContextual(kClass, ArglessProvider(serializer), true)
    }
    */

    /**
     * Each event builds a fresh SparseArray and hands it to the ad's callback. Nothing is sent
     * while the ad or its callback is still null.
     */
    override fun onADClicked() {
        when (kind) {
            21 -> {
                AdLog.log("onADClicked ")
                val bannerAd = (payload as BannerLoader).bannerAd
                if (bannerAd != null && bannerAd.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60004, array, -99999987, -99999985, Void::class.java)
                    bannerAd.callback!!.apply(array)
                }
            }
            24 -> {
                AdLog.log("onADClicked")
                (payload as NativeAd).notifyClick()
            }
            26 -> {
                AdLog.log("onADClicked")
                val ad = (payload as InterstitialLoader).ad
                if (ad != null && ad.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60004, array, -99999987, -99999985, Void::class.java)
                    ad.callback!!.apply(array)
                }
            }
            27 -> {
                AdLog.log("onADClicked")
                (payload as NativeFeedAd).notifyClick()
            }
            else -> {
                AdLog.log("onADClicked")
                val slot = (payload as SplashLoader).ad
                if (slot != null && slot.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60004, array, -99999987, -99999985, Void::class.java)
                    slot.callback!!.apply(array)
                }
            }
        }
    }

    override fun onADClosed() {
        when (kind) {
            21 -> {
                AdLog.log("onADClosed ")
                val bannerAd = (payload as BannerLoader).bannerAd
                if (bannerAd != null && bannerAd.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60006, array, -99999987, -99999985, Void::class.java)
                    bannerAd.callback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("onADClose")
                val ad = (payload as InterstitialLoader).ad
                if (ad != null && ad.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60006, array, -99999987, -99999985, Void::class.java)
                    ad.callback!!.apply(array)
                }
            }
        }
    }

    override fun onADDismissed() {
        AdLog.log("onADDismissed")
        val slot = (payload as SplashLoader).ad
        if (slot != null && slot.callback != null) {
            val array = SparseArray<Any?>()
            SparseArrays.putEvent(60013, array, -99999987, -99999985, Void::class.java)
            slot.callback!!.apply(array)
        }
    }

    override fun onADError(error: AdError?) {
    }

    override fun onADExposed() {
        when (kind) {
            24 -> {
                AdLog.log("onADExposed")
                val nativeAd = payload as NativeAd
                if (nativeAd.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60009, array, -99999987, -99999985, Void::class.java)
                    nativeAd.callback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("onADExposed")
                val feedAd = payload as NativeFeedAd
                if (feedAd.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60009, array, -99999987, -99999985, Void::class.java)
                    feedAd.callback!!.apply(array)
                }
            }
        }
    }

    override fun onADExposure() {
        when (kind) {
            21 -> {
                AdLog.log("onADExposure ")
                val bannerAd = (payload as BannerLoader).bannerAd
                if (bannerAd != null && bannerAd.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60009, array, -99999987, -99999985, Void::class.java)
                    bannerAd.callback!!.apply(array)
                }
            }
            26 -> {
                AdLog.log("onADExposure")
                val ad = (payload as InterstitialLoader).ad
                if (ad != null && ad.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60009, array, -99999987, -99999985, Void::class.java)
                    ad.callback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("onADExposure")
                val slot = (payload as SplashLoader).ad
                if (slot != null && slot.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60009, array, -99999987, -99999985, Void::class.java)
                    slot.callback!!.apply(array)
                }
            }
        }
    }

    override fun onADLeftApplication() {
        when (kind) {
            21 -> {
                AdLog.log("onADLeftApplication ")
                val bannerAd = (payload as BannerLoader).bannerAd
                if (bannerAd != null && bannerAd.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60012, array, -99999987, -99999985, Void::class.java)
                    bannerAd.callback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("onADLeftApplication")
                val ad = (payload as InterstitialLoader).ad
                if (ad != null && ad.callback != null) {
                    val array = SparseArray<Any?>()
                    SparseArrays.putEvent(60012, array, -99999987, -99999985, Void::class.java)
                    ad.callback!!.apply(array)
                }
            }
        }
    }

    /**
     * The AdSlot is created on the first load and reused afterwards, so later click, exposure and
     * dismiss events reach the same slot object.
     */
    override fun onADLoaded(expireTimestamp: Long) {
        AdLog.log("onADLoaded expireTimestamp = $expireTimestamp")
        val loader = payload as SplashLoader
        if (loader.callback != null) {
            if (loader.ad == null) {
                val splashAd: SplashAD? = loader.splashAd
                val slot = AdSlot(1)
                slot.splashAd = splashAd
                slot.loader = loader
                loader.ad = slot
            }
            val array = SparseArray<Any?>()
            array.put(-99999987, 60000)
            array.put(-99999985, null)
            array.put(50005, loader.ad)
            array.put(50012, expireTimestamp)
            loader.callback!!.apply(array)
        }
    }

    override fun onADOpened() {
        AdLog.log("onADOpened")
        val ad = (payload as InterstitialLoader).ad
        if (ad != null && ad.callback != null) {
            val array = SparseArray<Any?>()
            SparseArrays.putEvent(60011, array, -99999987, -99999985, Void::class.java)
            ad.callback!!.apply(array)
        }
    }

    override fun onADPresent() {}

    override fun onADReceive() {
        when (kind) {
            21 -> {
                AdLog.log("onADReceive")
                val loader = payload as BannerLoader
                if (loader.callback != null) {
                    val bannerView: UnifiedBannerView? = loader.bannerView
                    // A new banner object is built on each receive that has a view. With no view,
                    // the earlier bannerAd, possibly null, is sent.
                    if (bannerView != null) {
                        val bannerAd = BannerAd(0)
                        bannerAd.bannerView = bannerView
                        loader.bannerAd = bannerAd
                    }
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60008)
                    array.put(-99999985, null)
                    array.put(50005, loader.bannerAd)
                    loader.callback!!.apply(array)
                }
            }
            else -> {
                AdLog.log("adn onADReceive")
                val loader = payload as InterstitialLoader
                if (loader.callback != null) {
                    // As with splash, the interstitial wrapper is created once and then reused.
                    if (loader.ad == null) {
                        val interstitialAd: UnifiedInterstitialAD? = loader.interstitialAd
                        val ad = InterstitialAd(1)
                        ad.interstitialAd = interstitialAd
                        loader.ad = ad
                    }
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60008)
                    array.put(-99999985, null)
                    array.put(50005, loader.ad)
                    loader.callback!!.apply(array)
                }
            }
        }
    }

    override fun onADStatusChanged() {
    }

    override fun onADTick(millisUntilFinished: Long) {}

    override fun onNoAD(error: AdError?) {
        when (kind) {
            21 -> {
                AdLog.log("onNoAD adError = $error")
                BannerLoader.notifyError(payload as BannerLoader, error)
            }
            23 -> {
                AdLog.log("onNoAD adError = $error")
                val slot = payload as AdSlot
                if (slot.callback != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, AdErrorInfo(error))
                    slot.callback!!.apply(array)
                }
            }
            26 -> {
                AdLog.log("adnOnError adError = $error")
                val loader = payload as InterstitialLoader
                if (loader.callback != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, AdErrorInfo(error))
                    loader.callback!!.apply(array)
                }
            }
            28 -> {
                AdLog.log("onNoAD adError = $error")
                NativeLoader.notifyError(payload as NativeLoader, error)
            }
            else -> {
                AdLog.log("onNoAD adError = $error")
                val loader = payload as SplashLoader
                if (loader.callback != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60001)
                    array.put(-99999985, null)
                    array.put(50006, AdErrorInfo(error))
                    loader.callback!!.apply(array)
                }
            }
        }
    }

    override fun onRenderFail() {}

    override fun onRenderSuccess() {}

    override fun onReward(map: MutableMap<String, Any>?) {
        SparseArrays.logValue("onReward map = ", map)
        // The reward goes through the InterstitialAd in payload, not the loader. The reward map is
        // passed on as is, null included.
        val ad = payload as InterstitialAd
        if (ad.callback != null) {
            val array = SparseArray<Any?>()
            SparseArrays.putEvent(60007, array, -99999987, -99999985, Void::class.java)
            array.put(50010, map)
            ad.callback!!.apply(array)
        }
    }

    override fun onVideoCached() {}

    override fun onVideoClicked() {
        AdLog.log("onVideoCompleted")
        (payload as NativeVideoAd).notifyClick()
    }

    override fun onVideoCompleted() {
        AdLog.log("onVideoCompleted")
        val videoAd = payload as NativeVideoAd
        if (videoAd.callback != null) {
            val array = SparseArray<Any?>()
            SparseArrays.putEvent(60005, array, -99999987, -99999985, Void::class.java)
            videoAd.callback!!.apply(array)
        }
    }

    override fun onVideoError(error: AdError?) {
        AdLog.log("onVideoError adError = $error")
        val videoAd = payload as NativeVideoAd
        if (videoAd.callback != null) {
            val array = SparseArray<Any?>()
            array.put(-99999987, 60010)
            // Unlike the loader events, the second key here holds Void::class.java rather than
            // null.
            array.put(-99999985, Void::class.java)
            array.put(50006, AdErrorInfo(error))
            videoAd.callback!!.apply(array)
        }
    }

    override fun onVideoInit() {}

    override fun onVideoLoaded(videoDuration: Int) {}

    override fun onVideoLoading() {}

    override fun onVideoPause() {
        AdLog.log("onVideoPause")
        val videoAd = payload as NativeVideoAd
        if (videoAd.callback != null) {
            val array = SparseArray<Any?>()
            SparseArrays.putEvent(60019, array, -99999987, -99999985, Void::class.java)
            videoAd.callback!!.apply(array)
        }
    }

    override fun onVideoReady() {}

    override fun onVideoResume() {
        AdLog.log("onVideoResume")
        val videoAd = payload as NativeVideoAd
        if (videoAd.callback != null) {
            val array = SparseArray<Any?>()
            SparseArrays.putEvent(60020, array, -99999987, -99999985, Void::class.java)
            videoAd.callback!!.apply(array)
        }
    }

    override fun onVideoStart() {
        AdLog.log("onVideoStart")
        val videoAd = payload as NativeVideoAd
        if (videoAd.callback != null) {
            val array = SparseArray<Any?>()
            SparseArrays.putEvent(60018, array, -99999987, -99999985, Void::class.java)
            videoAd.callback!!.apply(array)
        }
    }

    override fun onVideoStop() {}

    /* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
    override fun visit(name: Name?, value: Any?) {}

    override fun sameHostAndPort(url: HttpUrl): Boolean {
        return (payload as DefaultRoutePlanner).sameHostAndPort(url)
    }

    override fun get(key: CacheKey?): CachedValue? {
        return null
    }

    override fun visitAnnotation(classId: ClassId?, name: Name?): AnnotationArgumentVisitor? {
        return null
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {}
    */

    override fun toString(): String {
        when (kind) {
            /* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
            7 -> {
                val scope = payload as LazyScope
                // Kind 7 prints the scope followed by the keys of its entries map, read through
                // the scope's first delegated property.
                return "$scope: " + (PropertyDelegates.getValue(scope.entries, LazyScope.delegatedProperties[0]) as Map<*, *>).keys
            }
            */
            else -> return super.toString()
        }
    }

    /* Left out: library code R8 merged into this class (kotlin-reflect, Coil, OkHttp, kotlinx.serialization, Alipay); the app uses the real libraries.
    override fun polymorphic(baseClass: ClassRef, actualClass: ClassRef, serializer: Serializer) {
        (payload as ModuleBuilder).registerPolymorphic(baseClass, actualClass, serializer, true)
    }

    /**
     * The bitmap's byte count is computed here and passed along with it.
     */
    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        (payload as BitmapCache).put(key, bitmap, extras, BitmapSizes.byteCount(bitmap))
    }
    */

    fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
        // The process-name header is written once, at level 32, to both console and file, before
        // the first message. logReady is cleared only after it is written, so an empty process
        // name defers the header to a later call.
        if (logReady) {
            val processName = AppContext.getProcessName()
            if (!TextUtils.isEmpty(processName)) {
                val header = processName + " SDK_VERSION:3.5.14.lite"
                // While the header is still pending, a missing file tracer ends the call here, and
                // the message does not reach the console either.
                if (payload as FileTracer? == null) {
                    return
                }
                Tracers.console.trace(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", header, null)
                (payload as FileTracer).trace(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", header, null)
                logReady = false
            }
        }
        // Every message reaches the console. The priorities used here are 1, 2, 4, 8, 16 and 32,
        // and 0x3c covers 4 through 32. So logVerbose (1) and logDebug (2 & 0x3c = 0) stay
        // console-only, while logInfo, logWarn and logError also go to the file tracer.
        Tracers.console.trace(priority, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr)
        val fileName = LogConfig.fileName
        // only levels covered by the 0x3c mask are also written to the file tracer
        if (priority == (0x3c and priority)) {
            val tracer: Tracer? = payload as FileTracer?
            if (tracer == null) {
                return
            }
            tracer.trace(priority, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr)
        }
    }

    override fun v(view: View?) {}

    override fun v(code: Int) {
        val activity = payload as TTNativePageActivity
        val reference: WeakReference<*>? = TTNativePageActivity.P
        val intent = activity.intent ?: return
        // When the intent asks to replace the dialog and the weak reference still holds its
        // target, that target is updated and the reference cleared so it is not reused. Otherwise
        // a web page activity is opened with the same extras.
        var dialogReference: Reference<*>? = null
        if (intent.getBooleanExtra("is_replace_dialog", false)
            && TTNativePageActivity.P.also { dialogReference = it } != null
            && dialogReference!!.get() != null
        ) {
            (TTNativePageActivity.P.get() as s).v(false)
            (TTNativePageActivity.P.get() as s).v(mu.it(activity.nk_2), false)
            TTNativePageActivity.P = null
        } else {
            val pageIntent: Intent
            // The video page is chosen only when both checks on nk_2 pass.
            if (qs.s(activity.nk_2) && mu.ek(activity.nk_2)) {
                pageIntent = Intent(activity, TTVideoWebPageActivity::class.java)
            } else {
                pageIntent = Intent(activity, TTWebPageActivity::class.java)
            }
            pageIntent.putExtras(intent)
            // A failure to start the page is swallowed. The activity finishes on both paths.
            try {
                com.lorradex.jk.v.v(activity.c_3, pageIntent, null)
            } catch (e: Throwable) {
            }
        }
        activity.finish()
    }

    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
        when (kind) {
            23 -> {
                AdLog.log(
                    StringBuilder("onADLoaded native list = ").append(list).append(" list.size = ")
                        .append(if (list != null) list.size else 0).toString()
                )
                val slot = payload as AdSlot
                // A null list sends nothing, while an empty list still sends an empty result list.
                if (slot.callback != null && list != null) {
                    val array = SparseArray<Any?>()
                    array.put(-99999987, 60000)
                    array.put(-99999985, null)
                    val ads = ArrayList<Any?>(list.size)
                    for (data in list) {
                        // Each entry is wrapped fresh, marked not released, and given a kind-21
                        // listener that points back at the wrapper.
                        val nativeAd = NativeAd()
                        nativeAd.released = false
                        nativeAd.listener = KindHolder(nativeAd, 21)
                        nativeAd.data = data
                        ads.add(nativeAd)
                    }
                    array.put(50015, ads)
                    slot.callback!!.apply(array)
                }
            }
            else -> {
                AdLog.log(
                    StringBuilder("onADLoaded native list = ").append(list).append(" list.size = ")
                        .append(if (list != null) list.size else 0).toString()
                )
                val loader = payload as NativeLoader
                if (loader.callback != null && list != null) {
                    val array = SparseArray<Any?>()
                    val ads = ArrayList<Any?>(list.size)
                    for (data in list) {
                        // Feed ads are wrapped the same way, with a kind-24 listener.
                        val feedAd = NativeFeedAd()
                        feedAd.released = false
                        feedAd.listener = KindHolder(feedAd, 24)
                        feedAd.data = data
                        ads.add(feedAd)
                    }
                    // SparseArray is keyed, so putting the list before the event keys makes no
                    // difference to the receiver.
                    array.put(50015, ads)
                    array.put(-99999987, 60000)
                    array.put(-99999985, null)
                    loader.callback!!.apply(array)
                }
            }
        }
    }
}
