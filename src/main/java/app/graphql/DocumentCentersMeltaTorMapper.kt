/*
 * Parses MeltaTorData: a typename plus the list of document centres, with each element read by
 * DocumentCenterItemReader.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

import app.graphql.GetDocumentCentersQuery.MeltaTorData

object DocumentCentersMeltaTorMapper : Function1<ResponseReader, MeltaTorData> {
            /**
             * The list is required, and a null element throws at `it!!`.
             */
            override fun invoke(reader: ResponseReader) = MeltaTorData(
                    __typename = reader.readString(MeltaTorData.FIELDS[0])!!,
                    documentCenters = reader.readList(MeltaTorData.FIELDS[1], DocumentCenterItemReader)!!
                            .map { it!! }
            )        }
