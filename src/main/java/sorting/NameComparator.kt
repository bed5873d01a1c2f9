package sorting

/**
 * Orders node names alphabetically, ignoring case.
 */
class NameComparator : Comparator<String> {
    override fun compare(left: String, right: String): Int = left.compareTo(right, ignoreCase = true)
}
