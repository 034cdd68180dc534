package com.dravodor.motionex.recording

/**
 * The shooting requirements the pre-record check lists under its title (the compiled card body reads
 * them as RecordingRequirementsKt.RecordingRequirements). The recovered tree holds no entries for
 * them, so the card shows its title only until they are known.
 */
object RecordingRequirementsKt {
    @JvmField
    val RecordingRequirements: List<ShootingRequirement> = emptyList()
}
