/*
 * Maps an integer index to one of many fixed two-argument behaviours, so one class can serve
 * wherever a Function2 is expected. Most branches treat the arguments as a Composer and an Int of
 * change flags and draw a fixed icon, text label or title bar through content, returning Unit.
 * Branches 5 and 8 build a PermissionStatusState from model objects, 6 builds a string, and 7, 9
 * and 10 only check their argument types. The index is fixed at construction, so an instance runs
 * the same branch on every call.
 */
package app.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.res.painterResource
import app.publish.ComposableLambdaHolderA
import app.ui.widgets.PermissionStatusState
import app.ui.widgets.TitleBars
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.PermissionStatus
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import kotlin.Unit

/**
 * idx is read only in invoke; any value other than 0 to 28, negative ones included, selects the
 * else branch.
 */
class ComposableLambdaDispatcher(public val idx: Int): Function2<Any?, Any?, Any?> {

    // Runs a composable body with the Composer and change flags passed in as the two arguments.
    @Suppress("UNCHECKED_CAST")
    private fun content(composer: Any?, changed: Any?, body: @Composable () -> Unit) {
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }

    /**
     * The result type depends on idx: Unit for drawing branches and 7, 9 and 10,
     * PermissionStatusState for 5 and 8, and String for 6. The meaning of p1 and p2 also depends
     * on idx, and a mismatched argument type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(idx){
            0 -> {
                // p1 and p2 pass straight into content, so every drawing branch must be called
                // with a live Composer and an Int, or the casts in content throw before anything
                // is drawn.
                content(p1, p2) {
                    Icon(Icons.Outlined.Edit,null,tint = MaterialTheme.colorScheme.primary)
                }
                // Unit is returned explicitly so that this branch, like the others, gives the when
                // expression a value.
                Unit
            }
            1 -> {
                content(p1, p2) {
                    Icon(Icons.Outlined.AddCircleOutline,contentDescription = null)
                }
                Unit
            }
            2 -> {
                content(p1, p2) {
                    Text("新建分类", color = MaterialTheme.colorScheme.primary)
                }
                Unit
            }
            3 -> {
                //ic_phone_android_24px
                content(p1, p2) {
                    Icon(painterResource(id = R.drawable.ic_phone_android_24px),contentDescription = null)
                }
                Unit
            }
            4 -> {
                content(p1, p2) {
                    Text("复制")
                }
                Unit
            }
            5 -> {
                // The casts are non-nullable, so a null or differently typed argument throws here.
                val permissionStatus = p1 as PermissionStatus
                val serviceStatus = p2 as ServiceUIStatus
                // This state object, built from the accessibility, overlay and controller-open
                // flags, is the branch's return value.
                PermissionStatusState(
                    permissionStatus.isAccessibilityEnabled,
                    permissionStatus.isOverlayEnabled,
                    serviceStatus.isControllerOpen
                )
            }

            6 -> {
                // p1 is a position and p2 a PublishInfo, joined with a hyphen: index 3 and id 42
                // give "3-42", so items that share an id at different positions still get
                // different strings.
                val index = p1 as Int
                val data = p2 as PublishInfo
                "$index-${data.id}"
            }
            7 -> {
                // Both arguments must be Int; the values are not used further, so the only visible
                // effect is a ClassCastException on other types.
                val first = p1 as Int
                val second = p2 as Int
                Unit
            }
            // Builds a PermissionStatusState from the same three fields as index 5.
            8 -> {
                val permissionStatus = p1 as PermissionStatus
                val serviceStatus = p2 as ServiceUIStatus
                PermissionStatusState(
                    permissionStatus.isAccessibilityEnabled,
                    permissionStatus.isOverlayEnabled,
                    serviceStatus.isControllerOpen
                )
            }
            9 -> {
                // p1 must be a PointerInputChange and p2 a Float; as in index 7, the branch
                // returns Unit once the types are checked.
                val change = p1 as androidx.compose.ui.input.pointer.PointerInputChange
                val dragAmount = p2 as Float
                Unit
            }

            // Does the same type checks as index 9.
            10 -> {
                val change = p1 as androidx.compose.ui.input.pointer.PointerInputChange
                val dragAmount = p2 as Float
                Unit
            }
            11 -> {
                content(p1, p2) {
                    Text("审核通过")
                }
                Unit
            }

            12 -> {
                content(p1, p2) {
                    Text("审核失败")
                }
                Unit
            }

            13 -> {
                content(p1, p2) {
                    Text("失败原因")
                }
                Unit
            }

            14 -> {
                content(p1, p2) {
                    Icon(Icons.Outlined.Cancel, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Unit
            }

            // Draws the same onSurfaceVariant-tinted cancel icon as index 14.
            15 -> {
                content(p1, p2) {
                    Icon(Icons.Outlined.Cancel, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Unit
            }

            16 -> {
                content(p1, p2) {
                    Icon(Icons.Outlined.Close, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Unit
            }

            17 -> {
                content(p1, p2) {
                    Text("删除")
                }
                Unit
            }

            18 -> {
                content(p1, p2) {
                    Text("理性发言，友善互动")
                }
                Unit
            }

            // An untinted cancel icon, drawn the same way in branches 22 and 25 and in the else
            // branch.
            19 -> {
                content(p1, p2) {
                    Icon(Icons.Outlined.Cancel, null)
                }
                Unit
            }

            20 -> {
                content(p1, p2) {
                    Icon(Icons.AutoMirrored.Outlined.ArrowBack, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Unit
            }

            21 -> {
                content(p1, p2) {
                    // Color.Unspecified lets Text take its colour from the text style or the
                    // surrounding content colour.
                    Text(text = "理性发言，友善互动", color = Color.Unspecified)
                }
                Unit
            }

            22 -> {
                content(p1, p2) {
                    Icon(Icons.Outlined.Cancel, null)
                }
                Unit
            }

            23 -> {
                content(p1, p2) {
                    Icon(Icons.Outlined.MoreHoriz, null, tint = MaterialTheme.colorScheme.outline)
                }
                Unit
            }

            24 -> {
                content(p1, p2) {
                    Text(text = "脚本名称")
                }
                Unit
            }

            25 -> {
                content(p1, p2) {
                    Icon(imageVector = Icons.Outlined.Cancel, contentDescription = null)
                }
                Unit
            }

            26 -> {
                content(p1, p2) {
                    // The error colour from the current theme marks this notice as a warning.
                    Text(
                        text = "注意：由于设备分辨率不同，相同脚本在不同设备上的表现不尽相同，可能会出现运行差异。",
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                Unit
            }

            27 -> {
                content(p1, p2) {
                    // The title bar has no back button, and its back-click handler comes from
                    // ComposableLambdaHolderA.dialogContent.
                    TitleBars.TitleBar(
                        "我的收益",
                        showBack = false,
                        onBackClick = ComposableLambdaHolderA.dialogContent
                    )
                }
                Unit
            }

            28 -> {
                content(p1, p2) {
                    Text(text = "标签")
                }
                Unit
            }

            else -> {
                // Indices that match no branch draw an untinted cancel icon, so they still need a
                // Composer and an Int as arguments.
                content(p1, p2) {
                    Icon(Icons.Outlined.Cancel, null)
                }
                Unit
            }
        }
    }

}
