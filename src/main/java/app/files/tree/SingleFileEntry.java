/*
 * Entry that yields a single file instead of a tree.
 */
package app.files.tree;

import java.io.File;

public final class SingleFileEntry extends FileEntry {

    /**
     * Set on the first nextFile call and never reset, so the file is not yielded a second time.
     */
    public boolean consumed;

    public SingleFileEntry(File file) {
        super(file);
    }

    // Yields the file once, then null.
    @Override
    public final File nextFile() {
        if (this.consumed) {
            return null;
        }

        this.consumed = true;

        return this.root;
    }
}
