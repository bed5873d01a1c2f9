package app.meltator.ui

/** DocumentFragment's base: the shared Hilt-style fragment base. */
typealias BaseFragment = ui.BaseFragment
