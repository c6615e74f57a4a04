package app.reservation2;

/**
 * What adding trips to the calendar leads to: {@code app.calendar.NoPermissionNeeded} when the
 * calendars could be offered, {@code app.calendar.NotGranted} with the permissions to ask for first.
 */
public abstract class Dimension {
}
