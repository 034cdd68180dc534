package unnamed

/**
 * Follows the pointer held in [selectedState] until every pointer is released, a change is
 * consumed or leaves the bounds, or the followed pointer goes up with no other pointer pressed.
 * [candidateState] receives the latest change of the followed pointer.
 */
class SelectionCollector(
    val selectedState: ValueRef<Item>,
    val candidateState: ValueRef<Item?>
) {

    /**
     * Each pass reads the Main pass first and then the Final pass of the same event. Exit
     * conditions only set a flag, so the candidate update at the bottom still runs on the last
     * pass.
     */
    suspend fun scan(scope: PointerScope) {
        var changed = false
        while (!changed) {
            val mainResult: FetchResult = scope.fetch(PointerPass.Main)
            val currentSelected = mainResult.items
            if (currentSelected.all { AppUtils.isSettledOutside(it) }) {
                changed = true
            }

            val isOutOfBoundsMain = currentSelected.any {
                it.isSelected() || AppUtils.isOutOfBoundsWithPadding(it, scope.config.value, scope.offset())
            }
            if (isOutOfBoundsMain) {
                changed = true
            }
            // This is read after the Main pass, so a change consumed by another handler between
            // the two passes also ends the loop.
            val finalResult: FetchResult = scope.fetch(PointerPass.Final)
            val currentIds = finalResult.items
            if (currentIds.any { it.isSelected() }) {
                changed = true
            }

            val selectedId = selectedState.value
            if (PointerEvents.isPointerUp(mainResult, selectedId.id)) {
                // The followed pointer went up, so following moves to the first pointer that is
                // still pressed. If there is none, the loop stops instead.
                val primary = currentSelected.firstOrNull { !PointerEvents.isPointerUp(mainResult, it.id) }
                if (primary != null) {
                    selectedState.value = primary
                    candidateState.value = primary
                } else {
                    changed = true
                }
            } else {
                // This is null when the followed pointer is absent from this event.
                val foundCandidate = currentSelected.firstOrNull { it.id == selectedId.id }
                candidateState.value = foundCandidate
            }
        }
    }
}
