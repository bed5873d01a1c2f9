package app.meltator.remote

import app.graphql.CheckTokenQuery
import app.graphql.LoginMiberioUserMutation
import app.graphql.LoginRefreshTokenMutation
import app.graphql.type.Role
import no.miberio.meltator.model.Company
import no.miberio.meltator.model.LoginResult
import no.miberio.meltator.model.MibeRioRole
import no.miberio.meltator.model.User

fun LoginMiberioUserMutation.Login.toLoginResult(): LoginResult =
    LoginResult(accessToken, refreshToken, Company(company.id, company.uuid ?: "", company.name ?: ""))

fun LoginRefreshTokenMutation.LoginRefreshToken.toLoginResult(): LoginResult =
    LoginResult(accessToken, refreshToken, Company(company.id, company.uuid ?: "", company.name ?: ""))

/** The server's role as the app's; no role, or one the app does not know, is UNKOWN. */
fun Role?.toMibeRioRole(): MibeRioRole =
    MibeRioRole.values().firstOrNull { it.name == this?.rawValue } ?: MibeRioRole.UNKOWN

/** The role as it is kept in the "ROLE" preference: the name of the app's role. */
fun Role?.transformRole(): String = toMibeRioRole().name

fun CheckTokenQuery.Self.toUser(): User = User(username, name, role.toMibeRioRole())
