// Stands in for the resolvers of the app's BFF server: one per operation name that the app sends
// (app/graphql/*Query.kt and *Mutation.kt), each reading and changing the in-memory Store.
package stubs.server

import java.util.UUID

/** Who is calling and where: the signed-in user (null for the sign-in operations) and the stand-in's base URL. */
class Call(val store: Store, val user: User?, val baseUrl: String) {
    val me: User get() = user!!
}

object Operations {

    /** Operations that need no access token. */
    val signIn = setOf("loginMiberioUser", "loginRefreshToken")

    /** Operation name -> (kind, root object builder). */
    val byName: Map<String, Pair<String, (Call) -> Obj>> = mapOf(
        "loginMiberioUser" to ("mutation" to ::login),
        "loginRefreshToken" to ("mutation" to ::loginRefreshToken),
        "CheckToken" to ("query" to ::checkToken),
        "getMachines" to ("query" to ::machines),
        "getProjects" to ("query" to ::projects),
        "getDocumentCenters" to ("query" to { c -> meltaTorQuery(c, "documentCenters" to Computed { documentCenters(c) }) }),
        "getFolder" to ("query" to { c -> meltaTorQuery(c, "folder" to Args { a -> folder(c, a) }) }),
        "GetNode" to ("query" to { c -> meltaTorQuery(c, "node" to Args { a -> node(c, a) }) }),
        "getNodePermissions" to ("query" to { c -> meltaTorQuery(c, "node" to Args { a -> node(c, a) }) }),
        "deleteStatus" to ("query" to { c -> meltaTorQuery(c, "deleteStatus" to Args { a -> deleteStatus(c, a) }) }),
        "searchMeltaTor" to ("query" to { c -> meltaTorQuery(c, "search" to Args { a -> search(c, a) }) }),
        "createFolder" to ("mutation" to { c -> meltaTorMutation("createFolder" to Args { a -> createFolder(c, a) }) }),
        "updateFolderName" to ("mutation" to { c -> meltaTorMutation("updateFolderName" to Args { a -> rename(c, a["folderId"], a["name"], Kind.FOLDER) }) }),
        "updateFileName" to ("mutation" to { c -> meltaTorMutation("updateFileName" to Args { a -> rename(c, a["fileId"], a["name"], Kind.FILE) }) }),
        "deleteFolder" to ("mutation" to { c -> meltaTorMutation("deleteFolder" to Args { a -> delete(c, a["id"], Kind.FOLDER) }) }),
        "deleteFile" to ("mutation" to { c -> meltaTorMutation("deleteFile" to Args { a -> delete(c, a["id"], Kind.FILE) }) }),
        "createFile" to ("mutation" to { c -> meltaTorMutation("createFile" to Args { a -> createFile(c, a) }) }),
        "completeUpload" to ("mutation" to { c -> meltaTorMutation("completeUpload" to Args { a -> completeUpload(c, a) }) }),
        "createProjectRoot" to ("mutation" to { c -> meltaTorMutation("createProjectRootFolderV2" to Args { a -> createProjectRoot(c, a) }) }),
        "createMachineRoot" to ("mutation" to { c -> meltaTorMutation("createMachineRootFolder" to Args { a -> createMachineRoot(c, a) }) }),
        "createCompanyRoot" to ("mutation" to { c -> meltaTorMutation("createCompanyRootFolder" to Computed { createCompanyRoot(c) }) }),
    )

    fun permissionDenied() = GqlError("Permission denied", mapOf("code" to "FORBIDDEN", "error" to "PermissionDenied"))

    fun notFound(what: String) = GqlError("$what not found", mapOf("code" to "NOT_FOUND", "error" to "NotFound"))

    fun badInput(message: String) = GqlError(message, mapOf("code" to "BAD_USER_INPUT"))

    // ----- sign-in -----

    private fun loginResult(c: Call, user: User): Obj {
        val (access, refresh) = c.store.issueTokens(user)
        val company = c.store.company
        return Obj("LoginResult", mapOf("accessToken" to access, "refreshToken" to refresh,
            "company" to Obj("Company", mapOf("id" to company.id, "uuid" to company.uuid, "name" to company.name))))
    }

    private fun login(c: Call) = Obj("Mutation", mapOf("login" to Args { a ->
        val user = c.store.user(a["username"] as? String ?: "")
        if (user == null || user.password != a["password"]) throw badInput("Wrong username or password")
        loginResult(c, user)
    }))

