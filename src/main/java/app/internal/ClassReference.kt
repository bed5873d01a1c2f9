package app.internal

/**
 * Wraps a Java class as a classifier; equality and hashing depend only on the wrapped class.
 */
internal class ClassReference(override val javaClass: Class<*>) : ClassHolder {
    override fun equals(other: Any?): Boolean = other is ClassReference && javaClass == other.javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    /**
     * The text states that Kotlin reflection is unavailable.
     */
    override fun toString(): String = "$javaClass (Kotlin reflection is not available)"
}
