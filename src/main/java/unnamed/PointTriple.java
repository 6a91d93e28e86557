/*
 * Mutable holder of three points named start, control and end. Each is a PointF that the setters
 * update in place, so the same three objects are kept for the holder's whole life.
 */
package unnamed;

import android.graphics.PointF;

class PointTriple {
    private final PointF startPoint;
    private final PointF controlPoint;
    private final PointF endPoint;

    PointTriple() {
        // PointF's no-argument constructor places each point at (0, 0).
        this.startPoint = new PointF();
        this.controlPoint = new PointF();
        this.endPoint = new PointF();
    }

    /**
     * Keeps the given PointF objects themselves, so later changes made through the caller's
     * references show up here.
     */
    PointTriple(PointF startPoint, PointF controlPoint, PointF endPoint) {
        this.startPoint = startPoint;
        this.controlPoint = controlPoint;
        this.endPoint = endPoint;
    }

    void setStartPoint(float x, float y) {
        startPoint.set(x, y);
    }

    /**
     * The getters return the live objects, so writing to a returned point changes this triple.
     */
    PointF getStartPoint() {
        return startPoint;
    }

    void setControlPoint(float x, float y) {
        controlPoint.set(x, y);
    }

    PointF getControlPoint() {
        return controlPoint;
    }

    void setEndPoint(float x, float y) {
        endPoint.set(x, y);
    }

    PointF getEndPoint() {
        return endPoint;
    }
}
