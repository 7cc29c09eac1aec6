/*
 * Sets up the Parse SDK for a Context. It records the app's version code and name in static
 * fields, turns on verbose logging and the local datastore, and builds a client configuration. It
 * then registers each ParseObject subclass of the app's data model and finally calls
 * Parse.initialize. The statics keep their defaults, code 0 and name "1.0.0", until initParse has
 * run.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.parse.Parse;
import com.parse.ParseObject;
import com.evdanix.app.zalnebex.data.parse.ParseChannel;
import com.evdanix.app.zalnebex.data.parse.ParseClock;
import com.evdanix.app.zalnebex.data.parse.ParseComponent;
import com.evdanix.app.zalnebex.data.parse.ParseDevice;
import com.evdanix.app.zalnebex.data.parse.ParseFolder;
import com.evdanix.app.zalnebex.data.parse.ParseFollow;
import com.evdanix.app.zalnebex.data.parse.ParseGoods;
import com.evdanix.app.zalnebex.data.parse.ParseInvite;
import com.evdanix.app.zalnebex.data.parse.ParseLocalSettings;
import com.evdanix.app.zalnebex.data.parse.ParsePayOrder;
import com.evdanix.app.zalnebex.data.parse.ParseProfit;
import com.evdanix.app.zalnebex.data.parse.ParsePublishComment;
import com.evdanix.app.zalnebex.data.parse.ParsePublishDetail;
import com.evdanix.app.zalnebex.data.parse.ParsePublishInfo;
import com.evdanix.app.zalnebex.data.parse.ParsePublishUser;
import com.evdanix.app.zalnebex.data.parse.ParseQuestion;
import com.evdanix.app.zalnebex.data.parse.ParseScript;
import com.evdanix.app.zalnebex.data.parse.ParseShareScript;
import com.evdanix.app.zalnebex.data.parse.ParseShortCut;
import com.evdanix.app.zalnebex.data.parse.ParseTransfer;
import com.evdanix.app.zalnebex.data.parse.ParseTutorial;
import com.evdanix.app.zalnebex.data.parse.ParseUserCoupon;
import com.evdanix.app.zalnebex.data.parse.ParseUserInfo;
import com.evdanix.app.zalnebex.data.parse.ParseUserSettings;
import com.evdanix.app.zalnebex.data.parse.ParseVersion;

public abstract class ParseInitializer {
    public static String appVersionName = "1.0.0";
    public static int appVersionCode;

    /**
     * Throws NameNotFoundException if getPackageInfo cannot find the context's own package. In
     * that case nothing after that call runs, and Parse is left uninitialized by this method.
     */
    public static void initParse(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // Falls back to 1 when getPackageInfo returns null.
        appVersionCode = packageInfo != null ? packageInfo.versionCode : 1;

        PackageInfo packageInfo2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // A missing PackageInfo or a null versionName both leave the name at "1.0.0".
        appVersionName = packageInfo2 != null && packageInfo2.versionName != null ? packageInfo2.versionName : "1.0.0";

        Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
        // Enables the local datastore before initialize, the order Parse requires. The builder
        // below also enables it on the configuration itself.
        Parse.enableLocalDatastore(context);
        // The configuration gets the application context rather than the passed one, so an
        // Activity passed in is not retained by it. The server address comes from the
        // app.parse.server system property, with a built-in default when that property is unset.
        Parse.Configuration configuration = new Parse.Configuration.Builder(context.getApplicationContext())
                .enableLocalDataStore()
                .applicationId("YOUR_PARSE_APPLICATION_ID")
                .server(System.getProperty("app.parse.server", "https://server.example/app/parse")) // runs here set it to the local stand-in
                .build();
        // Every subclass is registered before Parse.initialize below, so objects of these classes
        // created or fetched afterwards can take the subclass types. A new ParseObject subclass
        // has to be added to this list to be registered.
        ParseObject.registerSubclass(ParseUserInfo.class);
        ParseObject.registerSubclass(ParseLocalSettings.class);
        ParseObject.registerSubclass(ParseUserSettings.class);
        ParseObject.registerSubclass(ParseFolder.class);
        ParseObject.registerSubclass(ParseScript.class);
        ParseObject.registerSubclass(ParseComponent.class);
        ParseObject.registerSubclass(ParseTutorial.class);
        ParseObject.registerSubclass(ParseChannel.class);
        ParseObject.registerSubclass(ParseQuestion.class);
        ParseObject.registerSubclass(ParseClock.class);
        ParseObject.registerSubclass(ParseShareScript.class);
        ParseObject.registerSubclass(ParseShortCut.class);
        ParseObject.registerSubclass(ParsePublishInfo.class);
        ParseObject.registerSubclass(ParsePublishDetail.class);
        ParseObject.registerSubclass(ParsePublishUser.class);
        ParseObject.registerSubclass(ParseGoods.class);
        ParseObject.registerSubclass(ParsePayOrder.class);
        ParseObject.registerSubclass(ParseFollow.class);
        ParseObject.registerSubclass(ParseProfit.class);
        ParseObject.registerSubclass(ParseTransfer.class);
        ParseObject.registerSubclass(ParsePublishComment.class);
        ParseObject.registerSubclass(ParseUserCoupon.class);
        ParseObject.registerSubclass(ParseInvite.class);
        ParseObject.registerSubclass(ParseDevice.class);
        ParseObject.registerSubclass(ParseVersion.class);
        // Runs last, after the datastore flag and all subclass registrations are in place.
        Parse.initialize(configuration);
    }
}
