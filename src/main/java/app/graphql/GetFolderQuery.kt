/*
 * Defines a GraphQL query that fetches one folder, selected by a folderId and a rootId, together
 * with its breadcrumb trail and its content two levels deep, plus the value classes the reply is
 * read into. The two UUIDs live in the query object and reach the request twice: as typed custom
 * values through the marshaller, and as an ordered map through valueMap. composeRequestBody passes
 * the whole operation to Apollo's OperationRequestBodyComposer, which reads its name, operationId,
 * query document and variables. A reply enters through ResponseMapper, which reads the single
 * meltaTor field through GetFolderMeltaTorMapper into Data. Each nested class declares its
 * selection in a companion fields array that must mirror QUERY_DOCUMENT, and compares by value
 * over every property.
 */
package app.graphql

import app.graphql.type.ObjectType as GraphObjectType
import app.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import okio.ByteString

/**
 * One query instance per folderId and rootId pair; both are fixed at construction, so the
 * variables object built from them never goes stale. The same Data type serves as raw and wrapped
 * result, which is why wrapData can hand back its argument unchanged.
 */
class GetFolderQuery(val folderId: UUID, val rootId: UUID) : Query<GetFolderQuery.Data, GetFolderQuery.Data, Operation.Variables>, OperationDefaults<GetFolderQuery.Data, Operation.Variables> {

    /**
     * The JVM transient marker keeps the anonymous variables object out of Java serialization,
     * while the two UUID properties stay serializable. The object holds no copies of its own and
     * reads folderId and rootId from the enclosing query on each call.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new marshaller comes back on each call, but it keeps no state of its own and writes
        // the same two values each time.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Both ids are written as the UUID custom scalar, so the request uses whatever
                    // adapter the ScalarTypeAdapters passed to composeRequestBody provides for
                    // CustomType.UUID. The names folderId and rootId must match the $folderId and
                    // $rootId declared in QUERY_DOCUMENT, or the server will not bind them.
                    writer.writeCustom("folderId", CustomType.UUID, this@GetFolderQuery.folderId)
                    writer.writeCustom("rootId", CustomType.UUID, this@GetFolderQuery.rootId)
                }
            }
        }

        // LinkedHashMap keeps insertion order, so folderId always comes before rootId when the map
        // is walked. The values are the raw UUID objects, not their encoded strings.
        override fun valueMap(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            // These keys are also the variableName entries in MeltaTor.fields, which is how the
            // folder field's arguments find their values.
            map["folderId"] = this@GetFolderQuery.folderId
            map["rootId"] = this@GetFolderQuery.rootId
            return map
        }
    }

    /**
     * ResponseMapper keeps no state, so handing out a fresh one per call is cheap and lets
     * concurrent parses share nothing.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseMapper()
    }

    /**
     * Returns the one shared OPERATION object from the companion, so every instance reports the
     * same name, getFolder.
     */
    override fun name(): OperationName {
        return OPERATION
    }

