/*
 * Draws a file type's emoji centred on a square tile in the theme's secondary container colour
 * with 12 dp rounded corners. The caller's modifier sets the size, and the tile's colour and emoji
 * style follow the Material theme.
 */
package app.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.FileType

/**
 * The emoji of [fileType] on a rounded square.
 */
@Composable
fun FileTypeIcon(fileType: FileType, modifier: Modifier) {
    // aspectRatio comes after the caller's modifier, so a width the caller gives also becomes the
    // height.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The emoji's size comes from headlineSmall alone and is not scaled to the tile.
        Text(fileType.emoji, style = MaterialTheme.typography.headlineSmall)
    }
}
