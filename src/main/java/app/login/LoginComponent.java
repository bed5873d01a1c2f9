/*
 * Component whose inject call runs when the login fragment first attaches.
 */
package app.login;

public interface LoginComponent {

    void inject();
}
