package permissions

import app.graphql.GetNodePermissionsQuery
import no.miberio.meltator.model.NodePermission

/** A node the user can see is readable; each granted capability adds its permission. */
fun toPermissions(node: GetNodePermissionsQuery.Node): List<NodePermission> =
    listOfNotNull(
        NodePermission.Read,
        NodePermission.ChangeName.takeIf { node.canChangeName },
        NodePermission.Delete.takeIf { node.canDelete },
        NodePermission.AddFile.takeIf { node.canAddFile },
        NodePermission.AddFolder.takeIf { node.canAddFolder }
    )
