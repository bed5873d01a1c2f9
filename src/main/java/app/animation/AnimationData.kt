package app.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

/** A config built by AnimationSpecs or by merge. */
class AnimatedState(override val data: AnimationData) : AnimationConfig()

/** A config built by alphaSpec and sizeSpecDefault. */
class SizeAnimationState(override val data: AnimationData) : AnimationConfig()

/** The parts of a config; a null part is not animated. */
data class AnimationData(
    val floatKeyframe: FloatKeyframe? = null,
    val color: Any? = null,
    val transition: AnimationTransition? = null,
)

/** Animates alpha from or to the given value. */
data class FloatKeyframe(val alpha: Float, val animationSpec: AnimationSpec<Float>)

/** Animates the size, from or to the size that size computes from the full size. */
data class AnimationTransition(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: FiniteAnimationSpec<IntSize>,
    val clip: Boolean,
)

/** The size an expansion starts from: zero. */
object InitialSize : (IntSize) -> IntSize {
    override fun invoke(fullSize: IntSize): IntSize = IntSize(0, 0)
}

/** The size a shrink ends at: zero. */
object TargetSize : (IntSize) -> IntSize {
    override fun invoke(fullSize: IntSize): IntSize = IntSize(0, 0)
}
