/*
 * Builds CreateMachineRootMutation.CreateMachineRootFolder from a response reader. It reads
 * RESPONSE_FIELDS by position into locals, then passes them by name to the constructor.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.UUID

object CreateMachineRootFolderMapper : (ResponseReader) -> CreateMachineRootMutation.CreateMachineRootFolder {
  override fun invoke(reader: ResponseReader): CreateMachineRootMutation.CreateMachineRootFolder {
    val __typename = reader.readString(CreateMachineRootMutation.CreateMachineRootFolder.RESPONSE_FIELDS[0])!!
    // Index 1 must be declared as a CustomTypeField, or the cast throws ClassCastException; a null
    // id, like a null typename or name, throws NullPointerException.
    val meltaTorId = reader.readCustomType<UUID>(
        CreateMachineRootMutation.CreateMachineRootFolder.RESPONSE_FIELDS[1] as
        ResponseField.CustomTypeField)!!
    val name = reader.readString(CreateMachineRootMutation.CreateMachineRootFolder.RESPONSE_FIELDS[2])!!
    return CreateMachineRootMutation.CreateMachineRootFolder(
      __typename = __typename,
      meltaTorId = meltaTorId,
      name = name
    )
  }
}
