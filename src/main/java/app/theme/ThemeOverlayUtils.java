/*
 * Builds a themed Context for a view from its XML attributes. It reads materialThemeOverlay, wraps
 * the context in a ContextThemeWrapper for that overlay, applies any extra styles named by the
 * caller's attributes, and finally applies the view's own theme attribute on top. Each later
 * applyStyle call forces its values over earlier ones, so the order sets precedence. wrap follows
 * the same path with no extra attributes.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils {
    public static final int[] materialThemeOverlayAttrs = {com.evdanix.app.zalnebex.R.attr.materialThemeOverlay};
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return wrapWithStyles(context, attributeSet, new int[0], defStyleAttr, defStyleRes);
    }

    public static Context wrapWithStyles(Context context, AttributeSet attributeSet, int[] styleAttrs, int defStyleAttr, int defStyleRes) {
        int[] overlayIds = new int[1];
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, materialThemeOverlayAttrs, defStyleAttr, defStyleRes);
        overlayIds[0] = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        int overlayId = overlayIds[0];
        // Skip wrapping when the context already carries this overlay.
        boolean alreadyApplied = context instanceof ContextThemeWrapper;
        // For example, if the context is already a ContextThemeWrapper whose theme res id equals
        // overlayId, the original context comes back unchanged rather than gaining a second
        // wrapper with the same overlay.
        if (alreadyApplied && ((ContextThemeWrapper) context).getThemeResId() == overlayId) {
            alreadyApplied = true;
        } else {
            alreadyApplied = false;
        }
        // A zero overlayId means no overlay is set, and in that case the extra styles and the
        // theme attribute are not applied either.
        if (overlayId == 0 || alreadyApplied) {
            return context;
        }
        Context contextThemeWrapper = new ContextThemeWrapper(context, overlayId);
        int length = styleAttrs.length;
        int[] styleIds = new int[length];
        if (styleAttrs.length > 0) {
            // The style ids are read from the original context, not the wrapper; an attribute that
            // resolves to nothing gives 0, which the loop below skips.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
            for (int index = 0; index < styleAttrs.length; index++) {
                styleIds[index] = typedArray.getResourceId(index, 0);
            }
            typedArray.recycle();
        }
        for (int index = 0; index < length; index++) {
            int styleId = styleIds[index];
            if (styleId != 0) {
                contextThemeWrapper.getTheme().applyStyle(styleId, true);
            }
        }
        // Re-apply the view's own theme attribute (android:theme first, then app:theme) on top of the overlay.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // android:theme takes precedence: when both are set only its style is applied, and when
        // only the app theme is set, that one is applied.
        if (resourceId != 0) {
            resourceId2 = resourceId;
        }
        if (resourceId2 != 0) {
            contextThemeWrapper.getTheme().applyStyle(resourceId2, true);
        }
        return contextThemeWrapper;
    }
}
