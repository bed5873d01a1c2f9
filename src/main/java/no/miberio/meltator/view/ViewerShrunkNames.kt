package no.miberio.meltator.view

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.util.FitPolicy

// The viewers were recovered from a shrunk build, which renamed the PDF viewer's Configurator
// options; these map those names onto the library's real API.

/** swipeHorizontal */
internal var PDFView.Configurator.e: Boolean
    get() = false
    set(value) { swipeHorizontal(value) }

/** nightMode */
internal var PDFView.Configurator.k: Boolean
    get() = false
    set(value) { nightMode(value) }

/** autoSpacing */
internal var PDFView.Configurator.h: Boolean
    get() = false
    set(value) { autoSpacing(value) }

/** fitEachPage */
internal var PDFView.Configurator.j: Boolean
    get() = false
    set(value) { fitEachPage(value) }

/** enableAntialiasing */
internal var PDFView.Configurator.g: Boolean
    get() = true
    set(value) { enableAntialiasing(value) }

/** enableAnnotationRendering */
internal var PDFView.Configurator.f: Boolean
    get() = false
    set(value) { enableAnnotationRendering(value) }

/** pageFitPolicy */
internal var PDFView.Configurator.i: FitPolicy
    get() = FitPolicy.WIDTH
    set(value) { pageFitPolicy(value) }

/** onError */
internal var PDFView.Configurator.c: OnErrorListener?
    get() = null
    set(value) { onError(value) }

/** onLoad */
internal var PDFView.Configurator.b: OnLoadCompleteListener?
    get() = null
    set(value) { onLoad(value) }

/** load */
internal fun PDFView.Configurator.a() = load()
