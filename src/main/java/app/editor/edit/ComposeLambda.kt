@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor.edit

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.round
import app.shortcut.ShortCutView
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Kind selects the behaviour; target, p1 and p2 must have the types that kind casts to, or a
 * ClassCastException follows.
 */
class ComposeLambda(val target: Any,val kind:Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            /* Left out: compiled composable body (explicit composer) of an old script picker's search button; its only
               builder, app/actions/ContentLambda.kt, stays out of the build, and SelectScriptPage draws its own field.
            0 -> {
                val scriptListState=target as ScriptListState
                val composer=p1 as Composer
                val changed=p2 as Int
                // When the changed bits equal 2 and the composer allows skipping, the group is
                // skipped and its earlier output kept.
                if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1287336049, changed, -1, "com.evdanix.app.zalnebex.services.ui.editor.edit.SelectScript.ContentView.<anonymous>.<anonymous>.<anonymous> (SelectScript.kt:74)")
                }
                // The click handler is remembered and rebuilt only when a different
                // scriptListState instance arrives, so recompositions reuse it.
                val argument6 = composer.changedInstance(scriptListState)
                var value = composer.rememberedValue()
                if (argument6 || value === Composer.Companion.Empty) {
                    value = WebOpener(scriptListState, 0)
                    composer.updateRememberedValue(value)
                }
                IconButton(onClick = value as () -> Unit, content = ComposeLambdas.iconButtonContent)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
                return Unit
            }
            */
            1 -> {
                val offsetRef=target as Ref.LongRef
                val down=p1 as PointerInputChange
                // The position is kept in packed Long form so later pointer handlers can read it
                // from the shared ref.
                offsetRef.element=down.position.packedValue
                return Unit
            }
            2-> {
                // Folds over each context element; p1 is the running count and the result becomes
                // the next count.
                val foldState=target as SafeCollector<*>
                val countAll=p1 as Int
                val collectContext=p2 as CoroutineContext.Element
                val key=collectContext.key
                val previous= foldState.collectContext.get(key)
                val cur= if(key!== Job){
                    // A non-Job element that differs from the collector's own yields
                    // Int.MIN_VALUE, so the count cannot match afterwards.
                    if (collectContext !== previous) Int.MIN_VALUE else countAll + 1
                }else{
                    val collectJob=previous as Job?
                    var emitJob=collectContext as Job?
                    // Step over scoped coroutines up to the job that really emitted
                    while (emitJob != null && emitJob !== collectJob && emitJob is ScopeCoroutine<*>) {
                        emitJob = emitJob.parent
                    }
                    if ( emitJob!== collectJob) error("Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $emitJob, expected child of $collectJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    // With no Job in the collector's context, this element is not counted.
                    if(collectJob==null) countAll else countAll+1
                }
                return cur
            }
            else->{
                val shortcutView=target as ShortCutView
                val down=p1 as PointerInputChange
                val delta=p2 as Offset
                // The delta is rounded to whole pixels on every event, so sub-half-pixel moves are
                // dropped.
                shortcutView.offsetState.value += delta.round()
                return Unit
            }
        }
    }
}
