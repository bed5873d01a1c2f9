package app.batch

/**
 * Key selector returning the request object of a query to batch.
 */
internal object RequestSelector : (QueryToBatch) -> Any {
    /**
     * Keys batching on the request object, so equal requests share one key.
     */
    override fun invoke(query: QueryToBatch): Any {
        return query.request
    }
}
