// Stand-in for com.github.barteksc:android-pdf-viewer's OnErrorListener (the library isn't served here).
package com.github.barteksc.pdfviewer.listener;

/** Told why the document could not be loaded. */
public interface OnErrorListener {
    void onError(Throwable t);
}
