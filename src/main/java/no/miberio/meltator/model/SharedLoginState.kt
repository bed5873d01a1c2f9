/*
 * The four states a shared login can be in, including a missing provider.
 */
package no.miberio.meltator.model

enum class SharedLoginState {
    VALID,
    INVALID,
    NEW_USER,
    PROVIDER_MISSING
}
