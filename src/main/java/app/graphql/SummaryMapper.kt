package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a Login response; every field is required and a null value throws.
 */
object SummaryMapper : Function1<ResponseReader,Login> {
    override fun invoke(reader: ResponseReader): Login = Login(
			__typename = reader.readString(Login.fields[0])!!,
			activationId = reader.readString(Login.fields[1])!!,
			bearerToken = reader.readString(Login.fields[2])!!,
			company = reader.readObject(Login.fields[3], NodeMapper2)!!
)
}
