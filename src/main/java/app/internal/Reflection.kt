package app.internal

/**
 * Renders a lambda as the function type it implements, as kotlin.jvm.internal.Reflection does.
 */
internal object Reflection {
    fun renderLambdaToString(lambda: FunctionBase<*>): String {
        val type = lambda.javaClass.genericInterfaces[0].toString()
        return if (type.startsWith("kotlin.jvm.functions.")) type.substring("kotlin.jvm.functions.".length) else type
    }
}
