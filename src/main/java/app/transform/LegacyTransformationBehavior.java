package app.transform;

/**
 * An empty subclass that only gives p5.c_2 a name in this package.
 */
@Deprecated
public final class LegacyTransformationBehavior extends com.google.android.material.transformation.FabTransformationSheetBehavior {}
