/*
 * Keeps a fixed table of named system variables for the expression evaluator and refreshes the
 * time-based and foreground-app entries when asked. The entries are shared Variant instances that
 * the getters overwrite in place, so every caller sees the last refreshed value. getVariable
 * refreshes one entry before returning it. collectVariables refreshes the date, time and weekday
 * entries, then encodes the whole table into VariantConfig objects placed ahead of the caller's
 * own list.
 */
package app.overlay

import android.content.pm.PackageManager
import android.icu.util.Calendar
import androidx.compose.ui.unit.IntOffset
import app.expression.eval.Variant
import app.expression.eval.VariantConfig
import app.util.GestureUtil
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.encodeValue

object SystemVariables {

  /**
   * The map is built once, when the object is first used, so the date, time and weekday start with
   * the values of that moment; the screen entries are fixed numbers. Each map key matches its
   * Variant's key, and mapOf keeps this insertion order, which collectVariables reuses.
   */
  val variables = mapOf(
    "屏幕宽度" to Variant(key = "屏幕宽度", type = ParamType.Int, value = 1080),
    "屏幕高度" to Variant(key = "屏幕高度", type = ParamType.Int, value = 1920),
    "屏幕尺寸" to Variant(
      key = "屏幕尺寸",
      type = ParamType.Vector2,
      value = IntOffset(1080, 1920),
    ),
    "当前日期" to Variant(
      key = "当前日期",
      type = ParamType.Int,
      value = getCurrentDate(),
    ),
    "当前时间" to Variant(
      key = "当前时间",
      type = ParamType.Int,
      value = getCurrentTime(),
    ),
    "当前星期" to Variant(
      key = "当前星期",
      type = ParamType.Int,
      value = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1,
    ),
    "当前应用名称" to Variant(
      key = "当前应用名称",
      type = ParamType.Text,
      value = "大力连点器",
    ),
    "当前应用包名" to Variant(
      key = "当前应用包名",
      type = ParamType.Text,
      value = "com.evdanix.app.zalnebex",
    ),
  )

  // Returns the foreground app's package name, or its label when packagePath is true.
  fun getCurrentApp(packagePath: Boolean): String {
    // With no active window root, both modes return an empty string.
    val root = GestureUtil.requireService().rootInActiveWindow ?: return ""
    val packageName = root.packageName.toString()

    if (!packagePath) {
      return packageName
    }

    return try {
      val packageManager = GestureUtil.requireService().packageManager
      // Flags 0 requests the basic ApplicationInfo. An unknown package throws
      // NameNotFoundException, which is logged and turned into an empty string.
      val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
      packageManager.getApplicationLabel(applicationInfo).toString()
    } catch (throwable: PackageManager.NameNotFoundException) {
      throwable.printStackTrace()
      ""
    }
  }

  // Date encoded as yyyyMMdd.
  fun getCurrentDate(): Int {
    val calendar = Calendar.getInstance()
    // Calendar.MONTH is zero-based, hence the +1; the day fills the last two digits.
    return calendar.get(Calendar.YEAR) * 10000 +
      (calendar.get(Calendar.MONTH) + 1) * 100 +
      calendar.get(Calendar.DAY_OF_MONTH)
  }

  // Time encoded as HHmmss.
  fun getCurrentTime(): Int {
    val calendar = Calendar.getInstance()
    // Leading zeros of the hour are lost in the Int, e.g. 09:05:30 gives 90530.
    return calendar.get(Calendar.HOUR_OF_DAY) * 10000 +
      calendar.get(Calendar.MINUTE) * 100 +
      calendar.get(Calendar.SECOND)
  }

  fun getVariable(key: String): Variant? {
    // Only the five dynamic keys are recomputed. Each of them mutates the shared Variant and
    // returns it, and a key absent from the table yields null.
    return when (key) {
      "当前日期" -> {
        variables[key]?.apply { value = getCurrentDate() }
      }

      "当前星期" -> {
        val variant = variables[key] ?: return null
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 to 7, so Sunday (1) becomes 0 and Saturday (7) becomes 6.
        variant.value = calendar.get(Calendar.DAY_OF_WEEK) - 1
        variant
      }

      "当前时间" -> {
        val variant = variables[key] ?: return null
        variant.value = getCurrentTime()
        variant
      }

      "当前应用包名" -> {
        val variant = variables[key] ?: return null
        variant.value = getCurrentApp(false)
        variant
      }

      "当前应用名称" -> {
        val variant = variables[key] ?: return null
        variant.value = getCurrentApp(true)
        variant
      }

      else -> variables[key]
    }
  }

  fun collectVariables(variants: List<VariantConfig>): ArrayList<VariantConfig> {
    // Only the date, time and weekday entries are refreshed here; the app name and package entries
    // keep their last value, from the table or from getVariable.
    variables["当前日期"]?.value = getCurrentDate()
    variables["当前时间"]?.value = getCurrentTime()
    variables["当前星期"]?.value = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1

    val systemConfigs = ArrayList<VariantConfig>(variables.size)
    variables.forEach { (_, variant) ->
      systemConfigs.add(
        VariantConfig(
          key = variant.key,
          type = variant.type,
          value = encodeValue(variant.value),
        ),
      )
    }

    // System entries come first in map order, followed by the caller's configs; a key present in
    // both is kept twice.
    return ArrayList(systemConfigs).apply {
      addAll(variants)
    }
  }
}
