package app.search.ui

/** From a search result to the document centre that holds it. */
typealias ActionSearchResultToSearchMeltaTor = ActionSearchResultListFragmentToSearchMeltaTorFragment
