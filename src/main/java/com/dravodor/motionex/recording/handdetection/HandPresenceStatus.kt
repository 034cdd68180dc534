package com.dravodor.motionex.recording.handdetection

/** What the hand detector sees. The last two values count as hands missing (RecorderEventHandler). */
enum class HandPresenceStatus { DISABLED, STARTING, BOTH_HANDS, ONE_HAND, NO_HANDS }
