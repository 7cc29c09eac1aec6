// Stand-in for the Tencent COS transfer manager (the COS SDK is not available here): an upload
// writes the bytes on the device under the object key instead of sending them to the bucket, so
// callers see a successful upload and the key they asked for. The bucket is what the image CDN
// serves (ScriptImageCache's https://files.example/script-images/KEY, which nothing serves here),
// so the object goes where the app keeps its copy of the CDN's files (ScriptImageCache.getImageDir(),
// files/script-images/KEY): the app reads it back as if it had come down from the CDN.
package com.tencent.cos.xml.transfer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TransferManager {
    private final File root;

    /** root, the callers' local folder, gives way to the image cache's folder (see above). */
    public TransferManager(File root) {
        this.root = new File(app.util.ScriptImageCache.INSTANCE.getImageDir());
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
