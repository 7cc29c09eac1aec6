/*
 * Coroutine body that works on a RecognizeDownloader. Variant 0 only refreshes the downloader's
 * permission status. Any other variant first deletes the files of its visionModel and ocrModel
 * helpers, sets both helpers' state to false and then refreshes. create copies the variant and
 * downloader into a fresh instance for each run, and invoke runs that instance's body at once and
 * returns Unit.
 */
package app.ui.widgets;

import androidx.compose.runtime.MutableState;

import app.ads2.AdHelper;
import app.files.FileUtils;
import app.math.CommonUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheEffect extends SuspendLambda implements Function2 {
    public final int variant;
    public final RecognizeDownloader downloader;

    public ClearCacheEffect(RecognizeDownloader recognizeDownloader, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.downloader = recognizeDownloader;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Variant 0 stays 0, and every other value becomes 1, which invokeSuspend handles like any
        // non-zero value.
        switch (this.variant) {
            case 0:
                return new ClearCacheEffect(this.downloader, continuation, 0);
            default:
                return new ClearCacheEffect(this.downloader, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ClearCacheEffect clearCacheEffect = (ClearCacheEffect) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend returns Unit in both branches and never the suspended marker, so
                // its result is dropped and Unit is returned directly.
                clearCacheEffect.invokeSuspend(unit);
                return unit;
            default:
                ClearCacheEffect clearCacheEffect2 = (ClearCacheEffect) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                clearCacheEffect2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                RecognizeDownloader.updatePermissionStatus(this.downloader);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.throwOnFailure(obj);
                // visionModel is read twice into two locals that hold the same object. One is
                // tested, and the other supplies the path and the state.
                AdHelper visionModel = this.downloader.visionModel;
                AdHelper visionModel2 = this.downloader.visionModel;
                AdHelper ocrModel = this.downloader.ocrModel;
                // A file is deleted only when isEnabled() is true, with the screenSize field cast
                // to a String and used as the path. The state is set to false either way.
                if (visionModel.isEnabled()) {
                    FileUtils.delete(new File((String) visionModel2.screenSize));
                }
                MutableState visionState = (MutableState) visionModel2.state;
                Boolean bool = Boolean.FALSE;
                visionState.setValue(bool);
                if (ocrModel.isEnabled()) {
                    FileUtils.delete(new File((String) ocrModel.screenSize));
                }
                ((MutableState) ocrModel.state).setValue(bool);
                // Runs after both files and both states have been handled, ending with the same
                // refresh that variant 0 performs on its own.
                RecognizeDownloader.updatePermissionStatus(this.downloader);
                return Unit.INSTANCE;
        }
    }
}
