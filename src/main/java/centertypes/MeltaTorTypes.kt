package centertypes

import app.graphql.type.MeltaTorType as GraphQLMeltaTorType
import no.miberio.meltator.model.MeltaTorType

/**
 * The document-center type of the GraphQL schema as the model's type; unknown values become Unknown.
 */
fun toMeltaTorType(type: GraphQLMeltaTorType): MeltaTorType = when (type) {
    GraphQLMeltaTorType.PROJECT -> MeltaTorType.Project
    GraphQLMeltaTorType.MACHINE -> MeltaTorType.Machine
    GraphQLMeltaTorType.COMPANY -> MeltaTorType.Company
    else -> MeltaTorType.Unknown
}
