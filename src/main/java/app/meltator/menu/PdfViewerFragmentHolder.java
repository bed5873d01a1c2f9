package app.meltator.menu;

import no.miberio.meltator.view.PdfViewerFragment;

/**
 * Holds a final reference to one PdfViewerFragment, fixed at construction and possibly null.
 */
public final class PdfViewerFragmentHolder {
    public final PdfViewerFragment fragment;

    public PdfViewerFragmentHolder(PdfViewerFragment pdfViewerFragment) {
        this.fragment = pdfViewerFragment;
    }
}
