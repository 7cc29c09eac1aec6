/*
 * Combines four state values into the marker keys an overlay should show, or null. invoke copies
 * the service status, editor status, mark status and suppression flag into a fresh instance and
 * immediately runs invokeSuspend on it, so the receiver's own fields are never read. invokeSuspend
 * only yields a marker while the editor is open, visible and not minimized, no record, screenshot
 * or gesture mode is open, and suppression is off. It tries the marked node's own marker list
 * first and falls back to the markers of the node's component.
 */
package app.overlay2;

import app.math.CommonUtils;
import app.editor.FlowNode;

import com.evdanix.app.zalnebex.core.node.MarkerKeys;
import com.evdanix.app.zalnebex.data.model.Component;
import com.evdanix.app.zalnebex.data.model.EditorStatus;
import com.evdanix.app.zalnebex.data.model.MarkStatus;
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus;

import java.util.List;

import kotlin.jvm.functions.Function5;

public final class MarkerLookup extends na.i implements Function5 {

    public ServiceUIStatus serviceStatus;

    public EditorStatus editorStatus;

    public MarkStatus markStatus;
    public boolean suppressed;

    public MarkerLookup(int i, la.c continuation2) {
        super(i, continuation2);
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object serviceUIStatus, Object editorStatus, Object markStatus, Object bool, Object continuation2) {
        ServiceUIStatus serviceUIStatus2   = (ServiceUIStatus) serviceUIStatus;
        EditorStatus    editorStatus2      = (EditorStatus) editorStatus;
        MarkStatus      markStatus2        = (MarkStatus) markStatus;
        boolean         suppressed2        = ((Boolean) bool).booleanValue();
        la.c            continuation2Kotlin = (la.c) continuation2;
        // Each call gets its own instance, so the values of one combined emission never overwrite
        // those of another call.
        MarkerLookup    markerLookup       = new MarkerLookup(5, continuation2Kotlin);
        markerLookup.serviceStatus = serviceUIStatus2;
        markerLookup.editorStatus  = editorStatus2;
        markerLookup.markStatus    = markStatus2;
        markerLookup.suppressed    = suppressed2;
        return markerLookup.invokeSuspend(ha.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ServiceUIStatus serviceUIStatus = this.serviceStatus;
        EditorStatus    editorStatus    = this.editorStatus;
        MarkStatus      markStatus      = this.markStatus;
        boolean         suppressed      = this.suppressed;
        ma.a_2 coroutineSingletons = ma.a_2.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        // All seven conditions must hold. If any fails, for example while a screenshot is open or
        // the editor is minimized, the method skips to the final null.
        if (serviceUIStatus.isEditorOpen() && !serviceUIStatus.isRecordOpen() && !serviceUIStatus.isScreenshotOpen() && !serviceUIStatus.isGestureOpen() && !suppressed && !editorStatus.isMinimize() && editorStatus.isVisible()) {
            FlowNode node = markStatus.getNode();
            if (node != null) {
                List<MarkerKeys> markers = node.data.getMarkers();
                // When node.data has no marker list, or ia.u.S gives null for it, the lookup falls
                // through to the component's markers.
                if (markers != null) {
                    MarkerKeys markerKeysFrom = (MarkerKeys) ia.u.S(markers);
                    if (markerKeysFrom != null) {
                        return markerKeysFrom;
                    }
                }
                Component componentInflate = node.component();
                if (componentInflate != null) {
                    List<MarkerKeys> markers2 = componentInflate.getMarkers();
                    if (markers2 != null) {
                        // This value may itself be null; there is no further fallback after the
                        // component.
                        return (MarkerKeys) ia.u.S(markers2);
                    }
                }
            }
        }
        // Reached when a condition fails, the node is null, or the component or its marker list is
        // null.
        return null;
    }
}
