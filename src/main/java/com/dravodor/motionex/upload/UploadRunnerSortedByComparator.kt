package com.dravodor.motionex.upload

import kotlin.comparisons.compareValues

/**
 * Orders uploaded parts by ascending part number.
 */
internal class UploadRunnerSortedByComparator : Comparator<UploadedPart> {
    /**
     * Equal part numbers compare as 0, so a stable sort keeps their order.
     */
    override fun compare(a: UploadedPart, b: UploadedPart): Int = compareValues(a.partNumber, b.partNumber)
}
