/*
 * Stateless country picker event, shared through its single INSTANCE.
 */
package app.country.ui;

public final class ErrorState extends CountryPickerEvent {
    public static final ErrorState INSTANCE = new ErrorState();
}
