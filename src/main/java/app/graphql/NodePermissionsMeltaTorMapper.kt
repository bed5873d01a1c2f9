package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.GetNodePermissionsQuery.MeltaTor
import app.graphql.GetNodePermissionsQuery.Node

/**
 * node is nullable, so a missing node for the requested nodeId yields a MeltaTor with node
 * null rather than an error.
 */
public object NodePermissionsMeltaTorMapper : Function1<ResponseReader, MeltaTor> {
  public override fun invoke(reader: ResponseReader): MeltaTor = with(reader) {
    val fields = MeltaTor.RESPONSE_FIELDS
    MeltaTor(
      __typename = readString(fields[0])!!,
      node = readObject<Node>(fields[1]) { reader ->
        NodePermissionsNodeMapper.invoke(reader)
      }
    )
  }
}
