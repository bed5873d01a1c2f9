package app.ui

import e0.o0_2

class ClearInputsOnChange(@JvmField val nameState: o0_2<String>, @JvmField val noteState: o0_2<String>) : n7.k_2(1), (String) -> Unit {
    /**
     * Storing a new name always empties the note, so the note never outlives the name it went
     * with.
     */
    override fun invoke(p1: String) {
        nameState.value = p1
        noteState.value = ""
    }
}
