/*
 * Holds in final fields what detector.a returns. AztecReader reads its points for the callback and
 * the result, and passes the whole object to a_2.a.
 */
package decoder;

import c6.n;

public final class DetectionResult {
   public final g6.b matrix;
   public final n[] points;
   public final boolean compact;
   public final int dataBlocks;
   public final int layers;

   public DetectionResult(g6.b matrix, n[] points, boolean compact, int dataBlocks, int layers) {
      this.matrix = matrix;
      this.points = points;
      this.compact = compact;
      this.dataBlocks = dataBlocks;
      this.layers = layers;
   }
}
