/*
 * Fixed layout data for a pattern background on a 1080 by 1350 canvas: two sets of placed points
 * each tagged with type 0 or 1, five drawable images, a cell size of 264 and an aspect ratio. The
 * getters return the internal arrays themselves, so a caller that changes an element changes it
 * for every later caller.
 */
package unnamed;

import android.graphics.Point;

import com.wellatro.news.R;

public class PatternConfig {
    /**
     * Coordinates are x, y in the same units as getWidth and getHeight; every x in both point
     * arrays is below 1080 and every y below 1350.
     */
    private PatternPoint[] primaryPoints = new PatternPoint[]{
            new PatternPoint(new Point(123, 138), 0),
            new PatternPoint(new Point(39, 495), 0),
            new PatternPoint(new Point(101, 819), 0),
            new PatternPoint(new Point(366, 366), 0),
            new PatternPoint(new Point(387, 1005), 0),
            new PatternPoint(new Point(327, 48), 1),
            new PatternPoint(new Point(57, 267), 1),
            new PatternPoint(new Point(45, 600), 1),
            new PatternPoint(new Point(78, 951), 1),
            new PatternPoint(new Point(378, 684), 1),
    };

    private PatternPoint[] secondaryPoints = new PatternPoint[]{
            new PatternPoint(new Point(365, 54), 0),
            new PatternPoint(new Point(54, 390), 0),
            new PatternPoint(new Point(195, 1170), 0),
            new PatternPoint(new Point(111, 99), 1),
            new PatternPoint(new Point(48, 882), 1),
    };

    /**
     * Listed in the order 1, 3, 5, 2, 4 by resource name, not numerically.
     */
    private int[] patternImages = new int[]{
            R.drawable.pattern_1,
            R.drawable.pattern_3,
            R.drawable.pattern_5,
            R.drawable.pattern_2,
            R.drawable.pattern_4,
    };

    public PatternPoint[] getPrimaryPoints() {
        return primaryPoints;
    }

    public PatternPoint[] getSecondaryPoints() {
        return secondaryPoints;
    }

    public int[] getPatternImages() {
        return patternImages;
    }

    public int getCellSize() {
        return 264;
    }

    /**
     * Multiplying by 1.0f first makes the division floating point: 171 over 132 gives about
     * 1.2955, where integer division would give 1.
     */
    public float getAspectRatio() {
        return 1.0f * 171/132;
    }

    public int getHeight() {
        return 1350;
    }

    public int getWidth() {
        return 1080;
    }
}
