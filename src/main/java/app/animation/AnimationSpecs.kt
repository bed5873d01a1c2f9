/*
 * Factory methods here build the stock animation configs, each wrapping one AnimationData with
 * either a float keyframe or a size transition, which callers can combine through merge.
 */
package app.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

object AnimationSpecs {
    /**
     * Springs with a one-unit visibility threshold, so motion settles once it is within one pixel
     * of the target.
     */
    val dpSpec = spring(visibilityThreshold = IntOffset(1, 1))
    val sizeSpec = spring(visibilityThreshold = IntSize(width = 1, height = 1))

    /**
     * Centred, clipped size transition that starts from InitialSize; sizeSpecDefault differs only
     * by using TargetSize and the SizeAnimationState wrapper.
     */
    fun defaultState(): AnimationConfig = AnimatedState(
        data = AnimationData(
            transition = AnimationTransition(
                alignment = Alignment.Center,
                size = InitialSize,
                animationSpec = spring(visibilityThreshold = IntSize(width = 1, height = 1)),
                clip = true,
            )
        )
    )

    /**
     * Keyframe value 0f with the given spec; with the default, the motion uses a spring.
     */
    fun alphaState(animSpec: AnimationSpec<Float> = spring()): AnimationConfig = AnimatedState(
        data = AnimationData(floatKeyframe = FloatKeyframe(0f, animSpec))
    )

    /**
     * Same data as alphaState but wrapped as SizeAnimationState.
     */
    fun alphaSpec(animSpec: AnimationSpec<Float> = spring()) = SizeAnimationState(
        data = AnimationData(floatKeyframe = FloatKeyframe(0f, animSpec))
    )

    fun sizeSpecDefault() = SizeAnimationState(
        data = AnimationData(
            transition = AnimationTransition(
                alignment = Alignment.Center,
                size = TargetSize,
                animationSpec = spring(visibilityThreshold = IntSize(width = 1, height = 1)),
                clip = true,
            )
        )
    )
}
