/*
 * Subclasses supply getMask; toString prints the subclass's simple name, e.g. NoMask.
 */
package scope;

public abstract class Mask {
  public abstract int getMask();

  @Override
  public final String toString() {
    return getClass().getSimpleName();
  }
}
