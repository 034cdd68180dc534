package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

@Serializable
enum class WalletSource {
    motionex,
    dreamex,
    persona,
    cashier,
    /**
     * unknown is what fromWire returns for any string it does not recognize.
     */
    unknown;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Persona" maps to unknown.
         */
        fun fromWire(wire: String): WalletSource = when (wire) {
            "persona" -> persona
            "motionex" -> motionex
            "cashier" -> cashier
            "dreamex" -> dreamex
            else -> unknown
        }
    }
}
