/*
 * Builds the rename request and turns the reply into typed objects. The constructor keeps fileId
 * and name and wraps them in a Variables instance, which marshals them into the request as a UUID
 * custom scalar and a string. When the reply arrives, ResponseMapper reads the optional meltaTor
 * object and hands its reader to UpdateFileNameMeltaTorMapper. That mapper reads __typename and
 * updateFileName by index and asserts that both are non-null. The result is an UpdateFileName with
 * id, NodeType, name and isPublic. The FIELDS arrays, the query text and the argument maps must
 * name the same fields and variables for the mappers to line up.
 */
package app.graphql

import app.graphql.type.CustomType
import app.graphql.type.NodeType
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
 * Wraps the updateFileName mutation: renames one file by id and reads back the file's fields from
 * meltaTor.
 */
class UpdateFileNameMutation(
    fileId: UUID,
    name: String
) : Mutation<UpdateFileNameMutation.Data, UpdateFileNameMutation.Data, Operation.Variables>, OperationDefaults<UpdateFileNameMutation.Data, Operation.Variables> {
    /**
     * Stored alongside the copy in variables, so equals, hashCode and toString can read it without
     * going through Variables.
     */
    val fileId: UUID

    val name: String

    @Transient
    private val variables: Variables

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        // A fixed string shared by every instance; it does not depend on fileId or name.
        return "d494a796518f4a1cd979c0e4203ad1914219be80b7dcfa1de86a0b791223ae08"
    }

    override fun queryDocument(): String {
        // The document is minified once in the companion object, so each call returns that same
        // string.
        return QUERY_DOCUMENT
    }

    override fun wrapData(data: Data?): Data? {
        // The parsed data is already the wrapped type, so a null reply stays null and anything
        // else is returned as is.
        return data
    }

    override fun variables(): Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // The mapper has no fields, so a fresh instance per call holds no state.
        return ResponseMapper()
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Forwards the flags and scalar adapters unchanged; the composer reads name, document, id
        // and variables from this instance, and needs the UUID adapter among scalarTypeAdapters to
        // write fileId.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateFileNameMutation) return false

        // Equality rests only on the two inputs; variables is built from them and would add
        // nothing to the comparison.
        if (fileId != other.fileId) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // With a fileId hash of 2 and the name "a" (hash 97), the result is 2 * 31 + 97 = 159;
        // overflow wraps silently in Int arithmetic.
        return fileId.hashCode() * 31 + name.hashCode()
    }

    override fun toString(): String {
        return "UpdateFileNameMutation(fileId=$fileId, name=$name)"
    }

    /**
     * meltaTor is nullable because its response field is declared optional; a null here
     * means the server returned no meltaTor.
     */
    class Data(val meltaTor: MeltaTor?) : OperationData {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (meltaTor != other.meltaTor) return false

            return true
        }

        override fun hashCode(): Int {
            // A null meltaTor hashes to 0, matching equals, which treats two nulls as equal.
            return meltaTor?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(meltaTor=$meltaTor)"
        }

        companion object {
            /**
             * The index order of FIELDS is what ResponseMapper relies on; index 0 is
             * meltaTor.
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
     * The object under meltaTor; both properties are non-null, and UpdateFileNameMeltaTorMapper
     * enforces this with !!, so a missing field there throws NullPointerException.
     */
    class MeltaTor(
        val __typename: String,
        val updateFileName: UpdateFileName
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MeltaTor) return false

            if (__typename != other.__typename) return false
            if (updateFileName != other.updateFileName) return false

            return true
        }

        override fun hashCode(): Int {
            return __typename.hashCode() * 31 + updateFileName.hashCode()
        }

        override fun toString(): String {
            return "MeltaTor(__typename=$__typename, updateFileName=$updateFileName)"
        }

        companion object {
            /**
             * UpdateFileNameMeltaTorMapper reads index 0 as __typename and index 1 as
             * updateFileName. The argument map binds updateFileName's fileId and name arguments to
             * operation variables of the same names, which must match the keys in
             * Variables.valueMap and the variables declared in QUERY_DOCUMENT.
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
                    "updateFileName",
                    "updateFileName",
                    kotlin.collections.mapOf<String, kotlin.collections.Map<String, Any>>(
                        Pair("fileId", kotlin.collections.mapOf(Pair("kind", "Variable"), Pair("variableName", "fileId"))),
                        Pair("name", kotlin.collections.mapOf(Pair("kind", "Variable"), Pair("variableName", "name")))
                    ),
                    false,
                    emptyList<Condition>()
                )
            )
        }
    }

    /**
     * The renamed node as the server reports it; type is read through the NodeType enum, and
     * isPublic through a boolean field.
     */
    class UpdateFileName(
        val __typename: String,
        val id: UUID,
        val type: NodeType,
        val name: String,
        val isPublic: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateFileName) return false

            if (__typename != other.__typename) return false
            if (id != other.id) return false
            if (type != other.type) return false
            if (name != other.name) return false
            if (isPublic != other.isPublic) return false

            return true
        }

        override fun hashCode(): Int {
            // A 31-based chain over all five properties; the last step adds 1 for a public file
            // and 0 otherwise, so for a running result r it ends as 31 * r + 1 or 31 * r.
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (if (isPublic) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "UpdateFileName(__typename=$__typename, id=$id, type=$type, name=$name, isPublic=$isPublic)"
        }

        companion object {
            /**
             * type is read with forEnum, so its string value is turned into a NodeType constant.
             * id uses the UUID custom-scalar adapter. No entry is optional.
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
                ResponseField.forEnum(
                    "type",
                    "type",
                    null,
                    false,
                    emptyList<Condition>()
                ),
                ResponseField.forString(
                    "name",
                    "name",
                    null,
                    false,
                    emptyList<Condition>()
                ),
                ResponseField.forBoolean(
                    "isPublic",
                    "isPublic",
                    null,
                    false,
                    emptyList<Condition>()
                )
            )
        }
    }

    class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // Reads the optional meltaTor; the nested mapper is only called when the field
            // is present.
            val meltaTorFieldValue = reader.readObject<MeltaTor>(Data.FIELDS[0], UpdateFileNameMeltaTorMapper)

            return Data(
                meltaTor = meltaTorFieldValue
            )
        }
    }

    /**
     * The internal constructor limits creation to this module; the init block of
     * UpdateFileNameMutation is the caller shown.
     */
    class Variables internal constructor(
        fileId: UUID,
        name: String
    ) : Operation.Variables() {
        val fileId: UUID

        val name: String

        // A fresh map is built on every call.
        override fun valueMap(): Map<String, Any> {
            // Insertion order is kept, so fileId comes before name when the map is iterated.
            val valueMap = LinkedHashMap<String, Any>()
            valueMap["fileId"] = fileId
            valueMap["name"] = name
            return valueMap
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same keys and values as valueMap; the keys match $fileId and $name in
            // QUERY_DOCUMENT, fileId goes through the UUID adapter, and name is written as a plain
            // string.
            return InputFieldMarshaller { writer ->
                writer.writeCustom("fileId", CustomType.UUID, this@Variables.fileId)
                writer.writeString("name", this@Variables.name)
            }
        }

        /**
         * The vals above have no initializer, so they are assigned only here.
         */
        init {
            this.fileId = fileId
            this.name = name
        }
    }

    companion object {
        /**
         * One shared object whose name matches the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "updateFileName"
            }
        }

        /**
         * ${'$'} yields a literal dollar sign, because a bare $ would begin a Kotlin template;
         * minification runs once, when the companion object is first initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation updateFileName(${'$'}fileId: UUID!, ${'$'}name: String!) {\n" +
                "  meltaTor {\n" +
                "    __typename\n" +
                "    updateFileName(fileId: ${'$'}fileId, name: ${'$'}name) {\n" +
                "      __typename\n" +
                "      id\n" +
                "      type\n" +
                "      name\n" +
                "      isPublic\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )
    }

    /**
     * fileId and name are set before Variables is built from the same values, so the public
     * properties and variables() never disagree.
     */
    init {
        this.fileId = fileId
        this.name = name
        variables = Variables(fileId, name)
    }
}
