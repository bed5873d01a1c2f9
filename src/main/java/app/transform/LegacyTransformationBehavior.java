package app.transform;

/**
 * An empty subclass that only gives FabTransformationSheetBehavior a name in this package.
 */
@Deprecated
public final class LegacyTransformationBehavior extends com.google.android.material.transformation.FabTransformationSheetBehavior {}
