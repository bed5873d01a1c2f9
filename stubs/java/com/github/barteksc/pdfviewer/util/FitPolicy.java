// Stand-in for com.github.barteksc:android-pdf-viewer's FitPolicy (the library isn't served here).
package com.github.barteksc.pdfviewer.util;

/** How a page is fitted into the view. */
public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
