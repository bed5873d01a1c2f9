package channel

import concurrent.Symbol

/**
 * The token that tryResume returns when a waiting node was resumed.
 */
object ChannelTokens {
    @JvmField val RESUME_TOKEN = Symbol("RESUME_TOKEN")
}
