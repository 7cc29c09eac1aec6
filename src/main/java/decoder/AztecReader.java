/*
 * Reads an Aztec symbol from an image through the j interface. It wraps image.a() in a detector,
 * calls detector.a(false) and hands the resulting DetectionResult to a new a_2. If either step
 * throws h_2 or e, both steps are repeated with detector.a(true). The points from the attempt that
 * succeeded go to an optional hint callback and, with the decoded text, raw bytes and optional
 * extras, into the returned l.
 */
package decoder;

import c6.e;
import c6.h_2;
import c6.j;
import c6.l;
import c6.m;
import c6.n;

import e6.a_2;

import f6.b;

import g6.d;

import java.util.List;
import java.util.Map;

public final class AztecReader implements j {
   /**
    * No state is kept between calls, so reset has nothing to clear.
    */
   @Override
   public final void reset() {
   }

   @Override
   public final l a(c6.b image, Map hints) {
      try {
         b detector = new b(image.a());
         h_2 notFound = null;
         e exception = null;
         n[] points = null;
         d decoded;
         try {
            // lets the checked exceptions of the detector and decoder be caught
            if (false) {
               throw (h_2) null;
            }
            if (false) {
               throw (e) null;
            }
            DetectionResult detectionResult = detector.a(false);
            points = detectionResult.points;
            decoded = new a_2().a(detectionResult);
         } catch (h_2 notFoundFirst) {
            decoded = null;
            notFound = notFoundFirst;
         } catch (e formatFirst) {
            decoded = null;
            exception = formatFirst;
         }

         // Only the catch blocks leave decoded null, so the retry runs only when the first attempt
         // failed.
         if (decoded == null) {
            try {
               if (false) {
                  throw (h_2) null;
               }
               if (false) {
                  throw (e) null;
               }
               DetectionResult detectionResult = detector.a(true);
               points = detectionResult.points;
               decoded = new a_2().a(detectionResult);
            } catch (h_2 | e retryException) {
               // the failure of the first attempt is reported first
               if (notFound != null) {
                  throw notFound;
               }
               if (exception != null) {
                  throw exception;
               }
               throw retryException;
            }
         }

         // Each point is passed to the callback stored under NEED_RESULT_POINT_CALLBACK; if there
         // are no hints or that key is absent, nothing is reported.
         if (hints != null) {
            Object objectCallback = hints.get(c6.d.NEED_RESULT_POINT_CALLBACK);
            if (objectCallback != null) {
               x9.a_2 callback = (x9.a_2)objectCallback;

               for (n point : points) {
                  callback.a(point);
               }
            }
         }

         String text = decoded.b;
         byte[] rawBytes = decoded.a;
         System.currentTimeMillis();
         l result = new l(text, rawBytes, points, c6.a_2.AZTEC, 0);
         List byteSegments = decoded.c;
         // Byte segments and the error-correction level are attached as metadata only when the
         // decoding step set them.
         if (byteSegments != null) {
            result.b(m.BYTE_SEGMENTS, byteSegments);
         }

         String ecLevel = decoded.d;
         if (ecLevel != null) {
            result.b(m.ERROR_CORRECTION_LEVEL, ecLevel);
         }

         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // throws a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
