/*
 * Renders one row of a lazy Compose list of follows: it reads the Follow at the given index,
 * chooses color, label and click handler from variant and the follow flags, and hands them with
 * user and onProfileClick to MyFavFansKt.FavFansItem. The body runs only when
 * composer.shouldExecute allows it; otherwise the group is skipped.
 */
package app.ui.compose2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.evdanix.app.zalnebex.data.model.Follow;
import com.evdanix.app.zalnebex.data.model.UserInfo;

import ha.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class FollowListItem implements Function4 {
    public final List follows;
    public final Function1 onFollowClick;
    public final Function1 onProfileClick;
    public final Function1 onReplyClick;
    public final UserInfo user;
    public final int variant;

    public FollowListItem(List follows, UserInfo user, int variant, Function1 onProfileClick, Function1 onFollowClick, Function1 onReplyClick) {
        this.follows = follows;
        this.user = user;
        this.variant = variant;
        this.onProfileClick = onProfileClick;
        this.onFollowClick = onFollowClick;
        this.onReplyClick = onReplyClick;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        LazyItemScope lazyItemScope = (LazyItemScope) p0;
        int i = ((Number) p1).intValue();
        Composer composer = (Composer) p2;
        int changed = ((Number) p3).intValue();
        Function1 it;
        int dirty;
        // Bits 6 hold the scope's change state; when the caller left them zero, the composer is
        // asked and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Bits 48 do the same for the index, recording 32 or 16.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        // 147 keeps bits 1, 2, 16 and 128, and 146 means both inputs unchanged with bit 128 set;
        // with changed 0 and nothing changed, dirty is 18 and 18 & 147 is 18, so the body still
        // runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws if i is outside follows, so the item count must match the list size.
            Follow follow = (Follow) this.follows.get(i);
            composer.startReplaceGroup(-180028190);
            long outline_0d7_KjU;
            if (this.variant == 0) {
                composer.startReplaceGroup(-2084012368);
                outline_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOutline_0d7_KjU();
            } else {
                composer.startReplaceGroup(-2084011120);
                outline_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
            }
            composer.endReplaceGroup();
            String str = this.variant == 0 ? "已关注" : "回关";
            // onReplyClick is chosen only when variant is not 0 and follow and followed are not
            // both true; variant 1 with follow true and followed false gets it, while variant 0
            // always gets onFollowClick.
            if ((!follow.getFollow() || !follow.getFollowed()) && this.variant != 0) {
                it = this.onReplyClick;
            } else {
                it = this.onFollowClick;
            }
            MyFavFansKt.FavFansItem(this.user, follow, outline_0d7_KjU, str, this.onProfileClick, it, composer, 0);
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
