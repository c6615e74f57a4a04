/*
 * A Mask whose getMask always returns 0, so no bits are set.
 */
package scope;

public final class NoMask extends Mask {
  public static final NoMask INSTANCE = new NoMask();

  @Override
  public final int getMask() {
    return 0;
  }
}
