package objecttypes

import no.miberio.meltator.model.ObjectType
import app.graphql.type.ObjectType as GraphQLObjectType

/** The server's object type as the app's; anything but a handbook is Unknown. */
fun toObjectType(type: GraphQLObjectType): ObjectType =
    if (type == GraphQLObjectType.HANDBOOK) ObjectType.Handbook else ObjectType.Unknown
