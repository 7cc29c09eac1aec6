package app.ui.others

import androidx.compose.runtime.Composable
import app.ui.widgets.TitleBar

/** Top bars of the secondary screens in this package (ComposableSingletons of each screen). */
object AboutComposables {
    val topBar: @Composable () -> Unit = { TitleBar("关于") }
}

object EmptyListItem {
    val topBar: @Composable () -> Unit = { TitleBar("联系我们") }
}

object SpeedTestComposables {
    val topBar: @Composable () -> Unit = { TitleBar("速度测试") }
}

object BuyDeviceUpdate {
    val topBar: @Composable () -> Unit = { TitleBar("悬浮窗图标") }
}

@Composable
fun AppTitleBar() = TitleBar("帮助教程")

@Composable
fun TitleBar(title: String) = app.ui.widgets.TitleBar(title)
