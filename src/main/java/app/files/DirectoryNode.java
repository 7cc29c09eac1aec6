/*
 * Abstract file-tree node for directories; it adds nothing beyond the file it wraps.
 */
package app.files;

import java.io.File;

public abstract class DirectoryNode extends FileNode {
    public DirectoryNode(File file) {
        super(file);
    }
}
