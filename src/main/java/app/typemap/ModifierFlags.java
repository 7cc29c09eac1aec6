/*
 * Immutable set of modifier booleans plus links to parent, companion and outer flags, built
 * through a mask constructor whose set bits pick defaults.
 */
package app.typemap;

public final class ModifierFlags {
    public static final ModifierFlags DEFAULT;
    public final boolean isFinal;
    public final boolean isLocal;
    public final boolean isOpen;
    public final boolean isPublic;
    public final boolean isSealed;
    public final boolean isStatic;
    public final boolean isVisible;
    public final ModifierFlags parent;
    public final ModifierFlags companion;
    public final ModifierFlags outer;

    static {
        // Mask 1023 sets every bit from 1 to 512, giving isPublic, isFinal and isLocal true, the
        // other booleans false and all links null; this instance becomes DEFAULT's parent.
        ModifierFlags modifierFlags = new ModifierFlags(false, false, false, false, false, null, false, null, null, 1023);
        // Mask 988 leaves bits 1, 2 and 32 clear, so isPublic and isFinal stay false and parent is
        // the instance above, which companion and outer copy because bits 128 and 256 take the
        // already resolved parent; isVisible is false.
        DEFAULT = new ModifierFlags(false, false, false, false, false, modifierFlags, false, null, null, 988);
    }

    // Each set bit in mask replaces the matching argument with its default.
    public ModifierFlags(boolean isPublic, boolean isFinal, boolean isOpen, boolean isStatic, boolean isSealed, ModifierFlags parent, boolean isLocal, ModifierFlags companion, ModifierFlags outer, int mask) {
        isPublic = (mask & 1) != 0 ? true : isPublic;
        isFinal = (mask & 2) != 0 ? true : isFinal;
        isOpen = (mask & 4) != 0 ? false : isOpen;
        isStatic = (mask & 8) != 0 ? false : isStatic;
        isSealed = (mask & 16) != 0 ? false : isSealed;
        parent = (mask & 32) != 0 ? null : parent;
        isLocal = (mask & 64) != 0 ? true : isLocal;
        companion = (mask & 128) != 0 ? parent : companion;
        outer = (mask & 256) != 0 ? parent : outer;
        // Bit 512 has no matching argument; isVisible is true only when that bit is clear.
        boolean isVisible = (mask & 512) == 0;
        this.isPublic = isPublic;
        this.isFinal = isFinal;
        this.isOpen = isOpen;
        this.isStatic = isStatic;
        this.isSealed = isSealed;
        this.parent = parent;
        this.isLocal = isLocal;
        this.companion = companion;
        this.outer = outer;
        this.isVisible = isVisible;
    }
}
