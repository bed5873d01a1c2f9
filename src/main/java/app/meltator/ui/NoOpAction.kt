package app.meltator.ui

/**
 * Stateless shared instance that does nothing, used to swallow clicks without creating a new
 * lambda.
 */
object NoOpAction : () -> Unit {
    override fun invoke() { /* no op */}
}
