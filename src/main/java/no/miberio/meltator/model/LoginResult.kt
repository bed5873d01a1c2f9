/*
 * Holds the access and refresh tokens from a login, plus the company.
 */
package no.miberio.meltator.model

data class LoginResult(val accessToken: String, val refreshToken: String, val company: Company)
