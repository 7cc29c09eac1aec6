/*
 * Receives callbacks from several ad SDK listener interfaces and forwards each one to whatever
 * object is stored in target, casting target to the class that callback expects. The type field is
 * fixed at construction and picks the cast in the few callbacks that branch on it. Every other
 * callback assumes one particular target class, so an adapter should be registered only for
 * listeners whose callbacks match its target, or the cast throws. Many forwards build a
 * SparseArray, pass it with an event number to k.c.r, add extra keyed values, and hand it to the
 * target's mGMAd, e or initCallback; each such path returns quietly when that function is null.
 * Load results instead go straight to a bridge object as success or failure, and for t targets a
 * flag keeps only the first outcome.
 */
package ad.listener

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import app.adapters.r
import com.alipay.sdk.app.PayTask
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import ec.f_2
import ia.u
import java.util.ArrayList
import qb.n
import app.gdt.i
import app.gdt.k0_2
import app.gdt.m
import app.gdt.n0_2
import app.gdt.o
import app.gdt.t
import app.gdt.w
import app.gdt.y0
import app.metadata2.t0_2
import garlano.j
import garlano.k_2
import app.di.g_2

/**
 * Type values used below are 1 and 2 (click and show targets), 5 and 6 (video error, logging and
 * completion paths), and 12, 16 and 17, which the secondary constructors set.
 */
