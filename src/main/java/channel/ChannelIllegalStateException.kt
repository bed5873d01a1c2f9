/*
 * Defines an IllegalStateException subclass that takes only a message string.
 */
package channel

class ChannelIllegalStateException(message: String) : IllegalStateException(message)
