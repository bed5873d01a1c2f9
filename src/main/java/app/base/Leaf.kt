/*
 * Declares Leaf as an interface that extends Root and adds no members.
 */
package app.base

interface Leaf : Root
