package app.provider

/**
 * Contract for any object that exposes a Source.
 */
interface Provider {
    val source: Source
}
