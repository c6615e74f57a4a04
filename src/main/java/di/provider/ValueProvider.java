/*
 * Returns a value fixed at construction: either any object, or a read-only view of a
 * LinkedHashMap.
 */
package di.provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** An {@link Provider2} that returns a generic instance. */
public final class ValueProvider implements Provider2, lazy.LazyValue {
  public final Object value;
  public final int kind;

  public ValueProvider(Object value) {
    this.kind = 0;
    this.value = value;
  }

  /**
   * Kind 1 stores an unmodifiable view. Callers cannot change it, but later changes to the passed
   * map still show through.
   */
  public ValueProvider(LinkedHashMap contents) {
    this.kind = 1;
    this.value = Collections.unmodifiableMap(contents);
  }

  public static ValueProvider ofInstance(Object instance) {
    // Unlike the plain constructor, this rejects null with a NullPointerException.
    Objects.requireNonNull(instance, "instance cannot be null");
    return new ValueProvider(instance);
  }

  /** The instance this provider holds. */
  public final Object getInstance() {
    return value;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return value;
      default:
        return (Map) value;
    }
  }
}
