/*
 * Fills an array indexed by SelectType ordinal with fixed case numbers, 1 for Script through 9 for
 * ScriptCtrl. A lookup by ordinal therefore yields the same number regardless of declaration
 * order.
 */
package app.editor.edit;

import com.evdanix.app.zalnebex.core.node.SelectType;

/* Ordinal lookup table for switches over SelectType. */
public abstract class SelectTypeSwitchMap {
    public static final int[] SwitchingMap;

    static {
        // The array is sized by the enum's runtime value count, and any constant not assigned
        // below keeps 0.
        int[] iArr = new int[SelectType.values().length];
        // Each assignment is guarded separately, so a NoSuchFieldError for one missing constant
        // still leaves the others filled in.
        try {
            iArr[SelectType.Script.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SelectType.Component.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SelectType.Variant.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SelectType.App.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[SelectType.Image.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[SelectType.Color.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[SelectType.Key.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[SelectType.Loop.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[SelectType.ScriptCtrl.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        SwitchingMap = iArr;
    }
}
