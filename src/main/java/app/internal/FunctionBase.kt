package app.internal

/**
 * Function type that also reports how many parameters it takes.
 */
@Suppress("unused")
interface FunctionBase<out R> : Function<R> {
    val arity: Int
}
