package app.graphql

import app.graphql.CreateFileMutation.MeltaTor2

object MeltaTorWrapperMapper : Function1<e4.m_2, MeltaTor2> {
            /**
             * A missing createFile object throws through !!.
             */
            override fun invoke(reader: e4.m_2) = MeltaTor2(
                    __typename = reader.c(MeltaTor2.FIELDS[0])!!,
                    createFile = reader.d(MeltaTor2.FIELDS[1], IdentifiedEntityMapper)!!
            )        }
