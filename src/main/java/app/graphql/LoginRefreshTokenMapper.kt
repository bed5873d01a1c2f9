/*
 * Maps LoginRefreshTokenMutation's payload into LoginRefreshToken; the access token, refresh token
 * and company are all required.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

object LoginRefreshTokenMapper: Mapper<LoginRefreshTokenMutation.LoginRefreshToken> {

    override fun map(reader: ResponseReader): LoginRefreshTokenMutation.LoginRefreshToken {
        // The lambda calls map, the same method that Mapper.invoke delegates to. A null token or a
        // null company throws NullPointerException through the !! checks.
        return LoginRefreshTokenMutation.LoginRefreshToken(
            __typename = reader.readString(LoginRefreshTokenMutation.LoginRefreshToken.FIELDS[0])!!,
            accessToken = reader.readString(LoginRefreshTokenMutation.LoginRefreshToken.FIELDS[1])!!,
            refreshToken = reader.readString(LoginRefreshTokenMutation.LoginRefreshToken.FIELDS[2])!!,
            company = reader.readObject(LoginRefreshTokenMutation.LoginRefreshToken.FIELDS[3]) {
                // The company object is mapped by LoginRefreshTokenCompanyMapper, whose id, uuid and name may each
                // stay null.
                LoginRefreshTokenCompanyMapper.map(it)
            }!!
        )
    }

}
