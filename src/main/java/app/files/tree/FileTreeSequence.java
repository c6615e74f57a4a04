/*
 * Describes a file tree walk by its root, direction, filter and depth limit. Each iterator() call
 * wraps this description in a new NumberCodecs iterator, so every iteration starts its own walk.
 */
package app.files.tree;

import java.io.File;
import java.util.Iterator;

public final class FileTreeSequence implements rt.i_2 {

    public final File root;

    public final WalkDirection direction;

    public final B0.a_2 enterFilter;

    public final int maxDepth;

    public FileTreeSequence(
            File root,
            WalkDirection direction,
            B0.a_2 enterFilter,
            int maxDepth) {
        this.root = root;
        this.direction = direction;
        this.enterFilter = enterFilter;
        this.maxDepth = maxDepth;
    }

    @Override
    public Iterator iterator() {
        return new NumberCodecs(this);
    }
}
