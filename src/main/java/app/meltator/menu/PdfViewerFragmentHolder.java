package app.meltator.menu;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import no.miberio.meltator.view.PdfViewerFragment;

/**
 * Holds a final reference to one PdfViewerFragment, fixed at construction and possibly null.
 */
public final class PdfViewerFragmentHolder implements OnLoadCompleteListener, OnErrorListener {
    public final PdfViewerFragment fragment;

    public PdfViewerFragmentHolder(PdfViewerFragment pdfViewerFragment) {
        this.fragment = pdfViewerFragment;
    }

    /** The viewer shows every page; nothing more to do once they are counted. */
    @Override
    public void loadComplete(int nbPages) {
    }

    /** A file that can't be read closes the viewer. */
    @Override
    public void onError(Throwable t) {
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
