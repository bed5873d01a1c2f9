package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename is required; id, name and hashId stay null when they are absent.
 */
object NodeMapper2 : Function1<ResponseReader,Company> {
    override fun invoke(reader: ResponseReader): Company = Company(
			__typename = reader.readString(Company.fields[0])!!,
			id = reader.readInt(Company.fields[1]),
			name = reader.readString(Company.fields[2]),
			hashId = reader.readString(Company.fields[3])
)
}
