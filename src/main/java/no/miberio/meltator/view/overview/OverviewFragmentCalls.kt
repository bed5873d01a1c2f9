package no.miberio.meltator.view.overview

import app.files.PermissionHelper
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel

private var pendingScan = false

/** Set when the scan the overview once offered returned a result; nothing reads it any more. */
var PermissionHelper.isPendingScan: Boolean
    get() = pendingScan
    set(value) { pendingScan = value }

/** Loads the document centres and hands the company centre's id and name to navigateToId. */
fun MeltaTorOverviewViewModel.loadDocumentCenters(navigateToId: (String, String?) -> Unit) =
    loadDocumentCenters(onCompletion = navigateToId)
