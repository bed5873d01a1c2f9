/*
 * Turns a file name into a lowercase dotted extension, then matches that extension against fixed
 * lists to pick an icon drawable.
 */
@file:JvmName("FileKt")

package no.miberio.meltator.model

import no.miberio.meltator.R

val previewableImageExtensions = listOf(".png", ".jpg", ".jpeg", ".gif")
val images = listOf(".jpg", ".jpeg", ".png", ".bmp", ".gif")
val xls = listOf(".xls", ".xlsx", ".xlsm")
val doc = listOf(".doc", ".docx")
val ppt = listOf(".ppt", ".pptx")

/**
 * Keeps everything from the last dot, dot included, lowercased. For example, "Report.PDF" gives
 * ".pdf". A name with no dot, or only a leading dot such as ".env", gives null.
 */
fun extension(s: String): String? {
  val dotIndex = s.lastIndexOf(".")
  return if (dotIndex > 0) {
    s.substring(dotIndex).lowercase()
  } else {
    null
  }
}

/**
 * The lists are checked in order. Null or unknown extensions fall back to the blank icon.
 */
fun getDrawableResourceForNode(extension: String?) = when {
  images.contains(extension) -> R.drawable.dc_file_image
  xls.contains(extension) -> R.drawable.dc_file_xlsx
  doc.contains(extension) -> R.drawable.dc_file_docx
  ppt.contains(extension) -> R.drawable.dc_file_pptx
  extension == ".pdf" -> R.drawable.dc_file_pdf
  extension == ".txt" -> R.drawable.dc_file_txt
  else -> R.drawable.dc_file_blank
}
