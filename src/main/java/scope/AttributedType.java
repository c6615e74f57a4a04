package scope;

import app.resolve.Resolution;

import function.UnaryFunction;

import lookup.CallLocation;
import lookup.Location;

import naming.ColorLongValue;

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
    return null;
  }

  @Override
  public Collection getContributedFunctions(ColorLongValue name, CallLocation location) {
    return Collections.emptyList();
  }

  @Override
  public Collection getContributedVariables(ColorLongValue name, Location location) {
    return Collections.emptyList();
  }

  @Override
  public Collection getContributedDescriptors(BitfieldCodecs classifiersFilter, UnaryFunction nameFilter) {
    return Collections.emptyList();
  }

  @Override
  public Resolution getContributedClassifier(ColorLongValue name, Location location) {
    return null;
  }
}
