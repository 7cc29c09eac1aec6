/*
 * Renders one of two parts of a user info header from a UserInfo that may be null, with kind
 * choosing the part. Kind 0 shows the nickname as text, and any other kind shows a 28 dp circular
 * avatar. Both branches read the Composer and changed flags from their arguments, skip to the
 * group end when the composer reports no need to execute, and wrap the drawing in trace start and
 * end calls when tracing is active.
 */
package app.ui.others;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.flow.mapping.AvatarImage;

import com.evdanix.app.zalnebex.data.model.UserInfo;

import kotlin.jvm.functions.Function2;

public final class UserInfoContent implements Function2 {
    public final /* synthetic */ int kind;
    public final UserInfo userInfo;

    public /* synthetic */ UserInfoContent(UserInfo userInfo, int i2) {
        this.kind = i2;
        this.userInfo = userInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1488819988, intValue, -1, "com.evdanix.app.zalnebex.ui.others.UserInfoShow.<anonymous> (DrawerSheet.kt:184)");
                    }
                    UserInfo userInfo = this.userInfo;
                    // Starting from an empty string means a null UserInfo and a null nickname both
                    // render as blank text instead of failing.
                    String str = "";
                    if (userInfo != null) {
                        String nickName = userInfo.getNickName();
                        if (nickName != null) {
                            str = nickName;
                        }
                    }
                    MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                    // The text colour comes from the current MaterialTheme colour scheme; the
                    // style uses a 14 sp font size, a 20 sp line height and weight 700, which is
                    // bold.
                    long onSurfaceVariant_0d7_KjU = materialTheme.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();
                    long sp = TextUnitKt.getSp(14);
                    long sp2 = TextUnitKt.getSp(20);
                    FontWeight bold = new FontWeight(700);
                    TextKt.Text_Nvy7gAk(str, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(onSurfaceVariant_0d7_KjU, sp, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp2, null, null, null, 0, 0, null, 16646136, null), composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return ha.a0_2.a;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(629503376, intValue2, -1, "com.evdanix.app.zalnebex.ui.others.UserInfoShow.<anonymous> (DrawerSheet.kt:172)");
                    }
                    UserInfo userInfo2 = this.userInfo;
                    // The fallback image is used when the UserInfo is null or has no avatar, and
                    // only in that case is the painter resource loaded.
                    if ((userInfo2 != null ? userInfo2.getAvatar() : null) == null) {
                        // Each branch uses its own replace-group key, so the composer can swap
                        // between the placeholder image and the loaded avatar when the avatar
                        // appears or disappears.
                        composer2.startReplaceGroup(-637642795);
                        // No content description is passed, so the placeholder has no
                        // accessibility label.
                        ImageKt.Image(PainterResources_androidKt.painterResource(2131165306, composer2, 0), null, SizeKt.size_3ABfNKs(ClipKt.clip(Modifier.Companion_2, RoundedCornerShapeKt.getCircleShape()), Dp.constructor_impl(28)), null, null, 0.0f, null, composer2, Painter.$stable | 0x30, 120);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-637635933);
                        String url = userInfo2.getAvatar().getUrl();
                        Modifier.Companion companion = Modifier.Companion_2;
                        RoundedCornerShape circleShape = RoundedCornerShapeKt.getCircleShape();
                        float dp = Dp.constructor_impl(28);
                        // The avatar URL goes to AvatarImage.show with the same circle clip and 28
                        // dp size as the placeholder, so both branches take up the same space.
                        AvatarImage.show(url, SizeKt.size_3ABfNKs(ClipKt.clip(companion, circleShape), dp), composer2);
                        composer2.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return ha.a0_2.a;
        }
    }
}
