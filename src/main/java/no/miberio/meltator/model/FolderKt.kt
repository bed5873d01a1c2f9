/*
 * Picks a folder drawable depending on whether its content is empty.
 */
@file:JvmName("FolderKt")

package no.miberio.meltator.model

import no.miberio.meltator.R

/**
 * Null content or null lists count as empty.
 */
fun getFolderIcon(content: Content?) = if (
  content != null && (content.files?.isNotEmpty() == true || content.folders?.isNotEmpty() == true)
) {
  R.drawable.ic_folder_content
} else {
  R.drawable.dc_folder
}
