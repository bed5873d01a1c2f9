/*
 * Defines an argument-free GraphQL mutation, createCompanyRoot, and turns its response into typed
 * Kotlin objects. The Apollo client asks this class for its name, minified query text and empty
 * variables, then builds the request body through the library composer. On the response,
 * CreateCompanyRootDataReader reads the top-level meltaTor object and hands nested readers to
 * CreateCompanyRootMeltaTorMapper and then CreateCompanyRootFolderMapper, which build the data
 * classes from the innermost out. Each mapper reads fields by index into its class's FIELDS array,
 * so those arrays, the data classes and the selections in QUERY_DOCUMENT must stay in step.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Operation.Companion.EMPTY_VARIABLES
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import app.graphql.type.CustomType
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import java.util.UUID

/**
 * Holds no state: every method returns a companion constant, a passed-in value or a fresh reader,
 * so one instance can serve any number of requests.
 */
class CreateCompanyRootMutation : Mutation<CreateCompanyRootMutation.Data, CreateCompanyRootMutation.Data, Operation.Variables>, OperationDefaults<CreateCompanyRootMutation.Data, Operation.Variables> {

    override fun operationId(): String {
        return "0c0490c761c33e1aa54e11392ca272aaaea8230c75981a25b2291d954137bef9"
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The query text declares no variables, so the shared empty set is returned and the request
     * carries no variable values.
     */
    override fun variables(): Variables {
        return EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return CreateCompanyRootDataReader()
    }

    /**
     * Data is both the raw and the wrapped type in the Mutation generics, so the value passes
     * through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Body building is left to the library composer; both flags pass through unchanged so it
        // can decide from them what the body contains.
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * A GraphQL response
     */
    data class Data(val meltaTor: MeltaTor?) : OperationData {

        companion object {
            /**
             * Arguments are the response key, the field name, the arguments map, the nullable flag
             * and the conditions; the true here makes meltaTor the only nullable field in this
             * mutation.
             */
            val FIELDS = arrayOf(
                ResponseField(ResponseField.Type.OBJECT, "meltaTor", "meltaTor", emptyMap(), true, emptyList()))
        }

    }

    /**
     * Once meltaTor is present, createCompanyRootFolder is required, and the `!!` in
     * CreateCompanyRootMeltaTorMapper enforces this.
     */
    data class MeltaTor(val __typename: String, val createCompanyRootFolder: CreateCompanyRootFolder) {

        companion object {
            /**
             * Order matters: the mapper reads index 0 as __typename and index 1 as the folder
             * object, so swapping entries would hand each value to the wrong read call.
             */
            val FIELDS = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.OBJECT, "createCompanyRootFolder", "createCompanyRootFolder", emptyMap(), false, emptyList())
            )

        }

    }

    /**
     * The meltaTorId is declared with CustomType.UUID, which is why CreateCompanyRootFolderMapper casts the
     * custom-type value to UUID.
     */
    data class CreateCompanyRootFolder(val __typename: String, val meltaTorId: UUID, val name: String) {

        companion object {
            /**
             * Index 1 must stay a CustomTypeField because the mapper casts it to one; a plain
             * ResponseField there would throw ClassCastException during parsing.
             */
            val FIELDS = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                CustomTypeField("meltaTorId", "meltaTorId", emptyMap(), false, emptyList(), CustomType.UUID),
                ResponseField(ResponseField.Type.STRING, "name", "name", emptyMap(), false, emptyList())
            )
        }

    }

    /**
     * A null meltaTor gives Data with a null field instead of failing.
     */
    class CreateCompanyRootDataReader: ResponseFieldMapper<Data> {

        override fun map(reader: ResponseReader): Data {
            return Data(meltaTor = reader.readObject<MeltaTor>(Data.FIELDS[0]) { CreateCompanyRootMeltaTorMapper.map(it) })
        }

    }


    object CreateCompanyRootMeltaTorMapper: Mapper<MeltaTor> {

        override fun map(reader: ResponseReader): MeltaTor {
            return MeltaTor(
                __typename = reader.readString(MeltaTor.FIELDS[0])!!,
                createCompanyRootFolder = reader.readObject(MeltaTor.FIELDS[1]) { CreateCompanyRootFolderMapper.map(it) }!!
            )
        }

    }

    object CreateCompanyRootFolderMapper: Mapper<CreateCompanyRootFolder> {

        override fun map(reader: ResponseReader): CreateCompanyRootFolder {
            return CreateCompanyRootFolder(
                __typename = reader.readString(CreateCompanyRootFolder.FIELDS[0])!!,
                meltaTorId = reader.readCustomType<UUID>(CreateCompanyRootFolder.FIELDS[1] as CustomTypeField)!!,
                name = reader.readString(CreateCompanyRootFolder.FIELDS[2])!!
            )
        }

    }

    companion object {

        /**
         * Minified once when the companion object is initialised; every field named here must
         * match a FIELDS entry, since the readers look values up by those response names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation createCompanyRoot {\n" +
                "  meltaTor {\n" +
                "    __typename\n" +
                "    createCompanyRootFolder {\n" +
                "      __typename\n" +
                "      meltaTorId\n" +
                "      name\n" +
                "    }\n" +
                "  }\n" +
                "}")

        val OPERATION_NAME = object: OperationName {
            override fun name(): String {
                // Must equal the name in the query text, createCompanyRoot, because the composer
                // sends this string as the operation name beside the document.
                return "createCompanyRoot"
            }
        }
    }

}
