/*
 * Implements one four-argument function object whose kind, fixed at construction, picks which
 * composable body runs. Kind 0 is a horizontal pager page, 1 and 2 are lazy list items, and 7 is
 * dialog content. Every other value, including any outside 0 to 12, is a navigation destination.
 * Each branch casts p1 to p4 as the scope, the page index, item index, dismiss callback or back
 * stack entry, the Composer and the changed-bits integer, so callers must pass values of those
 * types in that order or a ClassCastException follows. Navigation branches read route arguments
 * from the entry's Bundle, with fallbacks, and pass them to a screen composable. Each branch
 * returns Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.publish.PublishScreens
import app.publish.scriptDetail
import app.ui.compose2.MyFavFans
import app.ui.compose2.TransferBalance
import app.ui.others.selectImageMethod
import app.ui.others.HelpScreen
import app.ui.others.WebView2
import settings.Settings
import ui.vip.buyDevice
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

/**
 * Shared composable lambdas for pager pages, list items, dialogs and navigation
 * destinations; `kind` selects which one runs.
 */
class ComposableLambdaSwitch(
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Dispatches on kind at each call; kind is a val, so an instance always runs the same branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val `$this$HorizontalPager` = p1 as PagerScope
                val page = p2 as Int
                val `$composer` = p3 as Composer
                val `$changed` = p4 as Int
                // The trace event is emitted only while a trace is being recorded, and the
                // matching traceEventEnd below is guarded the same way.
                if (isTraceInProgress()) {
                    traceEventStart(-1795249331, `$changed`, -1, "com.evdanix.app.zalnebex.ui.main.ComposableSingletons\$ComponentKt.lambda\$-1795249331.<anonymous> (Component.kt:84)")
                }
                // Page 0 shows GlobalPaper, and every other page index, negatives included, shows
                // BuiltinPaper. The two distinct replace-group keys keep each branch's slots
                // apart, so switching pages replaces the old content instead of reusing its
                // groups.
                if (page == 0) {
                    `$composer`.startReplaceGroup(1342247290)
                    app.ui.compose.GlobalPaper(`$composer`, 0)
                    `$composer`.endReplaceGroup()
                } else {
                    `$composer`.startReplaceGroup(1342248411)
                    app.ui.compose.BuiltinPaper(`$composer`, 0)
                    `$composer`.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }

				Unit
			}
			1 -> {
				val `$this$items` = p1 as LazyItemScope
				val index = p2 as Int
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				// The first argument to shouldExecute is false only when the bits under mask 0x81
				// equal 128. For example, $changed = 0 gives 0 != 128, which is true, so
				// ComponentItem is composed. $changed = 128 gives false, and the composer may skip
				// to the group end instead.
				if (`$composer`.shouldExecute(`$changed` and 0x81 != 128, `$changed` and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(-1973354662, `$changed`, -1, "com.evdanix.app.zalnebex.ui.main.ComposableSingletons\$ComponentKt.lambda\$-1973354662.<anonymous> (Component.kt:99)")
					}
					ComponentItem(`$composer`, 438)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					`$composer`.skipToGroupEnd()
				}

				Unit
			}
			2 -> {
				val `$this$items` = p1 as LazyItemScope
				val index = p2 as Int
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				// Same skip check and body as kind 1, differing only in the trace key.
				if (`$composer`.shouldExecute(`$changed` and 0x81 != 128, `$changed` and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(-1928751494, `$changed`, -1, "com.evdanix.app.zalnebex.ui.main.ComposableSingletons\$ComponentKt.lambda\$-1928751494.<anonymous> (Component.kt:112)")
					}
					ComponentItem(`$composer`, 438)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					`$composer`.skipToGroupEnd()
				}

				Unit
			}
			3 -> {
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(1603445434, `$changed`, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons\$PublishKt.lambda\$1603445434.<anonymous> (Publish.kt:270)")
				}
				// getString yields null both for a missing key and, through ?., for a null Bundle,
				// so either case passes an empty scriptId.
				val string = it.arguments?.getString("scriptId") ?: ""
				PublishScreens.Publish(null, string, `$composer`, 0)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
			4 -> {
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(-752859874, `$changed`, -1, "com.evdanix.app.zalnebex.ui.market.ComposableSingletons\$ScriptDetailKt.lambda\$-752859874.<anonymous> (ScriptDetail.kt:484)")
				}
				// Reads the publishId key, with the same empty-string fallback as kind 3.
				val string = it.arguments?.getString("publishId") ?: ""
				scriptDetail(null, string, `$composer`, 0)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
			5 -> {
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(-1428065171, `$changed`, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons\$MyFavFansKt.lambda\$-1428065171.<anonymous> (MyFavFans.kt:105)")
				}
				// Bundle.getInt already returns 0 for a missing key, so the ?: 0 only covers a
				// null Bundle; either way the tab is 0.
				MyFavFans(null, it.arguments?.getInt("tab") ?: 0, `$composer`, 0)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
			6 -> {
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(701314217, `$changed`, -1, "com.evdanix.app.zalnebex.ui.mineMarket.ComposableSingletons\$TransferBalanceKt.lambda\$701314217.<anonymous> (TransferBalance.kt:168)")
				}
				// getFloat likewise gives 0f for a missing key, so money is 0f whether the key or
				// the whole Bundle is absent.
				TransferBalance(null, it.arguments?.getFloat("money") ?: 0f, `$composer`, 0)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
			7 -> {
				val `$this$DialogState` = p1 as ColumnScope
				@Suppress("UNCHECKED_CAST")
				val onDismissRequest = p2 as Function1<Any?, Unit>
				val `$composer` = p3 as Composer
				var `$changed` = p4 as Int
				// This runs only when neither bit 16 nor bit 32 is set, and then it asks the
				// composer about the callback. For example, $changed = 0 becomes 32 if
				// onDismissRequest is a different instance from last time, and 16 otherwise.
				if ((`$changed` and 48 == 0)) {
					`$changed` = `$changed` or (if (`$composer`.changedInstance(onDismissRequest)) 32 else 16)
				}
				// Here the mask is 0x91, and skipping is possible only at 144. For example,
				// $changed = 128 with an unchanged callback becomes 144, which gives false. 32 or
				// 16 alone give true, so selectImageMethod is composed.
				if (`$composer`.shouldExecute(`$changed` and 0x91 != 144, `$changed` and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(-818496386, `$changed`, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons\$EditUserInfoKt.lambda\$-818496386.<anonymous> (EditUserInfo.kt:100)")
					}
					// Shifting right by 3 and masking with 14 moves the bits recorded for
					// onDismissRequest down to where selectImageMethod reads its first argument:
					// 32 becomes 4, and 16 becomes 2.
					selectImageMethod(onDismissRequest, `$composer`, `$changed` shr 3 and 14)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					`$composer`.skipToGroupEnd()
				}

				Unit
			}
			8 -> {
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(-1077144393, `$changed`, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons\$HelpKt.lambda\$-1077144393.<anonymous> (Help.kt:53)")
				}
				// Kinds 8 and 9 both open HelpScreen. This one passes a fixed index of 0 and a
				// final argument of 3, while kind 9 passes the route's index and 1.
				HelpScreen(null, 0, `$composer`, 0, 3)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
			9 -> {
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(480652192, `$changed`, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons\$HelpKt.lambda\$480652192.<anonymous> (Help.kt:59)")
				}
				// The index is 0 both when the Bundle is null and when the key is missing.
				HelpScreen(null, it.arguments?.getInt("index") ?: 0, `$composer`, 0, 1)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
			10 -> {
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(-1019637683, `$changed`, -1, "com.evdanix.app.zalnebex.ui.others.ComposableSingletons\$WebViewKt.lambda\$-1019637683.<anonymous> (WebView.kt:131)")
				}
				// title and url fall back to the empty string independently, so a route carrying
				// only a url still passes that url with an empty title.
				WebView2.WebView(null, it.arguments?.getString("title") ?: "", it.arguments?.getString("url") ?: "", `$composer`, 0)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
			11 -> {
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(-628868548, `$changed`, -1, "com.evdanix.app.zalnebex.ui.settings.ComposableSingletons\$SettingsKt.lambda\$-628868548.<anonymous> (Settings.kt:163)")
				}
				// Mirrors kinds 8 and 9: this one passes a fixed index of 0 with a final argument
				// of 3, and kind 12 passes the route's index with 1.
				Settings(null, 0, `$composer`, 0, 3)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
			12 -> {
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(-109389453, `$changed`, -1, "com.evdanix.app.zalnebex.ui.settings.ComposableSingletons\$SettingsKt.lambda\$-109389453.<anonymous> (Settings.kt:169)")
				}
				// The fallback 1 applies only to a null Bundle. A Bundle without index still gives
				// getInt's 0, so the two cases open different indices.
				Settings(null, it.arguments?.getInt("index") ?: 1, `$composer`, 0, 1)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
			else -> {
				// Reached for every kind outside 0 to 12, so any such kind opens buyDevice and
				// throws ClassCastException if p1 is not an AnimatedContentScope.
				val `$this$composable` = p1 as AnimatedContentScope
				val it = p2 as NavBackStackEntry
				val `$composer` = p3 as Composer
				val `$changed` = p4 as Int
				if (isTraceInProgress()) {
					traceEventStart(1196653011, `$changed`, -1, "com.evdanix.app.zalnebex.ui.vip.ComposableSingletons\$BuyDeviceKt.lambda\$1196653011.<anonymous> (BuyDevice.kt:182)")
				}
				// count and time fall back to 0 and 0L; getLong also returns 0L for a missing key.
				buyDevice(null, it.arguments?.getInt("count") ?: 0, it.arguments?.getLong("time") ?: 0L, `$composer`, 0)
				if (isTraceInProgress()) {
					traceEventEnd()
				}

				Unit
			}
		}
	}
}
