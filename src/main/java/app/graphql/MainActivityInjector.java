/*
 * Member-injection hook that the activity component provides for MainActivity.
 */
package app.graphql;

import no.miberio.meltator.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
