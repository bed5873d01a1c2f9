/*
 * Checks that the generated Apollo operations read hand-written server JSON into their typed data
 * and write their variables into the request body. parse wraps each payload in a data envelope,
 * parses it with the operation's own reader and fails on any GraphQL error. body composes the
 * request JSON so that tests can look for exact substrings. Both helpers share one
 * ScalarTypeAdapters instance, so UUID ids and variables go through the same encoding in both
 * directions.
 */
package app.graphql

import app.graphql.type.CustomType
import app.graphql.type.MachineFilter
import app.graphql.type.MeltaTorType
import app.graphql.type.NodeType
import app.graphql.type.ObjectType
import app.graphql.type.ProjectFilter
import app.graphql.type.ProjectStatus
import app.graphql.type.Role
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID

/** Each operation reads a server answer of its document's shape and writes its variables. */
class OperationResponseTest {
    /**
     * Maps the UUID custom scalar to java.util.UUID. decode reads the string form of whatever
     * value the response holds, and encode writes the id back as a GraphQL string, which gives the
     * quoted ids seen in the variables checked below.
     */
    private val adapters = ScalarTypeAdapters(mapOf(CustomType.UUID to object : CustomTypeAdapter<UUID> {
        override fun decode(value: CustomTypeValue<*>): UUID = UUID.fromString(value.value.toString())
        override fun encode(value: UUID): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value.toString())
    }))
    /**
     * Two distinct UUID strings are put into the JSON payloads and, once parsed, passed as
     * operation variables. The assertions compare names and links, so an id that is reused across
     * objects in one payload does no harm.
     */
    private val a = "00000000-0000-0000-0000-00000000000a"
    private val b = "00000000-0000-0000-0000-00000000000b"

    /**
     * The Operation<D, D, *> bound makes the parsed data and the returned value the same type. The
     * data!! throws if a response parses without data, which counts as a failure just like an
     * error.
     */
    private fun <D : Operation.Data> parse(op: Operation<D, D, *>, data: String): D {
        val response = op.parse(Buffer().writeUtf8("{\"data\":$data}"), adapters)
        // The message is the error list as text, or an empty list when errors is null, so a
        // failing payload shows what the parser reported.
        assertTrue(response.errors.orEmpty().toString(), !response.hasErrors())
        return response.data!!
    }

    /**
     * The request body is compact JSON. The contains checks below therefore depend on the exact
     * key order and on there being no whitespace.
     */
    private fun body(op: Operation<*, *, *>) = op.composeRequestBody(adapters).utf8()

    @Test
    fun getFolderReadsBreadcrumbFoldersFilesAndHandbook() {
        val op = GetFolderQuery(UUID.fromString(a), UUID.fromString(b))
        // The payload nests a subfolder that has its own content, and a file that has a revision.
        // Each object carries a __typename field, as a server response would.
        val folder = parse(op, """{"meltaTor":{"__typename":"MeltaTor","folder":{"__typename":"MeltaTorFolder","id":"$a","name":"Root","isPublic":true,
            "breadcrumb":[{"__typename":"MeltaTorFolder","id":"$b","name":"Top","isPublic":false}],
            "content":{"__typename":"Content","objects":[{"__typename":"MeltaTorObject","id":"$b","name":"Handbook","isPublic":true,"objectType":"Handbook"}],
            "folders":[{"__typename":"MeltaTorFolder","id":"$b","name":"Sub","isPublic":false,"content":{"__typename":"Content","objects":[],"files":[{"__typename":"MeltaTorFile","id":"$a","name":"f","isPublic":true}],"folders":[]}}],
            "files":[{"__typename":"MeltaTorFile","id":"$a","name":"doc.pdf","isPublic":true,"revision":{"__typename":"Revision","link":"http://x/doc.pdf","length":3,"created":"2024-01-01","type":"pdf"}}]}}}}""").meltaTor!!.folder!!
        assertEquals("Top", folder.breadcrumb[0].name)
        // The raw string "Handbook" is read into the enum constant HANDBOOK.
        assertEquals(ObjectType.HANDBOOK, folder.content.objects!![0].objectType)
        // This reads two levels down, into a file inside the subfolder's content.
        assertEquals("f", folder.content.folders!![0].content.files!![0].name)
        assertEquals("http://x/doc.pdf", folder.content.files!![0].revision!!.link)
        // The operation name in the body is the one from the query document, getFolder, not the
        // class name.
        assertTrue(body(op).contains("\"operationName\":\"getFolder\""))
    }

    @Test
    fun searchReadsNodesByTypeAndTheirCenter() {
        // Only the inputs wrapped with Input.optional are written, in the order they are declared.
        val op = SearchMeltaTorQuery(search = Input.optional("doc"), nodeType = Input.optional(NodeType.FILE))
        // nodes is a polymorphic list. Each element takes its concrete shape from __typename, so
        // only the matching as… accessor is non-null.
        val search = parse(op, """{"meltaTor":{"__typename":"MeltaTor","search":[{"__typename":"Search",
            "path":[{"__typename":"MeltaTorFolder","id":"$a","name":"Root","isPublic":true}],
            "nodes":[{"__typename":"MeltaTorFile","type":"File","id":"$b","name":"doc.pdf","isPublic":true,"revision":null},
                     {"__typename":"MeltaTorObject","type":"Object","id":"$b","name":"Hb","isPublic":true,"objectType":"Handbook"},
                     {"__typename":"MeltaTorFolder","type":"Folder","id":"$b","name":"F","isPublic":true,"content":{"__typename":"Content","files":[],"folders":[{"__typename":"MeltaTorFolder","id":"$a","name":"G","isPublic":true}],"objects":[]}}],
            "miberioMeltaTor":{"__typename":"MiberioMeltaTor","meltaTorId":"$a","name":"P1","projectId":"p1","machineId":null,"type":"Project","active":true}}]}}""").meltaTor!!.search[0]
        assertEquals(NodeType.FILE, search.nodes[0].asMeltaTorFile!!.type)
        // A file node has no object view, so asMeltaTorObject is null.
        assertNull(search.nodes[0].asMeltaTorObject)
        assertEquals(ObjectType.HANDBOOK, search.nodes[1].asMeltaTorObject!!.objectType)
        assertEquals("G", search.nodes[2].asMeltaTorFolder!!.content.folders!![0].name)
        assertEquals(MeltaTorType.PROJECT, search.miberioMeltaTor.type)
        // The enum is written as its raw value "File", after search. Passing the body as the
        // message shows the whole body on failure.
        assertTrue(body(op), body(op).contains("\"variables\":{\"search\":\"doc\",\"nodeType\":\"File\"}"))
    }

    @Test
    fun nodeAndPermissionsReadTheFileFragment() {
        val node = parse(GetNodeQuery(UUID.fromString(a)), """{"meltaTor":{"__typename":"MeltaTor","node":{"__typename":"MeltaTorFile","id":"$a","name":"n","isPublic":true,"type":"File",
            "revision":{"__typename":"Revision","id":"$b","type":"pdf","link":"l","length":null,"created":"c"}}}}""").meltaTor!!.node!!
        assertEquals("l", node.asMeltaTorFile!!.revision!!.link)
        // The same node field read through the permissions query. Its __typename is a folder, so
        // only the type and the four can… flags apply.
        val perm = parse(GetNodePermissionsQuery(UUID.fromString(a)), """{"meltaTor":{"__typename":"MeltaTor","node":{"__typename":"MeltaTorFolder","id":"$a","name":"n","isPublic":true,"type":"Folder",
            "canChangeName":true,"canDelete":false,"canAddFile":true,"canAddFolder":false}}}""").meltaTor!!.node!!
        assertEquals(NodeType.FOLDER, perm.type)
        // The flags are compared as one ordered list, so two flags read into the wrong places
        // still fail the test.
        assertEquals(listOf(true, false, true, false), listOf(perm.canChangeName, perm.canDelete, perm.canAddFile, perm.canAddFolder))
        assertNull(perm.asMeltaTorFile)
    }

    @Test
    fun loginCheckTokenAndRefresh() {
        // The company's uuid is null here and not null in the refresh payload below, so both cases
        // parse.
        val login = parse(LoginMiberioUserMutation("u", "p"), """{"login":{"__typename":"Login","accessToken":"at","refreshToken":"rt","company":{"__typename":"Company","id":1,"uuid":null,"name":"C"}}}""").login!!
        assertEquals("rt", login.refreshToken)
        // Plain String arguments always appear in variables, in the order they are declared.
        assertTrue(body(LoginMiberioUserMutation("u", "p")).contains("\"variables\":{\"username\":\"u\",\"password\":\"p\"}"))
        // The role string "Administrator" is read into Role.ADMINISTRATOR, and the features object
        // is required.
        val self = parse(CheckTokenQuery(), """{"self":{"__typename":"User","id":"1","name":"N","role":"Administrator","username":"u","features":{"__typename":"Features","hasCompanyDocuments":true,"hasMachineDocuments":false,"hasProjectDocuments":true,"canCreateCompanyMeltaTor":false}}}""").self!!
        assertEquals(Role.ADMINISTRATOR, self.role)
        assertTrue(self.features.hasProjectDocuments)
        val refresh = parse(LoginRefreshTokenMutation("rt"), """{"loginRefreshToken":{"__typename":"Login","accessToken":"a2","refreshToken":"r2","company":{"__typename":"Company","id":1,"uuid":"u","name":"C"}}}""")
        // loginRefreshToken is read without !!, because the generated field is not nullable.
        assertEquals("a2", refresh.loginRefreshToken.accessToken)
    }

    @Test
    fun overviewListsAndRoots() {
        val centers = parse(GetDocumentCentersQuery(), """{"meltaTor":{"__typename":"MeltaTor","documentCenters":[{"__typename":"DC","meltaTorId":"$a","name":"M","projectId":null,"machineId":"m1","type":"Machine","active":true}]}}""")
        assertEquals(MeltaTorType.MACHINE, centers.meltaTor!!.documentCenters[0].type)
        // Only inUrkv2 is set, so the body's filter object holds that single key and leaves out
        // the unset optional fields.
        val machinesOp = GetMachinesQuery(MachineFilter(inUrkv2 = Input.optional(true)))
        val machines = parse(machinesOp, """{"machines":{"__typename":"Machines","totalCount":1,"first":null,"last":null,"items":[{"__typename":"Machine","id":"m1","name":"Dozer","meltaTorId":"$a"}]}}""")
        assertEquals("Dozer", machines.machines.items[0].name)
        assertTrue(body(machinesOp).contains("\"filter\":{\"inUrkv2\":true}"))
        // size is a plain Int and not an Input, so it is always written, after the optional fields
        // that are set.
        val projectsOp = GetProjectsQuery(ProjectFilter(statuses = Input.optional(listOf(ProjectStatus.ONGOING)), myProjects = Input.optional(true), size = 250))
        val projects = parse(projectsOp, """{"projects":{"__typename":"Projects","totalCount":1,"first":null,"last":null,"items":[{"__typename":"Project","number":7,"id":"1","hashId":"p1","name":"Bridge","status":"Ongoing","rootFolderId":null}]}}""")
        assertEquals(ProjectStatus.ONGOING, projects.projects.items[0].status)
        // The list of statuses is written as an array of raw enum values.
        assertTrue(body(projectsOp), body(projectsOp).contains("\"filter\":{\"statuses\":[\"Ongoing\"],\"myProjects\":true,\"size\":250}"))
        // A single folder payload is used by all three root-creating mutations, each reading it
        // under its own field name.
        val root = """{"__typename":"Folder","meltaTorId":"$a","name":"R"}"""
        assertEquals("R", parse(CreateCompanyRootMutation(), """{"meltaTor":{"__typename":"MeltaTor","createCompanyRootFolder":$root}}""").meltaTor!!.createCompanyRootFolder.name)
        assertEquals("R", parse(CreateMachineRootMutation("m1"), """{"meltaTor":{"__typename":"MeltaTor","createMachineRootFolder":$root}}""").meltaTor!!.createMachineRootFolder.name)
        assertEquals("R", parse(CreateProjectRootMutation("p1"), """{"meltaTor":{"__typename":"MeltaTor","createProjectRootFolderV2":$root}}""").meltaTor!!.createProjectRootFolderV2.name)
    }

    @Test
    fun changesToTheTree() {
        val id = UUID.fromString(a)
        // A single folder payload is shared by the create and rename mutations, each reading it
        // under a different field.
        val item = """{"__typename":"MeltaTorFolder","id":"$a","type":"Folder","name":"N","isPublic":true}"""
        assertEquals("N", parse(CreateFolderMutation(id, "N"), """{"meltaTor":{"__typename":"MeltaTor","createFolder":$item}}""").meltaTor!!.createFolder.name)
        assertEquals("N", parse(UpdateFolderNameMutation(id, "N"), """{"meltaTor":{"__typename":"MeltaTor","updateFolderName":$item}}""").meltaTor!!.updateFolderName.name)
        assertEquals("N", parse(UpdateFileNameMutation(id, "N"), """{"meltaTor":{"__typename":"MeltaTor","updateFileName":$item}}""").meltaTor!!.updateFileName.name)
        // createFile answers with the file's ids and the URL to upload to, which is checked here.
        assertEquals("u", parse(CreateFileMutation(id, "f"), """{"meltaTor":{"__typename":"MeltaTor","createFile":{"__typename":"CreateFile","id":"$a","fileId":"$b","uploadUrl":"u"}}}""").meltaTor!!.createFile.uploadUrl)
        assertEquals("f", parse(CompleteUploadMutation(id, id), """{"meltaTor":{"__typename":"MeltaTor","completeUpload":{"__typename":"MeltaTorFile","id":"$a","name":"f","isPublic":true}}}""").meltaTor!!.completeUpload.name)
        // filesToDelete comes back as an integer count, here 2.
        assertEquals(2, parse(DeleteStatusQuery(id), """{"meltaTor":{"__typename":"MeltaTor","deleteStatus":{"__typename":"DeleteStatus","filesToDelete":2,"accessToDelete":true}}}""").meltaTor!!.deleteStatus!!.filesToDelete)
        // The delete mutations return a bare Boolean field.
        assertEquals(true, parse(DeleteFileMutation(id), """{"meltaTor":{"__typename":"MeltaTor","deleteFile":true}}""").meltaTor!!.deleteFile)
        assertEquals(true, parse(DeleteFolderMutation(id), """{"meltaTor":{"__typename":"MeltaTor","deleteFolder":true}}""").meltaTor!!.deleteFolder)
        // The folder UUID goes through the adapter's encode and is written as the quoted string a,
        // followed by name.
        assertTrue(body(CreateFileMutation(id, "f")), body(CreateFileMutation(id, "f")).contains("\"variables\":{\"folderId\":\"$a\",\"name\":\"f\"}"))
    }
}
