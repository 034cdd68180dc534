/*
 * Models progress of the agreement check as sealed states, with Failed carrying a String message.
 */
package com.dravodor.motionex

/** Status of the agreement check. */
internal sealed class AgreementGate {
    data object Loading : AgreementGate()
    data object NeedsChannelCode : AgreementGate()
    data object NeedsSigning : AgreementGate()
    data object Ready : AgreementGate()
    data class Failed(val message: String) : AgreementGate()
}
