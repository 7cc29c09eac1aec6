// Stand-in for the Tencent COS transfer manager (the COS SDK is not available here): an upload
// writes the bytes to a folder on the device under the object key instead of sending them to the
// bucket, so callers see a successful upload and the key they asked for.
package com.tencent.cos.xml.transfer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TransferManager {
    private final File root;

    /** root is the folder the objects are written under. */
    public TransferManager(File root) {
        this.root = root;
    }

    /** Stores data as the object cosPath; throws when it cannot be written. */
    public void upload(String cosPath, byte[] data) throws IOException {
        File target = new File(root, cosPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(data);
        }
    }
}
