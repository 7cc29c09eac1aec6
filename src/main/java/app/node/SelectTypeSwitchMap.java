/*
 * Builds, once on class load, a table from each SelectType ordinal to a fixed case number: Script
 * is 1, Component 2, and so on up to ScriptCtrl at 8. Sizing the array by values().length keeps
 * every ordinal in range, and any constant not listed keeps 0.
 */
package app.node;

import com.evdanix.app.zalnebex.core.node.SelectType;

public abstract class SelectTypeSwitchMap {

    public static final int[] $SwitchMap$com$xqkj$app$zalnebex$core$node$SelectType;

    static {
        int[] ordinals = new int[SelectType.values().length];
        // Each store has its own try block. A constant absent from the loaded SelectType throws
        // NoSuchFieldError only for its own slot, which stays 0, and the other slots still fill.
        try {
            ordinals[SelectType.Script.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SelectType.Component.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinals[SelectType.Gesture.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinals[SelectType.Key.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinals[SelectType.Image.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ordinals[SelectType.Color.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinals[SelectType.Loop.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            ordinals[SelectType.ScriptCtrl.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        $SwitchMap$com$xqkj$app$zalnebex$core$node$SelectType = ordinals;
    }
}
