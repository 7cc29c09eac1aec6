/*
 * Immutable value holding seven permission flags. equals compares all seven in declaration order,
 * and hashCode passes the same seven through ComposeNodeHelper.combineHash. copy builds a fresh
 * state in which a bit mask picks, per field, either the given argument or the old value.
 */
package settings;

import app.common.ComposeNodeHelper;

public final class PermissionState {

    public final boolean accessibilityState;
    public final boolean recordServiceState;
    public final boolean floatingWindowState;
    public final boolean runSelfState;
    public final boolean backgroundState;
    public final boolean phoneStatusState;
    public final boolean hasDownload;

    public PermissionState(boolean accessibility, boolean recordService, boolean floatingWindow,
                           boolean runSelf, boolean background, boolean phoneStatus, boolean download) {

        this.accessibilityState = accessibility;
        this.recordServiceState = recordService;
        this.floatingWindowState = floatingWindow;
        this.runSelfState = runSelf;
        this.backgroundState = background;
        this.phoneStatusState = phoneStatus;
        this.hasDownload = download;
    }

    @Override
    public final boolean equals(Object a) {
        if (this == a) return true;
        // A null argument fails instanceof, so equals(null) returns false rather than throwing.
        if (!(a instanceof PermissionState)) return false;

        PermissionState other = (PermissionState) a;
        if (this.accessibilityState != other.accessibilityState) return false;
        if (this.recordServiceState != other.recordServiceState) return false;
        if (this.floatingWindowState != other.floatingWindowState) return false;
        if (this.runSelfState != other.runSelfState) return false;
        if (this.backgroundState != other.backgroundState) return false;
        if (this.phoneStatusState != other.phoneStatusState) return false;
        return this.hasDownload == other.hasDownload;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode of accessibilityState times 31: 1231 * 31 = 38161 when it
        // is true, or 1237 * 31 = 38347 when false. Each following flag is passed to combineHash
        // with 31.
        int h1 = ComposeNodeHelper.combineHash(
                (Boolean.hashCode(accessibilityState) * 31),
                31,
                recordServiceState);

        h1 = ComposeNodeHelper.combineHash(h1, 31, floatingWindowState);
        h1 = ComposeNodeHelper.combineHash(h1, 31, runSelfState);
        h1 = ComposeNodeHelper.combineHash(h1, 31, backgroundState);
        h1 = ComposeNodeHelper.combineHash(h1, 31, phoneStatusState);

        // hasDownload's hash is added last, without the 31 factor. A field added to equals must
        // also be added here so that equal states keep equal hashes.
        return h1 + Boolean.hashCode(hasDownload);
    }

    @Override
    public final String toString() {
        return "PermissionState(accessibilityState=" + accessibilityState + ", recordServiceState=" + recordServiceState + ", floatingWindowState=" + floatingWindowState + ", runSelfState=" + runSelfState + ", backgroundState=" + backgroundState + ", phoneStatusState=" + phoneStatusState + ", hasDownload=" + hasDownload + ')';
    }

    // Each set bit in mask keeps the corresponding value of state instead of the given one.
    public static PermissionState copy(PermissionState state, boolean accessibility, boolean recordService, boolean floatingWindow, boolean runSelf, boolean background, boolean phoneStatus, boolean download, int mask) {
        // For example, copy(s, true, false, false, false, false, false, false, 126) keeps every
        // field of s except accessibility, which becomes true, because 126 sets bits 2 through 64
        // but not 1. With mask 0, state is never read, so it may be null; any set bit needs a
        // non-null state.
        if ((mask & 1) != 0) {
            accessibility = state.accessibilityState;
        }

        if ((mask & 2) != 0) {
            recordService = state.recordServiceState;
        }

        if ((mask & 4) != 0) {
            floatingWindow = state.floatingWindowState;
        }

        if ((mask & 8) != 0) {
            runSelf = state.runSelfState;
        }

        if ((mask & 16) != 0) {
            background = state.backgroundState;
        }

        if ((mask & 32) != 0) {
            phoneStatus = state.phoneStatusState;
        }

        if ((mask & 64) != 0) {
            download = state.hasDownload;
        }

        return new PermissionState(accessibility, recordService, floatingWindow, runSelf, background, phoneStatus, download);
    }
}
