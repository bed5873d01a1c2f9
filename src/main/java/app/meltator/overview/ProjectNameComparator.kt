/*
 * Sorts projects by name in natural order, and compareValues puts a null name first.
 */
package app.meltator.overview

import no.miberio.meltator.model.Project
import java.util.Comparator

class ProjectNameComparator : Comparator<Project> {
  override fun compare(left: Project, right: Project): Int {
    return compareValues(left.name, right.name)
  }
}
