package com.dravodor.motionex.recording

/** What is wrong with a stopped take's file (Camera2Recorder.fileIssueMessage reads the order). */
enum class RecordingFileIssue { Missing, Empty, TooSmall }
