/*
 * Builds a DeleteFileMeltaTor from a response reader by reading __typename and deleteFile at their
 * FIELDS positions, and throws if either value is null.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

val DeleteFileMeltaTorParser: (ResponseReader) -> DeleteFileMutation.DeleteFileMeltaTor = { reader ->
  val fields = DeleteFileMutation.DeleteFileMeltaTor.FIELDS
  DeleteFileMutation.DeleteFileMeltaTor(
    typename = reader.readString(fields[0])!!,
    // required boolean field
    deleteFile = reader.readBoolean(fields[1])!!
  )
}
