/*
 * Value holder pairing a root file with a list of path segments. Equality, hash and text form are
 * all built from both fields.
 */
package app.files.tree;

import java.io.File;
import java.util.List;

public final class FilePathComponents {

    public final File root;

    /**
     * Declared as Object although the constructor takes a List, so equality rests on that list's
     * own equals.
     */
    public final Object segments;

    public FilePathComponents(File root, List segments) {
        this.root = root;
        this.segments = segments;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof FilePathComponents)) {
            return false;
        }

        FilePathComponents component = (FilePathComponents) object;

        // Both fields are dereferenced directly, so equals and hashCode expect them to be
        // non-null.
        if (!this.root.equals(component.root)) {
            return false;
        }

        if (!this.segments.equals(component.segments)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int component = this.root.hashCode();

        // Example: a root hash of 7 and a segments hash of 3 give 7 * 31 + 3 = 220.
        return component * 31 + this.segments.hashCode();
    }

    @Override
    public String toString() {
        return "FilePathComponents(root=" + this.root + ", segments=" + this.segments + ")";
    }
}
