/*
 * Holds one file revision's link, creation text, type and optional length.
 */
package no.miberio.meltator.model

data class FileRevision(
  val link: String,
  val length: Int?,
  val created: String,
  val type: String
)
