package app.graphql

import app.graphql.GetDocumentCentersQuery.MeltaTorData

object MeltaTorListMapper : Function1<e4.m_2, MeltaTorData> {
            override fun invoke(reader: e4.m_2) = MeltaTorData(
                    __typename = reader.c(MeltaTorData.FIELDS[0])!!,
                    documentCenters = reader.e(MeltaTorData.FIELDS[1], MeltaTorItemReader)!!
                            .map { it!! }
            )        }
