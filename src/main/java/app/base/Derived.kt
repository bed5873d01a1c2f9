/*
 * Declares Derived as a Base subtype with a nested Refined interface that also extends Base.
 */
package app.base

interface Derived : Base {
  interface Refined : Base
}
