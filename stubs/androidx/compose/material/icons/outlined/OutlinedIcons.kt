// Stand-in for Compose material-icons (outlined): named ImageVectors.
package androidx.compose.material.icons.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each getter gives an ImageVector with an empty list where Compose's icons hold their drawing
 * paths, so only the name tells them apart.
 */
val Icons.Outlined.AccountBalanceWallet: ImageVector get() = Icons.named("Outlined.AccountBalanceWallet")
val Icons.Outlined.Cancel: ImageVector get() = Icons.named("Outlined.Cancel")
val Icons.Outlined.Check: ImageVector get() = Icons.named("Outlined.Check")
val Icons.Outlined.CheckCircle: ImageVector get() = Icons.named("Outlined.CheckCircle")
val Icons.Outlined.CheckCircleOutline: ImageVector get() = Icons.named("Outlined.CheckCircleOutline")
val Icons.Outlined.ContentCopy: ImageVector get() = Icons.named("Outlined.ContentCopy")
val Icons.Outlined.Delete: ImageVector get() = Icons.named("Outlined.Delete")
val Icons.Outlined.FiberManualRecord: ImageVector get() = Icons.named("Outlined.FiberManualRecord")
val Icons.Outlined.HourglassBottom: ImageVector get() = Icons.named("Outlined.HourglassBottom")
val Icons.Outlined.Inbox: ImageVector get() = Icons.named("Outlined.Inbox")
val Icons.Outlined.Notifications: ImageVector get() = Icons.named("Outlined.Notifications")
val Icons.Outlined.MailOutline: ImageVector get() = Icons.named("Outlined.MailOutline")
val Icons.Outlined.Replay: ImageVector get() = Icons.named("Outlined.Replay")
val Icons.Outlined.Schedule: ImageVector get() = Icons.named("Outlined.Schedule")
val Icons.Outlined.Settings: ImageVector get() = Icons.named("Outlined.Settings")
val Icons.Outlined.SupportAgent: ImageVector get() = Icons.named("Outlined.SupportAgent")
val Icons.Outlined.Verified: ImageVector get() = Icons.named("Outlined.Verified")
