/*
 * Cast target for the machine overview fragment's component; injection takes no argument.
 */
package app.meltator.overview;

public interface MachineFragmentInjector {
    void injectMachineOverviewFragment();
}
