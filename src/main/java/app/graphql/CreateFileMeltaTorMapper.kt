/*
 * Parses the create-file mutation's MeltaTor payload: it reads the typename and hands the nested
 * createFile object to CreateFileResultMapper.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

import app.graphql.CreateFileMutation.MeltaTor as CreateFileMeltaTor

/**
 * It holds no state, so readObject can take it directly as its callback.
 */
object CreateFileMeltaTorMapper : Function1<ResponseReader, CreateFileMeltaTor> {
            /**
             * A missing createFile object throws through !!.
             */
            override fun invoke(reader: ResponseReader) = CreateFileMeltaTor(
                    __typename = reader.readString(CreateFileMeltaTor.FIELDS[0])!!,
                    createFile = reader.readObject(CreateFileMeltaTor.FIELDS[1], CreateFileResultMapper)!!
            )        }
