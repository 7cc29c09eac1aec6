/*
 * Packs one of three composable bodies into a single three-argument function object. The private
 * constructor stores a selector plus up to six captured values, and each public constructor fixes
 * the selector and maps its own parameters onto those shared slots. When called, invoke casts the
 * slots back to the types its branch needs and casts its three arguments to a modifier, padding or
 * inner field lambda, then a Composer, then an int. Selector 0 forwards to ClickableKt.d. Selector
 * 1 builds a scrolling form with title, content, phone and email inputs and two buttons. Any other
 * selector draws an outlined text field decoration, so what each slot means depends on which
 * constructor built the object.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.actions.ActionLambda
import app.publish.StateSetterAction
import app.ui.others.ComposeCallbackLambda
import app.ui.others.DialogComposables
import app.ui.others.InputState
import app.ui.others.MenuOrFieldContent
import app.ui.others.QuestionKt
import app.ui.widgets.SpaceDivider
import kotlin.jvm.functions.Function3

/**
 * The slots are positional and reused by every branch: the text-field constructor puts the
 * trailing icon in callback and the colors in fourth, while the form constructor puts the submit
 * callback in fifth.
 */
class CapturedComposable private constructor(
  val selector: Int,
  val callback: Function<*>?,
  val enabled: Boolean,
  val text: Any?,
  val extra: Any?,
  val third: Any?,
  val fourth: Any?,
  val fifth: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selector 2 stores text as the field's current string, extra as its interaction source, third
     * as the placeholder, fourth as the colors and fifth as the shape; invoke expects the inner
     * text field as its first argument.
     */
    constructor(
        text: String,
        enabled: Boolean,
        interactionSource: MutableInteractionSource,
        placeholder: Function2<*, *, *>,
        trailingIcon: Function2<*, *, *>,
        colors: TextFieldColors,
        shape: Shape
    ) : this(2, trailingIcon, enabled, text, interactionSource, placeholder, colors, shape)

    /**
     * Selector 1 stores the title, content, phone and email states in text, extra, third and
     * fourth, in that order; enabled only changes the first button's container color.
     */
    constructor(
        callback: Function0<*>,
        title: MutableState<*>,
        content: MutableState<*>,
        phone: MutableState<*>,
        email: MutableState<*>,
        enabled: Boolean,
        onSubmit: Function4<*, *, *, *, *>
    ) : this(1, callback, enabled, title, content, phone, email, onSubmit)

    /**
     * Selector 0 stores label in text, secondLabel in extra and role in third; invoke hands them
     * to ClickableKt.d in the order enabled, label, role, secondLabel, followed by the three
     * actions.
     */
    constructor(
        enabled: Boolean,
        label: String?,
        role: Role?,
        onClick: Function0<*>,
        secondAction: Function0<*>,
        thirdAction: Function0<*>,
        secondLabel: String?
    ) : this(0, onClick, enabled, label, secondLabel, role, secondAction, thirdAction)

    /**
     * Arguments are positional per branch: o is a Modifier, a PaddingValues or the inner field
     * lambda; o1 is always the active Composer; o2 is used only by selector 0. A value of the
     * wrong type throws ClassCastException at its cast.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (selector) {
            0 -> {
                val s = text as String?
                val role = third as Role?
                val s1 = extra as String?
                val function = callback as Function0<Unit>
                val function1 = fourth as Function0<Unit>
                val function2 = fifth as Function0<Unit>
                val modifier = o as androidx.compose.ui.Modifier
                val composer = o1 as Composer
                val intValue = o2 as Int
                // Only this branch returns the callee's result; the other two branches return
                // Unit.
                return ClickableKt.d(enabled, s, role, s1, function, function1, function2, modifier, composer, intValue)
            }
            1 -> {
                val function = callback as Function0<Unit>
                val state = text as MutableState<String>
                val state1 = extra as MutableState<String>
                val state2 = third as MutableState<String>
                val state3 = fourth as MutableState<String>
                val function1 = fifth as Function4<*, *, *, *, *>
                val values = o as androidx.compose.foundation.layout.PaddingValues
                // The Column first applies the incoming PaddingValues, then fills the space and
                // adds 16.dp, and scrolls vertically so that every field stays reachable when the
                // screen is short.
                runComposable(o1 as Composer) {
                    androidx.compose.foundation.layout.Column(
                        modifier = androidx.compose.ui.Modifier
                            .padding(values)
                            .fillMaxSize()
                            .padding(16.dp)
                            .verticalScroll(androidx.compose.foundation.rememberScrollState()),
                        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp, androidx.compose.ui.Alignment.Top),
                        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    ) {
                        QuestionKt.qqGroupCard(function)
                        SpaceDivider.drawHorizontalDivider(null, 0)
                        val value = state.value
                        // Remembered without keys, so the same setter instance is reused across
                        // recompositions instead of a new lambda being allocated each time.
                        val function2 = remember { { it: String -> state.value = it } }
                        // Gives the label, hint and keyboard type for the title field; the phone
                        // and email fields below use KeyboardType.Phone and KeyboardType.Email so
                        // the soft keyboard matches their input.
                        val v1 = InputState("标题", "请输入您的问题标题", KeyboardType.Text)
                        QuestionKt.inputText(value, function2, v1, remember { StateSetterAction(state, 19) })
                        // The 168.dp box lays the IconButton over the top-end corner of the
                        // multi-line content field; because the button is emitted after the field,
                        // it is drawn above it.
                        Box(
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .height(168.dp),
                            contentAlignment = androidx.compose.ui.Alignment.TopEnd
                        ) {
                            val value1 = state1.value
                            OutlinedTextField(
                                value = value1,
                                onValueChange = { state1.value = it },
                                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                                label = DialogComposables.cancelLambda,
                                placeholder = DialogComposables.confirmLambda,
                                trailingIcon = DialogComposables.listLambda
                            )
                            IconButton(
                                onClick = remember { StateSetterAction(state1, 20) },
                                modifier = androidx.compose.ui.Modifier.padding(top = 10.dp),
                                content = DialogComposables.emptyLambda
                            )
                        }
                        // This hint sits between the content box and the two contact fields, and
                        // is styled with the theme's onSurfaceVariant color and bodyMedium.
                        Text(
                            text = "请最少填写一种联系方式",
                            modifier = androidx.compose.ui.Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        val value2 = state2.value
                        val function3 = remember { { it: String -> state2.value = it } }
                        val v1_1 = InputState("手机号码", "请输入您的手机号码", KeyboardType.Phone)
                        QuestionKt.inputText(value2, function3, v1_1, remember { StateSetterAction(state2, 17) })
                        val value3 = state3.value
                        val function4 = remember { { it: String -> state3.value = it } }
                        val v1_3 = InputState("邮箱", "请输入您的邮箱", KeyboardType.Email)
                        QuestionKt.inputText(value3, function4, v1_3, remember { StateSetterAction(state3, 18) })
                        Row(
                            modifier = androidx.compose.ui.Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp, androidx.compose.ui.Alignment.CenterHorizontally),
                            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                        ) {
                            // The container color follows enabled, primary when true and secondary
                            // otherwise; enabled is not passed to the Button itself, so the button
                            // stays clickable in both cases.
                            val colors = androidx.compose.material3.ButtonDefaults.buttonColors(
                                containerColor = if (enabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
                            )
                            // ActionLambda receives all four states and is remembered without
                            // keys, so it keeps the states captured on first composition.
                            androidx.compose.material3.Button(
                                onClick = remember { ActionLambda(state, state1, state2, state3, 6) },
                                colors = colors,
                                content = DialogComposables.footerLambda
                            )
                            val colors1 = androidx.compose.material3.ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary
                            )
                            // Keyed on function1, so a new submit callback rebuilds the click
                            // handler, which receives that callback together with all four states.
                            val onClick = remember(function1) { ComposeCallbackLambda(function1, state, state1, state2, state3) }
                            androidx.compose.material3.Button(
                                onClick = onClick,
                                colors = colors1,
                                content = DialogComposables.headerIconLambda
                            )
                        }
                    }
                }
                return Unit
            }
            else -> {
                // These casts follow the text-field constructor: text is the string, extra is the
                // interaction source, third is the placeholder and callback is the trailing icon.
                val s = text as String
                val source = extra as androidx.compose.foundation.interaction.MutableInteractionSource
                val function = third as (@Composable () -> Unit)?
                val function1 = callback as (@Composable () -> Unit)?
                val colors = fourth as androidx.compose.material3.TextFieldColors
                val shape = fifth as Shape
                // The caller's inner text field becomes DecorationBox's innerTextField.
                val function2 = o as (@Composable () -> Unit)
                runComposable(o1 as Composer) {
                    val defaults = OutlinedTextFieldDefaults
                    val none = VisualTransformation.None
                    val c = enabled
                    // Positional DecorationBox arguments: singleLine false, no visual
                    // transformation, isError false, no label, placeholder from third, no leading
                    // icon, trailing icon from callback, and no prefix, suffix or supporting text.
                    // The container is MenuOrFieldContent built from enabled, the interaction
                    // source, the colors and the shape.
                    defaults.DecorationBox(s, function2, c, false, none, source, false, null, function, null, function1, null, null, null, colors, container = rememberComposableLambda(-1582972786, true, MenuOrFieldContent(c, source, colors, shape)) as (@Composable () -> Unit))
                }
                return Unit
            }
        }
    }

    /** Runs [content] in the composition that [composer] is currently composing. */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
