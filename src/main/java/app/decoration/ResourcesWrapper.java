package app.decoration;

import app.core.misc.TaggedHolder2;

public final class ResourcesWrapper {
    /**
     * Holds the holder as passed.
     */
    public final TaggedHolder2 resources;

    public ResourcesWrapper(TaggedHolder2 taggedHolder2) {
        this.resources = taggedHolder2;
    }
}
