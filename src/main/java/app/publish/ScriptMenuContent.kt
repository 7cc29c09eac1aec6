/*
 * Click handler that snapshots list.element and ten Compose states when it is clicked. It also
 * measures the device's real screen size and density. It then passes all of these values, together
 * with navController and detail, to onPublish in a single call. Because the values are read at
 * click time, later edits to the states do not change what that call received.
 */
package app.publish

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PublishDetail
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function14
import kotlin.jvm.internal.Ref

class ScriptMenuContent(
    private val onPublish: Function14<NavHostController, PublishDetail, Any?, String, String, String, String, Boolean, String, Int, Boolean, Boolean, Boolean, String, Unit>,
    private val navController: NavHostController,
    private val detail: PublishDetail,
    private val list: Ref.ObjectRef<Any?>,
    private val context: Context,
    private val state: MutableState<String>,
    private val state2: MutableState<String>,
    private val state3: MutableState<String>,
    private val state4: MutableState<String>,
    private val state5: MutableState<Boolean>,
    private val state6: MutableState<String>,
    private val state7: MutableIntState,
    private val state8: MutableState<Boolean>,
    private val state9: MutableState<Boolean>,
    private val state10: MutableState<Boolean>
): Function0<Unit> {
    override fun invoke() {
        val field =list.element
        val field1 = state.value
        val field2 = state2.value
        val field3 = state3.value
        val field4 = state4.value
        val field5 = state5.value
        val field6 = state6.value
        val field7 = state7.intValue
        val field8 = state8.value
        val field9 = state9.value
        val field10 = state10.value
        // "window" is the window service name. The cast throws if the returned service is not a
        // WindowManager.
        val obj = context.getSystemService("window") as WindowManager
        val display = obj.defaultDisplay
        val point = Point()
        // getRealSize fills point with the full physical pixel size of the display, including
        // system decoration areas, not only the app's usable area.
        display.getRealSize(point)
        val dpi = context.resources.displayMetrics.densityDpi
        // For example, a 1080 by 2400 screen at 440 dpi gives "1080*2400（dpi: 440）". This string
        // goes in as the last argument.
        val sb = "${point.x}*${point.y}（dpi: $dpi）"
        // The argument order must match onPublish's fourteen parameter types exactly. field7 is
        // the only Int, and it comes from the MutableIntState.
        onPublish.invoke(
            navController, detail, field,
            field1, field2, field3, field4,
            field5, field6, field7, field8,
            field9, field10, sb
        )
    }
}
