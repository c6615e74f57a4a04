/*
 * A Mask whose value is computed once when the class loads and returned unchanged by every getMask
 * call.
 */
package scope;

public final class FullMask extends Mask {
  public static final FullMask INSTANCE = new FullMask();

  public static final int mask;

  static {
    // All kinds except the two excluded groups.
    mask = ~(BitfieldCodecs.HIDDEN_KINDS_MASK | BitfieldCodecs.EXCLUDED_KINDS_MASK) & BitfieldCodecs.ALL_KINDS_MASK;
  }

  @Override
  public final int getMask() {
    return mask;
  }
}
