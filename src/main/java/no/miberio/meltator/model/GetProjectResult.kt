/*
 * Holds a list of projects with a total count and optional first and last strings.
 */
package no.miberio.meltator.model

data class GetProjectResult(
  val totalCount: Int,
  val first: String?,
  val last: String?,
  val items: List<Project>
)
