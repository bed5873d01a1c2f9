package app.settings

class LabelSelector : (w7.c_2) -> Any? {
    /**
     * Uses the k field of a() as the selection key, which may be null.
     */
    override fun invoke(it: w7.c_2): Any? {
        return it.a().k
    }
}
