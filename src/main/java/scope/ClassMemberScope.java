/*
 * A MemberScope that also reports its function, variable and classifier names as sets. It looks up
 * contributed functions or variables by name at a lookup location. EMPTY refers to the shared
 * Instances.INSTANCE.
 */
package scope;

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;

import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;
import java.util.Set;

public interface ClassMemberScope extends MemberScope {
  public static final Instances EMPTY = Instances.INSTANCE;

  public abstract Set getFunctionNames();

  public abstract Set getVariableNames();

  public abstract Collection getContributedFunctions(Name name, LookupLocation location);

  public abstract Collection getContributedVariables(Name name, LookupLocation location);

  public abstract Set getClassifierNames();
}
