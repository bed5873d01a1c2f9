package app.graphql

import c4.l_2
import c4.m_2
import c4.n_2
import c4.p_2
import c4.r_2
import e4.k_2
import o9.h_2
import types.Role

/**
 * Takes no variables, so e() returns the shared empty variables object.
 */
class CheckTokenQuery : n_2<CheckTokenQuery.Data, CheckTokenQuery.Data, l_2.b_2> {
  override fun d(): String = QUERY_DOCUMENT

  override fun a(): m_2 = OPERATION_NAME

  /**
   * Persisted-query hash; it must be updated together with QUERY_DOCUMENT.
   */
  override fun b(): String = "49dc941c87ffff6417e14875859511424551dba1c7118eb2def79f62f6e3485d"

  override fun e(): l_2.b_2 = l_2.a

  override fun f(persistQueries: Boolean, includeDocument: Boolean, scalarTypeAdapters: r_2): h_2 = j6.u0_2.a0(this, persistQueries, includeDocument, scalarTypeAdapters)

  override fun g(data: CheckTokenQuery.Data?): CheckTokenQuery.Data? = data

  override fun c(): k_2<CheckTokenQuery.Data> = CheckTokenResponseFetcher()

  companion object {
    // Field order in this document matches the FIELDS arrays of Self and Features, which the
    // mappers index by position.
    val QUERY_DOCUMENT: String = d6.e.Q("query CheckToken {\n" +
        "  self {\n" +
        "    __typename\n" +
        "    id\n" +
        "    name\n" +
        "    role\n" +
        "    username\n" +
        "    features {\n" +
        "      __typename\n" +
        "      hasCompanyDocuments\n" +
        "      hasMachineDocuments\n" +
        "      hasProjectDocuments\n" +
        "      canCreateCompanyMeltaTor\n" +
        "    }\n" +
        "  }\n" +
        "}")

    val OPERATION_NAME: m_2 = object : m_2 {
      override fun a(): String = "CheckToken"
    }
  }

  data class Features(
    val __typename: String,
    val hasCompanyDocuments: Boolean,
    val hasMachineDocuments: Boolean,
    val hasProjectDocuments: Boolean,
    val canCreateCompanyMeltaTor: Boolean
  ) {
    companion object {
      val FIELDS = arrayOf<p_2>(p_2.h("__typename", "__typename", false), p_2.a("hasCompanyDocuments", "hasCompanyDocuments", null), p_2.a("hasMachineDocuments", "hasMachineDocuments", null), p_2.a("hasProjectDocuments", "hasProjectDocuments", null), p_2.a("canCreateCompanyMeltaTor", "canCreateCompanyMeltaTor", null))
    }
  }

  data class Self(
    val __typename: String,
    val id: String,
    val name: String,
    val role: Role,
    val username: String,
    val features: CheckTokenQuery.Features
  ) {
    companion object {
      /**
       * Index 3 is role, read as a string and mapped to Role; index 5 is the non-null features
       * object.
       */
      val FIELDS = arrayOf<p_2>(p_2.h("__typename", "__typename", false), p_2.h("id", "id", false), p_2.h("name", "name", false), p_2.c("role", "role"), p_2.h("username", "username", false), p_2.g("features", "features", null, false))
    }
  }

  data class Data(
    val self: CheckTokenQuery.Self?
  ) : l_2.a_2 {
    companion object {
      /**
       * self is nullable, so a response without a user still parses into Data.
       */
      val FIELDS = arrayOf<p_2>(p_2(p_2.e.OBJECT, "self", "self",
    emptyMap(), true, emptyList()))
    }
  }
}
