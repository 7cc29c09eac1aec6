package ui.alarm;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;

import com.evdanix.app.zalnebex.services.RecordService;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Turns each frame into a bitmap and hands it to every waiting request.
 */
public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
   public final RecordService service;

   public ImageAvailableListener(RecordService service) {
      this.service = service;
   }

   @Override
   public final void onImageAvailable(ImageReader reader) {
      RecordService service = this.service;
      // Holding frameLock keeps pendingFrames stable across the emptiness check, the delivery and
      // the clear.
      synchronized (service.frameLock) {
         // A null image means nothing was ready, and nothing happens.
         Image image = reader.acquireNextImage();
         if (image != null) {
            if (service.pendingFrames.isEmpty()) {
               // Frames that nobody is waiting for are closed at once so the reader does not run
               // out of buffers.
               image.close();
            } else {
               int width = image.getWidth();
               int height = image.getHeight();
               Image.Plane plane = image.getPlanes()[0];
               // Example: width 1080, pixel stride 4 and row stride 4352 give (4352 - 4320) / 4 +
               // 1080 = 1088 bitmap columns.
               int pixelStride = plane.getPixelStride();
               // Row padding is folded into the bitmap width
               Bitmap bitmap = Bitmap.createBitmap((plane.getRowStride() - pixelStride * width) / pixelStride
                       + width, height, Bitmap.Config.ARGB_8888);
               bitmap.copyPixelsFromBuffer(plane.getBuffer());
               // The image can be closed because its pixels now live in the bitmap.
               image.close();
               for (CompletableDeferred<Bitmap> pending : service.pendingFrames) {
                  pending.complete(bitmap);
               }
               // Each request gets a single frame, and later frames are dropped until new requests
               // arrive.
               service.pendingFrames.clear();
            }
         }
      }
   }
}
