/*
 * Base node of the file tree walk: it holds one file and hands out its entries through nextFile,
 * which returns null once they are used up.
 */
package app.files;

import java.io.File;

public abstract class FileNode {
    public final File file;

    public abstract File nextFile();

    public FileNode(File file) {
        this.file = file;
    }
}
