package scope;

import app.resolve.Resolution;

import function.UnaryFunction;

import lookup.Location;

import naming.ColorLongValue;

import java.util.Collection;

/**
 * Name lookups take a Location. ClassMemberScope extends this with function, variable and
 * classifier name sets.
 */
public interface MemberScope {
  public abstract Collection getContributedDescriptors(
      BitfieldCodecs classifiersFilter, UnaryFunction nameFilter);

  public abstract Resolution getContributedClassifier(ColorLongValue name, Location location);
}
