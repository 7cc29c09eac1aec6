package app.decode;

import c6.n;

import g6.b;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Looks for a start pattern and then an end pattern as vertical bands of rows whose run widths fit
 * the module widths below.
 */
public abstract class PatternLocator {

    // slots in the result that take the four corners found for the start pattern
    public static final int[] ORDER_A = new int[]{0, 4, 1, 5};

    // slots in the result that take the four corners found for the end pattern
    public static final int[] ORDER_B = new int[]{6, 2, 7, 3};

    // module widths of the start and end patterns along a matched row
    public static final int[] START_PATTERN = new int[]{8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] END_PATTERN = new int[]{7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Returns a list with at most one eight-slot array, and an empty list when clo_lastRow is not
     * positive or neither outer corner is found.
     */
    public static ArrayList decodeRows(b image) {
        ArrayList rows = new ArrayList();

        int clo_lastRow = image.b;
        int clo_lineWidth = image.a;

        if (clo_lastRow > 0) {

            // start scanning at the first line
            int row_offset = 0;
            int col_offset = 0;

            // keep note of any positions we detect
            n[] positions = new n[8];

            n[] ul_br = locatePatternCorners(image, clo_lastRow, clo_lineWidth, row_offset, col_offset, START_PATTERN);

            // the end pattern is searched from the right end of the start pattern's top row, if it was found
            col_offset = ul_br[ORDER_A[2]] != null ? (int) ul_br[ORDER_A[2]].a : col_offset;
            row_offset = ul_br[ORDER_A[2]] != null ? (int) ul_br[ORDER_A[2]].b : row_offset;

            // ul_br holds top-start, top-end, bottom-start, bottom-end, so these land in slots 0,
            // 4, 1 and 5.
            for (int i = 0; i < 4; i++) {
                positions[ORDER_A[i]] = ul_br[i];
            }

            n[] ll_ur = locatePatternCorners(image, clo_lastRow, clo_lineWidth, row_offset, col_offset, END_PATTERN);

            for (int i = 0; i < 4; i++) {
                positions[ORDER_B[i]] = ll_ur[i];
            }
            // keep the result when either outer corner was found
            if (positions[0] != null || positions[3] != null) {
                rows.add(positions);
            }
        }
        return rows;
    }

    /**
     * Returns the start and end columns of the first run sequence on this row that fits the
     * pattern, or null. windowSize must have at least pattern.length entries.
     */
    public static int[] matchPatternRun(b image, int column, int row, int width, int[] pattern, int[] windowSize) {
        // one counter per pattern module, cleared before every run
        Arrays.fill(windowSize, 0, windowSize.length, 0);

        int stepsBack = 0;

        //-- 基准点向左最多移动三步
        while (image.b(column, row) && column > 0) {
            // So a match can begin up to three columns left of the given column when that column
            // lands inside a set run.
            if (stepsBack++ >= 3) {
                break;
            }
            column--;
        }

        int patternLength = pattern.length;
        int patternStart = column;
        int windowCursor = 0;

        //-- 第一段计数的是黑色像素
        boolean isWhite = false;

        // Colors alternate, so even window slots count set pixels and odd slots count unset ones.
        for (; column < width; column++) {

            if (image.b(column, row) != isWhite) {
                windowSize[windowCursor]++;
            } else {

                //-- when the window holds a run for every module, check the pattern variance
                if (windowCursor == patternLength - 1) {
                    if (patternVariance(windowSize, pattern) < 0.42f) {
                        return new int[] {patternStart, column};
                    }
                    // drop the first two runs and shift the window forward
                    patternStart += windowSize[0] + windowSize[1];
                    // With nine modules and the cursor at 8, slots 2..8 move to 0..6, the cursor
                    // drops to 7, and the window again opens on a set run.
                    System.arraycopy(windowSize, 2, windowSize, 0, windowCursor - 1);
                    windowSize[windowCursor - 1] = 0;
                    windowSize[windowCursor] = 0;
                    windowCursor--;
                } else {
                    windowCursor++;
                }

                // The pixel that ended the previous run is the first pixel of the next one.
                windowSize[windowCursor] = 1;
                isWhite = !isWhite;
            }
        }

        //-- if we reached the end of the row with a full window and the variance is below 0.42,
        //-- consider this a possible match.
        if (windowCursor == patternLength - 1 && patternVariance(windowSize, pattern) < 0.42f) {
            return new int[] {patternStart, column - 1};
        }

        return null;
    }

    // finds the four corners of the given pattern; all are null when it spans fewer than ten rows
    public static n[] locatePatternCorners(b image, int clo_lastRow, int clo_lineWidth, int row_offset, int col_offset, int[] pattern) {

        n[] centers = new n[4];
        int[] windowSize = new int[pattern.length];
        boolean foundCorners = false;
        int row = row_offset;

        //-- 基准点每次向下移动五行
        for (; row < clo_lastRow; row += 5) {

            int[] val = matchPatternRun(image, col_offset, row, clo_lineWidth, pattern, windowSize);
            if (val != null) {//--匹配到我们要找的内容

                //--  向上，直到上一行不再匹配
                while (row > 0) {
                    int[] previous = matchPatternRun(image, col_offset, row - 1, clo_lineWidth, pattern, windowSize);
                    if (previous == null) {
                        break;
                    }
                    val = previous;
                    row--;
                }

                // Top corners are taken from the first row that still matches, after walking up.
                centers[0] = new n(val[0], row);
                centers[1] = new n(val[1], row);
                foundCorners = true;
                break;
            }
        }

        int startRow = row;
        // When nothing matched, row minus startRow stays 1, so the check below clears every
        // corner.
        row = startRow + 1;

        //-- now we need to perform the same search downwards to find the lower corners
        if (foundCorners) {

            int scanX = (int) centers[0].a;
            int scanY = (int) centers[1].a;

            // scan down until the pattern is lost
            int gapSize = 0;
            for (; row < clo_lastRow; ++row) {
                int[] val = matchPatternRun(image, scanX, row, clo_lineWidth, pattern, windowSize);

                // A row counts as a miss unless both ends stay within 5 columns of the last match,
                // which lets the band drift slowly.
                if ((val == null || Math.abs(scanX - val[0]) >= 5 || Math.abs(scanY - val[1]) >= 5)) {
                    // keep track of how many times we fail to match
                    if (gapSize > 25) {
                        break; // we lost the pattern
                    }
                    ++gapSize;
                } else {
                    // we successfully matched the pattern
                    scanX = val[0];
                    scanY = val[1];
                    gapSize = 0;
                }
            }
            // 26 misses are tolerated and the 27th stops the scan; subtracting gapSize + 1 steps
            // back onto the last matched row.
            row -= gapSize + 1;
            centers[2] = new n(scanX, row);
            centers[3] = new n(scanY, row);
        }
        if (row - startRow < 10) {
            Arrays.fill(centers, null);
            return centers;
        }
        return centers;
    }

    // average deviation of the run widths from the pattern, or infinity when a single run is too far off
    public static float patternVariance(int[] windowSize, int[] pattern) {

        int patternWidthSum = 0, windowSizeSum = 0;

        for (int i = 0, size = windowSize.length; i < size; i++) {
            patternWidthSum += pattern[i];
            windowSizeSum += windowSize[i];
        }

        // fewer pixels than modules can't match
        if (windowSizeSum < patternWidthSum) {
            return Float.POSITIVE_INFINITY;
        }

        // START_PATTERN sums to 17, so 34 pixels give a scale of 2: each run may be off by at most
        // 1.6, and the result is the total deviation per pixel.
        float segmentScale = (float) windowSizeSum / patternWidthSum;
        float variance = 0f, maxVariance = 0.8f * segmentScale;

        for (int i = 0, size = windowSize.length; i < size; i++) {
            final int moduleAreaSize = windowSize[i];
            final float expectedSize = pattern[i] * segmentScale;
            final float sizeDiff = moduleAreaSize > expectedSize ? moduleAreaSize - expectedSize : expectedSize - moduleAreaSize;
            if (sizeDiff > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            variance += sizeDiff;
        }

        return variance / windowSizeSum;
    }

}
