/*
 * Pairs a fixed index with a list of items that starts empty.
 */
package app.metadata2;

import java.util.ArrayList;

public final class IndexedList {
    public final int index;
    public final ArrayList items;

    public IndexedList(int index) {
        this.index = index;
        this.items = new ArrayList(0);
    }
}
