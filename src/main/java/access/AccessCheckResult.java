package access;

/**
 * The result of checking the calendar permissions: {@code app.calendar.PermissionResult} when they
 * are granted or denied, {@code app.calendar.MissingPermission} with the ones still missing.
 */
public abstract class AccessCheckResult {
}
