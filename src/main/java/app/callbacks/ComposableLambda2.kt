/*
 * Stores the arguments of one of five composable calls in a single Function2, so the call can be
 * kept and invoked later with a composer and, for some kinds, an Int of changed flags. The kind
 * chosen at construction decides what the generic fields mean and which function invoke calls. The
 * typed constructors fix kind at 2, 4 or 1, while the general one takes it as a parameter, as
 * ColorWheels does with kind 0. invoke casts each field back to the type its target expects, so a
 * kind that does not match the stored fields fails with ClassCastException at the first bad cast.
 */
package app.callbacks

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.state.ToggleableState
import app.editor.edit.EditComponentDialog
import app.ui.others.EditUserInfoKt
import com.evdanix.app.zalnebex.core.node.ParamType

class ComposableLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Kind 0 re-enters ColorWheels.ColorWheel; 1 and 2 return the results of CheckboxKt.h and
     * SliderKt.q; 3 calls EditUserInfoKt.editItem. Kind 4, and any value not listed, calls
     * selectVariant on the EditComponentDialog held in first.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val flag: Boolean
    /**
     * The shared slots first through fifth change type with kind. Every constructor assigns all of
     * them, the typed ones in an order that differs from their parameter order.
     */
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val changedFlags: Int

    constructor(
        first: Modifier,
        second: SliderState,
        flag: Boolean,
        third: MutableInteractionSource,
        fourth: Function3<*, *, *, *>,
        fifth: Function3<*, *, *, *>,
        changedFlags: Int,
    ) {
        this.kind = 2
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.changedFlags = changedFlags
    }

    /**
     * The only way to build kinds 0 and 3, and the only constructor where the caller picks the
     * kind.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        flag: Boolean,
        fourth: Any?,
        fifth: Any?,
        changedFlags: Int,
        kind: Int,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
        this.fourth = fourth
        this.fifth = fifth
        this.changedFlags = changedFlags
    }

    /**
     * The Function1 comes last among the data parameters here but is stored in third, and invoke
     * passes it as the last argument to selectVariant.
     */
    constructor(
        first: EditComponentDialog,
        flag: Boolean,
        second: List<*>,
        fourth: List<*>,
        fifth: ParamType,
        third: Function1<*, *>,
        changedFlags: Int,
    ) {
        this.kind = 4
        this.first = first
        this.flag = flag
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.third = third
        this.changedFlags = changedFlags
    }

    constructor(
        flag: Boolean,
        second: ToggleableState,
        first: Modifier,
        third: CheckboxColors,
        fourth: Stroke,
        fifth: Stroke,
        changedFlags: Int,
    ) {
        this.kind = 1
        this.flag = flag
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.changedFlags = changedFlags
    }

    /**
     * p1 must be the Composer. p2 is read only by kinds 1 and 2, as an Int; the other kinds ignore
     * it and derive their flags from changedFlags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // The fields map to ColorWheel through the general constructor's positional order:
                // first modifier, second controller, third onColorChanged, flag showAlphaBar,
                // fourth onUserInteraction, fifth alphaColor.
                ColorWheels.ColorWheel(
                    first as Modifier,
                    second as ColorPickerState,
                    third as Function1<*, *>?,
                    flag,
                    fourth as Function1<*, *>?,
                    fifth as Color?,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 0x1)
                )
                return Unit
            }
            1 -> {
                // Returns whatever CheckboxKt.h returns rather than Unit, as does the slider
                // branch below.
                return CheckboxKt.h(
                    flag,
                    second as ToggleableState,
                    first as Modifier,
                    third as CheckboxColors,
                    fourth as Stroke,
                    fifth as Stroke,
                    changedFlags,
                    p1 as Composer,
                    p2 as Int
                )
            }
            2 -> {
                return SliderKt.q(
                    first as Modifier,
                    second as SliderState,
                    flag,
                    third as MutableInteractionSource,
                    fourth as Function3<*, *, *, *>,
                    fifth as Function3<*, *, *, *>,
                    changedFlags,
                    p1 as Composer,
                    p2 as Int
                )
            }
            3 -> {
                // first is passed without a cast, so this kind accepts any value there.
                EditUserInfoKt.editItem(
                    first,
                    second as String,
                    third as String,
                    flag,
                    fourth as String,
                    fifth as Function0<*>,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 0x1)
                )
                return Unit
            }
            else -> {
                (first as EditComponentDialog).selectVariant(
                    flag,
                    second as List<*>,
                    fourth as List<*>,
                    fifth as ParamType,
                    third as Function1<*, *>,
                    p1 as Composer,
                    updateChangedFlags(changedFlags or 0x1)
                )
                return Unit
            }
        }
    }
}
