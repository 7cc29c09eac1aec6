/*
 * An immutable value holding an int state, a tag string and three Compose colors stored as raw
 * long values. equals, hashCode and toString are written to agree with each other. Colors are
 * compared through Color.equals_impl0, so two instances are equal exactly when the state, the tag
 * and all three color values match.
 */
package ui.vip;

import androidx.compose.ui.graphics.Color;

public final class ItemState {

    public final int state;
    public final String tag;
    public final long titleColor;
    public final long tagColor;
    public final long bgColor;

    /**
     * The constructor order (titleColor, state, tagColor, bgColor, tag) differs from the field
     * order, so arguments must follow the order declared here.
     */
    public ItemState(
            long titleColor,
            int state,
            long tagColor,
            long bgColor,
            String tag
    ) {
        this.state = state;
        this.tag = tag;
        this.titleColor = titleColor;
        this.tagColor = tagColor;
        this.bgColor = bgColor;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        boolean bl = object instanceof ItemState;
        if (!bl) {
            return false;
        }
        ItemState itemState = (ItemState) object;
        if (this.state != itemState.state) {
            return false;
        }
        // tag must not be null here: a null tag throws from equals.
        boolean bl2 = this.tag
                .equals(
                        itemState.tag
                );
        if (!bl2) {
            return false;
        }
        boolean bl3 = Color.equals_impl0(
                this.titleColor,
                itemState.titleColor
        );
        if (!bl3) {
            return false;
        }
        boolean bl4 = Color.equals_impl0(
                this.tagColor,
                itemState.tagColor
        );
        if (!bl4) {
            return false;
        }
        bl = Color.equals_impl0(
                this.bgColor,
                itemState.bgColor
        );
        if (!bl) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of state times 31, then folds in tag, titleColor and tagColor
        // through helper calls that are each given 31. bgColor's hash is added last, with no
        // multiply.
        int n = Integer.hashCode(
                this.state
        );
        int n2 = 31;
        n = n * n2;
        String string = this.tag;
        n = androidx.compose.foundation.e0_2.d(
                n,
                n2,
                string
        );
        long l = this.titleColor;
        n = ad.a_2.d(
                l,
                n,
                n2
        );
        l = this.tagColor;
        n = ad.a_2.d(
                l,
                n,
                n2
        );
        l = this.bgColor;
        int n3 = Color.hashCode_impl(
                l
        );
        return n + n3;
    }

    @Override
    public final String toString() {
        String string = Color.toString_impl(
                this.titleColor
        );
        String string2 = Color.toString_impl(
                this.tagColor
        );
        String string3 = Color.toString_impl(
                this.bgColor
        );
        int n = this.state;
        String string4 = this.tag;
        // The text starts with a literal prefix followed by state and tag; the color strings and
        // their separators are then handed to helper calls that complete it.
        StringBuilder stringBuilder = new StringBuilder(
                "ItemState(state="
        );
        stringBuilder.append(
                n
        );
        stringBuilder.append(
                ", tag="
        );
        stringBuilder.append(
                string4
        );
        stringBuilder.append(
                ", titleColor="
        );
        s0.a_2.a(
                stringBuilder,
                string,
                ", tagColor=",
                string2,
                ", bgColor="
        );
        return androidx.compose.ui.input.pointer.a_2.q(
                stringBuilder,
                string3,
                ")"
        );
    }
}