class AdListenerAdapter : NativeADEventListener, NativeExpressMediaListener, UnifiedBannerADListener,
        NativeADMediaListener, UnifiedInterstitialMediaListener, GDTAppDialogClickListener,
        RewardVideoADListener, n9.b, i2.e {
    /** Selects which kind of object [target] holds and how callbacks are routed. */
    @JvmField
    val type: Int

    /**
     * Mutable and untyped, and cast on every use, so a wrong kind of target surfaces only when a
     * callback fires, not at construction.
     */
    @JvmField
    var target: Any? = null

    /**
     * Stores target and type exactly as given and does not check that they agree.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Fixes type 12 and starts target as an empty ArrayList with capacity 1; parent is not stored.
     */
    constructor(parent: t0_2) {
        this.type = 12
        this.target = ArrayList<Any?>(1)
    }

    /**
     * Only type 16 gets a target here, a fresh plain Any, plus a main-looper Handler whose
     * callback comes from y5.e(this); for any other type target stays null and every casting
     * callback would fail.
     */
    constructor(type: Int) {
        this.type = type
        if (type == 16) {
            this.target = Any()
            Handler(Looper.getMainLooper(), y5.e(this))
        }
    }

    /**
     * Fixes type 17 with the g_2 value as target; extra is not kept.
     */
    constructor(value: g_2, extra: z7.d) {
        this.type = 17
        this.target = value
    }

    /**
     * A k_2 is returned unchanged; anything else, null included, goes to w5.b together with the
     * negated i() of target, which must be a j here.
     */
    fun wrapWithOffset(value: w5.d?): w5.d {
        if (value is k_2) {
            return value
        }
        return w5.b(-(target as j).i(), value)
    }

    /**
     * Works recursively: for a nested class B inside A, it first resolves A through the top-level
     * path, then looks B up by name in the value A's M() returns; null comes back when any step
     * finds nothing.
     */
    fun findClass(javaClass: n): kb.e? {
        val fqName = javaClass.c()
        if (fqName != null) {
            f_2.values()
        }
        val declaringClass = javaClass.a_6.declaringClass
        val outerClass = if (declaringClass != null) n(declaringClass) else null
        if (outerClass != null) {
            // Nested class: look it up in the scope of its enclosing class.
            val outerDescriptor = findClass(outerClass)
            val scope = outerDescriptor?.M()
            val classifier = scope?.e(javaClass.e(), sb.c.FROM_JAVA_LOADER)
            // A result that is missing or not a kb.e falls through to null; the package path is
            // not tried for nested classes.
            if (classifier is kb.e) {
                return classifier
            }
        } else if (fqName != null) {
            // Top-level class: resolve through the first package fragment of its package.
            val fragment = u.S(i2.a_2.t((target as ac.f_2).c(fqName.b()))) as r?
            if (fragment != null) {
                val resolver = fragment.n.d
                return resolver.v(javaClass.e(), javaClass)
            }
        }
        return null
    }

    override fun onVideoReady(view: NativeExpressADView?, duration: Long) {}

    override fun onVideoCached(view: NativeExpressADView?) {}

    /**
     * Callbacks that carry a NativeExpressADView cast target to o; the ready, cached, loading,
     * init and page events are ignored.
     */
    override fun onVideoStart(view: NativeExpressADView?) {
        (target as o).notifyOnVideoStart()
    }

    override fun onVideoResume() {}

    override fun onVideoReady(duration: Long) {}

    override fun onVideoLoading(view: NativeExpressADView?) {}

    override fun onVideoInit(view: NativeExpressADView?) {}

    override fun onVideoPause(view: NativeExpressADView?) {
        (target as o).notifyOnVideoPause()
    }

    override fun onVideoPageClose(view: NativeExpressADView?) {
    }

    override fun onVideoPageOpen(view: NativeExpressADView?) {
    }

    override fun onVideoError(error: AdError?) {
        // Type 5 ignores this error; every other type assumes a k0_2 target.
        if (type == 5) return
        MediationApiLog.e("TMe", "GdtFullVideoLoader onVideoError")
        (target as k0_2).let {
            // Nothing is reported when the ad has no mGMAd or the SDK passes a null error.
            if (it.mGMAd == null || error == null) {
                return
            }
            val map = SparseArray<Any>()
            k.c.r(
                    1021,
                    map,
                    -99999987,
                    -99999985,
                    Void::class.java
            )
            // After event 1021, the message goes under 8015 and the code under 8014; an error with
            // code 3 therefore leaves 8014 mapped to 3.
            map.put(
                    8015,
                    error.errorMsg
            )
            map.put(
                    8014,
                    error.errorCode
            )
            it.mGMAd.apply(map)
        }
    }

    /**
     * Logging-only callbacks tag their line with target's b, so target must be a w even though
     * nothing is forwarded.
     */
    override fun onVideoStop() {
        MediationApiLog.i((target as w).b, "onVideoStop")
    }

    override fun onVideoReady() {
        MediationApiLog.i((target as w).b, "onVideoReady")
    }

    override fun onADClicked() {
        // Types 1 and 2 forward to i or m; every other type treats target as t and sends event
        // 1009 only when mGMAd is set.
        when (type) {
            1 -> {
                (target as i).notifyOnClickAd()
            }
            2 -> {
                (target as m).notifyOnClickAd()
            }
            else -> {
                (target as t).let {
                    it.mGMAd ?: return@let
                    val map = SparseArray<Any>()
                    k.c.r(
                            1009,
                            map,
                            -99999987,
                            -99999985,
                            Void::class.java
                    )
                    it.mGMAd.apply(map)
                }
            }
        }
    }

    override fun onADExposed() {
        // Only type 1 is checked; any other type casts target to m.
        when (type) {
            1 -> {
                (target as i).notifyOnShowAd()
            }
            else -> {
                (target as m).notifyOnShowAd()
            }
        }
    }

    override fun onADError(error: AdError?) {}

    /**
     * The t-target exposure, close and leave-application callbacks differ only in their event
     * numbers: 1008, 1014 and 1016.
     */
    override fun onADExposure() {
        (target as t).let {
            it.mGMAd ?: return
            val map = SparseArray<Any>()
            k.c.r(
                    1008,
                    map,
                    -99999987,
                    -99999985,
                    Void::class.java
            )
            it.mGMAd.apply(map)
        }
    }

    override fun onADStatusChanged() {}

    override fun onADClosed() {
        (target as t).let {
            it.mGMAd ?: return
            val map = SparseArray<Any>()
            k.c.r(
                    1014,
                    map,
                    -99999987,
                    -99999985,
                    Void::class.java
            )
            it.mGMAd.apply(map)
        }
    }

    override fun onADLeftApplication() {
        (target as t).let {
            it.mGMAd ?: return
            val map = SparseArray<Any>()
            k.c.r(
                    1016,
                    map,
                    -99999987,
                    -99999985,
                    Void::class.java
            )
            it.mGMAd.apply(map)
        }
    }

    override fun onADReceive() {
        (target as t).let {
            val bridge = it.e
            // The flag c is set by whichever of onADReceive or onNoAD runs first, so the bridge
            // hears at most one outcome from these two callbacks.
            if (!it.c) {
                it.c = true
                // With a null b no price is set, but success is still reported.
                if (it.b != null) {
                    // Client bidding sends the raw ecpm as price, clamping zero or less to 0.0:
                    // ecpm 120 gives 120.0 and ecpm -1 gives 0.0. Multi bidding sends ecpmLevel
                    // instead, and with neither no price is set.
                    if (bridge.d.isClientBidding) {
                        val price = it.b.ecpm
                        it.setCpm(if (price > 0) price.toDouble() else 0.0)
                    } else if (bridge.d.isMultiBidding) {
                        it.setCpmLevel(it.b.ecpmLevel)
                    }
                }
                bridge.d.notifyAdSuccess(it, it.mGMAd)
            }
        }
    }

    override fun onNoAD(error: AdError?) {
        (target as t).let {
            if (!it.c) {
                it.c = true
                // A null error is reported as code -1 with a fixed message string.
                it.e.d.notifyAdFailed(
                        if (error != null) error.errorCode else -1,
                        if (error != null) error.errorMsg else "\u4f4d\u7f6e\u9519\u8bef"
                )
            }
        }
    }

    override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
        (target as o).let {
            when (error) {
                // A null error becomes code 80004, so the target still learns of the failure.
                null -> it.notifyOnVideoError(80004,
                        "aderror is null")
                else -> it.notifyOnVideoError(error.errorCode, error.errorMsg)
            }
        }
    }

    override fun onVideoPageClose() {}

    override fun onVideoCompleted() {}

    override fun onVideoPageOpen() {}

    /**
     * onVideoLoading, onVideoInit and onVideoStart log only for type 5. onVideoStop, the
     * no-argument onVideoReady, onVideoClicked and onVideoLoaded log for every type.
     */
    override fun onVideoLoading() {
        if (type == 5) {
            MediationApiLog.i((target as w).b, "onVideoLoading: ")
        }
    }

    override fun onVideoClicked() {
        MediationApiLog.i((target as w).b, "onVideoClicked")
    }

    override fun onVideoComplete(view: NativeExpressADView?) {
        (target as o).notifyOnVideoComplete()
    }

    override fun onVideoInit() {
        if (type == 5) {
            MediationApiLog.i((target as w).b, "onVideoInit: ")
        }
    }

    override fun onVideoLoaded(duration: Int) {
        MediationApiLog.i((target as w).b, "onVideoLoaded: ")
    }

    override fun onVideoStart() {
        if (type != 5) return
        MediationApiLog.i((target as w).b, "onVideoStart")
    }

    override fun onVideoPause() {}

    /**
     * Unlike onADReceive, only the exact value -1 maps to 0.0: ecpm 80 gives 80.0 and ecpm -1
     * gives 0.0. A null b reports failure 80001 with a fixed message, and no flag guards repeated
     * calls.
     */
    override fun onADLoad() {
        (target as y0).let {
            if (it.b != null) {
                if (it.f.isClientBidding) {
                    it.setCpm(if (it.b.ecpm != -1) it.b.ecpm.toDouble() else 0.0)
                } else if (it.f.isMultiBidding) {
                    it.setLevelTag(it.b.ecpmLevel)
                } else {
                    it.f.isServerBidding
                }
                it.f.notifyAdSuccess(it, it.e)
                return
            }
            it.f.notifyAdFailed(
                    80001,
                    "load\u6210\u529f\u4f46\u5e7f\u544a\u4e3a\u7a7a"
            )
        }
    }

    /**
     * Casts target to PayTask and dismisses its loading display, so only adapters built around a
     * PayTask can take this call.
     */
    override fun a() {
        (target as PayTask).dismissLoading()
    }

    /**
     * y0 callbacks use target's e rather than mGMAd; showing is event 8230.
     */
    override fun onADShow() {
        (target as y0).let {
            if (it.e == null) return
            val map = SparseArray<Any>()
            k.c.r(
                    8230,
                    map,
                    -99999987,
                    -99999985,
                    Void::class.java
            )
            it.e.apply(map)
        }
    }

    override fun onError(error: AdError?) {
        (target as y0).let {
            // A null error is reported as 80001 with the text "error is null".
            when (error) {
                null -> it.f.notifyAdFailed(
                        80001,
                        "error is null"
                )
                else -> it.f.notifyAdFailed(error.errorCode, error.errorMsg)
            }
        }
    }

    override fun onVideoComplete() {
        // Type 6 treats target as k0_2 and sends 1026 through mGMAd; any other type treats it as
        // y0 and sends 8118 through e. Each returns early when its function is null.
        when (type) {
            6 -> {
                MediationApiLog.e("TMe", "GdtFullVideoLoader onVideoComplete")
                (target as k0_2).let {
                    it.mGMAd ?: return
                    val map = SparseArray<Any>()
                    k.c.r(
                            1026,
                            map,
                            -99999987,
                            -99999985,
                            Void::class.java
                    )
                    it.mGMAd.apply(map)
                }
            }
            else -> {
                (target as y0).let {
                    it.e ?: return
                    val map = SparseArray<Any>()
                    k.c.r(
                            8118,
                            map,
                            -99999987,
                            -99999985,
                            Void::class.java
                    )
                    it.e.apply(map)
                }
            }
        }
    }

    override fun onVideoCached() {
        (target as y0).let {
            // Reports the cache through f with code -1 and an empty message, passing e as it is.
            it.f.notifyAdCache(it.e, -1, "")
        }
    }

    /**
     * Close is event 8116 and click, below, is 8115; both follow the show pattern.
     */
    override fun onADClose() {
        (target as y0).let {
            it.e ?: return
            val map = SparseArray<Any>()
            k.c.r(
                    8116,
                    map,
                    -99999987,
                    -99999985,
                    Void::class.java
            )
            it.e.apply(map)
        }
    }

    override fun onADExpose() {
    }

    override fun onADClick() {
        (target as y0).let {
            it.e ?: return
            val map = SparseArray<Any>()
            k.c.r(
                    8115,
                    map,
                    -99999987,
                    -99999985,
                    Void::class.java
            )
            it.e.apply(map)
        }
    }

    /**
     * After event 8231, the map carries true under 8017, the reward amount and name from target's
     * d under 8018 and 8019, and the SDK's rewardData, possibly null, under 8020.
     */
    override fun onReward(rewardData: MutableMap<String, Any>?) {
        (target as y0).let {
            it.e ?: return
            val map = SparseArray<Any>()
            k.c.r(
                    8231,
                    map,
                    -99999987,
                    -99999985,
                    Void::class.java
            )
            map.put(
                    8017,
                    true
            )
            map.put(
                    8018,
                    it.d.rewardAmount
            )
            map.put(
                    8019,
                    it.d.rewardName
            )
            map.put(
                    8020,
                    rewardData
            )
            it.e.apply(map)
        }
    }

    /**
     * Nothing happens when n0_2's b or its initCallback is null; otherwise event 8212 is sent with
     * the pressed button number under 8095.
     */
    override fun onButtonClick(button: Int) {
        (target as n0_2).b?.let { it ->
            if (it.initCallback == null) return
            val map = SparseArray<Any>()
            k.c.r(
                    8212,
                    map,
                    -99999987,
                    -99999985,
                    Void::class.java
            )
            map.put(
                    8095,
                    button
            )
            it.initCallback.apply(map)
        }
    }

    companion object {
        /**
         * A process-wide mutable slot; nothing in this class reads or writes it.
         */
        @JvmField
        var instance: AdListenerAdapter? = null
    }
}
