package scope;

import collect.CollectionUtils;

import function.ZeroArgFunction;

public final class MappedProvider implements ZeroArgFunction {
  public final ZeroArgFunction source;
  public final int kind;

  public MappedProvider(ZeroArgFunction source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object invoke() {
    // The source runs on every call with no caching. Kind 0 unwraps an ErrorWrapper result, and
    // any other kind copies the iterable.
    switch (kind) {
      case 0:
        ClassMemberScope normalized = (ClassMemberScope) source.invoke();
        return (normalized instanceof ErrorWrapper) ? ((ErrorWrapper) normalized).unwrap() : normalized;
      default:
        return CollectionUtils.copyOf((Iterable) source.invoke());
    }
  }
}
