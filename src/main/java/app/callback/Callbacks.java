/*
 * Declares a nested action type whose single method takes no arguments and returns nothing.
 */
package app.callback;

public interface Callbacks {

    interface Action {

        void invoke();
    }
}
