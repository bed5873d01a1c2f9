/*
 * Hook that HiltImageViewerBaseFragment calls on its generated component at first attach.
 */
package app.meltator.menu;

public interface ImageViewerEntryPoint {
    void injectImageViewerFragment();
}
