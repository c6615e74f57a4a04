/*
 * Maps the ordinals of NUMERIC, ALPHANUMERIC, BYTE and KANJI to case numbers one to four, and
 * every other Mode constant keeps zero.
 */
package qr.encode;

import qr.mode.Mode;

// Ordinal lookup table used when switching over Mode values.
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$qr$mode$Mode = new int[Mode.values().length];

    static {
        // Each slot is filled in its own try block, so a Mode constant absent at runtime leaves
        // only its own slot at zero.
        try {
            $SwitchMap$qr$mode$Mode[Mode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$qr$mode$Mode[Mode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$qr$mode$Mode[Mode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$qr$mode$Mode[Mode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
