/*
 * Shows one saved shortcut as a round floating button and lets it run, pause or stop that
 * shortcut's script, or, in edit mode, close, confirm, edit or move it through four corner
 * handles. Its label, size, alpha, mode, position and touch status live in Compose states seeded
 * from the ShortCut. The init block starts coroutines on the service's lifecycle scope: one
 * refreshes the script from the database, one pushes offset changes to the window, and one maps
 * the clicker status flow to touchState. Content draws from these states, handleClick picks an
 * action from touchState and modeState, and onClose and onConfirm either restore the states or
 * save a copy of the shortcut.
 */
package app.shortcut

import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BuildCircle
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.CheckCircleOutline
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material.icons.outlined.OpenWith
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope

import app.ads2.AdHelper
import com.evdanix.app.zalnebex.data.model.ShortCut
import com.evdanix.app.zalnebex.services.ClickerService
import app.overlay.FloatingWindow
import app.publish2.AppStateHolder

import kotlinx.coroutines.launch

/**
 * 快捷操作悬浮窗
 */
class ShortCutView(
    service: ClickerService,
    val host: AdHelper,
    val shortCut: ShortCut
) : FloatingWindow(service) {
    /**
     * Also returned as viewModelKey, so every ShortCutView instance reports the same key.
     */
    private val viewTag = "ShortCutView"

    /**
     * Built once and returned by getLayoutParams each time; Content also passes it to
     * calculatePosition.
     */
    private val windowParams: WindowManager.LayoutParams = createDefaultLayoutParams(false, fullWidth = false, gravity = Gravity.TOP or Gravity.START)

    /**
     * The init coroutine may replace this with the stored script whose scriptId matches.
     * handleClick runs whatever is held at tap time, so a tap before that lookup finishes runs
     * shortCut.script.
     */
    internal var script = shortCut.script

    /**
     * Edited label; the button shows only its first two characters.
     */
    val labelState = mutableStateOf(shortCut.name)

    /**
     * Last confirmed name. onClose restores labelState from it and onConfirm updates it.
     */
    private var savedLabel = shortCut.name

    /**
     * Scale factor. The circle is 40dp times this, clamped to 40..100dp, and the font is 10sp
     * times this without a clamp. For example, 1.5 gives 60dp and 15sp, while 3 gives 100dp but
     * 30sp.
     */
    val sizeState = mutableFloatStateOf(shortCut.size)

    /**
     * Applied to the inner circle only, not to the edit handles.
     */
    val alphaState = mutableFloatStateOf(shortCut.alpha)

    /**
     * With a running script, 0 makes a tap call setRunning(false), 1 sets scriptRunning to true,
     * and any other value falls through to the run path in handleClick.
     */
    val modeState = mutableIntStateOf(shortCut.mode)

    /**
     * When the saved x is negative, Content replaces this with a computed start position. Each
     * change is pushed to the window by the collector started in init.
     */
    internal val offsetState = mutableStateOf(IntOffset(shortCut.x, shortCut.y))

    // 触摸状态：0 默认，1 和 2 决定背景色与点击处理
    val touchState = mutableIntStateOf(0)

    // 计算尺寸
    private val size by derivedStateOf {
        (40.dp * sizeState.floatValue).coerceIn(40.dp, 100.dp)
    }

    // 图标尺寸
    private val iconSize = 20.dp

    /**
     * Runs asynchronously on the service scope; the label is the shortcut's own (saved) name.
     */
    init {
        // 初始化脚本数据
        service.lifecycleScope.launch {
            // Only a non-empty scriptId triggers the lookup. It loads every script and searches
            // them in order, and it keeps shortCut.script when none matches.
            if (shortCut.scriptId.isNotEmpty()) {
                // update script
                script = service.db().scriptDao()
                    .getAll().find { it.scriptId == shortCut.scriptId } ?: shortCut.script
            }
        }
        service.lifecycleScope.launch(block = SuspendTask(this, 0))
        // snapshotFlow emits the current offset and then each changed value, and each one is
        // passed to a new WindowPositionSync for this view.
        service.lifecycleScope.launch { snapshotFlow { offsetState.value }.collect { WindowPositionSync(this@ShortCutView)(it) } }
        // 1 while this shortcut's script runs, 2 while it is paused
        service.lifecycleScope.launch {
            service.statusRepo.scriptFlow.collect {
                // Comparing by identity means only the view set as host.progress shows a state.
                // For example, running and not paused with progress equal to this gives 1, paused
                // gives 2, and another shortcut's running script gives 0 here.
                touchState.intValue = if (!it.isScriptRunning || host.progress !== this@ShortCutView) 0 else if (it.isScriptPaused) 2 else 1
            }
        }
    }

    override fun createViewModel() = ShortCutViewModel()

    override val viewModelKey: String get() = viewTag

    override fun getLayoutParams(): WindowManager.LayoutParams = windowParams

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun Content() {
        // Reading isEdit.value during composition makes Content recompose whenever edit mode is
        // switched on or off.
        val isEdit = shortCut.isEdit
        val density = LocalDensity.current

        // Runs once each time Content enters composition. Writing offsetState here is enough to
        // move the window, because the init collector picks up the change.
        LaunchedEffect(Unit) {
            shortCut.x.let {
                if (it < 0) {
                    val pos = calculatePosition(windowParams, density, shortCut)
                    offsetState.value = IntOffset(pos.first, pos.second)
                }
            }
        }

        // In edit mode the outer box grows by 1.2 icon widths (24dp) so the corner handles fit
        // around the circle; for example, a 40dp circle sits in a 64dp box.
        Box(
            modifier = Modifier
                .size(if (isEdit.value) size + iconSize * 1.2f else size),
            contentAlignment = Alignment.TopStart
        ) {
            // Background follows touchState: primaryContainer while running, errorContainer while
            // paused, and surface otherwise.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(size)
                    .alpha(alphaState.floatValue)
                    .background(
                        when (touchState.intValue) {
                            1 -> {
                                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.8f)
                            }

                            2 -> {
                                MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.8f)
                            }

                            else -> {
                                MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)
                            }
                        },
                        CircleShape
                    )
            ) {
                val colorSurface = MaterialTheme.colorScheme.onSurfaceVariant
                Icon(
                    imageVector = Icons.Outlined.Circle,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .then(
                            if (!isEdit.value) {
                                // Gesture and touch handlers are attached only outside edit mode.
                                // While editing, the circle ignores touches and moving goes
                                // through the OpenWith handle.
                                Modifier.pointerInput(Unit, GestureHandler(this@ShortCutView, 0))
                                    .pointerInteropFilter(
                                        onTouchEvent = TouchHandler(this@ShortCutView, 0) as (MotionEvent) -> Boolean
                                    )
                            } else Modifier
                        ),
                    tint = colorSurface
                )

                // A label such as "Auto" shows as "Au", and labels of two characters or fewer show
                // in full.
                Text(
                    text = run {
                        val t = labelState.value
                        if (t.length > 2) {
                            t.substring(0, 2)
                        } else {
                            t
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 10.sp * sizeState.floatValue
                    )
                )
            }

            // The four handles exist only while isEdit is true. Each one is clipped to a circle so
            // its click ripple stays round.
            if (isEdit.value) {
                val colorSurface = MaterialTheme.colorScheme.error
                // Top-left handle discards the edits.
                Icon(
                    imageVector = Icons.Outlined.Cancel,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(iconSize)
                        .clip(CircleShape)
                        .clickable(onClick = this@ShortCutView::onClose),
                    tint = colorSurface
                )

                // Top-right handle saves the edits.
                Icon(
                    imageVector = Icons.Outlined.CheckCircleOutline,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(iconSize)
                        .clip(CircleShape)
                        .clickable(onClick = this@ShortCutView::onConfirm),
                    tint = MaterialTheme.colorScheme.primary
                )

                // Bottom-left handle opens the edit dialog.
                Icon(
                    imageVector = Icons.Outlined.BuildCircle,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .size(iconSize)
                        .clip(CircleShape)
                        .clickable(onClick = this@ShortCutView::onEdit),
                    tint = MaterialTheme.colorScheme.secondary
                )

                // Bottom-right handle drags the window through GestureHandler kind 1 instead of a
                // click.
                Icon(
                    imageVector = Icons.Outlined.OpenWith,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(iconSize)
                        .clip(CircleShape)
                        .pointerInput(Unit, GestureHandler(this@ShortCutView, 1)),
                    tint = MaterialTheme.colorScheme.outline
                )
            }
        }
    }

    /**
     * The checks run in order and the first match returns. The casts throw ClassCastException if
     * host.windowManager is not an AppStateHolder or host.context is not a ClickerService.
     */
    fun handleClick() {
        val appStateHolder = host.windowManager as AppStateHolder
        val clickerService = host.context as ClickerService

        if (touchState.intValue == 1 && modeState.intValue == 0) {
            clickerService.statusRepo.setRunning(false)
            return
        }

        if (touchState.intValue == 1 && modeState.intValue == 1) {
            appStateHolder.scriptRunning = true
            return
        }

        // Applies in state 2 whatever the mode is.
        if (touchState.intValue == 2){
            appStateHolder.scriptRunning = false
            return
        }

        // Every other case, including touchState 0 or a mode other than 0 and 1, stops the clicker
        // and runs this shortcut's script with this view set as host.progress.
        clickerService.statusRepo.setRunning(false)
        // Setting progress before runScript lets the status collector in init recognise this view,
        // so its touchState becomes 1 or 2 while the script is active.
        host.progress = this
        clickerService.ui.runScript(script)
    }

    /** Leaves edit mode, dropping the unsaved label, size, alpha and mode. */
    fun onClose() {
        // Size, alpha and mode come back from the ShortCut fields and the label from savedLabel.
        // offsetState is not reset, so the window stays where it was dragged.
        labelState.value = savedLabel
        sizeState.floatValue = shortCut.size
        alphaState.floatValue = shortCut.alpha
        modeState.intValue = shortCut.mode
        // Clearing the flag recomposes Content without the handles and re-enables the circle's
        // touch handlers.
        shortCut.isEdit.value = false
    }

    /** Leaves edit mode, storing the edited shortcut (label, size, alpha, mode and place). */
    fun onConfirm() {
        val offset = offsetState.value
        // copy leaves shortCut itself unchanged and carries the current position as x and y.
        val edited = shortCut.copy(
            name = labelState.value, size = sizeState.floatValue, alpha = alphaState.floatValue,
            mode = modeState.intValue, x = offset.x, y = offset.y
        )
        savedLabel = edited.name
        // Saving runs asynchronously on the service scope, and edit mode is cleared below without
        // waiting for it to finish.
        service.lifecycleScope.launch { service.overlayRepo.saveShortCut(edited) }
        shortCut.isEdit.value = false
    }

    /** Opens the dialog that edits the label, size, alpha and mode. */
    fun onEdit() {
        // The dialog gets this view, so it can write the label, size, alpha and mode states
        // directly.
        EditShortCutView(service.dialogRepo, this).show(null, true)
    }

    companion object {
        /** How a shortcut window appears (SuspendTask kind 0); every mode adds the window. */
        enum class ModeConfig { Mode1, Mode2 }

        val DEFAULT_MODE = ModeConfig.Mode1
    }
}
