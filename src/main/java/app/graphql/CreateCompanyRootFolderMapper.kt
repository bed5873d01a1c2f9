/*
 * Parses the folder made by the company-root mutation, reading typename, id and name in FIELDS
 * order. CreateCompanyRootMeltaTorMapper uses it for its nested object.
 */
package app.graphql

import app.graphql.CreateCompanyRootMutation.CreateCompanyRootFolder

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Maps a node whose id is a custom scalar read as UUID.
 */
object CreateCompanyRootFolderMapper : Function1<ResponseReader,CreateCompanyRootFolder> {
    /**
     * All three fields are required, and a null throws NullPointerException through !!.
     */
    override fun invoke(reader: ResponseReader): CreateCompanyRootFolder = CreateCompanyRootFolder(
			__typename = reader.readString(CreateCompanyRootFolder.FIELDS[0])!!,
			meltaTorId = reader.readCustomType<UUID>(CreateCompanyRootFolder.FIELDS[1] as ResponseField.CustomTypeField)!!,
			name = reader.readString(CreateCompanyRootFolder.FIELDS[2])!!
)
}
