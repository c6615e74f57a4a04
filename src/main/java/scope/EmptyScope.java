package scope;

import collect.Annotations;

import java.util.Set;

/**
 * Shared scope whose three name sets are all Annotations.EMPTY, whatever is asked.
 */
public final class EmptyScope extends AttributedType {
  public static final EmptyScope INSTANCE = new EmptyScope();

  @Override
  public final Set getFunctionNames() {
    return Annotations.EMPTY;
  }

  @Override
  public final Set getVariableNames() {
    return Annotations.EMPTY;
  }

  @Override
  public final Set getClassifierNames() {
    return Annotations.EMPTY;
  }
}
