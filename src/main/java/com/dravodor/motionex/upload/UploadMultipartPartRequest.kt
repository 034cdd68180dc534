package com.dravodor.motionex.upload

/**
 * A confirmed part in the complete-upload body is the part as uploaded: its number and ETag.
 */
typealias UploadMultipartPartRequest = UploadedPart
