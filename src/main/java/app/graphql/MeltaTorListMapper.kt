package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

import app.graphql.GetDocumentCentersQuery.MeltaTorData

object MeltaTorListMapper : Function1<ResponseReader, MeltaTorData> {
            override fun invoke(reader: ResponseReader) = MeltaTorData(
                    __typename = reader.readString(MeltaTorData.FIELDS[0])!!,
                    documentCenters = reader.readList(MeltaTorData.FIELDS[1], DataReader)!!
                            .map { it!! }
            )        }
