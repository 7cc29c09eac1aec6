/*
 * A Compose callback that, when invoked with a Composer, calls VipCenterKt.VipCenterWrapper again.
 * It passes the twelve values captured at construction plus two saved change-flag words. It holds
 * no logic of its own, so a caller holding only a Composer can re-run that composable with
 * identical inputs.
 */
package ui.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.evdanix.app.zalnebex.data.model.UserCoupon;

import ha.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CouponItemContent implements Function2 {

    public final Integer index;
    public final UserCoupon coupon;
    public final String title;
    public final boolean enabled;
    public final String subtitle;
    public final Long expireTime;
    public final List options;
    public final boolean selected;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final Function3 content;
    /**
     * Kept as two separate words and passed as the composable's last two int arguments, in the
     * same order.
     */
    public final int flags;
    public final int flags2;

    public CouponItemContent(
            Integer num,
            UserCoupon userCoupon,
            String string,
            boolean bl,
            String string2,
            Long l,
            List list,
            boolean bl2,
            Function0 function0,
            Function1 function1,
            Function1 function12,
            Function3 function3,
            int n,
            int n2
    ) {
        this.index = num;
        this.coupon = userCoupon;
        this.title = string;
        this.enabled = bl;
        this.subtitle = string2;
        this.expireTime = l;
        this.options = list;
        this.selected = bl2;
        this.onClick = function0;
        this.onSelect = function1;
        this.onDelete = function12;
        this.content = function3;
        this.flags = n;
        this.flags2 = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a Composer and the second an Integer; the Integer is unboxed,
        // but its value is never used.
        object = (Composer) object;
        ((Integer) object2).intValue();
        // Only the first flags word gets its lowest bit set before updateChangedFlags; the second
        // word goes through unchanged.
        int n = RecomposeScopeImplKt.updateChangedFlags(
                this.flags | 1
        );
        int n2 = RecomposeScopeImplKt.updateChangedFlags(
                this.flags2
        );
        // Arguments follow constructor order, so any reordering of the composable's parameters
        // must be matched here.
        VipCenterKt.VipCenterWrapper(
                this.index,
                this.coupon,
                this.title,
                this.enabled,
                this.subtitle,
                this.expireTime,
                this.options,
                this.selected,
                this.onClick,
                this.onSelect,
                this.onDelete,
                this.content,
                (Composer) object,
                n,
                n2
        );
        return Unit.INSTANCE;
    }
}
