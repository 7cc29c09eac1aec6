package androidx.navigation.internal

import account.AccountSwitchLambda
import account.FavFansContents
import account.TransferContents
import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.savedstate.serialization.SavedStateConfigurationKt
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt
import androidx.window.embedding.EmbeddingBackend
import androidx.window.layout.WindowMetricsCalculator
import common.CommonSwitchLambda
import device.BuyDeviceContents
import help.HelpContents
import help.WebViewContents
import mapping.MappingItem
import publish.PublishContents
import publish.ScriptDetailContents
import publish.publishInfoState
import screens.ScreenContents
import script.ScriptItemContents
import script.ScriptSwitchLambda
import settings.SettingsContents
import kotlin.reflect.KClass

/**
 * Several lambda bodies merged into one class; [kind] selects which body runs.
 */
class NavSwitchLambda(
    val kind: Int,
) : ((Any?) -> Any?) {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(item: Any?): Any? = when (kind) {
        0 -> NavControllerImpl.d(item as NavBackStackEntry)
        1 -> NavControllerImpl.j(item as NavDestination)
        2 -> NavControllerImpl.k(item as NavDestination)
        3 -> NavControllerImpl.m(item as NavDestination)
        4 -> NavControllerImpl.e(item as NavBackStackEntry)
        5 -> NavControllerImpl.l(item as NavOptionsBuilder)
        6 -> NavGraphImpl.a(item as NavDestination)
        7 -> SavedStateConfigurationKt.a(item as List<*>)
        8 -> SavedStateConfiguration_androidKt.a(item as List<*>)
        9 -> androidx.window.embedding.EmbeddingBackend.Companion.b(item as EmbeddingBackend)
        10 -> androidx.window.embedding.EmbeddingBackend.Companion.a(item as EmbeddingBackend)
        11 -> androidx.window.layout.WindowMetricsCalculator.Companion.b(item as WindowMetricsCalculator)
        12 -> androidx.window.layout.WindowMetricsCalculator.Companion.a(item as WindowMetricsCalculator)
        13 -> {
            // Only the type is checked; the scope is not used.
            item as Placeable.PlacementScope
            Unit
        }

        // Returns the item itself once its type is confirmed.
        14 -> item as MappingItem
        15 -> {
            item as AnimatedContentTransitionScope<*>
            // Fades in over 350 ms. Kind 19 builds the same transition.
            fadeIn(tween(350))
        }

        16 -> {
            item as AnimatedContentTransitionScope<*>
            // Fades out over 350 ms. Kind 20 builds the same transition.
            fadeOut(tween(350))
        }

        17 -> {
            // Registers every route of the navigation graph.
            val builder = item as NavGraphBuilder
            // Each route string must match exactly what callers navigate to, or no destination is
            // found.
            builder.composable("splash", content = ScreenContents.splashScreen)
            builder.composable("login", content = ScreenContents.loginScreen)
            builder.composable("main", content = ScreenContents.mainScreen)
            builder.composable("settings", content = SettingsContents.settingsScreen)
            // The name in braces must equal the navArgument name, or the argument is never filled
            // from the route.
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
            val publishState = publishInfoState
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
            builder.composable("component", content = ScreenContents.componentScreen)
            builder.composable("order", content = ScreenContents.orderScreen)
            builder.composable("search", content = ScreenContents.searchScreen)
            builder.composable("folderManage", content = ScreenContents.folderManageScreen)
            builder.composable("addDevice", content = ScreenContents.addDeviceScreen)
            // Placeholders are filled by name from path segments, e.g. the route buyDevice/2/30
            // gives count the segment 2 and time the segment 30.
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
            // Each placeholder matches a single path segment, so a slash inside title or url would
            // split it; values placed here need encoding first.
            builder.composable(
                "webView/{title}/{url}",
                listOf(
                    navArgument("title", AccountSwitchLambda(22)),
                    navArgument("url", AccountSwitchLambda(23)),
                ),
                content = WebViewContents.webViewScreen,
            )
            Unit
        }

        18 -> {
            val builder = item as PopUpToBuilder
            // Popped entries keep their saved state, so a later navigation that restores state can
            // bring them back.
            builder.saveState = true
            Unit
        }

        19 -> {
            item as AnimatedContentTransitionScope<*>
            fadeIn(tween(350))
        }

        20 -> {
            item as AnimatedContentTransitionScope<*>
            fadeOut(tween(350))
        }

        21 -> {
            (item as (Boolean) -> Any?).invoke(true)
            Unit
        }

        22 -> {
            (item as (Boolean) -> Any?).invoke(false)
            Unit
        }

        23 -> ProcessTextApi23Impl.a(item as Context)
        // Yields only the matched text, not groups or the match position.
        24 -> (item as MatchResult).value
        25 -> {
            // Only the cast runs, so a null or non-Boolean item throws.
            item as Boolean
            Unit
        }

        26 -> {
            val kClass = item as KClass<Any>
            // The first lookup wins. The second path runs only when the first gives null, and only
            // if the guard accepts the class; otherwise the result is null.
            a.a_2.u(kClass) ?: if (he.c1.g(kClass)) de.e(kClass) else null
        }

        27 -> {
            val kClass = item as KClass<Any>
            val found = a.a_2.u(kClass) ?: if (he.c1.g(kClass)) de.e(kClass) else null
            // A null lookup result stays null and is never passed on for wrapping.
            if (found != null) x0.b.A(found) else null
        }

        28 -> {
            val scope = item as LazyListScope
            // Always emits exactly three items.
            scope.items(3, itemContent = ScriptItemContents.itemContent)
            Unit
        }

        else -> {
            val scope = item as LazyListScope
            // Same count of three as kind 28, but with the alternate item content.
            scope.items(3, itemContent = ScriptItemContents.alternateItemContent)
            Unit
        }
    }
}
