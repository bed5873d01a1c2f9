/*
 * Groups a MeltaTor found by a search with its path entries and nodes.
 */
package no.miberio.meltator.model

data class SearchResult(
    val path: List<SearchResultPath>,
    val nodes: List<MeltaTorNode>,
    val meltaTor: MibeRioMeltaTor
)
