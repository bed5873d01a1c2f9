package app.meltator.overview

import no.miberio.meltator.model.Machine
import no.miberio.meltator.model.Project

/** Orders projects without a document centre by name, as the picker lists them. */
class ProjectComparator<T> : Comparator<T> {
  override fun compare(left: T, right: T) = ProjectNameComparator().compare(left as Project, right as Project)
}

/** Orders machines without a document centre by name, as the picker lists them. */
class MachineComparator<T> : Comparator<T> {
  override fun compare(left: T, right: T) = MachineNameComparator().compare(left as Machine, right as Machine)
}
