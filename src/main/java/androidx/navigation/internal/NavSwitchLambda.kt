/*
 * Packs many one-argument callbacks into a single function object: the kind fixed at construction
 * picks a branch, and invoke casts its argument to the type that branch expects and returns that
 * branch's result. Kinds 15, 16, 19 and 20 build 350 ms fade transitions, 17 registers the app's
 * navigation routes, 18 sets popUpTo options, 21 and 22 pass a Boolean to a callback, 24 reads a
 * regex match, and 13 and 25 only cast. Any other kind throws IllegalArgumentException naming it,
 * so callers must construct only the kinds listed.
 */
package androidx.navigation.internal

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import account.AccountSwitchLambda
import account.FavFansContents
import account.TransferContents
import common.CommonSwitchLambda
import device.BuyDeviceContents
import help.HelpContents
import help.WebViewContents
import publish.PublishContents
import publish.ScriptDetailContents
import screens.ScreenContents
import script.ScriptSwitchLambda
import settings.SettingsContents

/**
 * Several lambda bodies merged into one class; [kind] selects which body runs.
 */
class NavSwitchLambda(
    val kind: Int,
) : ((Any?) -> Any?) {
    /**
     * The suppression covers the function-type casts in kinds 21 and 22, which check only that the
     * item is a one-argument function, so a callback expecting another parameter type fails only
     * when invoked; other branches fail at the cast with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(item: Any?): Any? = when (kind) {
        // Places nothing: the scope is only cast, so a layout using this placement leaves its
        // children unplaced.
        13 -> {
            item as Placeable.PlacementScope
            Unit
        }

        // Enter transition: opacity goes from 0 to 1 over 350 ms with tween's default easing.
        15 -> {
            item as AnimatedContentTransitionScope<*>
            fadeIn(tween(350))
        }

        // Exit counterpart of kind 15, fading to transparent over the same 350 ms.
        16 -> {
            item as AnimatedContentTransitionScope<*>
            fadeOut(tween(350))
        }

        17 -> {
            // Registers every route of the navigation graph.
            val builder = item as NavGraphBuilder
            builder.composable("splash", content = ScreenContents.splashScreen)
            builder.composable("login", content = ScreenContents.loginScreen)
            builder.composable("main", content = ScreenContents.mainScreen)
            builder.composable("settings", content = SettingsContents.settingsScreen)
            // A {name} placeholder must match its navArgument name exactly; otherwise the
            // destination's arguments don't carry the path value.
            builder.composable(
                "settings/{index}",
                listOf(navArgument("index", CommonSwitchLambda(12))),
                content = SettingsContents.settingsIndexScreen,
            )
            builder.composable("speed", content = ScreenContents.speedScreen)
            builder.composable("help", content = HelpContents.helpScreen)
            builder.composable(
                "help/{index}",
                listOf(navArgument("index", AccountSwitchLambda(20))),
                content = HelpContents.helpIndexScreen,
            )
            builder.composable("phoneLogin", content = ScreenContents.phoneLoginScreen)
            builder.composable("resetPassword", content = ScreenContents.resetPasswordScreen)
            builder.composable("aboutApp", content = ScreenContents.aboutAppScreen)
            builder.composable("connectUs", content = ScreenContents.connectUsScreen)
            builder.composable("question", content = ScreenContents.questionScreen)
            builder.composable("editUserInfo", content = ScreenContents.editUserInfoScreen)
            builder.composable("phoneLink", content = ScreenContents.phoneLinkScreen)
            builder.composable("floatingWindow", content = ScreenContents.floatingWindowScreen)
            builder.composable("userDetail", content = ScreenContents.userDetailScreen)
            builder.composable(
                "scriptDetail/{publishId}",
                listOf(navArgument("publishId", ScriptSwitchLambda(28))),
                content = ScriptDetailContents.scriptDetailScreen,
            )
            builder.composable("publishDetail", content = ScreenContents.publishDetailScreen)
            builder.composable(
                "publish/{scriptId}",
                listOf(navArgument("scriptId", ScriptSwitchLambda(25))),
                content = PublishContents.publishScreen,
            )
            builder.composable(
                "myFavFans/{tab}",
                listOf(navArgument("tab", ScriptSwitchLambda(29))),
                content = FavFansContents.favFansScreen,
            )
            builder.composable("myPublish", content = ScreenContents.myPublishScreen)
            builder.composable("myFav", content = ScreenContents.myFavScreen)
            builder.composable("myIncome", content = ScreenContents.myIncomeScreen)
            builder.composable("extract", content = ScreenContents.extractScreen)
            builder.composable("vipCenter", content = ScreenContents.vipCenterScreen)
            builder.composable("vipBenefits", content = ScreenContents.vipBenefitsScreen)
            builder.composable("loginMore", content = ScreenContents.loginMoreScreen)
            builder.composable("order", content = ScreenContents.orderScreen)
            builder.composable("search", content = ScreenContents.searchScreen)
            builder.composable("folderManage", content = ScreenContents.folderManageScreen)
            builder.composable("addDevice", content = ScreenContents.addDeviceScreen)
            // Both segments are required, so a call like navigate("buyDevice/3/12") binds count to
            // 3 and time to 12; omitting either leaves the route unmatched.
            builder.composable(
                "buyDevice/{count}/{time}",
                listOf(
                    navArgument("count", CommonSwitchLambda(17)),
                    navArgument("time", CommonSwitchLambda(18)),
                ),
                content = BuyDeviceContents.buyDeviceScreen,
            )
            builder.composable("promotion", content = ScreenContents.promotionScreen)
            builder.composable("myInvite", content = ScreenContents.myInviteScreen)
            builder.composable(
                "transfer/{money}",
                listOf(navArgument("money", AccountSwitchLambda(1))),
                content = TransferContents.transferScreen,
            )
            // Title and url are separate path segments, so a url containing slashes must be
            // encoded before navigating or the route will not match.
            builder.composable(
                "webView/{title}/{url}",
                listOf(
                    navArgument("title", AccountSwitchLambda(22)),
                    navArgument("url", AccountSwitchLambda(23)),
                ),
                content = WebViewContents.webViewScreen,
            )
            // The graph builder lambda expects Unit, so the registrations' results are discarded.
            Unit
        }

        // Used inside a popUpTo block: saving state keeps the popped entries' state so a later
        // navigate with restoreState can bring it back.
        18 -> {
            val builder = item as PopUpToBuilder
            builder.saveState = true
            Unit
        }

        // Same 350 ms fade-in as kind 15, under its own kind code.
        19 -> {
            item as AnimatedContentTransitionScope<*>
            fadeIn(tween(350))
        }

        // Same 350 ms fade-out as kind 16.
        20 -> {
            item as AnimatedContentTransitionScope<*>
            fadeOut(tween(350))
        }

        // Calls the callback with true and discards its result, returning Unit.
        21 -> {
            (item as (Boolean) -> Any?).invoke(true)
            Unit
        }

        // Same as kind 21 but passes false.
        22 -> {
            (item as (Boolean) -> Any?).invoke(false)
            Unit
        }

        // Returns the matched text; for example, the regex \d+ matched in "ab12" yields "12".
        24 -> (item as MatchResult).value
        // Accepts a Boolean and ignores it; a non-Boolean argument still throws at the cast.
        25 -> {
            item as Boolean
            Unit
        }

        // Kinds 28 and the rest list the component page's items; they come back with that page.
        else -> throw IllegalArgumentException("kind $kind")
    }
}
