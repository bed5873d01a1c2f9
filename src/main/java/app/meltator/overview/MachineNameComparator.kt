/*
 * Sorts machines by name in natural order, and compareValues puts a null name first.
 */
package app.meltator.overview

import no.miberio.meltator.model.Machine
import java.util.Comparator

class MachineNameComparator : Comparator<Machine> {
  override fun compare(left: Machine, right: Machine): Int {
    return compareValues(left.name, right.name)
  }
}
