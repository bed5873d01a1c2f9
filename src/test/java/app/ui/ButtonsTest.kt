/*
 * Renders single composables from the app's UI package under Robolectric and drives them by
 * visible text. Each test checks that a press or typed text reaches the callback or state it was
 * given. Strings from resources are read through the application context, so the checks follow the
 * app's own text.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import no.miberio.meltator.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider

@RunWith(RobolectricTestRunner::class)
class ButtonsTest {
    val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = withComponentActivity(rule)

    @Test
    fun textButtonShowsItsTextAndTakesClicks() {
        var clicks = 0
        // The click handler is the trailing lambda, and ButtonStyle.Discard is only the style.
        rule.setContent { TextButton("Search", ButtonStyle.Discard) { clicks++ } }
        rule.onNodeWithText("Search").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun searchBarWritesTheTypedTextIntoItsState() {
        val text = mutableStateOf("")
        // The field is found by its placeholder "Find", and typed text has to land in the state
        // the caller passed in.
        rule.setContent { showSearchBar(text, "Find", onClear = {}, search = {}) }
        rule.onNodeWithText("Find").performTextInput("abc")
        assertEquals("abc", text.value)
    }

    @Test
    fun infoTextButtonCallsBack() {
        var clicks = 0
        rule.setContent { InfoText("Nothing here", onClick = { clicks++ }) }
        rule.onNodeWithText("Nothing here").assertIsDisplayed()
        // InfoText is expected to hold a single clickable node, so onNode fails if it holds more
        // than one.
        rule.onNode(hasClickAction()).performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun itemCardHandsItsItemToTheClick() {
        var clicked: String? = null
        // The first argument is the item and the second is its shown name. The click hands back
        // the item.
        rule.setContent { ItemCard("item", "Item name", onContentClick = { clicked = it }) }
        rule.onNodeWithText("Item name").performClick()
        assertEquals("item", clicked)
    }

    @Test
    fun playStoreScreenButtonCallsBack() {
        var clicks = 0
        // ActionButton is called by its full package path, from the info screen's package.
        rule.setContent { no.miberio.meltator.view.mibeRioInfoView.ActionButton(onButtonClick = { clicks++ }) }
        rule.onNodeWithText(string(R.string.view_miberio_info_top_text)).assertIsDisplayed()
        rule.onNodeWithText(string(R.string.view_miberio_info_take_me_to_play_store)).performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun collapseToggleFlipsItsState() {
        val collapsed = mutableStateOf(true)
        rule.setContent { CollapseToggle(collapsed) }
        // Starting collapsed, the toggle shows "more". One click sets the state to false and the
        // label changes to "less".
        rule.onNodeWithText(string(R.string.common_more)).performClick()
        assertEquals(false, collapsed.value)
        rule.onNodeWithText(string(R.string.common_less)).assertIsDisplayed()
    }

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Context>().getString(id)

    @Test
    fun searchScreenBarShowsTheSearchButtonFromThreeCharacters() {
        val query = mutableStateOf("")
        var searches = 0
        // The query state is shared with the test, so the bar's visible button depends on the
        // current text.
        rule.setContent { app.search.ui.SearchBar(50f, query, onClick = {}, onSearch = { searches++ }) }
        val search = string(R.string.navigation_bottom_tabs_search)
        rule.onNodeWithText(string(R.string.view_folder_search_for_files_folders)).performTextInput("ab")
        // With two characters the search button is not shown.
        rule.onNodeWithText(search).assertDoesNotExist()
        // The field now shows "ab", so it is found by that text to add a third character, after
        // which the button appears and takes one press.
        rule.onNodeWithText("ab").performTextInput("c")
        rule.onNodeWithText(search).performClick()
        assertEquals(1, searches)
    }
}
