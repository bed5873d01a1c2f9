/*
 * Parses the create-project-root mutation's MeltaTor payload: it reads the typename and parses the
 * nested CreateProjectRootFolderV2 inline, without a separate mapper.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

/**
 * Reads createProjectRoot's meltaTor payload and its required root folder.
 */
object CreateProjectRootMeltaTorReader : (ResponseReader) -> CreateProjectRootMutation.MeltaTor {
  override fun invoke(reader: ResponseReader) = CreateProjectRootMutation.MeltaTor(
    __typename = reader.readString(CreateProjectRootMutation.MeltaTor.RESPONSE_FIELDS[0])!!,
    createProjectRootFolderV2 = reader.readObject(CreateProjectRootMutation.MeltaTor.RESPONSE_FIELDS[1]) { folder ->
      val fields = CreateProjectRootMutation.CreateProjectRootFolderV2.RESPONSE_FIELDS
      // All three folder fields are required. The custom-type cast at index 1 throws
      // ClassCastException if RESPONSE_FIELDS declares another kind there.
      CreateProjectRootMutation.CreateProjectRootFolderV2(
        __typename = folder.readString(fields[0])!!,
        meltaTorId = folder.readCustomType<UUID>(fields[1] as ResponseField.CustomTypeField)!!,
        name = folder.readString(fields[2])!!
      )
    }!!
  )
}
