/*
 * Immutable value holding three permission and UI flags, with equality, hashing and text output
 * all built from the three flags.
 */
package app.ui.widgets;

import app.common.ComposeNodeHelper;

public final class PermissionStatusState {
    public final boolean isAccessibility;
    public final boolean isOverlay;
    public final boolean isServiceUIOpen;

    public PermissionStatusState(boolean isAccessibility, boolean isOverlay, boolean isServiceUIOpen) {
        this.isAccessibility = isAccessibility;
        this.isOverlay = isOverlay;
        this.isServiceUIOpen = isServiceUIOpen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionStatusState)) {
            return false;
        }
        PermissionStatusState permissionStatusState = (PermissionStatusState) obj;
        // Two instances are equal only when all three flags match. Any other type, or null, fails
        // the instanceof test and gives false.
        if (this.isAccessibility == permissionStatusState.isAccessibility && this.isOverlay == permissionStatusState.isOverlay && this.isServiceUIOpen == permissionStatusState.isServiceUIOpen) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash of isAccessibility, times 31, is combined with isOverlay through combineHash,
        // and then the hash of isServiceUIOpen is added. Boolean.hashCode gives 1231 for true and
        // 1237 for false, so equal states always hash alike.
        return Boolean.hashCode(this.isServiceUIOpen) + ComposeNodeHelper.combineHash(Boolean.hashCode(this.isAccessibility) * 31, 31, this.isOverlay);
    }

    @Override
    public final String toString() {
        return "PermissionStatusState(isAccessibility=" + this.isAccessibility + ", isOverlay=" + this.isOverlay + ", isServiceUIOpen=" + this.isServiceUIOpen + ")";
    }
}
