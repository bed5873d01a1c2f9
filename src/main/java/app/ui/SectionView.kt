/*
 * Builds an 88 dp header band with a horizontal gradient and a centred row holding an optional
 * leading slot, a one-line title and optional trailing content. The SectionView object offers a
 * narrower call that passes only the title and the leading slot.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.miberio.meltator.R

@Composable
fun renderTitle(title: String) {
    // The 16 dp padding sits inside the 300 dp width, leaving 268 dp for text. Longer titles end
    // in an ellipsis on one line.
    Text(
        text = title,
        modifier = Modifier.width(300.dp).padding(16.dp),
        color = colorResource(id = R.color.almostblack),
        fontSize = 18.sp,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun renderSection(
    title: String,
    titleContent: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(R.color.miberio_yellow),
                        colorResource(R.color.gradient_end_color)
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                )
            )
            .fillMaxWidth()
            .height(88.dp)
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Null slots are skipped, so with neither slot the row holds only the title and the
            // spacer.
            titleContent?.invoke()
            renderTitle(title)
            // The weighted spacer takes the leftover width, which pushes the trailing content to
            // the far end of the row.
            Spacer(modifier = Modifier.weight(1f))
            content?.invoke()
        }
    }
}

/** renderSection as the search and tab screens call it. */
object SectionView {
    @Composable
    fun renderSection(title: String, leftHeader: (@Composable () -> Unit)? = null) = app.ui.renderSection(title, titleContent = leftHeader)
}
