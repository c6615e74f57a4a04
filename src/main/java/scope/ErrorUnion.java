/*
 * Merges an array of member scopes into one. Name sets are unions taken in scope order, member
 * lookups concatenate each scope's results, and a classifier lookup returns the first hit. The
 * array is stored as given and walked again on every call, so nothing is cached between lookups.
 */
package scope;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Several scopes looked up in turn (UiHelpers.combineWithDebugName builds it): names and members
 * come from all of them, in order; a classifier from the first that has one.
 */
public final class ErrorUnion implements ClassMemberScope {
  public final String debugName;
  public final ClassMemberScope[] scopes;

  public ErrorUnion(String debugName, ClassMemberScope[] scopes) {
    this.debugName = debugName;
    this.scopes = scopes;
  }

  @Override
  public Set getFunctionNames() {
    // LinkedHashSet keeps first-seen order and drops repeats: scopes with {a, b} and {b, c} give
    // [a, b, c].
    Set names = new LinkedHashSet();
    for (ClassMemberScope scope : scopes) names.addAll(scope.getFunctionNames());
    return names;
  }

  @Override
  public Set getVariableNames() {
    Set names = new LinkedHashSet();
    for (ClassMemberScope scope : scopes) names.addAll(scope.getVariableNames());
    return names;
  }

  /** Null when any scope can't list its classifiers. */
  @Override
  public Set getClassifierNames() {
    Set names = new LinkedHashSet();
    for (ClassMemberScope scope : scopes) {
      Set scopeNames = scope.getClassifierNames();
      // One null answer makes the whole result null, even after earlier scopes' names were added;
      // an empty array gives an empty set.
      if (scopeNames == null) return null;
      names.addAll(scopeNames);
    }
    return names;
  }

  @Override
  public Collection getContributedFunctions(Name name, LookupLocation location) {
    // An ArrayList keeps duplicates, so a function found in two scopes appears twice, in scope
    // order.
    List all = new ArrayList();
    for (ClassMemberScope scope : scopes) all.addAll(scope.getContributedFunctions(name, location));
    return all;
  }

  @Override
  public Collection getContributedVariables(Name name, LookupLocation location) {
    List all = new ArrayList();
    for (ClassMemberScope scope : scopes) all.addAll(scope.getContributedVariables(name, location));
    return all;
  }

  @Override
  public Collection getContributedDescriptors(DescriptorKindFilter classifiersFilter, Function1 nameFilter) {
    List all = new ArrayList();
    for (ClassMemberScope scope : scopes) all.addAll(scope.getContributedDescriptors(classifiersFilter, nameFilter));
    return all;
  }

  @Override
  public ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
    // The order of scopes decides which classifier wins, and later scopes are not asked once one
    // is found.
    for (ClassMemberScope scope : scopes) {
      ClassifierDescriptor classifier = scope.getContributedClassifier(name, location);
      if (classifier != null) return classifier;
    }
    // Also the result for an empty scopes array.
    return null;
  }

  @Override
  public String toString() {
    // Lookup code shows only debugName, not the scopes it holds.
    return debugName;
  }
}
