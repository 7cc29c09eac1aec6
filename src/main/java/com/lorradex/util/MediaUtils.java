/*
 * Extracts one video frame as a Bitmap, at a given time in milliseconds, from a local path or an
 * http(s) URL using MediaMetadataRetriever. FrameTask holds the time and the callback.
 * doInBackground and extractFrame both decode through decodeFrame, while onPostExecute passes the
 * bitmap to deliver, which calls the callback.
 */
package com.lorradex.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.lorradex.annotation.ApiVersion;
import com.lorradex.log.Log2;
import com.lorradex.task.BaseAsyncTask;

import java.util.HashMap;

@ApiVersion({0,1,25,18})
public final class MediaUtils {

    // Builds a FrameTask and calls decodeFrame on it directly, so decoding runs on the calling
    // thread.
    public static void extractFrame(long time, String url, MediaUtils.FrameCallback callback) {
        new MediaUtils.FrameTask(callback, time).decodeFrame(new String[]{url});
    }

    @ApiVersion({0,1,25,177})
    public static class FrameTask extends BaseAsyncTask<String, Integer, Bitmap> {
        public long timeMs;
        public MediaUtils.FrameCallback callback;

        public FrameTask(MediaUtils.FrameCallback callback, long timeMs) {
            this.callback = callback;
            this.timeMs = timeMs;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            return decodeFrame(params);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            deliver(bitmap);
        }

        public Bitmap decodeFrame(String... params) {
            Bitmap bitmap = null;
            MediaMetadataRetriever metadataRetriever = null;

            try {
                metadataRetriever = new MediaMetadataRetriever();
                String path = params[0];
                // Any path starting with "http", which also covers https, uses the overload that
                // takes a header map, here empty. Everything else is read as a local path.
                if (path.startsWith("http")) {
                    metadataRetriever.setDataSource(path, new HashMap<>());
                } else {
                    metadataRetriever.setDataSource(path);
                }

                // The time is converted to microseconds, so 1500 ms becomes 1,500,000. Option 3 is
                // MediaMetadataRetriever.OPTION_CLOSEST, the frame nearest that time rather than
                // the nearest sync frame.
                bitmap = metadataRetriever.getFrameAtTime(timeMs * 1000, 3);
            } catch (Throwable throwable) {
                // Any failure is logged and leaves bitmap null, so the result may be null.
                Log2.e("MediaUtils", "MediaUtils doInBackground : ", throwable);
            } finally {
                // release runs in finally even after a failure, and an error from release itself
                // is only logged.
                if (metadataRetriever != null) {
                    try {
                        metadataRetriever.release();
                    } catch (Throwable throwable) {
                        Log2.e("MediaUtils", "MediaUtils doInBackground : ", throwable);
                    }
                }
            }
            return bitmap;
        }

        // The base class's onPostExecute runs first; a null callback is then skipped.
        public void deliver(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (callback != null) {
                callback.onFrame(bitmap);
            }
        }

    }

    public interface FrameCallback {
        void onFrame(Bitmap bitmap);
    }
}
