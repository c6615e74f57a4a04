/*
 * An AttributedType singleton that reports no function, variable or classifier names; each of the
 * three getters returns an empty set.
 */
package scope;

import kotlin.collections.SetsKt;

import java.util.Set;

public final class EmptyScope extends AttributedType {
  public static final EmptyScope INSTANCE = new EmptyScope();

  @Override
  public final Set getFunctionNames() {
    return SetsKt.emptySet();
  }

  @Override
  public final Set getVariableNames() {
    return SetsKt.emptySet();
  }

  @Override
  public final Set getClassifierNames() {
    return SetsKt.emptySet();
  }
}
