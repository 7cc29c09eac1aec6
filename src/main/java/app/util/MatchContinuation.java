/*
 * Keeps the locals of OcrManager.findColors across suspensions in its L$, I$ and J$ fields,
 * together with result and label. invokeSuspend records the resumed value in result, sets the sign
 * bit of label, and calls findColors again with this continuation as the last argument. this$0 is
 * the OcrManager that call runs on.
 */
package app.util;

import continuation.ContinuationImpl;
import sync.semaphore.CoroutineContextRef;

import com.evdanix.lib.vision.ColorResult;

import java.util.List;
import java.util.Map;

/** Continuation state for {@link OcrManager#findColors}. */
public final class MatchContinuation extends ContinuationImpl {
    public List L$0;
    public Map L$1;
    public ColorResult L$2;
    public MatchSession L$3;
    public CoroutineContextRef L$4;
    public OcrManager L$5;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public long J$0;
    public long J$1;
    public Object result;
    public int label;
    public final OcrManager this$0;

    public MatchContinuation(OcrManager ocrManager, ContinuationImpl obj) {
        super(obj);
        this.this$0 = ocrManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findColors(null, 0, 0L, 0L, this);
    }
}
