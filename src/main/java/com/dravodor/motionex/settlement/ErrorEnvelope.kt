package com.dravodor.motionex.settlement

import kotlinx.serialization.Serializable

/**
 * Error body shape: either `{ message: string }` or
 * `{ error: { code, message } }`.
 */
@Serializable
data class ErrorEnvelope(
  val message: String? = null,
  val error: NestedError? = null,
) {
  /**
   * Both fields default to null, so an error object lacking either still decodes.
   */
  @Serializable
  data class NestedError(
    val code: String? = null,
    val message: String? = null,
  )
}
