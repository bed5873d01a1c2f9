/*
 * Builds a GraphQL request that creates a named file inside the folder given by a UUID, and turns
 * the reply into typed Kotlin objects. The constructor stores the two inputs and builds one
 * Variables object from them. Apollo then calls queryDocument, variables and composeRequestBody to
 * send the request, and responseFieldMapper to read the reply. ResponseMapper reads the top-level
 * meltaTor object through Data.FIELDS and passes its reader to CreateFileMeltaTorMapper, whose
 * MeltaTor result holds a CreateFile with id, fileId and uploadUrl. Each FIELDS array lists fields
 * in the index order the mappers read them, and the argument maps there name the same variables
 * that Variables writes.
 */
package app.graphql

import app.graphql.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Condition
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID
import okio.ByteString

/**
 * Instances behave as values keyed by folderId and name: two mutations built from the same pair
 * are equal and hash alike, and no other state takes part.
 */
class CreateFileMutation(
    folderId: UUID,
    name: String
) : Mutation<CreateFileMutation.Data, CreateFileMutation.Data, Operation.Variables>, OperationDefaults<CreateFileMutation.Data, Operation.Variables> {
    /**
     * Kept as a public property beside the copy inside variables, so equals, hashCode and toString
     * read it directly.
     */
    val folderId: UUID

    val name: String

    @Transient
    private val variables: Variables

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        // A fixed string, identical for every instance; it does not depend on folderId or name.
        return "8201769caeb4e5cb3d783288d3730b879c00ad76c8e96668f5e69d1c67ac2b07"
    }

    override fun queryDocument(): String {
        // Returns the text minified once in the companion object, so every call shares one string.
        return QUERY_DOCUMENT
    }

    override fun wrapData(data: Data?): Data? {
        // Data serves as both the parsed data and the wrapped type, so the reply passes through
        // unchanged, including null.
        return data
    }

    override fun variables(): Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // A new ResponseMapper is returned on each call; it has no fields, so it carries no state
        // between calls.
        return ResponseMapper()
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Passes both flags and the scalar adapters through unchanged; the composer takes the
        // name, document, id and variables from this instance, and the UUID adapter in
        // scalarTypeAdapters is what lets the marshaller write folderId.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateFileMutation) return false

        // Only the two inputs are compared; variables is derived from them, so comparing it would
        // add nothing.
        if (folderId != other.folderId) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the factor 31: a folderId hash of 1 and the name "a" (hash
        // 97) give 31 + 97 = 128; larger values wrap silently, as Int arithmetic does.
        return folderId.hashCode() * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "CreateFileMutation(folderId=$folderId, name=$name)"
    }

    /**
     * meltaTor is optional in the response, so Data may carry null.
     */
    class Data(val meltaTor: MeltaTor?) : OperationData {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (meltaTor != other.meltaTor) return false

            return true
        }

        override fun hashCode(): Int {
            return meltaTor?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(meltaTor=$meltaTor)"
        }

        companion object {
            /**
             * ResponseMapper reads this entry at index 0; the null argument map means meltaTor
             * takes no arguments in the query.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "meltaTor",
                    "meltaTor",
                    null,
                    true,
                    emptyList<Condition>()
                )
            )
        }
    }

    /**
     * Holds the top-level object of the reply; both properties are non-null because their FIELDS
     * entries pass false for optional.
     */
    class MeltaTor(
        val __typename: String,
        val createFile: CreateFile
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MeltaTor) return false

            if (__typename != other.__typename) return false
            if (createFile != other.createFile) return false

            return true
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + createFile.hashCode()
        }

        override fun toString(): String {
            return "MeltaTor(__typename=$__typename, createFile=$createFile)"
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is createFile. The argument map ties createFile's
             * folderId and name arguments to operation variables of the same names, so these
             * strings must stay in step with the keys that Variables.valueMap writes and the names
             * declared in QUERY_DOCUMENT.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    emptyList<Condition>()
                ),
                ResponseField.forObject(
                    "createFile",
                    "createFile",
                    kotlin.collections.mapOf<String, kotlin.collections.Map<String, Any>>(
                        Pair("folderId", kotlin.collections.mapOf(Pair("kind", "Variable"), Pair("variableName", "folderId"))),
                        Pair("name", kotlin.collections.mapOf(Pair("kind", "Variable"), Pair("variableName", "name")))
                    ),
                    false,
                    emptyList<Condition>()
                )
            )
        }
    }

    /**
     * The object returned under createFile; id and fileId arrive as UUID custom scalars, and
     * uploadUrl arrives as a plain string.
     */
    class CreateFile(
        val __typename: String,
        val id: UUID,
        val fileId: UUID,
        val uploadUrl: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateFile) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (fileId != other.fileId) return false
            if (uploadUrl != other.uploadUrl) return false

            return true
        }

        override fun hashCode(): Int {
            // A 31-based chain over all four properties in declaration order, which covers the
            // same four properties that equals compares.
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + fileId.hashCode()
            result = 31 * result + uploadUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "CreateFile(__typename=$__typename, id=$id, fileId=$fileId, uploadUrl=$uploadUrl)"
        }

        companion object {
            /**
             * id and fileId use CustomType.UUID, so the reader converts them with the UUID adapter
             * registered in the client's scalar adapters; all four entries are non-optional.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    emptyList<Condition>()
                ),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomType.UUID,
                    emptyList<Condition>()
                ),
                ResponseField.forCustomType(
                    "fileId",
                    "fileId",
                    null,
                    false,
                    CustomType.UUID,
                    emptyList<Condition>()
                ),
                ResponseField.forString(
                    "uploadUrl",
                    "uploadUrl",
                    null,
                    false,
                    emptyList<Condition>()
                )
            )
        }
    }

    class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // meltaTor is read with the nested mapper only when present; otherwise Data
            // holds null.
            val meltaTorFieldValue = reader.readObject<MeltaTor>(Data.FIELDS[0], CreateFileMeltaTorMapper)

            return Data(
                meltaTor = meltaTorFieldValue
            )
        }
    }

    /**
     * Because the constructor is internal, only code in this module can build one; the init block
     * of CreateFileMutation does so.
     */
    class Variables internal constructor(
        folderId: UUID,
        name: String
    ) : Operation.Variables() {
        val folderId: UUID

        val name: String

        // A fresh map is built on every call.
        override fun valueMap(): Map<String, Any> {
            // LinkedHashMap keeps insertion order, so iterating the map yields folderId before
            // name.
            val valueMap = LinkedHashMap<String, Any>()
            valueMap["folderId"] = folderId
            valueMap["name"] = name
            return valueMap
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same two values as valueMap under the same keys, which match $folderId
            // and $name in QUERY_DOCUMENT; folderId goes through the UUID custom-scalar adapter
            // and name is written as a plain string.
            return InputFieldMarshaller { writer ->
                writer.writeCustom("folderId", CustomType.UUID, this@Variables.folderId)
                writer.writeString("name", this@Variables.name)
            }
        }

        /**
         * These vals have no initializer, so this block gives them their only assignment.
         */
        init {
            this.folderId = folderId
            this.name = name
        }
    }

    companion object {
        /**
         * A single shared object whose name() returns the same text as the operation name declared
         * in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "createFile"
            }
        }

        /**
         * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string
         * template; the minifier then compacts the layout whitespace once, when the companion
         * object is first initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation createFile(${'$'}folderId: UUID!, ${'$'}name: String!) {\n" +
                "  meltaTor {\n" +
                "    __typename\n" +
                "    createFile(folderId: ${'$'}folderId, name: ${'$'}name) {\n" +
                "      __typename\n" +
                "      id\n" +
                "      fileId\n" +
                "      uploadUrl\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )
    }

    /**
     * Runs after the property declarations above it. folderId and name are assigned first, and
     * then Variables gets the same two values, so the public properties and variables() always
     * agree.
     */
    init {
        this.folderId = folderId
        this.name = name
        variables = Variables(folderId, name)
    }
}
