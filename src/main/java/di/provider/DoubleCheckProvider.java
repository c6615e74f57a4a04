package di.provider;

import java.util.Objects;

/** Ensures that only one instance is provided from a wrapped provider. */
public final class DoubleCheckProvider implements Provider3, lazy.LazyValue {
  /**
   * Private sentinel that no delegate result can equal, so a null result is cached like any other
   * value.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider2 delegate;
  public volatile Object value = UNINITIALIZED;

  public DoubleCheckProvider(Provider2 delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns the given delegate provider unchanged if it already is a {@link lazy.LazyValue};
   * otherwise wraps it in a new {@code DoubleCheckProvider}.
   */
  public static lazy.LazyValue of(Provider3 delegate) {
    // An existing LazyValue is returned as is to avoid double wrapping; a null delegate fails in
    // requireNonNull.
    return delegate instanceof lazy.LazyValue
        ? (lazy.LazyValue) delegate
        : new DoubleCheckProvider(Objects.requireNonNull(delegate));
  }

  /** Wraps the given provider so that it returns a memoized instance, unless it already does. */
  public static Provider3 wrap(Provider2 delegate) {
    return delegate instanceof DoubleCheckProvider
        ? (Provider3) delegate
        : new DoubleCheckProvider(delegate);
  }

  /** Same as {@link #wrap}: the scoped provider of the given one. */
  public static Provider3 provider(Provider2 delegate) {
    return wrap(delegate);
  }

  /** Returns the memoized value, computing it on the first call. */
  @Override
  public final Object get() {
    // Read the volatile field once; after the first value is stored, calls take this path without
    // locking.
    Object currentValue = value;
    if (currentValue == UNINITIALIZED) {
      synchronized (this) {
        // Read again under the lock, since another thread may have stored the value while this one
        // waited.
        currentValue = value;
        if (currentValue == UNINITIALIZED) {
          currentValue = delegate.get();

          // A recursive call may already have stored a value.
          Object previousValue = value;
          // The lock is reentrant, so delegate.get() can call back into get() and store a value;
          // the same instance is accepted.
          if (previousValue != UNINITIALIZED && previousValue != currentValue) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + previousValue
                    + " & "
                    + currentValue
                    + ". This is likely due to a "
                    + "circular dependency.");
          }

          value = currentValue;
          // Cleared only after a value is stored; if delegate.get() throws, value stays
          // UNINITIALIZED and the next call retries.
          delegate = null;
        }
      }
    }
    return currentValue;
  }
}
