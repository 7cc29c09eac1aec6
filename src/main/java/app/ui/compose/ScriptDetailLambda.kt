/*
 * Builds the composable content for three script and publish views from one class and picks the
 * layout by kind. Each secondary constructor fixes kind and stores its arguments in the same
 * generic fields, whose meaning differs by kind. invoke casts those fields back to the types that
 * constructor took. Kind 0 emits menu items for a local script, kind 1 a header column with a
 * publisher row, and kind 2 a share button plus an optional edit/delete menu. Every menu click
 * runs its callback and then closes the menu.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.widgets.PublisherWidgets
import app.ui.widgets.scriptName
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * Callers reach this constructor only through the three secondary constructors below, which set
 * kind to 0, 1 or 2 respectively.
 */
class ScriptDetailLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val controller: Any?,
    @JvmField val data: Any?,
    @JvmField val extra: Any?,
    @JvmField val value: Any?,
    @JvmField val slot: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 1: data is the publish info, extra is the detail shown in the header, and value decides
     * whether the menu button appears. slot is that button's action, and onSelect is the
     * official-author check.
     */
    constructor(
        data: PublishInfo,
        extra: PublishDetail,
        onSelect: Function1<*, *>,
        controller: NavHostController,
        value: Boolean?,
        slot: Function2<*, *, *>,
    ) : this(1, onSelect, controller, data, extra, value, slot)

    /**
     * Kind 0: onSelect, extra and value are the callbacks for the first three menu items, and slot
     * is the menu's open flag, which each item clears after its callback.
     */
    constructor(
        data: Script,
        onSelect: Function1<*, *>,
        extra: Function1<*, *>,
        value: Function1<*, *>,
        controller: NavHostController,
        slot: MutableState<*>,
    ) : this(0, onSelect, controller, data, extra, value, slot)

    /**
     * Kind 2: the detail is carried in controller, and value is the author checked before the menu
     * is shown. extra receives the detail on delete, and slot receives info and detail on edit.
     */
    constructor(
        onSelect: Function1<*, *>,
        data: PublishInfo,
        value: UserInfo?,
        extra: Function1<*, *>,
        controller: PublishDetail,
        slot: Function2<*, *, *>,
    ) : this(2, onSelect, controller, data, extra, value, slot)

    /**
     * Only p2 is used and it must be a Composer; p1 and p3 are ignored. The casts below assume the
     * fields hold the types their constructor took, otherwise a ClassCastException is thrown
     * during composition.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The composer arrives as a plain argument, so the content runs through its compiled (Composer, Int) form
        val content: @Composable () -> Unit = {
            if (kind != 0) {
                // Any kind other than 0 or 1 reaches this share-and-menu branch.
                if (kind != 1) {
                    val info = data as PublishInfo
                    val author = value as UserInfo?
                    val onRemove = extra as (PublishDetail) -> Unit
                    val detail = controller as PublishDetail
                    val onUpdate = slot as (PublishInfo, PublishDetail) -> Unit
                    IconButton(
                        onClick = {
                            (onSelect as (PublishInfo) -> Unit)(info)
                        },
                    ) {
                        Icon(Icons.Default.Share, contentDescription = null)
                    }
                    // A null author or one that is not official hides the whole menu column; the
                    // share button is always shown.
                    if (author != null && author.isOfficial) {
                        // remember keeps the flag across recompositions, so the menu stays open
                        // after the state change that opened it. The menu starts closed.
                        val showMenu = remember { mutableStateOf(false) }
                        Column {
                            IconButton(
                                onClick = {
                                    showMenu.value = true
                                },
                            ) {
                                Icon(Icons.Default.MoreVert, contentDescription = null)
                            }
                            DropdownMenu(
                                expanded = showMenu.value,
                                onDismissRequest = {
                                    showMenu.value = false
                                },
                            ) {
                                // Edit hands both info and detail to slot; delete below hands only
                                // the detail to extra.
                                DropdownMenuItem(
                                    text = { Text("编辑") },
                                    onClick = {
                                        onUpdate(info, detail)
                                        showMenu.value = false
                                    },
                                )
                                DropdownMenuItem(
                                    text = { Text("删除") },
                                    onClick = {
                                        onRemove(detail)
                                        showMenu.value = false
                                    },
                                )
                            }
                        }
                    }
                } else {
                    val data = data as PublishInfo
                    val currentInfo = extra as PublishDetail
                    val navController = controller as NavHostController
                    val isBound = value as Boolean?
                    val onAction = slot as (PublishInfo, Boolean?) -> Unit
                    // onSelect is reused here as a predicate that marks the publisher as official.
                    val isOfficial = onSelect as (UserInfo?) -> Boolean
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surfaceContainer)
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The type must equal "script" exactly to get the script label; any other
                        // value, including a different letter case, gets the component label.
                        scriptName(
                            title = if (data.type == "script") "脚本" else "组件",
                            userName = currentInfo.title,
                            icon = {
                                PublishDetailContent(currentInfo)
                            }
                        )

                        // Tapping the publisher navigates to that user's author page through the
                        // stored controller.
                        PublisherWidgets.Publisher(
                            publisher = data.author,
                            isOfficial = isOfficial(data.author),
                            style = true,
                            onClick = { user ->
                                navController.navigateToAuthor(user)
                            },

                            buttonIcon = {
                                if (isBound == true) {
                                    // The trailing button appears only when isBound is true; false
                                    // and null both leave this slot empty.
                                    IconButton(
                                        onClick = {
                                            onAction(data, isBound)
                                        },
                                    ) {
                                        Icon(Icons.Default.MoreVert, contentDescription = null)
                                    }
                                }
                            }
                        )
                    }
                }
            } else {
                // Only menu items are emitted here. Each item's click runs its callback first and
                // then sets the slot flag to false.
                val script = data as Script
                val onEdit = extra as (Script) -> Unit
                val onShare = value as (Script) -> Unit
                val navController = controller as NavHostController
                val showMenu = slot as MutableState<Boolean>
                // The first item is disabled when script.modifiable is false and calls onSelect
                // when clicked.
                DropdownMenuItem(
                    text = { Text("编辑") },
                    onClick = {
                        (onSelect as (Script) -> Unit)(script)
                        showMenu.value = false
                    },
                    enabled = script.modifiable,
                )
                DropdownMenuItem(
                    text = { Text("删除") },
                    onClick = {
                        onEdit(script)
                        showMenu.value = false
                    },
                )
                // The third item passes the script to the callback held in value.
                DropdownMenuItem(
                    text = { Text("绑定") },
                    onClick = {
                        onShare(script)
                        showMenu.value = false
                    },
                )
                // The details item is disabled for a null or blank id, for example "" or "  ".
                // When enabled, the click reads script.publishInfoId again rather than this local.
                val publishInfoId = script.publishInfoId
                DropdownMenuItem(
                    text = { Text("脚本详情") },
                    onClick = {
                        navController.navigateToScriptCenter(script.publishInfoId)
                        showMenu.value = false
                    },
                    enabled = !(publishInfoId == null || publishInfoId.isBlank()),
                )
            }
        }
        (content as (Composer, Int) -> Unit).invoke(p2 as Composer, 0)
    }
}
