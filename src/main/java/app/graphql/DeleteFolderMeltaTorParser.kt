/*
 * Builds a DeleteFolderMeltaTor from a response reader by reading __typename and deleteFolder at
 * their FIELDS positions, and throws if either value is null.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

val DeleteFolderMeltaTorParser: (ResponseReader) -> DeleteFolderMutation.DeleteFolderMeltaTor = { reader ->
  val fields = DeleteFolderMutation.DeleteFolderMeltaTor.FIELDS
  DeleteFolderMutation.DeleteFolderMeltaTor(
    typename = reader.readString(fields[0])!!,
    // required boolean field
    deleteFolder = reader.readBoolean(fields[1])!!
  )
}
