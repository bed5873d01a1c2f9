/*
 * Picks the colours and border that the button composables apply.
 */
package app.ui

enum class ButtonStyle {
    Submit, Discard, Warning
}
