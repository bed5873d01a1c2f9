package concurrent

/**
 * Carries what an onUndeliveredElement handler threw; later failures are added as suppressed.
 */
class ThrowableBox(message: String, cause: Throwable) : RuntimeException(message, cause)
