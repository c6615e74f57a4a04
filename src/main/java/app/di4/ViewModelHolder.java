/*
 * Immutable wrapper around one DebugBuildProvider passed in at construction.
 */
package app.di4;

public final class ViewModelHolder {

    public final DebugBuildProvider viewModel;


    public ViewModelHolder(DebugBuildProvider viewModel) {
        this.viewModel = viewModel;
    }

}
