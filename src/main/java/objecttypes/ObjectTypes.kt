package objecttypes

import app.graphql.type.ObjectType as GraphQLObjectType
import no.miberio.meltator.model.ObjectType

/**
 * The object type of the GraphQL schema as the model's type; only handbooks are known.
 */
fun toObjectType(type: GraphQLObjectType): ObjectType = when (type) {
    GraphQLObjectType.HANDBOOK -> ObjectType.Handbook
    else -> ObjectType.Unknown
}
