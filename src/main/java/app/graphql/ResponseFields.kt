/*
 * Builds Apollo response field descriptors by sending each field type to the matching public forX
 * factory. A custom scalar cannot be built from a type alone because its factory also needs a
 * ScalarType. CustomTypeField takes scalarType as its last parameter, while the factory expects it
 * before conditions.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType

/** ResponseField's constructor is internal to apollo-api; this builds the same field through its public factories. */
fun ResponseField(
  type: ResponseField.Type, responseName: String, fieldName: String, arguments: Map<String, Any?>?,
  optional: Boolean, conditions: List<ResponseField.Condition>?
): ResponseField = when (type) {
  ResponseField.Type.STRING -> ResponseField.forString(responseName, fieldName, arguments, optional, conditions)
  ResponseField.Type.INT -> ResponseField.forInt(responseName, fieldName, arguments, optional, conditions)
  ResponseField.Type.LONG -> ResponseField.forLong(responseName, fieldName, arguments, optional, conditions)
  ResponseField.Type.DOUBLE -> ResponseField.forDouble(responseName, fieldName, arguments, optional, conditions)
  ResponseField.Type.BOOLEAN -> ResponseField.forBoolean(responseName, fieldName, arguments, optional, conditions)
  ResponseField.Type.ENUM -> ResponseField.forEnum(responseName, fieldName, arguments, optional, conditions)
  ResponseField.Type.OBJECT -> ResponseField.forObject(responseName, fieldName, arguments, optional, conditions)
  ResponseField.Type.LIST -> ResponseField.forList(responseName, fieldName, arguments, optional, conditions)
  // The fragment factory takes no arguments or optional flag, so both fragment kinds drop those
  // two parameters.
  ResponseField.Type.FRAGMENT, ResponseField.Type.FRAGMENTS -> ResponseField.forFragment(responseName, fieldName, conditions)
  // Throws IllegalStateException naming the field; custom scalar fields must be built with
  // CustomTypeField below.
  ResponseField.Type.CUSTOM -> error("custom scalar field $responseName needs its scalar type")
}

/** The same for ResponseField.CustomTypeField. */
fun CustomTypeField(
  responseName: String, fieldName: String, arguments: Map<String, Any?>?, optional: Boolean,
  conditions: List<ResponseField.Condition>?, scalarType: ScalarType
): ResponseField.CustomTypeField = ResponseField.forCustomType(responseName, fieldName, arguments, optional, scalarType, conditions)
