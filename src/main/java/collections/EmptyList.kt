package collections

/** The empty result list the search observers hand on after an error. */
object EmptyList : List<Nothing> by emptyList()
