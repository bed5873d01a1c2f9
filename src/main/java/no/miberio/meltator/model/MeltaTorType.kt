/*
 * Names four kinds: Project, Machine, Company and an Unknown catch-all.
 */
package no.miberio.meltator.model

enum class MeltaTorType {
    Project, Machine, Company, Unknown
}
