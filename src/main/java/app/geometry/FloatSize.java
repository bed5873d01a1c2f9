package app.geometry;

public final class FloatSize {

    public final float width;

    public final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) return true;

        if (obj instanceof FloatSize) {
            FloatSize that = (FloatSize) obj;
            // Uses ==, so a size containing NaN never equals another instance, not even one with
            // the same values.
            return this.width == that.width && this.height == that.height;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // XOR means swapped sizes share a hash; 2x3 and 3x2 collide.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
