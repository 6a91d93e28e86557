/*
 * Pairs a point with a type tag and a hit count that the constructor sets to zero; all three are
 * read through getters.
 */
package unnamed;

import android.graphics.Point;

public class PatternPoint {
    private Point point;
    private int type;
    private int hits;

    /**
     * Package-private, so points are created only within this package, as PatternConfig does.
     */
    PatternPoint(Point point, int type) {
        this.point = point;
        this.type = type;
        hits = 0;
    }

    public Point getPoint() {
        return point;
    }

    public int getType() {
        return type;
    }

    public int getHits() {
        return hits;
    }
}
