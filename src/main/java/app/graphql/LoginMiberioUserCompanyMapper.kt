/*
 * Maps the company inside LoginMiberioUserMutation's login; only __typename is required, so id,
 * uuid and name pass through as null when they are absent.
 */
package app.graphql

import app.graphql.LoginMiberioUserMutation.Company

import com.apollographql.apollo.api.internal.ResponseReader

object LoginMiberioUserCompanyMapper : Function1<ResponseReader,Company> {
    override fun invoke(reader: ResponseReader): Company = Company(
			__typename = reader.readString(Company.FIELDS[0])!!,
			id = reader.readInt(Company.FIELDS[1]),
			uuid = reader.readString(Company.FIELDS[2]),
			name = reader.readString(Company.FIELDS[3])
)
}
