package app.search.ui

import ui.BaseFragment

/** Hilt-style base for SearchResultListFragment. */
abstract class SearchBaseListFragment : BaseFragment()
