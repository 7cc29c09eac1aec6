/*
 * Bundles several listener and provider interfaces into one class, with identifier lookup chosen
 * by the sdkVersion fixed at construction. For version 8, getOaid finds the current Application by
 * reflection, checks support through AdHelper, and returns a cached identifier until it expires,
 * otherwise querying a content provider and refreshing the cache. Every other version reads the
 * identifier from the shared RecordServiceAccess state and, when it is missing, requests a fetch
 * and registers a content observer once. The companion helpers turn an OkHttp protocol list into
 * ALPN names and a length-prefixed byte array, while the media callbacks and shutdown do nothing.
 */
package garlano

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import app.ads2.AdHelper
import app.ads2.IdentifierCache
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import idprovider.IdProvider
import mathutils.MathUtils
import oaidsource.OaidSource
import okhttp3.Protocol
import okio.Buffer
import romadapter.RomAdapter
import vivoid.RecordServiceAccess
import vivoid.VivoIdObserver
import java.io.EOFException

open class IdProviderAdapter(val sdkVersion: Int) : IdProvider, NativeExpressMediaListener, OaidSource, RomAdapter {

    companion object {
        /**
         * Drops HTTP_1_0 and keeps the original order, naming each protocol by its toString, so
         * [HTTP_1_0, HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"]; the list is presized to the
         * filtered count.
         */
        @JvmStatic
        fun alpnProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val filtered = protocols.filter { it != Protocol.HTTP_1_0 }
            return filtered.mapTo(ArrayList(filtered.size)) { it.toString() }
        }

        // 每个协议名前写入其长度字节
        @JvmStatic
        @Throws(EOFException::class)
        fun concatLengthPrefixed(protocols: List<Protocol>): ByteArray {
            // The buffer gets one length byte and then the UTF-8 bytes for each name, so ["h2"]
            // becomes 2, 'h', '2'; an empty list gives an empty array.
            val buffer = Buffer()
            for (name in alpnProtocolNames(protocols)) {
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            // readByteArray drains everything written above into a single array.
            return buffer.readByteArray()
        }
    }

    /**
     * True for any String and for null, false for every other value.
     */
    override fun accepts(value: Any?): Boolean {
        return value is String || value == null
    }

    /**
     * All video callbacks below, and shutdown, are empty, so events passed to this class have no
     * effect.
     */
    override fun onVideoCached(view: NativeExpressADView?) {}

    override fun onVideoComplete(view: NativeExpressADView?) {}

    override fun onVideoError(view: NativeExpressADView?, e: AdError?) {}

    override fun onVideoInit(view: NativeExpressADView?) {}

    override fun onVideoLoading(view: NativeExpressADView?) {}

    override fun onVideoPageClose(view: NativeExpressADView?) {}

    override fun onVideoPageOpen(view: NativeExpressADView?) {}

    override fun onVideoPause(view: NativeExpressADView?) {}

    override fun onVideoReady(view: NativeExpressADView?, l: Long) {}

    override fun onVideoStart(view: NativeExpressADView?) {}

    override fun shutdown() {}

    override fun getOaid(context: Context?): String? {
        // Stays null on every path that does not set it: a null context, a missing Application, no
        // support, or a query that fails or returns no cursor.
        var result: String? = null
        when (sdkVersion) {
            8 -> if (context != null) {
                var application: Context? = null
                try {
                    // 通过反射获取当前Application
                    if (MathUtils.currentAppMethod == null) {
                        // The found Method is kept in MathUtils.currentAppMethod, so the lookup
                        // runs only on the first call; invoke(null) works because
                        // currentApplication is static.
                        val clazz = Class.forName("android.app.ActivityThread")
                        val method = clazz.getMethod("currentApplication")
                        MathUtils.currentAppMethod = method
                        method.isAccessible = true
                    }
                    application = MathUtils.currentAppMethod.invoke(null) as Context?
                } catch (e: Exception) {
                    Log.e("OpenIdHelper", "ActivityThread:currentApplication --> $e")
                }
                if (application != null) {
                    // The first support check uses the resolved Application with false, while the
                    // later checks use context.applicationContext with true.
                    val isSupported = AdHelper.getInstance().isOaidSupported(application, false)
                    if (isSupported) {
                        val helper = AdHelper.getInstance()
                        val applicationContext = context.applicationContext
                        // The cached value is returned without a query only while expireTime is
                        // strictly later than the current time in milliseconds, for example an
                        // expiry 1,000 ms ahead.
                        val cache = helper.cache as IdentifierCache
                        // 如果oaid有效期大于当前手机时间
                        if (cache.expireTime > System.currentTimeMillis()) {
                            result = cache.value
                        } else if (helper.isOaidSupported(applicationContext, true)) {
                            // 直接查询oaid
                            val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                            var cursor: Cursor? = null
                            try {
                                // The cache key is the only selection argument, and no projection
                                // or selection clause is given.
                                cursor = applicationContext.contentResolver.query(uri, null, null, arrayOf(cache.key), null)
                                if (cursor != null) {
                                    // The cached value and expiry are overwritten with whatever
                                    // the cursor yields before its code is checked.
                                    val oaidBean = AdHelper.readCursorResult(cursor)
                                    result = oaidBean.oaid
                                    cache.value = result
                                    cache.expireTime = oaidBean.expireTime
                                    // Any code other than 1000 registers the receiver, while the
                                    // value just read is still returned.
                                    if (oaidBean.code != 1000) {
                                        helper.registerOpenIdReceiver(applicationContext)
                                        if (!helper.isOaidSupported(applicationContext, false)) {
                                            val isSupportedForce = helper.isOaidSupported(applicationContext, true)
                                            val message = "not support, forceQuery isSupported: $isSupportedForce"
                                        }
                                    }
                                } else {
                                    if (helper.isOaidSupported(applicationContext, false)) {
                                        val isSupportedForce = helper.isOaidSupported(applicationContext, true)
                                        val message = "forceQuery isSupported : $isSupportedForce"
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.message
                            } finally {
                                // Runs on every path, so a cursor opened before an exception is
                                // still closed.
                                cursor?.close()
                            }
                        }
                    }
                }
            }
            else -> if (context != null) {
                RecordServiceAccess.obtain(context)
                if (RecordServiceAccess.supported) {
                    RecordServiceAccess.obtain(context)
                    if (RecordServiceAccess.supported) {
                        // A stored value is returned directly; only a null one triggers the fetch
                        // and the observer setup.
                        result = RecordServiceAccess.oaid
                        if (result == null) {
                            RecordServiceAccess.fetchOaid(0)
                            // 注册OAID变化监听
                            if (RecordServiceAccess.observer == null) {
                                val observerContext = RecordServiceAccess.context
                                val client = RecordServiceAccess.instance
                                val observer = VivoIdObserver(null)
                                observer.client = client
                                observer.type = 0
                                RecordServiceAccess.observer = observer
                                observerContext.contentResolver.registerContentObserver(
                                    Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                    true,
                                    RecordServiceAccess.observer
                                )
                            }
                            result = RecordServiceAccess.oaid
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Reports support regardless of sdkVersion, even though getOaid can still return null.
     */
    override fun isSupported(): Boolean {
        return true
    }
}
