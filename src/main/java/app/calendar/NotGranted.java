/*
 * A Dimension that carries the missing permissions. equals and hashCode follow the list's
 * contents, and toString renders it as NotGranted(missingPermissions=...).
 */
package app.calendar;

import atd.a.SharedHelpers;

import app.reservation2.Dimension;

import java.util.ArrayList;

public final class NotGranted extends Dimension {
  public final ArrayList missingPermissions;

  public NotGranted(ArrayList missingPermissions) {
    // The list is stored without copying. It must be non-null because equals and hashCode call
    // methods on it.
    this.missingPermissions = missingPermissions;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof NotGranted)) return false;
    NotGranted notGranted = (NotGranted) other;
    if (!this.missingPermissions.equals(notGranted.missingPermissions)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return this.missingPermissions.hashCode();
  }

  @Override
  public final String toString() {
    return SharedHelpers.appendListAndString(
        new StringBuilder("NotGranted(missingPermissions="), this.missingPermissions, ")");
  }
}
