@file:JvmName("InviteCodes")

package com.dravodor.motionex.invite

import java.util.Locale

private val INVITE_CODE_FORMAT = Regex("[A-Z0-9-]{4,32}")

/** Trims and upper-cases a typed or linked invite code. */
fun normalizeInviteCode(code: String): String = code.trim().uppercase(Locale.ROOT)

/** A normalized invite code: 4 to 32 letters, digits or dashes. */
fun isValidInviteCodeFormat(code: String): Boolean = INVITE_CODE_FORMAT.matches(code)