    private fun loginRefreshToken(c: Call) = Obj("Mutation", mapOf("loginRefreshToken" to Args { a ->
        val username = c.store.refreshTokens[a["refreshToken"] as? String ?: ""]
            ?: throw GqlError("Invalid refresh token", mapOf("code" to "UNAUTHENTICATED", "reason" to "invalid"))
        loginResult(c, c.store.user(username)!!)
    }))

    private fun checkToken(c: Call) = Obj("Query", mapOf("self" to Obj("User", mapOf(
        "id" to c.me.id, "name" to c.me.name, "role" to c.me.role, "username" to c.me.username,
        "features" to Obj("UserFeatures", c.me.features)))))

    // ----- projects and machines -----

    private fun <T> page(type: String, items: List<T>, size: Any?, idOf: (T) -> String, obj: (T) -> Obj): Obj {
        val shown = (size as? Number)?.let { items.take(it.toInt()) } ?: items
        return Obj(type, mapOf("totalCount" to items.size, "first" to shown.firstOrNull()?.let(idOf),
            "last" to shown.lastOrNull()?.let(idOf), "items" to shown.map(obj)))
    }

    private fun machines(c: Call) = Obj("Query", mapOf("machines" to Args { a ->
        val filter = a["filter"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val search = (filter["search"] as? String)?.trim()?.lowercase()
        val items = c.store.machines.filter { m ->
            (filter["inUrkv2"] == null || filter["inUrkv2"] == m.inUrkv2) &&
                (filter["canEdit"] != true || c.me.isAdministrator || c.me.username in m.editors) &&
                (search.isNullOrEmpty() || m.name.lowercase().contains(search))
        }.sortedBy { it.name }
        page("MachinePage", items, filter["size"], { it.id }) { m ->
            Obj("Machine", mapOf("id" to m.id, "name" to m.name, "meltaTorId" to m.centre?.id?.toString()))
        }
    }))

    private fun projects(c: Call) = Obj("Query", mapOf("projects" to Args { a ->
        val filter = a["filter"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val statuses = (filter["status"] ?: filter["statuses"]) as? List<*>
        val ids = filter["projects"] as? List<*>
        val search = (filter["search"] as? String)?.trim()?.lowercase()
        val items = c.store.projects.filter { p ->
            (statuses == null || p.status in statuses) &&
                (ids == null || p.hashId in ids || p.id in ids) &&
                (filter["myProjects"] != true || c.me.username in p.members) &&
                (filter["canEdit"] != true || c.me.isAdministrator || c.me.username in p.members) &&
                (search.isNullOrEmpty() || p.name.lowercase().contains(search) || p.number.toString().contains(search))
        }.sortedBy { it.number }
        page("ProjectPage", items, filter["size"], { it.hashId }) { p ->
            Obj("Project", mapOf("number" to p.number, "id" to p.id, "hashId" to p.hashId, "name" to p.name,
                "status" to p.status, "rootFolderId" to p.centre?.id?.toString()))
        }
    }))

    // ----- document centres -----

    private fun meltaTorQuery(c: Call, vararg fields: Pair<String, Any?>) = Obj("Query", mapOf("meltaTor" to Obj("MeltaTorQuery", mapOf(*fields))))

    private fun meltaTorMutation(vararg fields: Pair<String, Any?>) = Obj("Mutation", mapOf("meltaTor" to Obj("MeltaTorMutation", mapOf(*fields))))

    private fun centreObj(centre: Centre) = Obj("MiberioMeltaTor", mapOf("meltaTorId" to centre.id.toString(),
        "name" to centre.name, "projectId" to centre.projectId, "machineId" to centre.machineId,
        "type" to centre.type, "active" to centre.active))

    private fun documentCenters(c: Call) = c.store.centres.filter { c.store.access(c.me, it) != null }.map(::centreObj)

    private fun uuid(value: Any?): UUID = try {
        UUID.fromString(value as String)
    } catch (e: Exception) {
        throw badInput("Not a UUID: $value")
    }

    /** The node, if it exists and the caller may at least read its document centre. */
    private fun readable(c: Call, id: Any?): Node {
        val node = c.store.nodes[uuid(id)] ?: throw notFound("Node")
        if (c.store.access(c.me, node.centre) == null) throw permissionDenied()
        return node
    }

    private fun editable(c: Call, id: Any?, kind: Kind): Node {
        val node = readable(c, id)
        if (node.kind != kind) throw notFound(kind.wire)
        if (c.store.access(c.me, node.centre) != "edit") throw permissionDenied()
        return node
    }

    private fun revisionObj(c: Call, revision: Revision) = Obj("MeltaTorFileRevision", mapOf(
        "id" to revision.id.toString(), "link" to "${c.baseUrl}/files/${revision.id}", "length" to revision.bytes.size,
        "created" to revision.created, "type" to revision.type))

    /** A node with every field any document selects on it; its content and revision are worked out when selected. */
    private fun nodeObj(c: Call, node: Node): Obj {
        val edit = c.store.access(c.me, node.centre) == "edit"
        val fields = mutableMapOf<String, Any?>("id" to node.id.toString(), "name" to node.name,
            "isPublic" to node.isPublic, "type" to node.kind.wire,
            "canChangeName" to (edit && !node.isRoot), "canDelete" to (edit && !node.isRoot),
            "canAddFile" to (edit && node.kind == Kind.FOLDER), "canAddFolder" to (edit && node.kind == Kind.FOLDER))
        when (node.kind) {
            Kind.FILE -> fields["revision"] = Computed { node.revisions.lastOrNull()?.let { revisionObj(c, it) } }
            Kind.FOLDER -> {
                fields["breadcrumb"] = Computed { node.path().map { nodeObj(c, it) } }
                fields["content"] = Computed {
                    Obj("MeltaTorFolderContent", mapOf(
                        "folders" to node.children.filter { it.kind == Kind.FOLDER }.sortedBy { it.name.lowercase() }.map { nodeObj(c, it) },
                        "files" to node.children.filter { it.kind == Kind.FILE }.sortedBy { it.name.lowercase() }.map { nodeObj(c, it) },
                        "objects" to node.children.filter { it.kind == Kind.OBJECT }.sortedBy { it.name.lowercase() }.map { nodeObj(c, it) }))
                }
            }
            Kind.OBJECT -> fields["objectType"] = node.objectType
        }
        return Obj(node.kind.typeName, fields, listOf("MeltaTorNode"))
    }

    private fun folder(c: Call, a: Map<String, Any?>): Obj {
        val root = c.store.nodes[uuid(a["rootId"])]
        val folder = readable(c, a["folderId"])
        if (folder.kind != Kind.FOLDER || root == null || folder.centre.root != root) throw notFound("Folder")
        return nodeObj(c, folder)
    }

    private fun node(c: Call, a: Map<String, Any?>) = nodeObj(c, readable(c, a["nodeId"]))

    private fun deleteStatus(c: Call, a: Map<String, Any?>): Obj {
        val node = readable(c, a["nodeId"])
        return Obj("MeltaTorDeleteStatus", mapOf("filesToDelete" to node.subtree().count { it.kind == Kind.FILE },
            "accessToDelete" to (c.store.access(c.me, node.centre) == "edit" && !node.isRoot)))
    }

    private fun search(c: Call, a: Map<String, Any?>): List<Obj> {
        val term = (a["search"] as? String)?.trim()?.lowercase()
        if (term.isNullOrEmpty()) return emptyList()
        val nodeType = a["nodeType"] as? String
        val fileTypes = (a["fileTypes"] as? List<*>)?.map { it.toString().lowercase().removePrefix(".") }
        val hits = c.store.centres.filter { c.store.access(c.me, it) != null }.flatMap { it.root.subtree() }.filter { n ->
            !n.isRoot && n.name.lowercase().contains(term) && (nodeType == null || n.kind.wire == nodeType) &&
                (fileTypes == null || (n.kind == Kind.FILE && (n.name.substringAfterLast('.', "").lowercase() in fileTypes ||
                    n.revisions.lastOrNull()?.type?.lowercase() in fileTypes)))
        }
        // path: the folders from below the root down to the one holding the hits (empty for hits in the root)
        return hits.groupBy { it.parent!! }.map { (folder, nodes) ->
            Obj("MeltaTorSearchResult", mapOf("path" to folder.path().drop(1).map { nodeObj(c, it) },
                "nodes" to nodes.map { nodeObj(c, it) }, "miberioMeltaTor" to centreObj(folder.centre)))
        }
    }

    // ----- changes -----

    private fun name(value: Any?): String {
        val name = (value as? String)?.trim()
        if (name.isNullOrEmpty()) throw badInput("The name must not be empty")
        return name
    }

    private fun createFolder(c: Call, a: Map<String, Any?>): Obj {
        val parent = editable(c, a["folderId"], Kind.FOLDER)
        return nodeObj(c, c.store.attach(parent, Node(UUID.randomUUID(), name(a["name"]), Kind.FOLDER, false)))
    }

    private fun rename(c: Call, id: Any?, newName: Any?, kind: Kind): Obj {
        val node = editable(c, id, kind)
        if (node.isRoot) throw permissionDenied()
        node.name = name(newName)
        return nodeObj(c, node)
    }

    private fun delete(c: Call, id: Any?, kind: Kind): Boolean {
        val node = editable(c, id, kind)
        if (node.isRoot) throw permissionDenied()
        c.store.remove(node)
        return true
    }

    private fun createFile(c: Call, a: Map<String, Any?>): Obj {
        val folder = editable(c, a["folderId"], Kind.FOLDER)
        val name = name(a["name"])
        // A file of the same name in the folder gets a new revision; otherwise a new file is made on completion.
        val fileId = folder.children.find { it.kind == Kind.FILE && it.name == name }?.id ?: UUID.randomUUID()
        val upload = Upload(UUID.randomUUID(), fileId, folder, name, c.me.username)
        c.store.uploads[upload.requestId] = upload
        return Obj("MeltaTorUploadRequest", mapOf("id" to upload.requestId.toString(), "fileId" to fileId.toString(),
            "uploadUrl" to "${c.baseUrl}/uploads/${upload.requestId}"))
    }

    private fun completeUpload(c: Call, a: Map<String, Any?>): Obj {
        val upload = c.store.uploads[uuid(a["requestId"])] ?: throw notFound("Upload")
        if (upload.fileId != uuid(a["fileId"]) || upload.username != c.me.username) throw badInput("The upload does not match the file")
        val bytes = upload.bytes ?: throw badInput("Nothing was uploaded for this request")
        if (!c.store.nodes.containsKey(upload.folder.id)) throw notFound("Folder")
        if (c.store.access(c.me, upload.folder.centre) != "edit") throw permissionDenied()
        val file = c.store.nodes[upload.fileId] ?: c.store.attach(upload.folder, Node(upload.fileId, upload.name, Kind.FILE, false))
        c.store.addRevision(file, Revision(UUID.randomUUID(), c.store.now(), upload.contentType ?: "application/octet-stream", bytes))
        c.store.uploads.remove(upload.requestId)
        return nodeObj(c, file)
    }

    private fun rootObj(centre: Centre) = Obj("MeltaTorRootFolder", mapOf("meltaTorId" to centre.id.toString(), "name" to centre.name))

    private fun newCentre(c: Call, type: String, projectId: String?, machineId: String?): Centre {
        val root = Node(UUID.randomUUID(), "", Kind.FOLDER, false)
        val centre = c.store.addCentre(type, projectId, machineId, true, mutableMapOf(c.me.username to "edit"), root)
        root.name = centre.name
        return centre
    }

    private fun createProjectRoot(c: Call, a: Map<String, Any?>): Obj {
        val project = c.store.projects.find { it.hashId == a["projectId"] } ?: throw notFound("Project")
        if (!c.me.isAdministrator && c.me.username !in project.members || c.me.features["hasProjectDocuments"] != true) throw permissionDenied()
        return rootObj(project.centre ?: newCentre(c, "Project", project.hashId, null))
    }

    private fun createMachineRoot(c: Call, a: Map<String, Any?>): Obj {
        val machine = c.store.machines.find { it.id == a["machineId"] } ?: throw notFound("Machine")
        if (!c.me.isAdministrator && c.me.username !in machine.editors || c.me.features["hasMachineDocuments"] != true) throw permissionDenied()
        return rootObj(machine.centre ?: newCentre(c, "Machine", null, machine.id))
    }

    private fun createCompanyRoot(c: Call): Obj {
        if (c.me.features["canCreateCompanyMeltaTor"] != true) throw permissionDenied()
        return rootObj(c.store.centres.find { it.type == "Company" } ?: newCentre(c, "Company", null, null))
    }
}
