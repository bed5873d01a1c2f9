package app.graphql

import type.CustomType
import java.util.UUID

class GetDocumentCentersQuery : c4.n_2 {
    companion object {
        /**
         * The query text is the exact document sent to the server, and the hash returned by b() is
         * tied to it. Editing the text without updating that hash breaks persisted-query lookups.
         */
        val QUERY_DOCUMENT: String = d6.e.Q("""query getDocumentCenters {
          |  meltaTor {
          |    __typename
          |    documentCenters {
          |      __typename
          |      meltaTorId
          |      name
          |      projectId
          |      machineId
          |      type
          |      active
          |    }
          |  }
          |}""".trimMargin())

        /**
         * The operation name must match the name declared in the query text, "getDocumentCenters".
         */
        val OPERATION_NAME: c4.m_2 = object : c4.m_2 {
            override fun a(): String = "getDocumentCenters"
        }
    }

    override fun a(): c4.m_2 {
        return OPERATION_NAME
    }

    /**
     * A fixed SHA-256-length hex digest that identifies this document for persisted queries. It
     * must change whenever QUERY_DOCUMENT changes.
     */
    override fun b(): String {
        return "ebda8d9060b12192a91ee90d8b73d1bcd0a9b82a48428ad0751776f06d8f6976"
    }

    override fun d(): String {
        return QUERY_DOCUMENT
    }

    /**
     * This query declares no variables, so it returns the shared empty variables object.
     */
    override fun e(): c4.l_2.b_2 {
        return c4.l_2.a
    }

    override fun c(): e4.k_2<Data> {
        return DocumentCentersDataMapper()
    }

    override fun f(persistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: c4.r_2): o9.h_2 {
        return j6.u0_2.a0(this, persistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * This is an unchecked cast. Null passes through, and any other data type fails with
     * ClassCastException.
     */
    override fun g(data: c4.l_2.a_2?) = data as Data?

    data class Data(val meltaTor: MeltaTorData?) : c4.l_2.a_2 {
        override fun toString(): String = "Data(meltaTor=$meltaTor)"

        companion object {
            /**
             * The nullable flag is true, so a missing meltaTor yields Data(null) rather than
             * an error.
             */
            val FIELDS = arrayOf(
                c4.p_2(c4.p_2.e.OBJECT, "meltaTor", "meltaTor", emptyMap(), true, emptyList())
            )
        }
    }

    data class MeltaTorData(
        val __typename: String,
        val documentCenters: List<MeltaTorItem>
    ) {
        override fun toString(): String =
            "MeltaTor(__typename=${__typename}, documentCenters=$documentCenters)"

        companion object {
            val FIELDS = arrayOf(
                c4.p_2(c4.p_2.e.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                c4.p_2(c4.p_2.e.LIST, "documentCenters", "documentCenters", emptyMap(), false, emptyList())
            )
        }
    }

    data class MeltaTorItem(
        val __typename: String,
        val meltaTorId: UUID,
        val name: String,
        val projectId: String?,
        val machineId: String?,
        val type: NodeType2,
        val active: Boolean
    ) {
        override fun toString(): String =
            "MeltaTor1(__typename=${__typename}, meltaTorId=$meltaTorId, name=$name, " +
                "projectId=$projectId, machineId=$machineId, type=$type, active=$active)"

        companion object {
            /**
             * Each entry's position must match the index that MeltaTorItemMapper reads.
             * Reordering the entries shifts every field that mapper reads.
             */
            val FIELDS = arrayOf(
                c4.p_2.g.h("__typename", "__typename", false),
                c4.p_2.g.b("meltaTorId", "meltaTorId", false, CustomType.UUID),
                c4.p_2.g.h("name", "name", false),
                c4.p_2.g.b("projectId", "projectId", true, CustomType.PROJECTHASHID),
                c4.p_2.g.b("machineId", "machineId", true, CustomType.HASHID),
                c4.p_2.g.c("type", "type"),
                c4.p_2.g.a("active", "active", null)
            )
        }
    }

    class DocumentCentersDataMapper : e4.k_2<Data> {
        override fun a(reader: e4.m_2): Data {
            // This cast assumes the reader is always an s4.a_2, and any other reader type throws
            // here.
            return Data((reader as s4.a_2).d(Data.FIELDS[0], MeltaTorListMapper))
        }
    }
}
