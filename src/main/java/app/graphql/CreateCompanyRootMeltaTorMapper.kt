/*
 * Reads the meltaTor wrapper returned by CreateCompanyRootMutation and passes the nested folder
 * object to CreateCompanyRootFolderMapper.
 */
package app.graphql

import app.graphql.CreateCompanyRootMutation.MeltaTor as CreateCompanyRootMeltaTor

import com.apollographql.apollo.api.internal.ResponseReader

object CreateCompanyRootMeltaTorMapper : Function1<ResponseReader,CreateCompanyRootMeltaTor> {
    /**
     * A null createCompanyRootFolder throws NullPointerException instead of yielding a partial
     * result.
     */
    override fun invoke(reader: ResponseReader): CreateCompanyRootMeltaTor = CreateCompanyRootMeltaTor(
			__typename = reader.readString(CreateCompanyRootMeltaTor.FIELDS[0])!!,
			createCompanyRootFolder = reader.readObject(CreateCompanyRootMeltaTor.FIELDS[1], CreateCompanyRootFolderMapper)!!
)
}
