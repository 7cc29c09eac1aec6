/*
 * Holds the captured arguments of three composable calls so each can be repeated later as a
 * (Composer, Int) function. A constructor records which call it belongs to in caseIndex, together
 * with the modifier, up to five extra arguments, a flag, a content lambda and the changed flags.
 * invoke uses caseIndex to pick a branch, casts the fields back and repeats the call with the
 * Composer it is given. Branch 0 calls the colour picker layout, branch 1 an icon button function
 * and branch 2 a range slider function.
 */
package app.callbacks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.SliderKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import colorpicker.ColorPickerLayout

class ContentLambda : Function2<Any?, Any?, Any?> {
    val caseIndex: Int
    val modifier: Modifier
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val arg4: Any?
    val arg5: Any?
    val flag: Boolean
    /**
     * Kept as the bare Function type because its arity differs by branch: two parameters for
     * branches 0 and 1, three for the range slider track.
     */
    val content: Function<*>
    /**
     * Changed flags captured when the lambda was built. Each branch hands them on so the repeated
     * call starts from the same flags.
     */
    val changedFlags: Int

    constructor(
        modifier: Modifier,
        arg1: ColorPickerController,
        arg2: Function1<*, *>?,
        flag: Boolean,
        arg3: Function1<*, *>?,
        arg4: Function1<*, *>?,
        arg5: Function1<*, *>,
        content: Function2<*, *, *>,
        changedFlags: Int,
    ) {
        caseIndex = 0
        this.modifier = modifier
        this.arg1 = arg1
        this.arg2 = arg2
        this.flag = flag
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
        this.content = content
        this.changedFlags = changedFlags
    }

    constructor(
        modifier: Modifier,
        arg1: RangeSliderState,
        flag: Boolean,
        arg2: MutableInteractionSource,
        arg3: MutableInteractionSource,
        arg4: Function3<*, *, *, *>,
        arg5: Function3<*, *, *, *>,
        content: Function3<*, *, *, *>,
        changedFlags: Int,
    ) {
        caseIndex = 2
        this.modifier = modifier
        this.arg1 = arg1
        this.flag = flag
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
        this.content = content
        this.changedFlags = changedFlags
    }

    constructor(
        arg1: Function0<*>,
        modifier: Modifier,
        flag: Boolean,
        arg2: Shape,
        arg3: IconButtonColors,
        arg4: BorderStroke?,
        arg5: MutableInteractionSource?,
        content: Function2<*, *, *>,
        changedFlags: Int,
    ) {
        caseIndex = 1
        this.arg1 = arg1
        this.modifier = modifier
        this.flag = flag
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
        this.content = content
        this.changedFlags = changedFlags
    }
    /**
     * Indices other than 0 and 1 run invoke2. In every branch p1 must be a Composer and p2 an Int,
     * otherwise the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> invoke0(p1, p2)
            1 -> invoke1(p1, p2)
            else -> invoke2(p1, p2)
        }
    }

    private fun invoke0(p1: Any?, p2: Any?): Unit {
        val state2: ColorPickerController = arg1 as ColorPickerController
        val onValueChange: Function1<*, *>? = arg2 as Function1<*, *>?
        val enabled: Function1<*, *>? = arg4 as Function1<*, *>?
        val onChange: Function1<*, *> = arg5 as Function1<*, *>
        // The local names do not match the parameters. The call below still passes arg2, flag,
        // arg3, arg4 and arg5 in the order the constructor received them, which keeps each picker
        // parameter in its place.
        val valueRange: Function1<*, *>? = arg3 as Function1<*, *>?
        val content: Function2<*, *, *> = this.content as Function2<*, *, *>
        val lv: Composer = p1 as Composer
        val x: Int = p2 as Int
        val modifier: Modifier = this.modifier
        // Only the stored flags reach the picker, with bit 0 set before updateChangedFlags is
        // applied; the Int read from p2 is not passed on. For example, stored flags 6 become 7
        // before the update.
        ColorPickerLayout.ColorPicker(modifier, state2, onValueChange, flag, valueRange, enabled, onChange, content, lv, RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1))
    }

    private fun invoke1(p1: Any?, p2: Any?): Any? {
        val onClick: Function0<*> = arg1 as Function0<*>
        val shape: Shape = arg2 as Shape
        val colors: IconButtonColors = arg3 as IconButtonColors
        val border: BorderStroke? = arg4 as BorderStroke?
        val elevation: MutableInteractionSource? = arg5 as MutableInteractionSource?
        val content: Function2<Composer, Int, Unit> = this.content as Function2<Composer, Int, Unit>
        val lv: Composer = p1 as Composer
        val intValue: Int = p2 as Int
        // Unlike branch 0, the stored flags and the incoming Int are passed separately and
        // unchanged, around the Composer.
        return IconButtonKt.q(onClick, modifier, flag, shape, colors, border, elevation, content, changedFlags, lv, intValue)
    }

    private fun invoke2(p1: Any?, p2: Any?): Any? {
        val scope: RangeSliderState = arg1 as RangeSliderState
        val startInteractionSource: MutableInteractionSource = arg2 as MutableInteractionSource
        val endInteractionSource: MutableInteractionSource = arg3 as MutableInteractionSource
        val startThumb: Function3<RangeSliderState, Composer, Int, Unit> = arg4 as Function3<RangeSliderState, Composer, Int, Unit>
        val endThumb: Function3<RangeSliderState, Composer, Int, Unit> = arg5 as Function3<RangeSliderState, Composer, Int, Unit>
        val track: Function3<RangeSliderState, Composer, Int, Unit> = this.content as Function3<RangeSliderState, Composer, Int, Unit>
        val lv: Composer = p1 as Composer
        val intValue: Int = p2 as Int
        val modifier: Modifier = this.modifier
        // The track lambda comes from content, while the start and end thumbs come from arg4 and
        // arg5.
        return SliderKt.d(modifier, scope, flag, startInteractionSource, endInteractionSource, startThumb, endThumb, track, changedFlags, lv, intValue)
    }
}
