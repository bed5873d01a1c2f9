/*
 * A Material EdgeTreatment subclass holding five public float fields and no methods of its own.
 */
package app.bottombar;

public final class BottomAppBarState extends com.google.android.material.shape.EdgeTreatment implements Cloneable {
    public float cradleHeight;
    public float cradleWidth;
    public float cradleDepth;
    public float fabTranslation;
    public float menuOffset;
}
