// Stands in for the data behind the app's BFF server: users and their sign-in tokens, the company, projects,
// machines and the document centres (folders, files with revisions, handbook objects), held in memory and
// seeded from stubs/server/seed.json. The sign-in part is a plain stand-in, not an identity service.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.UUID

class User(val id: String, val username: String, val password: String, val name: String, val role: String,
           val features: Map<String, Boolean>) {
    val isAdministrator get() = role == "Administrator" || role == "Super"
}

class Company(val id: Int, val uuid: String, val name: String)

class Project(val id: String, val number: Int, val hashId: String, val name: String, val status: String,
              val members: Set<String>, var centre: Centre? = null)

class Machine(val id: String, val name: String, val inUrkv2: Boolean, val editors: Set<String>, var centre: Centre? = null)

enum class Kind(val wire: String, val typeName: String) {
    FILE("File", "MeltaTorFile"), FOLDER("Folder", "MeltaTorFolder"), OBJECT("Object", "MeltaTorObject")
}

class Revision(val id: UUID, val created: String, val type: String, val bytes: ByteArray)

class Node(val id: UUID, var name: String, val kind: Kind, var isPublic: Boolean, val objectType: String? = null) {
    var parent: Node? = null
    lateinit var centre: Centre
    val children = mutableListOf<Node>()
    val revisions = mutableListOf<Revision>()
    val isRoot get() = parent == null

    /** The folders from the centre's root down to this node, this node included. */
    fun path(): List<Node> = generateSequence(this) { it.parent }.toList().reversed()

    fun subtree(): Sequence<Node> = sequenceOf(this) + children.asSequence().flatMap { it.subtree() }
}

/** A document centre; its id (meltaTorId) is the id of its root folder. */
class Centre(val type: String, val projectId: String?, val machineId: String?, val active: Boolean,
             val access: MutableMap<String, String>, val root: Node, private val nameOf: () -> String) {
    val id: UUID get() = root.id
    val name: String get() = nameOf()
}

/** An upload that createFile opened: the bytes arrive with a PUT on its uploadUrl, completeUpload files them. */
class Upload(val requestId: UUID, val fileId: UUID, val folder: Node, val name: String, val username: String) {
    var bytes: ByteArray? = null
    var contentType: String? = null
}

class Store(seed: JsonObject) {
    var minimumAppVersion: String = seed.get("minimumAppVersion").asString
    val accessTokenSeconds: Long = seed.get("accessTokenSeconds")?.asLong ?: 3600
    val environmentName: String = seed.get("environmentName")?.asString ?: "stand-in"
    val company: Company = seed.getAsJsonObject("company").let {
        Company(it.get("id").asInt, it.get("uuid").asString, it.get("name").asString)
    }
    val users: List<User> = seed.getAsJsonArray("users").map { it.asJsonObject }.map { u ->
        User(u.get("id").asString, u.get("username").asString, u.get("password").asString, u.get("name").asString,
            u.get("role").asString, u.getAsJsonObject("features").entrySet().associate { it.key to it.value.asBoolean })
    }
    val projects: List<Project> = seed.getAsJsonArray("projects").map { it.asJsonObject }.map { p ->
        Project(p.get("id").asString, p.get("number").asInt, p.get("hashId").asString, p.get("name").asString,
            p.get("status").asString, strings(p.getAsJsonArray("members")).toSet())
    }
    val machines: List<Machine> = seed.getAsJsonArray("machines").map { it.asJsonObject }.map { m ->
        Machine(m.get("id").asString, m.get("name").asString, m.get("inUrkv2").asBoolean,
            strings(m.getAsJsonArray("editors")).toSet())
    }
    val centres = mutableListOf<Centre>()
    val nodes = mutableMapOf<UUID, Node>()
    val revisions = mutableMapOf<UUID, Pair<Node, Revision>>()
    val uploads = mutableMapOf<UUID, Upload>()

