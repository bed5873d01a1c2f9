package app.graphql

import type.CustomType
import type.NodeType
import java.util.UUID

data class UpdateFolderNameMutation(
        val folderId: UUID,
        val name: String
) : c4.k_2 {

    @Transient
    val variables: c4.l_2.b_2 = object : c4.l_2.b_2() {
        override fun b(): e4.f_2 = UpdateFolderNameVariablesMarshaller(this@UpdateFolderNameMutation)

        // A LinkedHashMap keeps the insertion order of folderId then name, matching the order the
        // marshaller writes them.
        override fun c(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            map["folderId"] = folderId
            map["name"] = name
            return map
        }
    }

    /**
     * This relies on the QUERY_DOCUMENT in the companion object, which is why the companion must
     * stay consistent with OPERATION_NAME and the hash.
     */
    override fun d() = QUERY_DOCUMENT

    override fun e(): c4.l_2.b_2 = variables

    override fun c(): e4.k_2<UpdateFolderNameData> = UpdateFolderNameDataMapper()

    override fun f(persistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: c4.r_2): o9.h_2 =
            j6.u0_2.a0(this, persistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * This is an unchecked cast. Null stays null, and any other data type throws
     * ClassCastException.
     */
    override fun g(data: c4.l_2.a_2?) = data as UpdateFolderNameData?

    data class UpdateFolderNameData(val meltaTor: UpdateFolderNameMeltaTor?) : c4.l_2.a_2 {
        override fun toString(): String = "Data(meltaTor=$meltaTor)"

        companion object {
            val FIELDS = arrayOf(
                    c4.p_2(c4.p_2.e.OBJECT, "meltaTor", "meltaTor", emptyMap(), true, emptyList())
            )
        }

    }


    data class FolderItem(
            val __typename: String,
            val id: UUID,
            val type: NodeType,
            val name: String,
            val isPublic: Boolean
    ) {
        override fun toString(): String =
                "UpdateFolderName(__typename=${__typename}, id=$id, type=$type, name=$name, isPublic=$isPublic)"

        companion object {
            /**
             * These indexes are read by position in the item mapper, so the order here is a
             * contract.
             */
            val FIELDS = arrayOf(
                    c4.p_2.g.h("__typename", "__typename", false),
                    c4.p_2.g.b("id", "id", false, CustomType.UUID),
                    c4.p_2.g.c("type", "type"),
                    c4.p_2.g.h("name", "name", false),
                    c4.p_2.g.a("isPublic", "isPublic", null)
            )
        }
    }


    data class UpdateFolderNameMeltaTor(
            val __typename: String,
            val updateFolderName: FolderItem
    ) {
        override fun toString(): String =
                "MeltaTor(__typename=${__typename}, updateFolderName=$updateFolderName)"

        companion object {
            /**
             * The argument map binds updateFolderName's arguments to the operation variables
             * $folderId and $name. The names must match the mutation text and the keys in
             * variables.c().
             */
            val FIELDS = arrayOf(
                    c4.p_2(c4.p_2.e.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    c4.p_2(c4.p_2.e.OBJECT, "updateFolderName", "updateFolderName",
                            mapOf(
                                    "folderId" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "folderId"
                                    ),
                                    "name" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "name"
                                    )
                            ), false, emptyList()))
        }
    }

    class UpdateFolderNameVariablesMarshaller(val mutation: UpdateFolderNameMutation) : e4.f_2 {
        /**
         * folderId is written with the UUID custom type so the scalar adapter serializes it. name
         * is written as a plain string.
         */
        override fun a(writer: e4.g_2) {
            with(writer) {
                a("folderId", CustomType.UUID, mutation.folderId)
                c("name", mutation.name)
            }
        }
    }

    class UpdateFolderNameDataMapper : e4.k_2<UpdateFolderNameData> {
        override fun a(reader: e4.m_2): UpdateFolderNameData {
            return UpdateFolderNameData(
                    meltaTor =
                    (reader as s4.a_2).d<UpdateFolderNameMeltaTor>(
                            UpdateFolderNameData.FIELDS[0],
                            UpdateFolderNameResultMapper
                    )
            )
        }
    }

    object UpdateFolderNameOperationName : c4.m_2 {
        override fun a() = "updateFolderName"
    }

    /**
     * OPERATION_NAME is initialised in the companion object and must equal "updateFolderName" from
     * the mutation text.
     */
    override fun a() = OPERATION_NAME

    /**
     * This hash identifies QUERY_DOCUMENT for persisted queries and must be updated whenever the
     * text changes.
     */
    override fun b() = "5acdde2a1e78c0338089589c45269a0735c096f5cd156b175fc00ab9392e5aee"

    companion object {
        /**
         * The ${"$"} sequence emits a literal $ in the query, because a bare $ would start Kotlin
         * string interpolation.
         */
        val QUERY_DOCUMENT: String = d6.e.Q("""mutation updateFolderName(${"$"}folderId: UUID!, ${"$"}name: String!) {
              |  meltaTor {
              |    __typename
              |    updateFolderName(folderId: ${"$"}folderId, name: ${"$"}name) {
              |      __typename
              |      id
              |      type
              |      name
              |      isPublic
              |    }
              |  }
              |}""".trimMargin())

        val OPERATION_NAME: c4.m_2 = UpdateFolderNameOperationName
    }
}
