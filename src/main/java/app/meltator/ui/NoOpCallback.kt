package app.meltator.ui

/**
 * Single shared instance, so the click lambda passed to Compose never changes between
 * recompositions.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() { /* no op */}
}