    /** access token -> (username, expiry in epoch milliseconds); refresh token -> username */
    val accessTokens = mutableMapOf<String, Pair<String, Long>>()
    val refreshTokens = mutableMapOf<String, String>()

    init {
        for (c in seed.getAsJsonArray("documentCenters").map { it.asJsonObject }) {
            val root = Node(UUID.fromString(c.get("meltaTorId").asString), "", Kind.FOLDER, false)
            val access = c.getAsJsonObject("access").entrySet().associate { it.key to it.value.asString }.toMutableMap()
            val centre = addCentre(c.get("type").asString, c.get("projectId")?.asString, c.get("machineId")?.asString,
                c.get("active")?.asBoolean ?: true, access, root)
            fill(root, c)
            if (c.has("name")) root.name = c.get("name").asString
            else root.name = centre.name
        }
    }

    fun addCentre(type: String, projectId: String?, machineId: String?, active: Boolean,
                  access: MutableMap<String, String>, root: Node): Centre {
        val project = projects.find { it.hashId == projectId }
        val machine = machines.find { it.id == machineId }
        val centre = Centre(type, projectId, machineId, active, access, root) {
            project?.name ?: machine?.name ?: if (type == "Company") company.name else root.name
        }
        project?.centre = centre
        machine?.centre = centre
        root.centre = centre
        nodes[root.id] = root
        centres += centre
        return centre
    }

    private fun fill(folder: Node, json: JsonObject) {
        for (f in json.getAsJsonArray("folders") ?: JsonArray()) {
            val o = f.asJsonObject
            fill(attach(folder, node(o, Kind.FOLDER)), o)
        }
        for (f in json.getAsJsonArray("files") ?: JsonArray()) {
            val o = f.asJsonObject
            val file = attach(folder, node(o, Kind.FILE))
            for (r in o.getAsJsonArray("revisions") ?: JsonArray()) {
                val ro = r.asJsonObject
                addRevision(file, Revision(UUID.fromString(ro.get("id").asString), ro.get("created").asString,
                    ro.get("type").asString, ro.get("content").asString.toByteArray()))
            }
        }
        for (f in json.getAsJsonArray("objects") ?: JsonArray()) {
            attach(folder, node(f.asJsonObject, Kind.OBJECT))
        }
    }

    private fun node(o: JsonObject, kind: Kind) = Node(UUID.fromString(o.get("id").asString), o.get("name").asString,
        kind, o.get("isPublic")?.asBoolean ?: false, o.get("objectType")?.asString)

    fun attach(parent: Node, child: Node): Node {
        child.parent = parent
        child.centre = parent.centre
        parent.children += child
        nodes[child.id] = child
        return child
    }

    fun addRevision(file: Node, revision: Revision) {
        file.revisions += revision
        revisions[revision.id] = file to revision
    }

    fun remove(node: Node) {
        for (n in node.subtree().toList()) {
            nodes.remove(n.id)
            n.revisions.forEach { revisions.remove(it.id) }
        }
        node.parent?.children?.remove(node)
    }

    fun user(username: String) = users.find { it.username.equals(username.trim(), ignoreCase = true) }

    /** "edit", "read" or null: what this user may do in this document centre. */
    fun access(user: User, centre: Centre): String? {
        val feature = when (centre.type) {
            "Project" -> "hasProjectDocuments"
            "Machine" -> "hasMachineDocuments"
            else -> "hasCompanyDocuments"
        }
        if (user.features[feature] != true) return null
        if (user.isAdministrator) return "edit"
        return centre.access[user.username]
    }

    fun issueTokens(user: User): Pair<String, String> {
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = user.username to System.currentTimeMillis() + accessTokenSeconds * 1000
        refreshTokens[refresh] = user.username
        return access to refresh
    }

    fun now(): String = Instant.now().toString()

    companion object {
        fun parse(json: String): Store = Store(JsonParser.parseString(json).asJsonObject)

        private fun strings(array: JsonArray?): List<String> = array?.map(JsonElement::getAsString) ?: emptyList()
    }
}
