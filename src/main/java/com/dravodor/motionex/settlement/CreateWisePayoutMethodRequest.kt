package com.dravodor.motionex.settlement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for creating a Wise payout method. */
@Serializable
internal data class CreateWisePayoutMethodRequest(
    val type: String = "wise",
    @SerialName("wise_currency") val wiseCurrency: String,
    @SerialName("wise_account_holder_name") val wiseAccountHolderName: String,
    @SerialName("wise_legal_type") val wiseLegalType: String,
    @SerialName("wise_account_type") val wiseAccountType: String = "iban",
    @SerialName("wise_details") val wiseDetails: Map<String, String>,
)
