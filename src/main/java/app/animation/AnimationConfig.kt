/*
 * Holds the shared animation data; merge combines two configs field by field and equality depends
 * only on that data, never on the subclass.
 */
package app.animation

sealed class AnimationConfig {
    abstract val data: AnimationData

    /**
     * Fields set on this config win; null ones fall back to other's, and the result is always an
     * AnimatedState.
     */
    fun merge(other: AnimationConfig): AnimationConfig = AnimatedState(data = AnimationData(
        floatKeyframe = data.floatKeyframe ?: other.data.floatKeyframe,
        color = data.color ?: other.data.color,
        transition = data.transition ?: other.data.transition,
    ))

    override fun equals(other: Any?) = other is AnimationConfig && other.data == data
    override fun hashCode() = data.hashCode()
}
