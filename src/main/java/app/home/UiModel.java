/*
 * Abstract base for home models, each of which reports its view type as an int.
 */
package app.home;

public abstract class UiModel {
    public abstract int getViewType();
}
