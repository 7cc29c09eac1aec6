/*
 * Sends one untyped argument through a when on the kind fixed at construction. Each branch casts x
 * to the type it expects, so callers must pair each kind with a matching argument or the cast
 * throws. The branches fall into groups: copy-updates of publish models, background Parse query
 * starts, service side effects, Int-to-label tables for settings, navigation-argument and
 * serial-descriptor setup, small callback adapters, and gesture text encoding. The fallback branch
 * encodes a whole GestureItem and calls a fresh kind-28 instance for each path point.
 */
package app.publish2

import android.content.Intent
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import com.parse.ParseQuery
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.services.ClickerService
import com.evdanix.app.zalnebex.services.RecordService
import app.ui.others.ClickerServiceDisposer as ClickerEffectResult
import kotlinx.serialization.json.*
import app.util.GestureItem
import kotlinx.serialization.descriptors.*

/**
 * 按 kind 选择具体行为的 Function1 实现，汇集发布、设置文字、导航参数等多种回调。
 */
class PublishLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(x: Any?): Any? {
        when (kind) {
            0 -> {
                val detail = x as PublishInfo
                // Returns a new PublishInfo and leaves the one passed in as it was. For example, a
                // count of 4 becomes 5.
                return detail.copy(comments = detail.comments + 1)
            }
            1 -> {
                val comment = x as PublishComment
                return comment.copy(delete = true)
            }
            2 -> {
                val detail = x as PublishInfo
                // The nested copy runs only when detail is non-null. A null detail stays null, and
                // only the outer copy is returned.
                return detail.copy(
                    detail = detail.detail?.copy(
                        state = -2,
                        message = "用户主动下线"
                    )
                )
            }
            3 -> {
                val query = x as ParseQuery<*>
                // Returns the task that has been started, not its results. Kinds 4 and 5 are the
                // same: each returns the first-result task of the query.
                return query.findInBackground()
            }
            4 -> {
                val query = x as ParseQuery<*>
                return query.firstInBackground
            }
            5 -> {
                val query = x as ParseQuery<*>
                return query.firstInBackground
            }
            6 -> {
                val recording = x as Boolean
                // When recording is false, nothing happens. When RecordService.instance is null,
                // the safe call skips the close request.
                if (recording) {
                    // 通过 close 参数让正在运行的 RecordService 关闭
                    val intent = Intent().apply {
                        putExtra("close", true)
                    }
                    // Calls onStartCommand directly on the running instance rather than through
                    // the system, with flags 0 and startId 1.
                    RecordService.instance?.onStartCommand(intent, 0, 1)
                }
                return Unit
            }
            7 -> {
                x as DisposableEffectScope
                // The flag is set at the moment the effect is created, before the disposer object
                // is handed back to the effect scope.
                ClickerService.showMainOnStart = true
                return ClickerEffectResult()
            }
            8 -> {
                val type = x as Int
                // Maps an orientation setting to its label. Any value outside 0..2 gets the last
                // label, so it never fails.
                return when (type) {
                    0 -> "竖向固定"
                    1 -> "横向固定"
                    2 -> "跟随屏幕方向"
                    else -> "自动"
                }
            }
            9 -> {
                val type = x as Int
                // Codes 0 to 3 each have a label, and any other code maps to the unknown label.
                return when (type) {
                    0 -> {
                        "不提示"
                    }
                    1 -> {
                        "文字提示"
                    }
                    2 -> {
                        "声音提示"
                    }
                    3 -> {
                        "弹窗提示"
                    }
                    else -> {
                        "未知"
                    }
                }
            }
            10 -> {
                val type = x as Int
                // Only 0 and the codes -1 to -4 are labelled. Any positive code falls through to
                // the unknown label.
                return when (type) {
                    -2 -> {
                        "暂停"
                    }
                    0 -> {
                        "停止并提示"
                    }
                    -3 -> {
                        "重试"
                    }
                    -4 -> {
                        "忽略"
                    }
                    -1 -> {
                        "停止不提示"
                    }
                    else -> {
                        "未知"
                    }
                }
            }
            11 -> {
                val type = x as Int
                // The scale runs from -2 to 2. For example, 3 or -3 gives the unknown label.
                return when (type) {
                    -2 -> {
                        "最低（识别慢）"
                    }
                    -1 -> {
                        "偏低"
                    }
                    0 -> {
                        "中等"
                    }
                    1 -> {
                        "偏高"
                    }
                    2 -> {
                        "最高（功耗高）"
                    }
                    else -> {
                        "未知"
                    }
                }
            }
            12 -> {
                val navArgument = x as NavArgumentBuilder
                navArgument.apply {
                    // Unlike kinds 17 and 18, this branch also sets a default, so a missing
                    // argument reads as 1.
                    type = NavType.IntType
                    defaultValue = 1
                }
                return Unit
            }
            13 -> {
                val buildJsonObject = x as ClassSerialDescriptorBuilder
                buildJsonObject.apply {
                    // Adds five elements in this fixed order. The index of each element in the
                    // descriptor follows that order.
                    element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                    element("JsonNull", JsonNull.serializer().descriptor)
                    element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
                    element("JsonObject", JsonObject.serializer().descriptor)
                    element("JsonArray", JsonArray.serializer().descriptor)
                }
                return Unit
            }
            14 -> {
                val entry = x as Map.Entry<*, *>
                val prop = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // The property name is printed quoted first, then ':' and the value's string
                // form are appended.
                builder.append(JsonPrimitive(prop).toString())
                // For example, key "a" with JsonPrimitive(1) gives "a":1 with the key in quotes,
                // because JsonPrimitive quotes string content in its toString.
                return builder.append(':').append(value).toString()
            }
            15 -> {
                // Kinds 15, 16, 19, 23 and 24 only check the argument type and return Unit.
                x as String
                return Unit
            }
            16 -> {
                x as String
                return Unit
            }
            17 -> {
                val navArgument = x as NavArgumentBuilder
                navArgument.apply {
                    // Sets the type with no default value, unlike kind 12.
                    type = NavType.IntType
                }
                return Unit
            }
            18 -> {
                val navArgument = x as NavArgumentBuilder
                navArgument.apply {
                    type = NavType.LongType
                }
                return Unit
            }
            19 -> {
                x as Boolean
                return Unit
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val close = x as Function1<Boolean, Any?>
                // Kinds 20 and 25 both call the given function with true, and kind 26 calls it
                // with false.
                close(true)
                return Unit
            }
            21 -> {
                val scope = x as SemanticsPropertyReceiver
                // Marks the semantics node as a dialog and returns what that call returns.
                return scope.dialog()
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = x as Function1<Any?, Any?>
                callback(null)
                return Unit
            }
            23 -> {
                x as String
                return Unit
            }
            24 -> {
                x as String
                return Unit
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val close = x as Function1<Boolean, Any?>
                close(true)
                return Unit
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = x as Function1<Boolean, Any?>
                callback(false)
                return Unit
            }
            27 -> {
                val command = x as String
                // Returns the string unchanged.
                return command
            }
            28 -> {
                val gesturePoint = x as Offset
                // A point is encoded as x*y, with each coordinate rounded to an Int.
                return "${Math.round(gesturePoint.x)}*${Math.round(gesturePoint.y)}"
            }
            else -> {
                val gestureItem = x as GestureItem
                // Any kind above 28 or below 0 lands here. For example, startTime 0, endTime 500
                // and path [(1,2),(3,4)] give "0*500*1*2*3*4". An empty path leaves a trailing
                // "*".
                return "${gestureItem.startTime}*${gestureItem.endTime}" + "*" + gestureItem.path.joinToString("*") { PublishLambda(28).invoke(it) as String }
            }
        }
    }
}
