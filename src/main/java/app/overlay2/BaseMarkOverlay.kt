/*
 * Shared base for marker overlays that float in their own WindowManager windows. Subclasses build
 * layout params and a ComposeView through the protected factories, place the window in
 * updatePosition, and show it with attachView. Coordinates are stored as inputs on the node held
 * by the service's markFlow. lookupOffset reads one by key, saveOffset writes it back, and
 * commitNode then refreshes the editor display and schedules a save. setMarked and clearMark
 * switch the isDrag flag in markState on and off.
 */
package app.overlay2

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.editor.FlowNode
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.decodeValue
import com.evdanix.app.zalnebex.data.model.MarkStatus
import kotlinx.coroutines.flow.update
import kotlin.math.min
import ui.controller.OverlayView

// ============================================================
//  基类：共享标记覆盖层逻辑
// ============================================================
// - createLayoutParams() / createComposeView() / attachView()
//   窗口操作统一管理
// - saveOffset / lookupOffset 坐标存取统一管理
// 子类只需关注自己的绘制与手势逻辑。
// ============================================================
abstract class BaseMarkOverlay(
    val host: MarkerViewModel
) {
    // Density 用于将 Dp 转为 Px
    val density = Density(host.repository.service)

    // Compose State: 当前标记的主键值。
    val keysState = mutableStateOf<MarkerKeys?>(null)

    // 应用到 WindowManager。
    //   - 不可见时先恢复为可见；
    //   - 已添加到窗口则 updateViewLayout 更新布局，否则 addView。
    fun attachView(view: ComposeView, layoutParams: WindowManager.LayoutParams) {
        // A subclass may have set the view to GONE when it had no coordinate, so each attach makes
        // it visible again before showing it.
        if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
        // A non-null parent means the view is already in the window. WindowManager rejects addView
        // for a view that is already attached, so this check chooses between moving the window and
        // adding it.
        if (view.parent != null) {
            host.repository.windowManager.updateViewLayout(view, layoutParams)
        } else {
            app.util.ScreenOverlays.add(view)
            host.repository.windowManager.addView(view, layoutParams)
        }
    }

    open fun clearMark(){
        // update applies the copy atomically, so the other fields of the mark state keep their
        // values; PositionMark calls this before it saves its offset.
        host.repository.service.stateHolder().markState.apply {
            update {
                it.copy(isDrag = false)
            } }
    }

    fun setMarked(){
        host.repository.service.stateHolder().markState.apply {
            // Counterpart of clearMark: marks a drag as in progress by setting isDrag.
            update {
                it.copy(isDrag = true)
            } }
    }
    abstract fun updatePosition()

    // 创建标记窗口的 WindowManager.LayoutParams
    //   - Gravity.TOP or Gravity.START: 窗口定位于屏幕左上角（坐标系原点）
    protected fun createLayoutParams(touchable: Boolean, flagNotFocusable: Boolean): WindowManager.LayoutParams {
        // Only touchability and focusability vary between overlays; the other flags passed here
        // are the same for every marker window.
        return host.repository.createDefaultLayoutParams(
            false, touchable,
            false, flagNotFocusable,
            true, true,
            Gravity.TOP or Gravity.START,
        )
    }

    // 创建 ComposeView 并配置 Compose 所需的 ViewTree owner
    //   - DisposeOnDetachedFromWindow: View 从窗口分离时自动释放资源
    //   - ViewTree*Owner: Compose runtime 查找 Lifecycle/ViewModel/SavedState 的依赖
    protected fun createComposeView(content: @Composable () -> Unit): ComposeView {
        return ComposeView(host.repository.service).apply {
            ViewTreeLifecycleOwner.set(this, host.repository.service.owner)
            ViewTreeViewModelStoreOwner.set(this, host.repository.service.owner)
            ViewTreeSavedStateRegistryOwner.set(this, host.repository.service.owner)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent { content() }
        }
    }

    // 根据 key 从 FlowNode 提取 IntOffset 坐标值。
    //   - 优先使用节点中已解析的输入值
    //   - 否则按同名变形项的参数类型解码原始字符串
    protected fun lookupOffset(key: String?): IntOffset? {
        if (key == null) return null
        val node = getNode2() ?: return null
        // A key with no stored input yields null, which callers treat as no coordinate.
        val raw = node.inputValues[key] ?: return null
        // The node definition gets the first try at parsing the raw text. Only when it returns
        // null is the text decoded with the class of the component variant that has the same key.
        val savedInput = node.define.getInput(key, raw)
            ?: node.component?.variants?.firstOrNull { it.key == key }?.type?.let { decodeValue(it.kClass, raw) }
        return savedInput as IntOffset?
    }

    // 将坐标写入 FlowNode。
    protected fun saveOffset(key: String?, value: IntOffset?) {
        // Nothing is written when either argument is null, so a missing key or coordinate leaves
        // the node unchanged. Otherwise the coordinate is stored in its string form.
        if (value == null || key == null) return
        getNode2()?.setInput(key, value.toString(), true)
    }
    /**
     * Returns the node of the current mark status; when there is none, lookups return null and
     * saves and commits do nothing.
     */
    protected fun getNode2(): FlowNode? = (host.repository.service.stateHolder().markFlow.value as MarkStatus).node
    companion object{
        // 尺寸上限 10000dp
        fun Modifier.Companion.fixSize(width: Float, height: Float) : Modifier = size(min(width,10000f).dp, min(height,10000f).dp)
        /**
         * Passes the raw dp values to the Float overload, so the same clamp applies.
         */
        fun Modifier.Companion.fixSize(width: Dp, height: Dp) : Modifier = fixSize(width.value, height.value)
    }
    // 刷新当前节点的显示并安排保存
    protected fun commitNode() {
        // Returns silently when no node is marked; otherwise the display is refreshed before the
        // save is scheduled.
        val node = (getNode2() ?: return) ;
        host.repository.service.editorViewModel.apply {
            updateNodeDisplay(node, false, true, false)
            scheduleSave()
        }
    }
}
