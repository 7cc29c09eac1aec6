// Stand-in for the GroMore GDT adapter (ad SDK): the loaders and ad wrappers the adapter listeners fill. The GDT
// stand-in never loads an ad, so they only carry what the listeners set.
package gdt

import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.splash.SplashAD
import com.qq.e.comm.util.AdError

class BannerAd(@JvmField val kind: Int) {
    @JvmField var callback: AdCallback? = null
    @JvmField var bannerView: UnifiedBannerView? = null
}

class BannerLoader {
    @JvmField var callback: AdCallback? = null
    @JvmField var bannerView: UnifiedBannerView? = null
    @JvmField var bannerAd: BannerAd? = null

    companion object {
        @JvmStatic
        fun notifyError(loader: BannerLoader, error: AdError?) {
            AdEvents.send(loader.callback, AdEvents.LOAD_FAILED, AdEvents.ERROR_KEY, AdErrorInfo(error))
        }
    }
}

class InterstitialAd(@JvmField val kind: Int) {
    @JvmField var callback: AdCallback? = null
    @JvmField var interstitialAd: UnifiedInterstitialAD? = null
}

class InterstitialLoader {
    @JvmField var callback: AdCallback? = null
    @JvmField var interstitialAd: UnifiedInterstitialAD? = null
    @JvmField var ad: InterstitialAd? = null
}

class AdSlot(@JvmField val kind: Int) {
    @JvmField var callback: AdCallback? = null
    @JvmField var splashAd: SplashAD? = null
    @JvmField var loader: SplashLoader? = null
}

class SplashLoader {
    @JvmField var callback: AdCallback? = null
    @JvmField var splashAd: SplashAD? = null
    @JvmField var ad: AdSlot? = null
}

open class NativeAd {
    @JvmField var callback: AdCallback? = null
    @JvmField var released: Boolean = false
    @JvmField var listener: Any? = null
    @JvmField var data: NativeUnifiedADData? = null

    fun notifyClick() {
        AdEvents.send(callback, AdEvents.CLICKED)
    }
}

class NativeFeedAd : NativeAd()

class NativeVideoAd : NativeAd()

class NativeLoader {
    @JvmField var callback: AdCallback? = null

    companion object {
        @JvmStatic
        fun notifyError(loader: NativeLoader, error: AdError?) {
            AdEvents.send(loader.callback, AdEvents.LOAD_FAILED, AdEvents.ERROR_KEY, AdErrorInfo(error))
        }
    }
}
