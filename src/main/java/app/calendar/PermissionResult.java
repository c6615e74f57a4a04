/*
 * Two distinct shared AccessCheckResult objects, granted and denied; neither adds any fields.
 */
package app.calendar;

import access.AccessCheckResult;

public final class PermissionResult extends AccessCheckResult {
  public static final PermissionResult granted = new PermissionResult();
  public static final PermissionResult denied = new PermissionResult();
}
