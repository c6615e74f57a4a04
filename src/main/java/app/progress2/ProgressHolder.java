package app.progress2;

import app.di4.ViewModelHolder;
import app.sources.ProgressSource;

/**
 * Only content is kept as a field; the source argument is not stored.
 */
public final class ProgressHolder {
    public final ViewModelHolder content;

    public ProgressHolder(ProgressSource source, ViewModelHolder content) {
        this.content = content;
    }
}
