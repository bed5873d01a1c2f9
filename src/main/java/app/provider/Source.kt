package app.provider

/**
 * What a Provider exposes; it declares no members.
 */
interface Source
