/*
 * Checks how InternalLinkData splits a link path into context, root id and node id, and when it
 * keeps the given name.
 */
package no.miberio.meltator.model

import org.junit.Assert.assertEquals
import org.junit.Test

class InternalLinkDataTest {

    @Test
    fun folderLinkNamesContextRootAndNode() {
        // Beyond the fixed prefix, the segments are context, root and node, here project, r1 and
        // n1.
        val data = InternalLinkData("/app/dc/project/r1/n1", "Shared")
        assertEquals(DeepLinkContext.Project, data.deepLinkContext)
        assertEquals("r1", data.rootId)
        assertEquals("n1", data.nodeId)
        assertEquals("Shared", data.name)
    }

    @Test
    fun unknownContextIsAFileWithoutNodeOrName() {
        val data = InternalLinkData("/app/dc/file/r9/n2", "Shared")
        assertEquals(DeepLinkContext.File, data.deepLinkContext)
        assertEquals("r9", data.rootId)
        // A file context drops the node id and the given name, leaving both empty.
        assertEquals("", data.nodeId)
        assertEquals("", data.name)
    }

    @Test
    fun aLinkCutShortGivesEmptySegments() {
        val data = InternalLinkData("/app/dc/project", "Shared")
        assertEquals(DeepLinkContext.Project, data.deepLinkContext)
        assertEquals("", data.rootId)
        assertEquals("", data.nodeId)
    }
}