    /**
     * A fixed identifier for the query text, used as the persisted-query id when the request is
     * sent without the full document. It is not recomputed from QUERY_DOCUMENT, so editing the
     * document leaves this value as it is.
     */
    override fun operationId(): String {
        return "e56ca08a1aa1a4ec318b3acca2de065676149fc033082832dc3d044f3a76cf81"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the same variables instance on every call, never a copy.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Both flags are passed through untouched. With withQueryDocument false, the body relies on
     * the server already knowing operationId, and autoPersistQueries decides whether the
     * persisted-query extension is added.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The composer writes the variables through the marshaller above, so scalarTypeAdapters
        // must be able to encode CustomType.UUID.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Identity: Data is already the wrapped type, and a null stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Only the two ids decide equality; the variables object is left out of the comparison because
     * it is derived from them.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other)
            true
        else if (other is GetFolderQuery)
            this.folderId == other.folderId && this.rootId == other.rootId
        else false
    }

    /**
     * Standard 31-based combination with Int wraparound on overflow. For example, if folderId
     * hashes to 2 and rootId to 5, the result is 2 * 31 + 5 = 67. Swapping the two ids usually
     * changes the hash, matching equals, which also treats the order as significant.
     */
    override fun hashCode(): Int {
        var result = this.folderId.hashCode()
        result = result * 31 + this.rootId.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetFolderQuery(folderId=$folderId, rootId=$rootId)"
    }

    /**
     * One step of the folder's breadcrumb list. Its fields array marks all four properties as
     * required, so none of them is nullable here.
     */
    class Breadcrumb(val __typename: String, val id: UUID, val name: String, val isPublic: Boolean) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is Breadcrumb)
                this.__typename == other.__typename && this.id == other.id && this.name == other.name && this.isPublic == other.isPublic
            else false
        }

        /**
         * isPublic adds 1 when true and 0 when false. For example, with __typename hash 1, id hash
         * 2, name hash 3 and isPublic true, the result is ((1 * 31 + 2) * 31 + 3) * 31 + 1 =
         * 31807.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.name.hashCode()
            result = result * 31 + (if (this.isPublic) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Breadcrumb(__typename=$__typename, id=$id, name=$name, isPublic=$isPublic)"
        }

        /**
         * Each ResponseField gives the response key, the field name, no arguments and optional =
         * false. The forCustomType entry makes id decode through the UUID adapter instead of
         * reading it as a plain string.
         */
        companion object {
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null)
            )
        }
    }

    /**
     * An entry of the requested folder's content.objects list. objectType uses the enum type
     * imported as GraphObjectType and is read with forEnum, so its value must be one of that
     * enum's constants.
     */
    class ObjectItem(
        val __typename: String,
        val id: UUID,
        val name: String,
        val isPublic: Boolean,
        val objectType: GraphObjectType
    ) {
        /**
         * The type check means an ObjectItem never equals an Object1 with the same values, even
         * though the two classes have the same properties.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is ObjectItem)
                this.__typename == other.__typename && this.id == other.id && this.name == other.name && this.isPublic == other.isPublic && this.objectType == other.objectType
            else false
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.name.hashCode()
            result = result * 31 + (if (this.isPublic) 1 else 0)
            result = result * 31 + this.objectType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Object(__typename=$__typename, id=$id, name=$name, isPublic=$isPublic, objectType=$objectType)"
        }

        /**
         * Same shape and order as the objects selection in the first content block of
         * QUERY_DOCUMENT; all five fields are required.
         */
        companion object {
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
                ResponseField.forEnum("objectType", "objectType", null, false, null)
            )
        }
    }

    /**
     * Same properties as ObjectItem, but used one level deeper, inside Content1, which belongs to
     * a subfolder of the requested folder.
     */
    class Object1(
        val __typename: String,
        val id: UUID,
        val name: String,
        val isPublic: Boolean,
        val objectType: GraphObjectType
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is Object1)
                this.__typename == other.__typename && this.id == other.id && this.name == other.name && this.isPublic == other.isPublic && this.objectType == other.objectType
            else false
        }

        /**
         * Same 31-based combination as ObjectItem, so equal values in the two classes hash the
         * same even though equals keeps them apart.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.name.hashCode()
            result = result * 31 + (if (this.isPublic) 1 else 0)
            result = result * 31 + this.objectType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Object1(__typename=$__typename, id=$id, name=$name, isPublic=$isPublic, objectType=$objectType)"
        }

        companion object {
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
                ResponseField.forEnum("objectType", "objectType", null, false, null)
            )
        }
    }

    /**
     * A file directly inside a subfolder's content. Unlike File1 it carries no revision, because
     * the nested files selection asks only for the four basic fields.
     */
    class File(val __typename: String, val id: UUID, val name: String, val isPublic: Boolean) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is File)
                this.__typename == other.__typename && this.id == other.id && this.name == other.name && this.isPublic == other.isPublic
            else false
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.name.hashCode()
            result = result * 31 + (if (this.isPublic) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "File(__typename=$__typename, id=$id, name=$name, isPublic=$isPublic)"
        }

        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null)
            )
        }
    }

    /**
     * A folder two levels below the requested one. It has no content property, so the tree that
     * QUERY_DOCUMENT fetches ends here.
     */
    class Folder2(val __typename: String, val id: UUID, val name: String, val isPublic: Boolean) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is Folder2)
                this.__typename == other.__typename && this.id == other.id && this.name == other.name && this.isPublic == other.isPublic
            else false
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.name.hashCode()
            result = result * 31 + (if (this.isPublic) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Folder2(__typename=$__typename, id=$id, name=$name, isPublic=$isPublic)"
        }

        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null)
            )
        }
    }

    /**
     * The content of a subfolder. Each of the three lists may be null, and a null list is not the
     * same as an empty one: null equals only null.
     */
    class Content1(
        val __typename: String,
        val objects: List<Object1>?,
        val files: List<File>?,
        val folders: List<Folder2>?
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is Content1)
                this.__typename == other.__typename && this.objects == other.objects && this.files == other.files && this.folders == other.folders
            else false
        }

        /**
         * A null list adds 0 and an empty list adds 1, since an empty Kotlin list hashes to 1, so
         * the two cases also hash differently.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + (this.objects?.hashCode() ?: 0)
            result = result * 31 + (this.files?.hashCode() ?: 0)
            result = result * 31 + (this.folders?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Content1(__typename=$__typename, objects=$objects, files=$files, folders=$folders)"
        }

        companion object {
            /**
             * Here the order is objects, files, folders, unlike Content's objects, folders, files;
             * each order follows its block in QUERY_DOCUMENT. All three lists are marked optional.
             */
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("objects", "objects", null, true, null),
                ResponseField.forList("files", "files", null, true, null),
                ResponseField.forList("folders", "folders", null, true, null)
            )
        }
    }

    /**
     * A direct subfolder of the requested folder. Unlike the deeper Folder2 it has a required
     * content, a Content1.
     */
    class Folder1(
        val __typename: String,
        val id: UUID,
        val name: String,
        val isPublic: Boolean,
        val content: Content1
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is Folder1)
                this.__typename == other.__typename && this.id == other.id && this.name == other.name && this.isPublic == other.isPublic && this.content == other.content
            else false
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.name.hashCode()
            result = result * 31 + (if (this.isPublic) 1 else 0)
            result = result * 31 + this.content.hashCode()
            return result
        }

        override fun toString(): String {
            return "Folder1(__typename=$__typename, id=$id, name=$name, isPublic=$isPublic, content=$content)"
        }

        /**
         * content is read with forObject and is not optional, so a reply with a null content here
         * cannot be held by this class.
         */
        companion object {
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
                ResponseField.forObject("content", "content", null, false, null)
            )
        }
    }

    /**
     * One revision of a file. created is typed Any because it is decoded through the DATETIME
     * custom-type adapter, so its runtime class, and therefore how equals and hashCode treat it,
     * depends on that adapter.
     */
    class Revision(
        val __typename: String,
        val link: String,
        val length: Int?,
        val created: Any,
        val type: String
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is Revision)
                this.__typename == other.__typename && this.link == other.link && this.length == other.length && this.created == other.created && this.type == other.type
            else false
        }

        /**
         * length is the only nullable scalar here; a null length adds 0 to the hash.
         */
        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.link.hashCode()
            result = result * 31 + (this.length?.hashCode() ?: 0)
            result = result * 31 + this.created.hashCode()
            result = result * 31 + this.type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Revision(__typename=$__typename, link=$link, length=$length, created=$created, type=$type)"
        }

        companion object {
            /**
             * length is the one optional field (forInt with optional true). link and type are
             * plain required strings.
             */
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("link", "link", null, false, null),
                ResponseField.forInt("length", "length", null, true, null),
                ResponseField.forCustomType("created", "created", null, false, CustomType.DATETIME, null),
                ResponseField.forString("type", "type", null, false, null)
            )
        }
    }

    /**
     * A file directly inside the requested folder. Unlike File and Folder2 it also selects
     * revision, which may be null.
     */
    class File1(
        val __typename: String,
        val id: UUID,
        val name: String,
        val isPublic: Boolean,
        val revision: Revision?
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is File1)
                this.__typename == other.__typename && this.id == other.id && this.name == other.name && this.isPublic == other.isPublic && this.revision == other.revision
            else false
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.name.hashCode()
            result = result * 31 + (if (this.isPublic) 1 else 0)
            // A file with no revision adds 0 here, so it can hash the same as one whose revision
            // happens to hash to 0; equals still tells them apart.
            result = result * 31 + (this.revision?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "File1(__typename=$__typename, id=$id, name=$name, isPublic=$isPublic, revision=$revision)"
        }

        companion object {
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
                ResponseField.forObject("revision", "revision", null, true, null)
            )
        }
    }

    /**
     * The requested folder's own content: objects, subfolders that have their own content, and
     * files with revisions. Any of the three lists may be null.
     */
    class Content(
        val __typename: String,
        val objects: List<ObjectItem>?,
        val folders: List<Folder1>?,
        val files: List<File1>?
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is Content)
                this.__typename == other.__typename && this.objects == other.objects && this.folders == other.folders && this.files == other.files
            else false
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + (this.objects?.hashCode() ?: 0)
            result = result * 31 + (this.folders?.hashCode() ?: 0)
            result = result * 31 + (this.files?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Content(__typename=$__typename, objects=$objects, folders=$folders, files=$files)"
        }

        companion object {
            /**
             * The order is objects, folders, files, as in the top content block of QUERY_DOCUMENT.
             */
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("objects", "objects", null, true, null),
                ResponseField.forList("folders", "folders", null, true, null),
                ResponseField.forList("files", "files", null, true, null)
            )
        }
    }

    /**
     * The folder asked for by folderId and rootId. breadcrumb is a required list, so it may be
     * empty but never null, while content is also required.
     */
    class Folder(
        val __typename: String,
        val id: UUID,
        val name: String,
        val isPublic: Boolean,
        val breadcrumb: List<Breadcrumb>,
        val content: Content
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is Folder)
                this.__typename == other.__typename && this.id == other.id && this.name == other.name && this.isPublic == other.isPublic && this.breadcrumb == other.breadcrumb && this.content == other.content
            else false
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            result = result * 31 + this.id.hashCode()
            result = result * 31 + this.name.hashCode()
            result = result * 31 + (if (this.isPublic) 1 else 0)
            result = result * 31 + this.breadcrumb.hashCode()
            result = result * 31 + this.content.hashCode()
            return result
        }

        override fun toString(): String {
            return "Folder(__typename=$__typename, id=$id, name=$name, isPublic=$isPublic, breadcrumb=$breadcrumb, content=$content)"
        }

        companion object {
            /**
             * breadcrumb is a forList with optional false, and content is a required object. Only
             * the nesting inside content allows null lists.
             */
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forBoolean("isPublic", "isPublic", null, false, null),
                ResponseField.forList("breadcrumb", "breadcrumb", null, false, null),
                ResponseField.forObject("content", "content", null, false, null)
            )
        }
    }

    /**
     * The root object of the reply. Its folder is optional, so a successful request can still
     * carry no folder, for instance when none matches the two ids.
     */
    class MeltaTor(val __typename: String, val folder: Folder?) {
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is MeltaTor)
                this.__typename == other.__typename && this.folder == other.folder
            else false
        }

        override fun hashCode(): Int {
            var result = this.__typename.hashCode()
            // A null folder adds 0, so two instances with the same __typename and no folder hash
            // and compare the same.
            result = result * 31 + (this.folder?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MeltaTor(__typename=$__typename, folder=$folder)"
        }

        companion object {
            /**
             * The folder field takes arguments. Each one is a map whose kind is Variable and whose
             * variableName names an operation variable, so it is resolved from the query's
             * variables and not from a literal. Those names must match the keys written by
             * valueMap and the marshaller.
             */
            public val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject(
                    "folder",
                    "folder",
                    mapOf(
                        Pair("folderId", mapOf(Pair("kind", "Variable"), Pair("variableName", "folderId"))),
                        Pair("rootId", mapOf(Pair("kind", "Variable"), Pair("variableName", "rootId")))
                    ),
                    true,
                    null
                )
            )
        }
    }

    /**
     * The entry point for parsing a reply. It reads only the top-level meltaTor field and leaves
     * the nested reading to GetFolderMeltaTorMapper.
     */
    class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // Data.fields holds one entry, so index 0 is always meltaTor.
            val `field` = Data.fields[0]
            // meltaTor is declared optional, and a null there yields Data(null).
            return Data(reader.readObject(`field`, GetFolderMeltaTorMapper))
        }
    }

    /**
     * Root of the response. meltaTor is optional, so callers must handle a null result even
     * on a successful request.
     */
    class Data(val meltaTor: MeltaTor?) : OperationData {

        /**
         * Two Data objects are equal when their meltaTor values are equal, which compares the
         * whole nested tree by value.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other)
                true
            else if (other is Data)
                this.meltaTor == other.meltaTor
            else false
        }

        override fun hashCode(): Int {
            // A null meltaTor hashes to 0, consistent with equals treating two nulls as
            // equal.
            return this.meltaTor?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(meltaTor=$meltaTor)"
        }

        companion object {
            /**
             * A single optional object with no arguments, which the index-0 lookup in
             * ResponseMapper depends on.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject("meltaTor", "meltaTor", null, true, null)
            )
        }
    }

    companion object {
        /**
         * Minified once, when the companion is first initialized, and reused by queryDocument. The
         * backslash before each dollar sign stops Kotlin from reading $folderId and $rootId as
         * string templates, so the literal GraphQL variable names reach the server. Each nested
         * selection here must match the fields arrays of the classes above, field by field and in
         * order.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(("query getFolder(\$folderId: UUID!, \$rootId: UUID!) {\n"
                + "  meltaTor {\n"
                + "    __typename\n"
                + "    folder(folderId: \$folderId, rootId: \$rootId) {\n"
                + "      __typename\n"
                + "      id\n"
                + "      name\n"
                + "      isPublic\n"
                + "      breadcrumb {\n"
                + "        __typename\n"
                + "        id\n"
                + "        name\n"
                + "        isPublic\n"
                + "      }\n"
                + "      content {\n"
                + "        __typename\n"
                + "        objects {\n"
                + "          __typename\n"
                + "          id\n"
                + "          name\n"
                + "          isPublic\n"
                + "          objectType\n"
                + "        }\n"
                + "        folders {\n"
                + "          __typename\n"
                + "          id\n"
                + "          name\n"
                + "          isPublic\n"
                + "          content {\n"
                + "            __typename\n"
                + "            objects {\n"
                + "              __typename\n"
                + "              id\n"
                + "              name\n"
                + "              isPublic\n"
                + "              objectType\n"
                + "            }\n"
                + "            files {\n"
                + "              __typename\n"
                + "              id\n"
                + "              name\n"
                + "              isPublic\n"
                + "            }\n"
                + "            folders {\n"
                + "              __typename\n"
                + "              id\n"
                + "              name\n"
                + "              isPublic\n"
                + "            }\n"
                + "          }\n"
                + "        }\n"
                + "        files {\n"
                + "          __typename\n"
                + "          id\n"
                + "          name\n"
                + "          isPublic\n"
                + "          revision {\n"
                + "            __typename\n"
                + "            link\n"
                + "            length\n"
                + "            created\n"
                + "            type\n"
                + "          }\n"
                + "        }\n"
                + "      }\n"
                + "    }\n"
                + "  }\n"
                + "}"))
        /**
         * Its name, getFolder, matches the operation name declared at the start of QUERY_DOCUMENT.
         * One instance serves every query object.
         */
        val OPERATION = object : OperationName {
            override fun name(): String {
                return "getFolder"
            }
        }
    }
}
