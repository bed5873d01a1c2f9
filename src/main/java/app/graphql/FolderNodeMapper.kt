package app.graphql

object FolderNodeMapper : Function1<e4.m_2, Revision> {
            override fun invoke(reader: e4.m_2): Revision {
                // path, folderId, machineId and revisionId are required and throw if null. type is
                // read with f() and is not forced non-null.
                return Revision(
                        path = reader.c(Revision.RESPONSE_FIELDS[0])!!,
                        folderId = reader.c(Revision.RESPONSE_FIELDS[1])!!,
                        type = reader.f(Revision.RESPONSE_FIELDS[2]),
                        machineId = reader.b<Any>(Revision.RESPONSE_FIELDS[3] as c4.p_2.d_2)!!,
                        revisionId = reader.c(Revision.RESPONSE_FIELDS[4])!!
                )
            }        }
