package app.internal

import kotlin.reflect.KClassifier

/**
 * Classifier that exposes the Java class it stands for.
 */
interface ClassHolder : KClassifier {
    val javaClass: Class<*>
}
