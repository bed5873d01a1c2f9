package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

import app.graphql.CreateFileMutation.MeltaTor as MeltaTor2

object CreateFileMeltaTorMapper : Function1<ResponseReader, MeltaTor2> {
            /**
             * A missing createFile object throws through !!.
             */
            override fun invoke(reader: ResponseReader) = MeltaTor2(
                    __typename = reader.readString(MeltaTor2.FIELDS[0])!!,
                    createFile = reader.readObject(MeltaTor2.FIELDS[1], CreateFileResultMapper)!!
            )        }
