/*
 * An immutable pairing of an int value with a name.
 */
package scope;

public final class NamedFlag {
  public final int value;
  public final String name;

  public NamedFlag(int value, String name) {
    this.value = value;
    this.name = name;
  }
}
