package centertypes

import no.miberio.meltator.model.MeltaTorType
import app.graphql.type.MeltaTorType as GraphQLMeltaTorType

/** The server's document-centre type as the app's; a type the app does not know is Unknown. */
fun toMeltaTorType(type: GraphQLMeltaTorType): MeltaTorType = when (type) {
    GraphQLMeltaTorType.PROJECT -> MeltaTorType.Project
    GraphQLMeltaTorType.MACHINE -> MeltaTorType.Machine
    GraphQLMeltaTorType.COMPANY -> MeltaTorType.Company
    GraphQLMeltaTorType.UNKNOWN__ -> MeltaTorType.Unknown
}
