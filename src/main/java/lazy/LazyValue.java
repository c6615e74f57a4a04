package lazy;

import dagger.Lazy;

/** A value made on the first get() and handed back by every later one: a dagger.Lazy. */
public interface LazyValue extends Lazy<Object> {
    @Override
    Object get();
}
