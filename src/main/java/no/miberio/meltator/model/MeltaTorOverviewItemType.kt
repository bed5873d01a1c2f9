/*
 * Distinguishes overview entries as projects or machines, with no company case here.
 */
package no.miberio.meltator.model

enum class MeltaTorOverviewItemType {
    Project, Machine
}
