/*
 * Keeps the given ViewModelHolder in a final field, content, for callers to read.
 */
package app.progress2;

import app.di4.ViewModelHolder;
import app.buildconfig.BuildConfigStore;

public final class ProgressHolder {
    public final ViewModelHolder content;

    public ProgressHolder(BuildConfigStore source, ViewModelHolder content) {
        this.content = content;
    }
}
