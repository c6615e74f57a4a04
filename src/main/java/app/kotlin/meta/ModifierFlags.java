/*
 * Immutable set of modifier flags plus three linked ModifierFlags (outer, lower and upper). A
 * per-argument bit mask in the constructor picks default values. DEFAULT is the shared starting
 * value.
 */
package app.kotlin.meta;

public final class ModifierFlags {
    public static final ModifierFlags DEFAULT;
    public final boolean isAbstract;
    public final boolean isFinal;
    public final boolean isInternal;
    public final boolean isOpen;
    public final boolean isPublic;
    public final boolean isSuspend;
    public final ModifierFlags lowerBound;
    public final ModifierFlags outerType;
    public final boolean receiverBound;
    public final ModifierFlags upperBound;

    static {
        // Mask 1023 sets all ten bits, so every argument is defaulted: public, internal and
        // receiverBound are true, the other booleans are false, and all three links are null.
        ModifierFlags modifierFlags = new ModifierFlags(false, false, false, false, false, null, false, null, null, false, 1023);
        // Mask 988 leaves bits 1, 2 and 32 clear, so public and internal stay false and outerType
        // is the inner instance. Bits 128 and 256 then make both bounds that same instance.
        DEFAULT = new ModifierFlags(false, false, false, false, false, modifierFlags, false, null, null, false, 988);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public ModifierFlags(boolean isPublic, boolean isInternal, boolean isAbstract, boolean isOpen, boolean isFinal, ModifierFlags outerType, boolean receiverBound, ModifierFlags lowerBound, ModifierFlags upperBound, boolean isSuspend, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            isPublic = true;
        }
        if ((defaultsMask & 2) != 0) {
            isInternal = true;
        }
        if ((defaultsMask & 4) != 0) {
            isAbstract = false;
        }
        if ((defaultsMask & 8) != 0) {
            isOpen = false;
        }
        if ((defaultsMask & 16) != 0) {
            isFinal = false;
        }
        if ((defaultsMask & 32) != 0) {
            outerType = null;
        }
        boolean receiverBoundValue = (defaultsMask & 64) != 0 ? true : receiverBound;
        // Reads outerType after its own default is applied, so when bits 32 and 128 are both set,
        // lowerBound is null.
        ModifierFlags lowerBoundValue = (defaultsMask & 128) != 0 ? outerType : lowerBound;
        ModifierFlags upperBoundValue = (defaultsMask & 256) != 0 ? outerType : upperBound;
        boolean isSuspendValue = (defaultsMask & 512) != 0 ? false : isSuspend;
        this.isPublic = isPublic;
        this.isInternal = isInternal;
        this.isAbstract = isAbstract;
        this.isOpen = isOpen;
        this.isFinal = isFinal;
        this.outerType = outerType;
        this.receiverBound = receiverBoundValue;
        this.lowerBound = lowerBoundValue;
        this.upperBound = upperBoundValue;
        this.isSuspend = isSuspendValue;
    }
}
