package app.transform;

/**
 * An empty subclass that only gives FabTransformationScrimBehavior a name in this package.
 */
@Deprecated
public final class LegacyExpandableBehavior extends com.google.android.material.transformation.FabTransformationScrimBehavior {}
