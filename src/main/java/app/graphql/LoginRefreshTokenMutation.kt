/*
 * Defines a GraphQL mutation that sends a refresh token and gets back an access token, a refresh
 * token and the linked company record. The scope argument is fixed to MibeRio and MeltaTor. The
 * refreshToken constructor value is sent through variables().valueMap() and through
 * LoginRefreshTokenVariablesMarshaller as a plain String. Replies are parsed by
 * LoginRefreshTokenResponseMapper, which reads Data.FIELDS, LoginRefreshToken.FIELDS and
 * Company.FIELDS by index and builds the nested data classes from them.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.LinkedHashMap

/**
 * Equality and hashCode cover only refreshToken, because variables is declared in the body rather
 * than in the constructor.
 */
data class LoginRefreshTokenMutation(
    val refreshToken: String
) : Mutation<LoginRefreshTokenMutation.Data, LoginRefreshTokenMutation.Data, Operation.Variables>, OperationDefaults<LoginRefreshTokenMutation.Data, Operation.Variables> {
    override fun operationId() = "afb4e2b67df5279f382a17bc4b95371e9de03c0457a50ed8b7c71c58647cac1a"
    override fun queryDocument() = QUERY_DOCUMENT
    override fun responseFieldMapper() = LoginRefreshTokenResponseMapper()
    override fun name() = OPERATION_NAME
    override fun variables() = variables
    /**
     * Passes this operation to the library composer; the refresh token travels in the body's
     * variables, not inside QUERY_DOCUMENT.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            put("refreshToken", refreshToken)
        }
        override fun marshaller() = LoginRefreshTokenVariablesMarshaller()
    }
    override fun wrapData(operationData: Data?) = operationData
    /**
     * id, uuid and name are nullable both here and in FIELDS, so the mapper accepts a company with
     * any of them missing; only __typename is required.
     */
    data class Company(
        val __typename: String,
        val id: Int?,
        val uuid: String?,
        val name: String?
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename",
                    emptyMap(), false, emptyList()),
                ResponseField.forInt("id", "id",
                    emptyMap(), true, emptyList()),
                ResponseField.forString("uuid", "uuid",
                    emptyMap(), true, emptyList()),
                ResponseField.forString("name", "name",
                    emptyMap(), true, emptyList())
            )
        }
    }
    /**
     * refreshToken here is the value read from the reply, separate from the mutation's constructor
     * argument of the same name.
     */
    data class LoginRefreshToken(
        val __typename: String,
        val accessToken: String,
        val refreshToken: String,
        val company: Company
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename",
                    emptyMap(), false, emptyList()),
                ResponseField.forString("accessToken", "accessToken",
                    emptyMap(), false, emptyList()),
                ResponseField.forString("refreshToken", "refreshToken",
                    emptyMap(), false, emptyList()),
                ResponseField.forObject("company", "company",
                    emptyMap(), false, emptyList())
            )
        }
    }
    data class Data(
        val loginRefreshToken: LoginRefreshToken
    ) : OperationData {
        companion object {
            /**
             * scope is a literal list rather than a variable reference, matching the fixed
             * [MibeRio, MeltaTor] in QUERY_DOCUMENT. Changing one without the other makes the
             * field arguments disagree with the query that is sent.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject("loginRefreshToken", "loginRefreshToken",
                    mapOf<String, Any>(
                        "refreshToken" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "refreshToken"
                        ),
                        "scope" to listOf("MibeRio", "MeltaTor")
                    ),
                    false, emptyList())
            )
        }
    }
    class LoginRefreshTokenResponseMapper : ResponseFieldMapper<Data> {
        /**
         * Fields are read by FIELDS index, so reordering any FIELDS array breaks the mapping. Each
         * !! turns a missing required value into a NullPointerException: loginRefreshToken,
         * __typename, accessToken, refreshToken or company. The three optional Company fields pass
         * null through.
         */
        override fun map(reader: ResponseReader) = Data(reader.readObject(
            Data.FIELDS[0]) { reader2 ->
            LoginRefreshToken(
                __typename = reader2.readString(LoginRefreshToken.FIELDS[0])!!,
                accessToken = reader2.readString(LoginRefreshToken.FIELDS[1])!!,
                refreshToken = reader2.readString(LoginRefreshToken.FIELDS[2])!!,
                company = reader2.readObject(LoginRefreshToken.FIELDS[3]) { reader3 ->
                    Company(
                        __typename = reader3.readString(Company.FIELDS[0])!!,
                        id = reader3.readInt(Company.FIELDS[1]),
                        uuid = reader3.readString(Company.FIELDS[2]),
                        name = reader3.readString(Company.FIELDS[3])
                    )
                }!!
            )
        }!!)
    }
    inner class LoginRefreshTokenVariablesMarshaller : InputFieldMarshaller {
        /**
         * The variable is written with writeString, so no custom scalar adapter is needed for this
         * mutation.
         */
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString(
                "refreshToken",
                refreshToken
            )
        }
    }
    companion object {
        /**
         * The text is minified before use, and its selection set must stay in step with the FIELDS
         * arrays and the mapper's reads.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation loginRefreshToken(\$refreshToken: String!) {\n" +
            "  loginRefreshToken(refreshToken: \$refreshToken, scope: [MibeRio, MeltaTor]) {\n" +
            "    __typename\n" +
            "    accessToken\n" +
            "    refreshToken\n" +
            "    company {\n" +
            "      __typename\n" +
            "      id\n" +
            "      uuid\n" +
            "      name\n" +
            "    }\n" +
            "  }\n" +
            "}")
        val OPERATION_NAME = object : OperationName {
            override fun name() = "loginRefreshToken"
        }
    }
}
