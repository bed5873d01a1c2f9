package app.search.ui

import ui.BaseFragment

/** Hilt-style base for SearchFragment (SearchInjector; nothing is injected). */
abstract class SearchBaseFragment : BaseFragment()
