package app.graphql

import app.graphql.CreateFileMutation.CreateFile
import java.util.UUID

object IdentifiedEntityMapper : Function1<e4.m_2, CreateFile> {
            override fun invoke(reader: e4.m_2): CreateFile {
                return CreateFile(
                        __typename = reader.c(CreateFile.FIELDS[0])!!,
                        meltaTorFileId = reader.b<UUID>(CreateFile.FIELDS[1] as c4.p_2.d_2)!!,
                        folderId = reader.b<UUID>(CreateFile.FIELDS[2] as c4.p_2.d_2)!!,
                        name = reader.c(CreateFile.FIELDS[3])!!
                )
            }        }
