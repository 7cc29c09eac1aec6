/*
 * Resolves a file and its temp counterpart under a directory, creating the directory first. It
 * also reports a file's length with the temp file as fallback, and writes byte ranges into a
 * RandomAccessFile.
 */
package com.lorradex.util;

import androidx.compose.foundation.e0_2;

import com.lorradex.annotation.ApiVersion;

import java.io.File;
import java.io.RandomAccessFile;

@ApiVersion({0,1,25,27})
public class FileUtils {

    public static File getFile(String path, String name) {
        File dir = new File(path);
        // A regular file sitting at the directory path is deleted so mkdirs can create the
        // directory. A failure of either call is not reported.
        if (dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return new File(dir, name);
    }

    public static File getTempFile(String path, String name) {
        File dir = new File(path);
        if (dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return new File(dir, e0_2.s(name, ".temp"));
    }

    // Checks the final file first, then the temp file, and returns 0 when neither exists. Both
    // lookups create the directory as a side effect.
    public static long getFileLength(String path, String name) {
        File file = getFile(path, name);
        if (file.exists()) {
            return file.length();
        } else {
            file = getTempFile(path, name);
            return file.exists() ? file.length() : 0L;
        }
    }

    // Seeks to the position in range and writes the first offset bytes of buffer. Any Throwable
    // yields false.
    public static boolean writeAt(RandomAccessFile file, byte[] buffer, long range, int offset) {
        try {
            file.seek(range);
            file.write(buffer, 0, offset);
            return true;
        } catch (Throwable e) {
            return false;
        }

    }

}
