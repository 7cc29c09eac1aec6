/*
 * Holds one content lambda per argument-free route, in the shape navigation-compose expects for a
 * destination's content. Each lambda ignores its back stack entry and calls its screen with no
 * parameters. The lambdas are created once, when the object is first used, so every build of the
 * graph reuses the same instances.
 */
package screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.login.Login
import app.login.PhoneLogin
import app.login.ResetPassword
import app.publish.MyIncome
import app.publish.UserDetail
import app.publish.UserPublishDetail
import app.ui.Main
import app.ui.Splash
import app.ui.compose2.Extract
import app.ui.compose2.MyFav
import app.ui.compose2.MyPublish
import app.ui.compose2.Order
import app.ui.others.AboutApp
import app.ui.others.ConnectUsApp
import app.ui.others.EditUserInfo
import app.ui.others.FolderManage
import app.ui.others.PhoneLink
import app.ui.others.QuestionApp
import app.ui.others.Search
import app.ui.others.Speed
import ui.vip.AddDevice
import ui.vip.LoginMore
import ui.vip.MyInvite
import ui.vip.Promotion
import ui.vip.VipBenefits
import ui.vip.VipCenter
import app.ui.others.FloatingWindow as FloatingWindowScreen

/**
 * The content of each plain route of the navigation graph (NavSwitchLambda kind 17): each calls its
 * screen with the screen's own defaults.
 */
object ScreenContents {
    /**
     * The receiver is the destination's AnimatedContentScope and the parameter is its back stack
     * entry; neither is used here.
     */
    val splashScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Splash() }
    val loginScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Login() }
    val phoneLoginScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PhoneLogin() }
    val resetPasswordScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ResetPassword() }
    val aboutAppScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { AboutApp() }
    val connectUsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { ConnectUsApp() }
    /**
     * The main screen route, built the same way as the others, with all parameters left at their
     * defaults.
     */
    val mainScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Main() }
    val speedScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Speed() }
    val questionScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { QuestionApp() }
    val editUserInfoScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { EditUserInfo() }
    val phoneLinkScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { PhoneLink() }
    /**
     * FloatingWindow is imported under another name, so this calls app.ui.others.FloatingWindow.
     */
    val floatingWindowScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FloatingWindowScreen() }
    /**
     * UserDetail and UserPublishDetail read nothing from the route, unlike ScriptDetail in the
     * publish package, which takes publishId.
     */
    val userDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { UserDetail() }
    val publishDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { UserPublishDetail() }
    val myPublishScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MyPublish() }
    val myFavScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MyFav() }
    val myIncomeScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MyIncome() }
    val extractScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Extract() }
    /**
     * The VIP, device, promotion and invite screens come from the ui.vip package rather than
     * app.ui.
     */
    val vipCenterScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { VipCenter() }
    val vipBenefitsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { VipBenefits() }
    val loginMoreScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { LoginMore() }
    val orderScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Order() }
    val searchScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Search() }
    val folderManageScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { FolderManage() }
    val addDeviceScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { AddDevice() }
    val promotionScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Promotion() }
    /**
     * Each new plain route gets another val of this same type here.
     */
    val myInviteScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MyInvite() }
}
