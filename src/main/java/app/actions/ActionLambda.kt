/*
 * Packs many small UI callbacks into one zero-argument function object. kind picks the branch, and
 * the four untyped slots target, first, second and third are cast to whatever that branch needs.
 * Most branches write Compose state or pass current State values to a callback, then return Unit.
 * Kind 0 prunes id-matched entries from a ClickerViewModel's lists, and kind 3 steers navigation
 * after a user check. Any kind without its own branch filters a VariantsDialog's variants and
 * returns the list. Each kind must be paired with slot values of the right types, or invoke fails
 * at a cast.
 */
package app.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import app.callbacks.StateCallback
import app.editor.edit.AppComposable
import app.editor.edit.ParamDocState
import app.editor.edit.ParamTypeState
import app.editor.edit.VariantsDialog
import app.overlay2.MarkerType
import app.ui.MainViewModel
import app.ui.NavRoutes
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.User
import com.evdanix.app.zalnebex.data.model.UserCoupon

/**
 * The slots hold their objects by reference, so each invoke sees the state objects' values at call
 * time rather than at construction.
 */
class ActionLambda(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Each id list names entries to drop from the matching view-model list. For
                // example, displayCtrl.holders with ids [5, 7, 5] and holders [5] leaves [7, 5].
                // The scan for each id is linear.
                val displayCtrl = target as ClickerViewModel
                val holders = first as MutableList<Long>
                val slides = second as MutableList<Long>
                val densitys = third as MutableList<Long>

                // Each id removes only the first entry carrying it
                synchronized(displayCtrl.holders) {
                    holders.forEach { id ->
                        val iterator = displayCtrl.holders.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().id == id) {
                                iterator.remove()
                                break
                            }
                        }
                    }
                }
                // The caller's id list is cleared outside the lock, which only guards
                // displayCtrl.holders, so invoking again applies no ids that were already handled.
                holders.clear()

                synchronized(displayCtrl.slides) {
                    slides.forEach { id ->
                        val iterator = displayCtrl.slides.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().id == id) {
                                iterator.remove()
                                break
                            }
                        }
                    }
                }
                slides.clear()

                // The three passes lock on three different lists, so holding one list's lock does
                // not block the other passes.
                synchronized(displayCtrl.densities) {
                    densitys.forEach { id ->
                        val iterator = displayCtrl.densities.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().id == id) {
                                iterator.remove()
                                break
                            }
                        }
                    }
                }
                densitys.clear()

                return Unit
            }

            3 -> {
                val user = target as User?
                val navController = first as NavHostController
                val pendingRoute = second as String?
                val viewModel = third as MainViewModel
                // A null user takes the guest check; a signed-in user with a null or empty
                // pendingRoute causes no navigation and no state change.
                if (user == null) {
                    // Only the segment before the first '/' is compared, so a route such as
                    // "detail/42" is checked as "detail". With no back stack entry, the route is
                    // null.
                    val currentRoute =
                        navController.currentBackStackEntry?.destination?.route?.split('/')?.first()
                    // Redirect to login unless the current screen is open to guests
                    if (!NavRoutes.guestRoutes.contains(currentRoute)) {
                        // inclusive = true pops main itself as well, so going back from login does
                        // not reach it.
                        navController.navigate("login") { popUpTo("main") { inclusive = true } }
                    }
                } else if (pendingRoute != null && pendingRoute.length != 0) {
                    // Navigation runs before pendingRoute is reset. The loop below re-reads the
                    // value on every pass until compareAndSet accepts it.
                    navController.navigate(pendingRoute) { popUpTo("main") { inclusive = false } }
                    val routeFlow = viewModel.clickerStatusRepo.nullableState
                    // The loop stores null whatever value it read, and retries only if another
                    // writer changed the value between the read and compareAndSet.
                    do {
                        val current = routeFlow.value
                    } while (!routeFlow.compareAndSet(current, null))
                }
                return Unit
            }

            4 -> {
                // Kinds 4, 5 and 7 read each State only when invoked, so the callback gets the
                // latest values rather than those present when the lambda was built.
                val onNavigate = target as Function3<String?, String?, NavHostController, Unit>
                val navController = first as NavHostController
                val featureId = second as State<String?>
                val itemId = third as State<String?>
                onNavigate(featureId.value, itemId.value, navController)
                return Unit
            }

            5 -> {
                val onFeatureClick = target as Function3<String?, String?, String?, Unit>
                val parentId = first as State<String?>
                val featureId = second as State<String?>
                val title = third as State<String?>
                onFeatureClick(parentId.value, featureId.value, title.value)
                return Unit
            }

            6 -> {
                // Kind 6 resets four text states to empty strings and calls nothing else.
                val mobileState = target as MutableState<String>
                val cvvState = first as MutableState<String>
                val dateState = second as MutableState<String>
                val commentState = third as MutableState<String>
                mobileState.value = ""
                cvvState.value = ""
                dateState.value = ""
                commentState.value = ""
                return Unit
            }

            7 -> {
                val onSubmit = target as Function3<Goods?, UserCoupon?, Int, Unit>
                val selectedGoods = first as State<Goods?>
                val selectedCoupon = second as State<UserCoupon?>
                val quantity = third as MutableIntState
                onSubmit(selectedGoods.value, selectedCoupon.value, quantity.intValue)
                return Unit
            }

            8 -> {
                val markerType = target as MarkerType
                val currentKeys = first as MarkerKeys
                val onConfigChange = second as Function1<MarkerKeys, Unit>
                val isDropdownShown = third as MutableState<Boolean>

                // The dropdown closes even when nothing changes, because choosing the current type
                // leaves onConfigChange uncalled.
                isDropdownShown.value = false
                if (markerType != currentKeys.type) {
                    // key2 survives the switch unless the new type is Position, which clears it;
                    // copy keeps every other field unchanged.
                    onConfigChange(
                        currentKeys.copy(
                            type = markerType,
                            key2 = if (markerType != MarkerType.Position) currentKeys.key2 else null
                        )
                    )
                }
                return Unit
            }

            9 -> {
                val onPlatformChange = target as Function1<Export, Unit>
                val currentPlatform = first as Export
                val newPlatform = second as SelectType
                val isDropdownShown = third as MutableState<Boolean>

                // Unlike kind 8, this always calls onPlatformChange, even when newPlatform equals
                // the current selectType.
                isDropdownShown.value = false
                onPlatformChange(currentPlatform.copy(selectType = newPlatform))
                return Unit
            }

            10 -> {
                val onEdit = target as Function3<String?, ParamType, StateCallback, Unit>
                val conditionType = first as ParamType
                val conditionState = second as MutableState<String?>
                val onStateChange = third as Function1<String?, Unit>

                onEdit(conditionState.value, conditionType, StateCallback(1, conditionState, onStateChange))
                return Unit
            }

            11 -> {
                val formValue = target
                val valueChangeListener = first as Function1<String, Unit>
                val isDropdownShown = second as MutableState<Boolean>
                val formState = third as MutableState<String>

                isDropdownShown.value = false
                // toString on a null target yields the text "null", which is then stored and
                // passed on.
                formState.value = formValue.toString()
                // The listener reads back formState.value, so it receives exactly the string just
                // stored.
                valueChangeListener(formState.value)
                return Unit
            }

            12 -> {
                val editor = target as ParamTypeState
                val selectedType = first as ParamType
                val conditionDisplay = second as MutableState<String>
                val isDropdownShown = third as MutableState<Boolean>
                editor.typeState.value = selectedType
                conditionDisplay.value = selectedType.typeName
                isDropdownShown.value = false
                return Unit
            }

            13 -> {
                val content = target as AppComposable
                val selectedType = first as ParamType
                val typeDocMap = second as Map<ParamType, String>
                val isDropdownShown = third as MutableState<Boolean>

                isDropdownShown.value = false
                // typeState is set before the lookup. If typeDocMap lacks the type, the !! throws
                // NullPointerException after the dropdown has closed and typeState has changed,
                // while docState and docDisplayState keep their old values.
                content.typeState.value = selectedType
                val value = typeDocMap[selectedType]!!
                content.docState.value = value
                // docDisplayState copies the doc just stored, so both states hold the same text
                // after a selection.
                content.docDisplayState.value = content.docState.value
                return Unit
            }

            14 -> {
                val condType = target as ParamDocState
                val setType = first as ParamType
                val exTypeDoc = second as Map<ParamType, String>
                val dropdownExpanded2 = third as MutableState<Boolean>

                dropdownExpanded2.value = false
                condType.typeState.value = setType
                // The lookup rule matches kind 13, but this editor has no display state to
                // refresh.
                val value2 = exTypeDoc[setType]!!
                condType.docState.value = value2
                return Unit
            }

            15 -> {
                val selectedType = target as ParamType
                val conditionType = first as MutableState<ParamType>
                val onTypeChange = second as MutableState<String>
                val isDropdownExpanded = third as MutableState<Boolean>
                // Kind 15 follows kind 12's steps but writes plain MutableStates instead of a
                // ParamTypeState.
                conditionType.value = selectedType
                onTypeChange.value = selectedType.typeName
                isDropdownExpanded.value = false
                return Unit
            }

            else -> {
                val builder = target as VariantsDialog
                val filterTypeState = first as State<ParamType?>
                val isRegex = second as State<Boolean>
                val keyword = third as State<String>

                // The three States are read once up front, so the whole filter uses one consistent
                // snapshot of them.
                val ft = filterTypeState.value
                val rgx = isRegex.value
                val kw = keyword.value

                val list = builder.variants
                // With rgx set, kw is a regular expression found anywhere in the key; otherwise
                // it is a case-sensitive plain substring.
                val matches = { key: String -> if (rgx) Regex(kw).containsMatchIn(key) else key.contains(kw) }
                // For example, keys "a.b" and "ab" with kw "." both match when rgx is set, since
                // the dot matches any character, but only "a.b" matches otherwise. A kw of only
                // spaces counts as blank and filters nothing. With rgx set, an invalid pattern
                // throws when the first key is tested.
                val result = when {
                    ft == null -> {
                        // 所有类型
                        if (!kw.isBlank()) {
                            list.filter { matches(it.key) }
                        } else {
                            // toList copies the list, so the caller never receives
                            // builder.variants itself; every branch keeps the variants' order.
                            list.toList()
                        }
                    }

                    !kw.isBlank() -> {
                        list.filter { it.type == ft && matches(it.key) }
                    }

                    else -> {
                        // With a blank kw, only the type must match.
                        list.filter { it.type == ft }
                    }
                }
                // Unlike the other branches, this branch returns the filtered list instead of
                // Unit.
                return result
            }
        }
    }
}
