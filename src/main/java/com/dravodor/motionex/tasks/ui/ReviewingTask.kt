package com.dravodor.motionex.tasks.ui

import com.dravodor.motionex.tasks.model.RecordingSummary

/** The My tasks lists of recordings (in review, settled, rejected) hold the server's summaries. */
typealias ReviewingTask = RecordingSummary
typealias SettledTask = RecordingSummary
typealias RejectedTask = RecordingSummary
