/*
 * Defines four levels, each carrying an int code from 0 to 3, and forBits maps a code back to its
 * level.
 */
package app.errorcorrection;

public enum ErrorCorrectionLevel {

    L(0x01),
    M(0x00),
    Q(0x03),
    H(0x02);

    /**
     * The array is ordered by code, so its index equals bits: forBits(1) gives L, forBits(3) gives
     * Q, and forBits(x.getBits()) returns x for every level. Any other code throws
     * IllegalArgumentException.
     */
    private static final ErrorCorrectionLevel[] FOR_BITS = {
            M, L, H, Q
    };

    private final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public static ErrorCorrectionLevel forBits(int bits) {
        if (bits < 0 || bits >= FOR_BITS.length) {
            throw new IllegalArgumentException();
        }
        return FOR_BITS[bits];
    }

    public int getBits() {
        return bits;
    }
}
