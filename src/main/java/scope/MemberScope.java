/*
 * Declares two lookups. One returns every contributed descriptor that passes a kind filter and a
 * name predicate. The other finds one classifier by name at a lookup location.
 */
package scope;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

import java.util.Collection;

public interface MemberScope {
  public abstract Collection getContributedDescriptors(
      DescriptorKindFilter classifiersFilter, Function1 nameFilter);

  public abstract ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location);
}
