package app.internal

import java.io.Serializable

/**
 * Prototype base class for lambda implementation classes.
 *
 * @param arity the arity of the lambda
 */
internal abstract class Lambda<out R>(override val arity: Int) : FunctionBase<R>, Serializable {
    /**
     * The text comes from Reflection rather than the default Object.toString.
     */
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
