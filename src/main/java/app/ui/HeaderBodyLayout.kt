package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Emits the banner before the column, so the banner is never laid out inside it.
 */
@Composable
fun showHeaderBody(
    headerTitle: String,
    headerLeading: @Composable (() -> Unit)? = null,
    headerTrailing: @Composable (() -> Unit)? = null,
    showBanner: Boolean = false,
    body: @Composable () -> Unit
) {
    // Shown only while showBanner is true, and independent of the header and body below.
    showBanner(show = showBanner)

    Column(modifier = Modifier) {
        renderSection(
            title = headerTitle,
            titleContent = headerLeading,
            content = headerTrailing
        )
        body()
    }
}

/** showHeaderBody as the screens call it: a title, an optional trailing header part, the banner flag and the body. */
@Composable
fun HeaderBodyLayout(
    headerTitle: String,
    show: Boolean = false,
    headerColumnContent: (@Composable () -> Unit)? = null,
    headerBody: @Composable () -> Unit
) = showHeaderBody(headerTitle, headerTrailing = headerColumnContent, showBanner = show, body = headerBody)

/** showHeaderBody with a title and a body only. */
@Composable
fun showHeaderBody(title: String, content: @Composable () -> Unit) = showHeaderBody(headerTitle = title, body = content)
