/*
 * Collects pairs of Android state sets and values into two parallel arrays, growing both by ten
 * slots whenever they fill. The first state added, or any state added with an empty state set,
 * becomes the wildcard default. The constructor that takes a state clears the arrays and registers
 * it under StateSet.WILD_CARD, so that state is also the default.
 */
package app.net.http2;

import android.util.StateSet;

import java.io.Serializable;

public final class StateListBuilder {
    public Serializable stateValues;
    public Object stateSets;
    public Object normalColor;
    public int size;
    public Object wildcardState;
    public Object disabledColor;
    public Object pressedColor;
    public Object focusedColor;

    public StateListBuilder(w5.n state) {
        clearStates();
        addState(StateSet.WILD_CARD, state);
    }

    public void addState(int[] stateSet, w5.n state) {
        // The first state, or one with an empty state set, becomes the default
        if (size == 0 || stateSet.length == 0) {
            wildcardState = state;
        }
        // Grow buffers if needed
        if (size >= ((int[][]) stateSets).length) {
            int newSize = size + 10;
            int[][] newStateSets = new int[newSize][];
            System.arraycopy((int[][]) stateSets, 0, newStateSets, 0, size);
            stateSets = newStateSets;
            w5.n[] newStateValues = new w5.n[newSize];
            System.arraycopy((w5.n[]) stateValues, 0, newStateValues, 0, size);
            stateValues = newStateValues;
        }
        ((int[][]) stateSets)[size] = stateSet;
        ((w5.n[]) stateValues)[size] = state;
        size++;
    }

    public void clearStates() {
        // Both arrays start with ten slots, and the wildcard default is reset to a fresh w5.n.
        wildcardState = new w5.n();
        stateSets = new int[10][];
        stateValues = new w5.n[10];
    }

    public StateListBuilder() {}
}
