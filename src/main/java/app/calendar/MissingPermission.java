/*
 * An access-check result that carries the list of missing permissions. Equality, hash and text
 * form all follow that list, so two results with equal lists compare equal.
 */
package app.calendar;

import access.AccessCheckResult;

import atd.a.SharedHelpers;

import java.util.ArrayList;

public final class MissingPermission extends AccessCheckResult {
  public final ArrayList missingPermissions;

  public MissingPermission(ArrayList missingPermissions) {
    // The list is stored as given, without copying, so later changes to it alter equals and
    // hashCode. It must be non-null, because both of those methods call methods on it.
    this.missingPermissions = missingPermissions;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MissingPermission)) return false;
    MissingPermission missingPermission = (MissingPermission) other;
    if (!this.missingPermissions.equals(missingPermission.missingPermissions)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return this.missingPermissions.hashCode();
  }

  @Override
  public final String toString() {
    return SharedHelpers.appendListAndString(
        new StringBuilder("MissingPermission(missingPermissions="),
        this.missingPermissions,
        ")");
  }
}
