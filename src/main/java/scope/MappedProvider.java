/*
 * Adapts another Function0, invoking source on every call.
 */
package scope;

import collect.CollectionUtils;

import kotlin.jvm.functions.Function0;

public final class MappedProvider implements Function0 {
  public final Function0 source;
  public final int kind;

  public MappedProvider(Function0 source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        // Kind 0 casts the result to ClassMemberScope, which throws a ClassCastException for other
        // types. It then unwraps an ErrorWrapper.
        ClassMemberScope normalized = (ClassMemberScope) source.invoke();
        return (normalized instanceof ErrorWrapper) ? ((ErrorWrapper) normalized).unwrap() : normalized;
      default:
        // Any other kind passes the Iterable result to CollectionUtils.copyOf.
        return CollectionUtils.copyOf((Iterable) source.invoke());
    }
  }
}
