/*
 * The single shared instance of a Dimension subclass that adds no fields.
 */
package app.calendar;

import app.reservation2.Dimension;

public final class NoPermissionNeeded extends Dimension {
  public static final NoPermissionNeeded instance = new NoPermissionNeeded();
}
