package app.functions

/** A function that takes 2 arguments.  */
interface Function2<in P1, in P2, out R> : Function<R> {
    /** Invokes the function with the specified arguments.  */
    operator fun invoke(p1: P1, p2: P2): R
}
