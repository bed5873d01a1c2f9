/*
 * Parses the create-machine-root mutation's MeltaTor payload: the typename first, then the folder
 * through CreateMachineRootFolderMapper.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the mutation's meltaTor payload.
 */
object CreateMachineRootMeltaTorMapper : (ResponseReader) -> CreateMachineRootMutation.MeltaTor {
  override fun invoke(reader: ResponseReader): CreateMachineRootMutation.MeltaTor {
    // A null typename throws NullPointerException before the folder is read.
    val __typename = reader.readString(CreateMachineRootMutation.MeltaTor.RESPONSE_FIELDS[0])!!
    // createMachineRootFolder is declared non-null, so a missing folder throws here.
    val createMachineRootFolder = reader.readObject<CreateMachineRootMutation.CreateMachineRootFolder>(
        CreateMachineRootMutation.MeltaTor.RESPONSE_FIELDS[1], CreateMachineRootFolderMapper)!!
    return CreateMachineRootMutation.MeltaTor(
      __typename = __typename,
      createMachineRootFolder = createMachineRootFolder
    )
  }
}
