/*
 * Abstract FileEntry subtype that only forwards its file to the base constructor.
 */
package app.files.tree;

import java.io.File;

public abstract class FileTreeNode extends FileEntry {

    public FileTreeNode(File node) {
        super(node);
    }
}
