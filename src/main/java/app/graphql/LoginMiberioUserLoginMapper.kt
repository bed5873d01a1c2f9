/*
 * Maps LoginMiberioUserMutation's login payload; both tokens and the company object are required,
 * and the company is read by LoginMiberioUserCompanyMapper.
 */
package app.graphql

import app.graphql.LoginMiberioUserMutation.Login

import com.apollographql.apollo.api.internal.ResponseReader

object LoginMiberioUserLoginMapper : Function1<ResponseReader,Login> {
    override fun invoke(reader: ResponseReader): Login = Login(
			__typename = reader.readString(Login.FIELDS[0])!!,
			accessToken = reader.readString(Login.FIELDS[1])!!,
			refreshToken = reader.readString(Login.FIELDS[2])!!,
			company = reader.readObject(Login.FIELDS[3], LoginMiberioUserCompanyMapper)!!
)
}
