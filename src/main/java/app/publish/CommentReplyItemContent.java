/*
 * Item content for a lazy list of replies. Each index picks a comment from the list and renders it
 * through CommentComposables.commentItem with the current user, the reply target, the like, delete
 * and reply callbacks, and a remembered ReplyStateUpdater. Unlike the top-level list, it passes no
 * selected comment and a true flag. It also sends the delete callback in the position where the
 * top-level list sends its forward handler.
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

public final class CommentReplyItemContent implements Function4 {

    public final List comments;
    public final UserInfo currentUser;
    public final UserInfo replyUser;
    public final Function1 onLike;
    public final Function1 onDelete;
    public final Function1 onReply;
    public final SoftwareKeyboardController keyboardController;
    public final FocusRequester focusRequester;
    public final MutableState inputState;
    public final MutableState replyState;

    public CommentReplyItemContent(List comments, UserInfo currentUser, UserInfo replyUser, Function1 onLike,
                                   Function1 onDelete, Function1 onReply, SoftwareKeyboardController keyboardController,
                                   FocusRequester focusRequester, MutableState inputState, MutableState replyState) {
        this.comments = comments;
        this.currentUser = currentUser;
        this.replyUser = replyUser;
        this.onLike = onLike;
        this.onDelete = onDelete;
        this.onReply = onReply;
        this.keyboardController = keyboardController;
        this.focusRequester = focusRequester;
        this.inputState = inputState;
        this.replyState = replyState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // If the scope slot (mask 6) is undecided, the composer is asked: 4 is recorded when the
        // scope changed and 2 when it did not.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        // The index slot (mask 48) works the same way: 32 when the index changed, 16 when it did
        // not.
        if ((changedFlags & 48) == 0) {
            changedFlags |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked flags read exactly 146. Incoming flags of 0 for
        // an unchanged item become 18, so the item still composes.
        if (composer.shouldExecute((changedFlags & 147) != 146, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, changedFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within the comments list, or get throws.
            PublishComment comment = (PublishComment) this.comments.get(index);
            composer.startReplaceGroup(-93700580);
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            boolean changed = composer.changed(softwareKeyboardController);
            Object rememberedValue = composer.rememberedValue();
            // The updater is recreated when the keyboard controller changes. The focus requester,
            // input state and reply state stay as they were captured at the last creation.
            if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new ReplyStateUpdater(this.focusRequester, softwareKeyboardController,
                        this.inputState, this.replyState);
                composer.updateRememberedValue(rememberedValue);
            }
            Function2 replyCallback = (Function2) rememberedValue;
            UserInfo current = this.currentUser;
            UserInfo reply = this.replyUser;
            Function1 like = this.onLike;
            Function1 delete = this.onDelete;
            // Null stands for no selected comment. True is what this list passes in the position
            // where the top-level list passes false.
            CommentComposables.commentItem(current, reply, null, comment, true,
                    like, delete, this.onReply, replyCallback,
                    composer, 24960);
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
