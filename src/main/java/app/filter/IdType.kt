package app.filter

import com.apollographql.apollo.api.ScalarType

/**
 * typeName gives each kind's name and className a fully qualified type. Three id kinds map to kotlin.String, UUID
 * to java.util.UUID and DATETIME to kotlin.Any.
 */
enum class IdType : ScalarType {
    DATETIME {
        override fun typeName(): String = """DateTime"""

        override fun className(): String = """kotlin.Any"""
    },

    HASHID {
        override fun typeName(): String = """HashId"""

        override fun className(): String = """kotlin.String"""
    },

    ID {
        override fun typeName(): String = """ID"""

        override fun className(): String = """kotlin.String"""
    },

    PROJECTHASHID {
        override fun typeName(): String = """ProjectHashId"""

        override fun className(): String = """kotlin.String"""
    },

    UUID {
        override fun typeName(): String = """UUID"""

        override fun className(): String = """java.util.UUID"""
    },
}
