package app.base

/**
 * Marker supertype of Derived and Derived.Refined; it declares no members.
 */
interface Base
