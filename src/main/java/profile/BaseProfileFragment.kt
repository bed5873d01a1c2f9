package profile

import ui.BaseFragment

/** Hilt-style base for ProfileFragment (ProfileInjector; nothing is injected). */
abstract class BaseProfileFragment : BaseFragment()
