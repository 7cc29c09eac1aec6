// Stand-in for the Tencent COS transfer manager (the COS SDK is not available here): an upload
// puts the bytes under the object key to the image CDN's stand-in instead of the bucket the CDN
// serves (ScriptImageCache.imageServer + KEY: stubs/server/images.js in runs), so callers see the
// key they asked for and the screens load it from there. The object also goes where the app keeps
// its copy of the CDN's files (ScriptImageCache.getImageDir(), files/script-images/KEY): the app
// reads it back as if it had come down from the CDN.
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
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(app.util.ScriptImageCache.INSTANCE.getImageServer() + cosPath).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (java.io.OutputStream out = put.getOutputStream()) {
            out.write(data);
        }
        if (put.getResponseCode() != 200) throw new IOException("upload " + cosPath + ": HTTP " + put.getResponseCode());
    }
}
