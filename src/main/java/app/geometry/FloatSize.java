/*
 * Holds an immutable pair of float width and height, with equality by exact float bits, a hash
 * that agrees with it, and a width-x-height text form.
 */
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
            // Compares as hashCode does, by the floats' bits: NaN equals NaN, 0.0 differs from -0.0.
            return Float.compare(this.width, that.width) == 0 && Float.compare(this.height, that.height) == 0;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the bits makes swapped sizes collide: 2x3 and 3x2 share a hash but stay unequal.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public String toString() {
        // Uses Java float text, so new FloatSize(2, 3.5f) prints 2.0x3.5.
        return width + "x" + height;
    }
}
