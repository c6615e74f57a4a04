/*
 * Stateless country picker event, shared through its single INSTANCE.
 */
package app.country.ui;

public final class LoadingState extends CountryPickerEvent {
    public static final LoadingState INSTANCE = new LoadingState();
}
