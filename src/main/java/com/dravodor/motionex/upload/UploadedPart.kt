/*
 * Serializable pair of an uploaded part's number and its unquoted ETag.
 */
package com.dravodor.motionex.upload

import kotlinx.serialization.Serializable

@Serializable
data class UploadedPart(val partNumber: Int, val etag: String)
