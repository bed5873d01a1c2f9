/*
 * Writes the mutation's single projectId variable as a PROJECTHASHID custom scalar, so the adapter
 * registered for that type decides its wire form.
 */
package app.graphql

import app.graphql.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class CreateProjectRootVariablesMarshaller(
  private val mutation: CreateProjectRootMutation
) : InputFieldMarshaller {
  public override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("projectId", CustomType.PROJECTHASHID, mutation.projectId)
  }
}
