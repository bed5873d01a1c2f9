/*
 * Defines the loginMiberioUser GraphQL mutation, which sends a username and password and maps the
 * returned tokens and company into Kotlin objects. The two constructor values are the only inputs:
 * the private variables object exposes them both as a map and through a marshaller that writes
 * them into the request. The library composer builds the request from the operation name, minified
 * query text and these variables. The response path runs from LoginDataReader to
 * LoginMiberioUserLoginMapper to LoginMiberioUserCompanyMapper, each reading fields by index into
 * its class's FIELDS array.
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
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import app.graphql.type.CustomType
import com.apollographql.apollo.api.ResponseField.CustomTypeField
/**
 * As a data class, equals, hashCode and copy use only username and password; variables is not a
 * constructor property, so copy gives the new instance its own variables object bound to the new
 * values.
 */
data class LoginMiberioUserMutation(val username: String, val password: String) : Mutation<LoginMiberioUserMutation.Data, LoginMiberioUserMutation.Data, Operation.Variables>, OperationDefaults<LoginMiberioUserMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Variables = object: Variables() {

        // Keys must match the $username and $password declarations in QUERY_DOCUMENT and the
        // variableName entries in Data.FIELDS, or the server receives unbound variables.
        override fun valueMap(): Map<String, Any?> {
            return mapOf("username" to username,
                "password" to password)
        }

        override fun marshaller(): InputFieldMarshaller {
            // Each call returns a new marshaller that writes the same two values as valueMap; both
            // are non-null Strings, matching their String! declarations.
            return InputFieldMarshaller { writer ->
                writer.writeString("username", username)
                writer.writeString("password", password)
            }
        }


    }

    override fun operationId(): String {
        return "20c61b87979cd010ffa011b1967d7539f0114ac26fa5f60ab38f309d7e74f95e"
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Variables {
        // Returns the same object on every call, so repeated requests from one instance share one
        // variables set.
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return LoginDataReader()
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * A GraphQL response
     */
    data class Data(val login: Login?) : OperationData {

        companion object {
            /**
             * The argument map mirrors the login call: each entry of kind Variable names a value
             * to take from valueMap, while scope is a fixed list equal to the one written in the
             * query text. The true flag makes login nullable.
             */
            val FIELDS = arrayOf(
                ResponseField(
                    ResponseField.Type.OBJECT,
                    "login",
                    "login",
                    mapOf("username" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "username"
                    ),
                        "password" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "password"
                        ),
                        "scope" to listOf("MibeRio", "MeltaTor")
                    ),
                    true,
                    emptyList()
                )
            )
        }

    }

    data class Login(
        val __typename: String,
        val accessToken: String,
        val refreshToken: String,
        val company: Company
    ) {
        companion object {
            /**
             * Mapper indices 0 to 3 depend on this order; inserting a field in the middle shifts
             * every later read.
             */
            val FIELDS = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.STRING, "accessToken", "accessToken", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.STRING, "refreshToken", "refreshToken", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.OBJECT, "company", "company", emptyMap(), false, emptyList())
            )
        }
    }

    data class Company(
        val __typename: String,
        val id: Int?,
        val uuid: String?,
        val name: String?
    ) {
        companion object {
            /**
             * Only __typename is required; id, uuid and name are nullable, so the mapper reads
             * them without `!!` and keeps any null the server sends.
             */
            val FIELDS = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.INT, "id", "id", emptyMap(), true, emptyList()),
                ResponseField(ResponseField.Type.STRING, "uuid", "uuid", emptyMap(), true, emptyList()),
                ResponseField(ResponseField.Type.STRING, "name", "name", emptyMap(), true, emptyList())
            )
        }
    }


    class LoginDataReader: ResponseFieldMapper<Data> {

        override fun map(reader: ResponseReader): Data {
            // A null login yields Data with login set to null; only a present object reaches
            // LoginMiberioUserLoginMapper.
            return Data(login = reader.readObject<Login>(Data.FIELDS[0]) { LoginMiberioUserLoginMapper.map(it) })
        }

    }

    object LoginMiberioUserLoginMapper: Mapper<Login> {

        override fun map(reader: ResponseReader): Login {
            // Each `!!` turns a missing typename, token or company into a NullPointerException
            // during parsing, so a Login is never built with absent required values.
            return Login(
                __typename = reader.readString(Login.FIELDS[0])!!,
                accessToken = reader.readString(Login.FIELDS[1])!!,
                refreshToken = reader.readString(Login.FIELDS[2])!!,
                company = reader.readObject(Login.FIELDS[3]) { LoginMiberioUserCompanyMapper.map(it) }!!
            )
        }

    }

    /**
     * This nested mapper shadows the top-level LoginMiberioUserCompanyMapper inside this class and builds this
     * mutation's own Company type.
     */
    object LoginMiberioUserCompanyMapper: Mapper<Company> {

        override fun map(reader: ResponseReader): Company {
            return Company(
                __typename = reader.readString(Company.FIELDS[0])!!,
                id = reader.readInt(Company.FIELDS[1]),
                uuid = reader.readString(Company.FIELDS[2]),
                name = reader.readString(Company.FIELDS[3])
            )
        }


    }


    companion object {

        /**
         * Each $ is escaped so Kotlin keeps $username and $password literally as GraphQL variables
         * instead of interpolating the class properties into the text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation loginMiberioUser(\$username: String!, \$password: String!) {\n" +
                "  login(username:\$username, password: \$password, scope: [MibeRio, MeltaTor]) {\n" +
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


        val OPERATION_NAME = object: OperationName {
            override fun name(): String {
                // Must equal the name declared in the query text, loginMiberioUser, because the
                // composer sends this string as the operation name.
                return "loginMiberioUser"
            }
        }
    }

}
