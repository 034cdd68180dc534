package com.dravodor.motionex.settlement

/** The Wise recipient form fields, bundled as one object. */
data class WiseRecipientDraft(
    val holderName: String,
    val iban: String,
    val currency: String,
    val legalType: WiseLegalType,
)
