package app.files.tree;

import java.io.File;

/**
 * One step of a file tree's walk: the file or directory it starts from, and the files it yields one
 * at a time (null once it has none left).
 */
public abstract class FileEntry {

    public final File root;

    public FileEntry(File root) {
        this.root = root;
    }

    /** The next file of this step, or null when the step is done. */
    public abstract File nextFile();
}
