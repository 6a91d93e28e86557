/*
 * Holds a gradient as a float colour array and an int position array, and can overwrite both in
 * place with a blend of two other gradients at fraction t.
 */
package unnamed;

class ColorGradient {

    private final float[] colors;
    private final int[] positions;

    ColorGradient(float[] colors, int[] positions) {
        this.colors = colors;
        this.positions = positions;
    }

    /**
     * Returns the internal array itself, so writes by the caller change this gradient.
     */
    float[] getColors() {
        return colors;
    }

    int[] getPositions() {
        return positions;
    }

    int size() {
        return positions.length;
    }

    /**
     * Only the position lengths of start and end are compared; this gradient's arrays and both
     * colour arrays must be at least that long, or an ArrayIndexOutOfBoundsException is thrown
     * mid-loop with earlier entries already overwritten.
     */
    void interpolateFrom(ColorGradient start, ColorGradient end, float t) {
        if (start.positions.length != end.positions.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary ("
                    + start.positions.length + " vs " + end.positions.length + ")");
        }

        for (int i = 0; i < start.positions.length; i++) {
            colors[i] = MathUtils.lerp(start.colors[i], end.colors[i], t);
            positions[i] = ColorBlender.blendColors(t, start.positions[i], end.positions[i]);
        }
    }
}
