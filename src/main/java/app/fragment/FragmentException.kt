package app.fragment

import androidx.fragment.app.Fragment

/**
 * Base runtime exception that carries the fragment it concerns along with its message.
 */
abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message)
