package scope;

import lookup.CallLocation;
import lookup.Location;

import naming.ColorLongValue;

import java.util.Collection;
import java.util.Set;

public interface ClassMemberScope extends MemberScope {
  /**
   * This is the shared Instances object, not a scope; EmptyScope.INSTANCE is a different object.
   */
  public static final Instances EMPTY = Instances.INSTANCE;

  public abstract Set getFunctionNames();

  public abstract Set getVariableNames();

  public abstract Collection getContributedFunctions(ColorLongValue name, CallLocation location);

  public abstract Collection getContributedVariables(ColorLongValue name, Location location);

  public abstract Set getClassifierNames();
}
