/*
 * Object kinds; Handbook is the default objectType of a Handbook node.
 */
package no.miberio.meltator.model

enum class ObjectType {
    Handbook,
    Unknown
}
