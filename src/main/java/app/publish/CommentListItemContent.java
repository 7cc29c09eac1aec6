/*
 * Item content for a lazy list of top-level comments. For each index it takes the comment from the
 * list and renders it through CommentComposables.commentItem, together with the current user, the
 * reply target, the selected comment and the like and reply callbacks. Two helpers are held in
 * composition memory: a fixed forward handler and a ReplyInputCallback built from the focus
 * requester, keyboard controller and input state. Because they are remembered, recomposing an item
 * does not allocate new callbacks.
 */
package app.publish;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.evdanix.app.zalnebex.data.model.PublishComment;
import com.evdanix.app.zalnebex.data.model.UserInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class CommentListItemContent implements Function4 {

    public final List comments;
    public final UserInfo currentUser;
    public final UserInfo replyUser;
    public final PublishComment comment;
    public final Function1 onLike;
    public final Function1 onReply;
    public final SoftwareKeyboardController keyboardController;
    public final FocusRequester focusRequester;
    public final MutableState inputState;

    public CommentListItemContent(List comments, UserInfo currentUser, UserInfo replyUser, PublishComment comment,
                                  Function1 onLike, Function1 onReply, SoftwareKeyboardController keyboardController,
                                  FocusRequester focusRequester, MutableState inputState) {
        this.comments = comments;
        this.currentUser = currentUser;
        this.replyUser = replyUser;
        this.comment = comment;
        this.onLike = onLike;
        this.onReply = onReply;
        this.keyboardController = keyboardController;
        this.focusRequester = focusRequester;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // Each argument has a two-bit slot in the change flags. If the caller left the scope slot
        // (mask 6) undecided, the composer is asked, and 4 is recorded for changed or 2 for
        // unchanged.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        // The index slot (mask 48) works the same way: 32 is recorded when the index changed and
        // 16 when it did not.
        if ((changedFlags & 48) == 0) {
            changedFlags |= composer.changed(index) ? 32 : 16;
        }
        // The body may be skipped only when the masked flags equal exactly 146. For example,
        // incoming flags of 0 with both arguments unchanged become 0 | 2 | 16 = 18, and 18 differs
        // from 146, so the item still composes.
        if (composer.shouldExecute((changedFlags & 147) != 146, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, changedFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie inside the comments list, or get throws. The item count given to
            // the lazy list has to match this list.
            PublishComment item = (PublishComment) this.comments.get(index);
            composer.startReplaceGroup(-880044577);
            // Remembered values are matched by their position inside this replace group. The
            // forward handler must therefore be read before the reply callback, or the two stored
            // values would be swapped.
            Object rememberedHandler = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedHandler == companion.getEmpty()) {
                rememberedHandler = PublishCommentHandler.FORWARD;
                composer.updateRememberedValue(rememberedHandler);
            }
            Function1 forwardHandler = (Function1) rememberedHandler;
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            boolean changed = composer.changed(softwareKeyboardController);
            Object rememberedCallback = composer.rememberedValue();
            // The callback is rebuilt whenever the keyboard controller changes, so it always uses
            // the current controller. The focus requester and input state are not keys, so they
            // keep the values captured at the last rebuild.
            if (changed || rememberedCallback == companion.getEmpty()) {
                rememberedCallback = new ReplyInputCallback(this.focusRequester, softwareKeyboardController, this.inputState);
                composer.updateRememberedValue(rememberedCallback);
            }
            Function2 replyCallback = (Function2) rememberedCallback;
            UserInfo current = this.currentUser;
            UserInfo reply = this.replyUser;
            PublishComment publishComment = this.comment;
            Function1 like = this.onLike;
            Function1 replyHandler = this.onReply;
            // This list passes false here together with the selected comment. The reply list
            // passes true and no selected comment instead.
            CommentComposables.commentItem(current, reply, publishComment, item, false, like, forwardHandler, replyHandler, replyCallback, composer, 1597440);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
