// Stand-in for Compose material-icons (automirrored.filled): named ImageVectors.
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds the name only, with no vector paths.
 */
val Icons.AutoMirrored.Filled.ArrowBack: ImageVector get() = Icons.named("AutoMirrored.Filled.ArrowBack")
val Icons.AutoMirrored.Filled.List: ImageVector get() = Icons.named("AutoMirrored.Filled.List")
