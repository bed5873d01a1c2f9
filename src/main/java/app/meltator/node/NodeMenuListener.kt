package app.meltator.node

import app.files.PermissionHelper

/** What the node menu asks before it acts: the folder screen hands it its PermissionHelper. */
typealias NodeMenuListener = PermissionHelper
