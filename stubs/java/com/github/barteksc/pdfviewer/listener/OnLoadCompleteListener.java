// Stand-in for com.github.barteksc:android-pdf-viewer's OnLoadCompleteListener (the library isn't served here).
package com.github.barteksc.pdfviewer.listener;

/** Told the page count once the document has loaded. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
