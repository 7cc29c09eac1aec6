/*
 * Compares two objects in one of two ways, chosen by kind. 0 orders Goods by ascending price using
 * Integer.compare, and any other value orders Views by their top edge, smallest first.
 */
package ui.vip;

import android.view.View;

import com.evdanix.app.zalnebex.data.model.Goods;

import java.util.Comparator;

public final class GoodsComparator implements Comparator {

    public final int kind;

    public GoodsComparator(int n) {
        this.kind = n;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                return Integer.compare(
                        ((Goods) object).getPrice(),
                        ((Goods) object2).getPrice()
                );
            default:
                View view = (View) object;
                View view2 = (View) object2;
                return view.getTop() - view2.getTop();
        }
    }
}
