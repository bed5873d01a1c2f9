package app.filter

import c4.q_2

/**
 * f gives each kind's name and g a fully qualified type. Three id kinds map to kotlin.String, UUID
 * to java.util.UUID and DATETIME to kotlin.Any.
 */
enum class IdType : q_2 {
    DATETIME {
        override fun f(): String = """DateTime"""

        override fun g(): String = """kotlin.Any"""
    },

    HASHID {
        override fun f(): String = """HashId"""

        override fun g(): String = """kotlin.String"""
    },

    ID {
        override fun f(): String = """ID"""

        override fun g(): String = """kotlin.String"""
    },

    PROJECTHASHID {
        override fun f(): String = """ProjectHashId"""

        override fun g(): String = """kotlin.String"""
    },

    UUID {
        override fun f(): String = """UUID"""

        override fun g(): String = """java.util.UUID"""
    },
}
