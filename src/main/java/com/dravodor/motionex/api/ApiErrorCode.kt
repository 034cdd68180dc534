package com.dravodor.motionex.api

import kotlinx.serialization.Serializable

/**
 * Returns the one lazily built serializer that every caller shares.
 */
@Serializable
enum class ApiErrorCode {
    unauthenticated,
    forbidden,
    not_found,
    conflict,
    validation_failed,
    task_unavailable,
    upload_expired,
    review_rejected,
    wrong_product,
    internal;

    /**
     * PUBLICATION mode may run the factory on several threads at once, but every caller then gets
     * the single stored serializer.
     */
    companion object
}
