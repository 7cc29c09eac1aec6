/*
 * Walks a file tree depth-first, using an explicit stack of nodes and producing one file per call
 * to a(). The constructor seeds the stack from the walk's start file. a() then keeps asking the
 * top node for its next file, popping nodes that are used up and pushing a new directory node for
 * each subdirectory it meets. createNode picks pre-order or post-order nodes from the walk's
 * direction.
 */
package app.files;

import java.io.File;
import java.util.ArrayDeque;

public final class FileTreeIterator extends ia.b {
    public final pd.i input;
    public final ArrayDeque stack;

    public FileTreeIterator(pd.i walk) {
        this.input = walk;
        ArrayDeque arrayDeque = new ArrayDeque<>();
        this.stack = arrayDeque;
        File file = (File) walk.c;
        // A start path that is neither a directory nor a regular file leaves the stack empty and
        // sets a to 2, the same value a() sets when nothing remains.
        if (!file.isDirectory()) {
            if (file.isFile()) {
                arrayDeque.push(new LeafFileNode(file));
                return;
            } else {
                this.a = 2;
                return;
            }
        }
        File file2 = (File) walk.c;
        arrayDeque.push(createNode(file2));
    }

    // Finds the next file, descending into directories as they are met.
    @Override
    public final void a() {
        File file;
        while (true) {
            ArrayDeque arrayDeque = this.stack;
            FileNode fileNode = (FileNode) arrayDeque.peek();
            if (fileNode == null) {
                file = null;
                break;
            }
            File next = fileNode.nextFile();
            if (next == null) {
                arrayDeque.pop();
            } else if (next.equals(fileNode.file) || !next.isDirectory() || arrayDeque.size() >= Integer.MAX_VALUE) {
                file = next;
                break;
            } else {
                arrayDeque.push(createNode(next));
            }
        }
        if (file != null) {
            this.b = file;
            this.a = 1;
        } else {
            this.a = 2;
        }
    }

    public final DirectoryNode createNode(File file) {
        // Ordinal 0 gives pre-order nodes and 1 gives post-order nodes; any other ordinal throws.
        int ordinal = ((WalkDirection) this.input.b).ordinal();
        if (ordinal == 0) {
            return new PreOrderNode(file);
        }
        if (ordinal == 1) {
            return new PostOrderNode(file);
        }
        throw new a0.h_2(0);
    }
}
