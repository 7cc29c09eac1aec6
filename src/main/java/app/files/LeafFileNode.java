/*
 * Tree node for a single regular file: the first nextFile call returns the file and sets consumed,
 * and every later call returns null, so the walk pops it.
 */
package app.files;

import java.io.File;

public final class LeafFileNode extends FileNode {
    public boolean consumed;

    @Override
    public final File nextFile() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.file;
    }

    public LeafFileNode(File file) {
        super(file);
    }
}
