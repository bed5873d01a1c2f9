/*
 * Turns an internal share link into deep link data by reading slash-separated segments: after the
 * third slash comes the context, after the fourth the root id, after the fifth the node id.
 */
package no.miberio.meltator.model

data class InternalLinkData(
    val link: String,
    val sharedFolderString: String
) : IDeepLinkData {

    override val rootId = getItem(Keys.rootId)
    /**
     * Declared before nodeId and name, which read it; properties initialise top to bottom, so
     * moving it below them would break them.
     */
    override val deepLinkContext = getDeepLinkContextFromLink()

    object Keys {
        const val rootId = 3
        const val context = 2
        const val nodeId = 4
    }

    /**
     * File links keep an empty node id and an empty name; any other context takes the fifth
     * segment and the shared folder string.
     */
    val nodeId: String = if (deepLinkContext != DeepLinkContext.File) getItem(Keys.nodeId) else ""
    override val name =
        if (deepLinkContext == DeepLinkContext.File) {
            ""
        } else {
            sharedFolderString
        }

    private fun getDeepLinkContextFromLink(): DeepLinkContext {
        return when (getItem(Keys.context)) {
            "project" -> DeepLinkContext.Project
            "machine" -> DeepLinkContext.Machine
            "company" -> DeepLinkContext.Company
            else -> return DeepLinkContext.File
        }
    }

    // Returns the path segment following the slash at position itemIndex
    private fun getItem(itemIndex: Int): String {
        val index = Regex("/", RegexOption.IGNORE_CASE).findAll(link).map { it.range.first }.toList()

        // A link with too few slashes for the position yields an empty string.
        return if (index.size > itemIndex) {
            val afterFirstIndex = link.substring(index[itemIndex] + 1, link.length)
            afterFirstIndex.substringBefore('/')
        } else ""
    }
}
