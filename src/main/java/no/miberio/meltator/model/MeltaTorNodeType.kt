package no.miberio.meltator.model

enum class MeltaTorNodeType {
    File, Folder
}
