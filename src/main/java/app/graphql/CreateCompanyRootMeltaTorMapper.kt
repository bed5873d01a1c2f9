package app.graphql

import app.graphql.CreateCompanyRootMutation.MeltaTor as MeltaTor2

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a typename and a required node, and throws if either is null.
 */
object CreateCompanyRootMeltaTorMapper : Function1<ResponseReader,MeltaTor2> {
    override fun invoke(reader: ResponseReader): MeltaTor2 = MeltaTor2(
			__typename = reader.readString(MeltaTor2.FIELDS[0])!!,
			createCompanyRootFolder = reader.readObject(MeltaTor2.FIELDS[1], CreateCompanyRootFolderMapper)!!
)
}
