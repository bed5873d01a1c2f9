/*
 * Maps the company inside LoginRefreshTokenMutation's payload by FIELDS index; __typename must be
 * present, while id, uuid and name may be null. As a Mapper, it also works as a reading function.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object LoginRefreshTokenCompanyMapper: Mapper<LoginRefreshTokenMutation.Company> {

    override fun map(reader: ResponseReader): LoginRefreshTokenMutation.Company {
        return LoginRefreshTokenMutation.Company(
            __typename = reader.readString(LoginRefreshTokenMutation.Company.FIELDS[0])!!,
            id = reader.readInt(LoginRefreshTokenMutation.Company.FIELDS[1]),
            uuid = reader.readString(LoginRefreshTokenMutation.Company.FIELDS[2]),
            name = reader.readString(LoginRefreshTokenMutation.Company.FIELDS[3])
        )
    }

}
