package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.login.DialogLambdas
import app.login.ScreenLambdas
import app.ui.compose.ScriptComposables
import app.ui.compose.ScriptPreview
import app.ui.widgets.PermissionsStatusPreview as PermissionStatusPreview
import app.ui.widgets.TitleBar
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Shared body of several small lambdas; [lambdaId] selects which one runs.
 * Each id draws a piece of UI (ids 4 and 5, kotlinx.serialization's serializer lookups that no
 * caller builds, were cut and draw the fallback).
 */
class ComposableLambda2(
  val lambdaId: Int
) : Function2<Any?, Any?, Any?> {

  // The UI part, reached through the (Composer, Int) function a composable lambda compiles to
  private val content: @Composable () -> Unit = { Content() }

  /**
   * Every id reads the arguments as a Composer and an Int and returns Unit. Arguments of the
   * wrong type throw ClassCastException.
   */
  override operator fun invoke(first: Any?, second: Any?): Any? {
    when (lambdaId) {
      /* Ids 4 and 5 were kotlinx.serialization internals (parametrized serializer cache); cut.
      4 -> {
        val clazz = first as KClass<*>
        val types = second as List<KType>
        // Throws NullPointerException below if expandTypes returns null.
        val serializers = ResultFactory.expandTypes(ke.i.a, types, true)
        return ResultFactory.findSerializer(clazz, serializers!!, PagerCallback(types, 0))
      }

      5 -> {
        val clazz = first as KClass<*>
        val types = second as List<KType>
        val serializers = ResultFactory.expandTypes(ke.i.a, types, true)
        // Differs from id 4 only in the second PagerCallback argument and the wrapping below.
        val serializer = ResultFactory.findSerializer(clazz, serializers!!, PagerCallback(types, 1))
        // A failed lookup stays null rather than being wrapped.
        return if (serializer != null) CipherUtil.wrap(serializer) else null
      } */

      else -> {
        // Works because a composable lambda takes the Composer and an Int besides its own
        // parameters.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(first as Composer, second as Int)
        return Unit
      }
    }
  }

  @Composable
  private fun Content() {
    // Any id outside 0–28 (and 4, 5) draws the same text as 25.
    when (lambdaId) {
      0 -> {
        // Cut: HomePreview() (HomeScreen.kt, an IDE preview outside the start closure); only the unused ComposableSingletonsText builds kind 0.
      }

      1 -> {
        ScriptPreview()
      }

      2 -> {
        TitleBar("手机登录", false, DialogLambdas.firstLambda)
      }

      3 -> {
        TitleBar("重置密码", false, ScreenLambdas.firstLambda)
      }

      6 -> {
        TitleBar("全局组件", false, ScriptComposables.scriptWrapperContent)
      }

      // Ids 7 and 12 draw the same divider, so editing one does not change the other.
      7 -> {
        HorizontalDivider(
          color = MaterialTheme.colorScheme.surfaceContainerHighest
        )
      }

      8 -> {
        Text("全局组件", style = MaterialTheme.typography.titleSmall)
      }

      9 -> {
        Text("内置组件", style = MaterialTheme.typography.titleSmall)
      }

      // A null description makes screen readers skip the icon.
      10 -> {
        Icon(
          imageVector = Icons.Outlined.MoreHoriz,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
      }

      11 -> {
        PermissionStatusPreview()
      }

      12 -> {
        HorizontalDivider(
          color = MaterialTheme.colorScheme.surfaceContainerHighest
        )
      }

      13 -> {
        Text("热门", style = MaterialTheme.typography.titleMedium)
      }

      14 -> {
        Text("精选", style = MaterialTheme.typography.titleMedium)
      }

      15 -> {
        Text("最新", style = MaterialTheme.typography.titleMedium)
      }

      16 -> {
        Text("关注", style = MaterialTheme.typography.titleMedium)
      }

      17 -> {
        Text("待审核", style = MaterialTheme.typography.titleMedium)
      }

      18 -> {
        Icon(
          imageVector = Icons.Outlined.Edit,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
      }

      19 -> {
        Icon(
          imageVector = Icons.Outlined.Refresh,
          contentDescription = null,
          tint = MaterialTheme.colorScheme.onSecondaryContainer
        )
      }

      20 -> {
        Text("分享")
      }

      21 -> {
        Text("复制")
      }

      22 -> {
        Text("删除")
      }

      23 -> {
        Text("修改")
      }

      24 -> {
        Text("发布")
      }

      25 -> {
        Text("详情")
      }

      26 -> {
        PermissionStatusPreview()
      }

      27 -> {
        Text("删除")
      }

      28 -> {
        Text("编辑")
      }

      else -> {
        Text("详情")
      }
    }
  }
}
