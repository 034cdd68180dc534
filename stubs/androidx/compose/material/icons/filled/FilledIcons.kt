// Stand-in for Compose material-icons (filled): named ImageVectors.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each getter returns a cached ImageVector named after it, with none of Compose's path data.
 */
val Icons.Filled.AccountBalanceWallet: ImageVector get() = Icons.named("Filled.AccountBalanceWallet")
val Icons.Filled.CheckCircle: ImageVector get() = Icons.named("Filled.CheckCircle")
val Icons.Filled.DateRange: ImageVector get() = Icons.named("Filled.DateRange")
val Icons.Filled.ExpandLess: ImageVector get() = Icons.named("Filled.ExpandLess")
val Icons.Filled.ExpandMore: ImageVector get() = Icons.named("Filled.ExpandMore")
val Icons.Filled.Inbox: ImageVector get() = Icons.named("Filled.Inbox")
val Icons.Filled.Person: ImageVector get() = Icons.named("Filled.Person")
val Icons.Filled.Close: ImageVector get() = Icons.named("Filled.Close")
val Icons.Filled.ScreenRotation: ImageVector get() = Icons.named("Filled.ScreenRotation")
