/*
 * Parses the createFile result into CreateFile: a typename, two UUID ids and an upload URL, all
 * required and read in FIELDS order.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

import app.graphql.CreateFileMutation.CreateFile
import java.util.UUID

object CreateFileResultMapper : Function1<ResponseReader, CreateFile> {
            /**
             * Indices 1 and 2 must both be custom-type fields, or the cast throws
             * ClassCastException before any read.
             */
            override fun invoke(reader: ResponseReader): CreateFile {
                return CreateFile(
                        __typename = reader.readString(CreateFile.FIELDS[0])!!,
                        id = reader.readCustomType<UUID>(CreateFile.FIELDS[1] as ResponseField.CustomTypeField)!!,
                        fileId = reader.readCustomType<UUID>(CreateFile.FIELDS[2] as ResponseField.CustomTypeField)!!,
                        uploadUrl = reader.readString(CreateFile.FIELDS[3])!!
                )
            }        }
