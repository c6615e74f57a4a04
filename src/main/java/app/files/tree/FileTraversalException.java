/*
 * Reports a failure during a file traversal by passing the file, a second file and a reason to
 * Kotlin's FileSystemException.
 */
package app.files.tree;

import java.io.File;

import kotlin.io.FileSystemException;

public final class FileTraversalException extends FileSystemException {

    public FileTraversalException(File file, File other, String reason) {
        super(file, other, reason);
    }
}
