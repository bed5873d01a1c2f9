/*
 * Cast target for the project overview fragment's component; inject takes no argument.
 */
package app.meltator.overview;

public interface ProjectFragmentInjector {
    void inject();
}
