/*
 * Packs the arguments of one of six composable calls into a Function2 that is later invoked with a
 * Composer and an Integer change mask. The first two constructors take the kind from their caller,
 * while the other two fix it at 3 and 5. invoke switches on a, casts the shared slots back and
 * makes the matching call. Kinds 0 and 1 hand the incoming mask through and return the callee's
 * result, while kinds 2 to 5 ignore it, build their own flags and return a0_2.a.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.evdanix.app.zalnebex.data.model.UserInfo;

import app.login.ResetPasswordKt;

import app.ui.compose2.MyFavFansKt;

import app.ui.others.PhoneLinkKt;

import ha.a0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.util.ImageSource;
import app.util.PagedLoader;

import app.ui.widgets.LoadingImage;

public final class m implements Function2 {
    // Selects the call made by invoke.
    public final int a;
    /**
     * d and e are the two int arguments. In kinds 2 to 4, e feeds the computed flags, and in kind
     * 5, d does.
     */
    public final int d;
    public final int e;
    public final Object f;
    public final Object g;
    public final Object b;
    public final Object h;
    public final Function1 c;

    /**
     * The kind comes from the caller and must fit the argument types. Case 0 reads a
     * PopupPositionProvider, a Function0 and ContextMenuColors from these slots, and case 1 reads
     * a NavHostController and two Strings.
     */
    public m(Object subject, Object handler, Modifier modifier, Object extra, Function1 callback, int index, int flags, int kind) {
        this.a = kind;
        this.f = subject;
        this.g = handler;
        this.b = modifier;
        this.h = extra;
        this.c = callback;
        this.d = index;
        this.e = flags;
    }

    /**
     * This slot layout matches cases 2 and 4, which read b as a Function3 and as a Function1
     * respectively.
     */
    public m(int index, String text, Function1 callback, ha.e content, Function1 handler, Function0 action, int flags, int kind) {
        this.a = kind;
        this.d = index;
        this.f = text;
        this.c = callback;
        this.b = content;
        this.h = handler;
        this.g = action;
        this.e = flags;
    }

    public m(PagedLoader pagedLoader, UserInfo userInfo, int index, Function1 callback, Function1 textCallback, Function1 userCallback, int flags) {
        this.a = 3;
        this.f = pagedLoader;
        this.g = userInfo;
        this.d = index;
        this.c = callback;
        this.b = textCallback;
        this.h = userCallback;
        this.e = flags;
    }

    /**
     * Kind 5 is the one layout where d holds the incoming change flags and e the defaults mask.
     */
    public m(Modifier modifier, String url, ImageSource imageSource, ContentScale contentScale, Function1 callback, int changed, int defaults) {
        this.a = 5;
        this.b = modifier;
        this.f = url;
        this.g = imageSource;
        this.h = contentScale;
        this.c = callback;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * changed must be a non-null Integer; every branch unboxes it first.
     */
    public final Object invoke(Object composer, Object changed) {
        switch (this.a) {
            case 0:
                int intValue = ((Integer) changed).intValue();
                return ContextMenuUiKt.g((PopupPositionProvider) this.f, (Function0) this.g, (Modifier) this.b, (ContextMenuColors) this.h, this.c, this.d, this.e, (Composer) composer, intValue);
            case 1:
                int navHostChanged = ((Integer) changed).intValue();
                return NavHostKt.m((NavHostController) this.f, (String) this.g, (Modifier) this.b, (String) this.h, (Function1) this.c, this.d, this.e, (Composer) composer, navHostChanged);
            case 2:
                ((Integer) changed).intValue();
                // Bit 0 is set on e before updateChangedFlags; for example, an e of 2 goes in as
                // 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                ResetPasswordKt.ResetPasswordWrapper(this.d, (String) this.f, (Function1) this.c, (Function3) this.b, (Function1) this.h, (Function0) this.g, (Composer) composer, updateChangedFlags);
                return a0_2.a;
            case 3:
                ((Integer) changed).intValue();
                int paperFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                MyFavFansKt.Paper((PagedLoader) this.f, (UserInfo) this.g, this.d, (Function1) this.c, (Function1) this.b, (Function1) this.h, (Composer) composer, paperFlags);
                return a0_2.a;
            case 4:
                ((Integer) changed).intValue();
                int phoneLinkFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                PhoneLinkKt.PhoneLinkWrapper(this.d, (String) this.f, (Function1) this.c, (Function1) this.b, (Function1) this.h, (Function0) this.g, (Composer) composer, phoneLinkFlags);
                return a0_2.a;
            default:
                ((Integer) changed).intValue();
                // Here the derived flags come from d, and e is passed through unchanged as the
                // final argument after the Composer.
                int imageFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                LoadingImage.loadingImage((Modifier) this.b, (String) this.f, (ImageSource) this.g, (ContentScale) this.h, (Function1) this.c, (Composer) composer, imageFlags, this.e);
                return a0_2.a;
        }
    }
}
