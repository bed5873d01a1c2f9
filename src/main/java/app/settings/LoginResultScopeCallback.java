/*
 * Attaches the UUID of the logged-in company from a LoginResult to a Sentry scope as the extra
 * companyUUID, so events captured in that scope carry it.
 */
package app.settings;

import io.sentry.Scope;
import io.sentry.ScopeCallback;

import no.miberio.meltator.model.LoginResult;

public final class LoginResultScopeCallback implements ScopeCallback {

    public final LoginResult loginResult;


    public LoginResultScopeCallback(LoginResult loginResult){
        this.loginResult = loginResult;
    }
    @Override
    public final void run(Scope scope) {

            scope.setExtra("companyUUID", loginResult.getCompany().getUuid());


    }
}
