package permissions

import app.graphql.GetNodePermissionsQuery
import no.miberio.meltator.model.NodePermission

/**
 * Every node the server answers for can be read; the other permissions follow the node's can* flags.
 */
fun toPermissions(node: GetNodePermissionsQuery.Node): List<NodePermission> {
    val permissions = mutableListOf(NodePermission.Read)
    if (node.canChangeName) permissions.add(NodePermission.ChangeName)
    if (node.canDelete) permissions.add(NodePermission.Delete)
    if (node.canAddFile) permissions.add(NodePermission.AddFile)
    if (node.canAddFolder) permissions.add(NodePermission.AddFolder)
    return permissions
}
