/*
 * Holds the locals of OcrManager.getPixelColor in its L$, I$ and J$ fields, plus result and label,
 * so that call can be resumed. invokeSuspend stores the resumed value in result, sets the sign bit
 * of label, and passes this object back into getPixelColor.
 */
package app.util;

import androidx.compose.ui.graphics.Color;

import continuation.ContinuationImpl;
import sync.semaphore.CoroutineContextRef;

import java.util.Map;

/** Continuation state for {@link OcrManager#getPixelColor}. */
public final class ColorMapContinuation extends ContinuationImpl {
    public long J$0;
    public Map L$0;
    public Color L$1;
    public MatchSession L$2;
    public CoroutineContextRef L$3;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object result;
    public int label;
    public final OcrManager this$0;

    public ColorMapContinuation(OcrManager ocrManager, ContinuationImpl obj) {
        super(obj);
        this.this$0 = ocrManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPixelColor(0L, this);
    }
}
