/*
 * A scope with no members: each name and member lookup answers with an empty collection, while the
 * classifier-name and classifier lookups answer null; subclasses override only the lookups they
 * fill.
 */
package scope;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Base of the member scopes: a scope that contributes nothing unless a subclass says otherwise.
 */
public abstract class AttributedType implements ClassMemberScope {
  @Override
  public Set getFunctionNames() {
    return Collections.emptySet();
  }

  @Override
  public Set getVariableNames() {
    return Collections.emptySet();
  }

  @Override
  public Set getClassifierNames() {
    // Null rather than an empty set, so an ErrorUnion holding this scope returns null from its own
    // getClassifierNames.
    return null;
  }

  @Override
  public Collection getContributedFunctions(Name name, LookupLocation location) {
    return Collections.emptyList();
  }

  @Override
  public Collection getContributedVariables(Name name, LookupLocation location) {
    return Collections.emptyList();
  }

  @Override
  public Collection getContributedDescriptors(DescriptorKindFilter classifiersFilter, Function1 nameFilter) {
    return Collections.emptyList();
  }

  @Override
  public ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
    // Null means no classifier here, so an ErrorUnion moves on to its next scope.
    return null;
  }
}
