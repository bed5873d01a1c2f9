package app.base

/**
 * Marker supertype of Leaf; it declares no members.
 */
interface Root
