package com.evdanix.app.zalnebex

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.os.Bundle
import app.ads.AdActivityTracker
import app.hilt.ApplicationComponentHolder
import app.provider.ApplicationProvider
import app.util.LogWriter
import com.alipay.android.app.IAlixPay
import com.alipay.android.app.IRemoteServiceCallback
import com.evdanix.app.zalnebex.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.pkcs.RSAPublicKey
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.Time
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator
import org.json.JSONObject
import java.math.BigInteger
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's side of the sign-in apps and of a new start (for the start command and the tests): the QQ, WeChat and
 * Alipay apps installed on the phone, their answers to the app's sign-in requests, and the user quitting the app and
 * starting it again.
 */
object SignInApps {
    /** The QQ app is installed (the login page asks for its launch intent). */
    fun installQq() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mobileqq"),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.tencent.mobileqq"; name = "com.tencent.mobileqq.activity.SplashActivity" }
            })
    }

    /** The QQ app's answer to the login request [asked] (code 11101): the user [openid] signs in with a token the server's QQ stand-in issues, or "cancel". */
    fun qqAnswer(activity: Activity, asked: Intent, openid: String) {
        if (openid == "cancel") return shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null)
        val token = LocalServer.master("POST", "functions/DevIssueQqToken", JSONObject().put("openid", openid)).getJSONObject("result")
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra("key_action", "action_login").putExtra("key_error_code", 0).putExtra("key_response", token.toString()))
    }

    /** The nickname the server's sign-in stand-in of [provider] (qq, wechat) keeps for the signed-in user's openid. */
    fun nickname(provider: String): String {
        val openid = LocalServer.master("GET", "users/" + com.parse.ParseUser.getCurrentUser().objectId)
            .getJSONObject("authData").getJSONObject(provider).getString("id")
        return LocalServer.master("GET", "classes/AuthToken?where=" + Market.enc(JSONObject().put("provider", provider)
            .put("openid", openid))).getJSONArray("results").getJSONObject(0).getString("nickname")
    }

    /** Whether the signed-in user's UserInfo on the server gets an avatar (the app saves it eventually) within 10 s. */
    fun avatarStored(ui: UiDriver): Boolean {
        val info = "classes/UserInfo/" + Market.userInfoOf(com.parse.ParseUser.getCurrentUser().objectId)
        repeat(40) { if (LocalServer.master("GET", info).has("avatar")) return true; ui.idle(250, real = true) }
        return false
    }

    /**
     * The WeChat app (com.tencent.mm) is installed, signed with the certificate the WeChat SDK checks for (the SDK's
     * own constant WXApiImplComm.WX_APP_SIGNATURE, WeChat's public certificate).
     */
    fun installWechat() {
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(cert))
        })
    }

    /**
     * WeChat's answer to the auth request [asked] (the SDK's intent to WeChat): WeChat starts the app's
     * wxapi.WXEntryActivity with the SDK's SendAuth response, carrying the auth [code] (which the server's stand-in of
     * WeChat's token exchange, GetWechatAccessToken, maps to the WeChat user), or the user's "cancel".
     */
    fun wechatAnswer(asked: Intent, code: String): ActivityController<WXEntryActivity> {
        val req = SendAuth.Req(asked.extras)
        val resp = SendAuth.Resp().apply {
            transaction = req.transaction; state = req.state
            if (code == "cancel") errCode = BaseResp.ErrCode.ERR_USER_CANCEL else { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }
        }
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle().also { resp.toBundle(it) }
        val version = 638067200 // the SDK version WeChat answers with
        val checksum = Class.forName("com.tencent.mm.opensdk.channel.a.b").getMethod("a", String::class.java, Int::class.java, String::class.java)
            .invoke(null, null, version, "com.tencent.mm") as ByteArray
        val answer = Intent().setClassName(app.packageName, WXEntryActivity::class.java.name).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_checksum", checksum)
        // WXEntryActivity shows nothing and finishes at once (no window of it stays on the screen)
        return Robolectric.buildActivity(WXEntryActivity::class.java, answer).create().start().resume()
            .also { if (it.get().isFinishing) it.pause().stop().destroy() }
    }

    /** What the user answers in the Alipay app (an auth code or "cancel"), taken by its service's Pay call. */
    val alipayAnswers = java.util.concurrent.LinkedBlockingQueue<String>()

    /**
     * The Alipay app (com.eg.android.AlipayGphone) is installed as the Alipay SDK checks it: version code 73 or newer,
     * signed with a certificate whose RSA modulus is the SDK's own constant (com.alipay.sdk.m.l.a.b, the app's public
     * key; the certificate's own signature is never checked), and its IAlixPay service (action
     * com.eg.android.AlipayGphone.IAlixPay) binds. The SDK's AuthTask calls its Pay with the auth info; it blocks until
     * the user answers (`alipay CODE`): resultStatus 9000 with result_code=200&auth_code=CODE, or 6001 on "cancel".
     */
    fun installAlipay() {
        val app = RuntimeEnvironment.getApplication()
        val wallet = Class.forName("com.alipay.sdk.m.l.a").getDeclaredField("b").apply { isAccessible = true }.get(null)
        val modulus = wallet.javaClass.getField("c").get(wallet) as String
        val rsa = AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE)
        val tbs = V3TBSCertificateGenerator().apply {
            val name = X500Name("CN=Alipay"); setSerialNumber(ASN1Integer(1)); setIssuer(name); setSubject(name); setSignature(rsa)
            setStartDate(Time(java.util.Date(0))); setEndDate(Time(java.util.Date(4102444800000)))
            setSubjectPublicKeyInfo(SubjectPublicKeyInfo(AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
                RSAPublicKey(BigInteger(modulus, 16), BigInteger.valueOf(65537))))
        }.generateTBSCertificate()
        val cert = DERSequence(arrayOf(tbs, rsa, DERBitString(ByteArray(256)))).encoded
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.eg.android.AlipayGphone"; versionName = "10.5.0"
            @Suppress("DEPRECATION")
            versionCode = 73
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(cert))
        })
        val service = object : IAlixPay.Stub() {
            override fun Pay(info: String): String {
                println("opened: com.eg.android.AlipayGphone (auth)")
                val answer = alipayAnswers.take()
                return if (answer == "cancel") "resultStatus={6001};memo={用户中途取消};result={}"
                else "resultStatus={9000};memo={};result={success=true&result_code=200&auth_code=$answer}"
            }
            override fun pay02(info: String, extra: MutableMap<Any?, Any?>?) = Pay(info)
            override fun getVersion() = 1
            override fun test() = ""
            override fun prePay(info: String?) = ""
            override fun manager(info: String?) = false
            override fun deployFastConnect() {}
            override fun registerCallback(cb: IRemoteServiceCallback?) {}
            override fun unregisterCallback(cb: IRemoteServiceCallback?) {}
            override fun registerCallback03(cb: IRemoteServiceCallback?, a: String?, extra: MutableMap<Any?, Any?>?) {}
            override fun r03(a: String?, b: String?, extra: MutableMap<Any?, Any?>?) {}
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.eg.android.AlipayGphone.IAlixPay").setPackage("com.eg.android.AlipayGphone"),
            ComponentName("com.eg.android.AlipayGphone", "com.alipay.android.app.MspService"), service)
    }

    /**
     * The user quits the app and starts it again: the process ends (its statics and the DI graph go), its files and
     * preferences stay; MainApplication.onCreate runs again on them, then MainActivity starts. The [device]'s
     * accessibility service ends with the process and stays off until the user turns it on again.
     */
    fun restart(old: ActivityController<MainActivity>, device: Device? = null): ActivityController<MainActivity> {
        old.pause().stop().destroy()
        device?.processEnds()
        val app = RuntimeEnvironment.getApplication()
        LocalServer.destroyParse()
        app.unregisterActivityLifecycleCallbacks(AdActivityTracker)
        LogWriter.logFiles.clear()
        MainApplication::class.java.getDeclaredField("componentManager").apply { isAccessible = true }
            .set(app, ApplicationComponentHolder(ApplicationProvider(app)))
        app.onCreate()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }
}
