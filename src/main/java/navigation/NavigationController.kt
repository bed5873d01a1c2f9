package navigation

/** The screens' navigation controller. */
typealias NavigationController = androidx.navigation.NavController
