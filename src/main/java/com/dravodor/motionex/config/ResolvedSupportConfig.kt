package com.dravodor.motionex.config

/**
 * UI-facing typed view of the support fields, with a baked-in
 * fallback tuple.
 */
public data class ResolvedSupportConfig(
    val email: String,
    val telegramUrl: String,
    val xUrl: String,
) {
    public companion object {
        /**
         * Fallback support channels used when no remote values are set.
         */
        public val BAKED_IN_DEFAULT: ResolvedSupportConfig = ResolvedSupportConfig(
            email = "support@contact.example",
            telegramUrl = "https://t.me/example_channel",
            xUrl = "https://x.com/example_channel",
        )
    }
}
