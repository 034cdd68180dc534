/*
 * Turns pointer gesture callbacks into cursor and selection changes on a SelectionController, with
 * kind choosing the behaviour: kind 0 drags a collapsed cursor, any other kind builds or extends a
 * selection. onSelectAt stores the starting point in controller.cursor and zeroes offset. Each
 * onDrag adds its delta to offset and works from cursor plus offset. For non-zero kinds, onEnd and
 * onCancel finish through resetSelection.
 */
package unnamed;

public final class SelectionGestureHandler implements GestureCallback {
    /**
     * 0 selects cursor-drag handling in every callback; any other value takes the selection path.
     */
    public final int kind;
    public final SelectionController controller;

    public SelectionGestureHandler(SelectionController controller, int selectionMode) {
        this.kind = selectionMode;
        this.controller = controller;
    }

    private final void onStartDrag() { }
    private final void onEndDrag() { }
    private final void onHold() { }
    private final void onRelease() { }

    @Override
    public final void onEnd() {
        switch (this.kind) {
            case 0:
                SelectionController ctrl = controller;
                ctrl.setPhase(null);
                ctrl.setPosition(null);
                break;
            default:
                resetSelection();
        }
    }

    @Override
    public final void onClear() {
        switch (this.kind) {
            case 0:
                SelectionController ctrl = controller;
                ctrl.setPhase(null);
                ctrl.setPosition(null);
                break;
            default:
        }
    }

    @Override
    public final void onSelectAt(long position) {
        switch (this.kind) {
            case 0:
                SelectionController ctrl = controller;
                long offset = ctrl.resolveOffset(true);
                CoordinateSpace coords$iv = CoordinateSpaces.DEFAULT;
                float w = (float) 1;
                float ww = PointValue.x(offset);
                float wh = PointValue.y(offset) - w;
                long center = PointPacking.pack(ww, wh);
                FieldState dragState = ctrl.state;
                if (dragState != null) {
                    TextLayoutProxy layout = dragState.layout();
                    if (layout != null) {
                        // The mapped point becomes the base that onDrag adds offset to.
                        long touch = layout.mapPosition(center);
                        ctrl.cursor = touch;
                        ctrl.setPosition(new PointValue(touch));
                        ctrl.offset = 0L;
                        ctrl.setPhase(SelectionPhase.Cursor);
                        ctrl.setActive(false);
                    }
                }
                break;
            default:
                SelectionController target = controller;
                // Phase is set before the in-text check, so empty text returns with SelectionEnd
                // already set and the remaining drag fields untouched.
                if (target.isSelecting() && target.phaseState.getValue() == null) {
                    target.setPhase(SelectionPhase.SelectionEnd);
                    target.previousOffset = -1;
                    target.clearPending();
                    FieldState toolbarCtrl = target.state;
                    TextLayoutProxy hitLayout;
                    // Inside the text, the selection is re-applied from a copy whose range is
                    // TextRangeUtil.DEFAULT_RANGE. The upper 32 bits of the packed result are kept
                    // as dragBeginOffset, which onDrag uses as the fixed anchor.
                    if (toolbarCtrl != null && (hitLayout = toolbarCtrl.layout()) != null && hitLayout.isWithinText(position)) {
                        if (target.getSelection().annotatedText.text.length() == 0) {
                            return;
                        }
                        target.setToolbarVisible(false);
                        target.dragBeginOffset = (int) (target.applySelection(FieldValue.withRange(target.getSelection(), null, TextRangeUtil.DEFAULT_RANGE, 5), position, true, false, SelectionAdjustments.ADJUSTMENT_DEFAULT, true) >> 32);
                    } else {
                        // Outside the text, the caret collapses to the offset under the point,
                        // translated through offsetMap, with haptic feedback when a haptic source
                        // exists; dragBeginOffset is left as is.
                        FieldState anchor = target.state;
                        if (anchor != null) {
                            TextLayoutProxy anchorLayout = anchor.layout();
                            if (anchorLayout != null) {
                                int charOffset = anchorLayout.offsetForPosition(position, true);
                                int wordStart = target.offsetMap.translate(charOffset);
                                FieldValue newSel = SelectionController.withSelection(target.getSelection().annotatedText, RangePacking.packRange(wordStart, wordStart));
                                target.setToolbarVisible(false);

                                HapticSource localDragHandle = target.hapticFeedback;
                                if (localDragHandle != null) {
                                    HapticPerformer manager = (HapticPerformer) localDragHandle;
                                    manager.perform();
                                }

                                target.onValueChange.accept(newSel);
                            }
                        }
                    }

                    // Both branches end with the press point as cursor and a zeroed offset, so
                    // later onDrag deltas accumulate from here.
                    target.setMode(InteractionMode.None);
                    target.cursor = position;
                    target.setPosition(new PointValue(position));
                    target.offset = 0L;
                }

                return;
        }
    }

    @Override
    public final void onDown() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onDrag(long dragDelta) {
        switch (this.kind) {
            case 0:
                SelectionController ctrl = controller;
                // offset holds the sum of every delta since the press, and the position is always
                // cursor plus that sum rather than the last position plus this delta.
                ctrl.offset = PointValue.plus(ctrl.offset, dragDelta);
                FieldState selectState = ctrl.state;
                if (selectState != null) {
                    TextLayoutProxy layout = selectState.layout();
                    if (layout != null) {
                        long pos = PointValue.plus(ctrl.cursor, ctrl.offset);
                        ctrl.setPosition(new PointValue(pos));
                        int offset2 = layout.offsetForPosition(ctrl.getPosition().packedValue, true);
                        int wordStart = ctrl.offsetMap.translate(offset2);
                        long wordRange = RangePacking.packRange(wordStart, wordStart);
                        // The value changes only when the translated collapsed offset differs from
                        // the current selection; for example offset 7 against a current range 7..7
                        // is skipped. Haptic feedback fires when there is no field state or the
                        // field is focused.
                        if (!TextRangeUtil.rangesEqual(wordRange, ctrl.getSelection().selection)) {
                            FieldState focus = ctrl.state;
                            if (focus == null || (Boolean) focus.focusState.getValue()) {
                                HapticSource haptic = ctrl.hapticFeedback;
                                if (haptic != null) {
                                    ((HapticPerformer) haptic).perform();
                                }
                            }
                            ctrl.onValueChange.accept(SelectionController.withSelection(ctrl.getSelection().annotatedText, wordRange));
                        }
                    }
                }
                break;
            default:
                AdjustmentRule defaultFlag = SelectionAdjustments.ADJUSTMENT_DEFAULT;
                SelectionController dragTarget = controller;
                // Drags extend only while selecting over non-empty text; otherwise the delta is
                // not accumulated and setActive is not called.
                if (dragTarget.isSelecting() && dragTarget.getSelection().annotatedText.text.length() != 0) {
                    long dragVector = dragDelta;
                    dragTarget.offset = PointValue.plus(dragTarget.offset, dragVector);
                    FieldState targetCtrl = dragTarget.state;
                    if (targetCtrl != null) {
                        TextLayoutProxy targetLayout = targetCtrl.layout();
                        if (targetLayout != null) {
                            long newPos = PointValue.plus(dragTarget.cursor, dragTarget.offset);
                            dragTarget.setPosition(new PointValue(newPos));
                            boolean preserve = false;
                            // With no begin offset and a point outside the text, the selection is
                            // re-applied. ADJUSTMENT_SAME_OFFSET is used when the start and
                            // current points translate to the same offset.
                            if (dragTarget.dragBeginOffset == null && !targetLayout.isWithinText(dragTarget.getPosition().packedValue)) {
                                int prevCursor = dragTarget.offsetMap.translate(targetLayout.offsetForPosition(dragTarget.cursor, true));
                                if (prevCursor == dragTarget.offsetMap.translate(targetLayout.offsetForPosition(dragTarget.getPosition().packedValue, true))) {
                                    preserve = true;
                                }
                                defaultFlag = preserve ? SelectionAdjustments.ADJUSTMENT_SAME_OFFSET : defaultFlag;
                                FieldValue currentSel = dragTarget.getSelection();
                                dragTarget.applySelection(currentSel, dragTarget.getPosition().packedValue, false, false, defaultFlag, true);
                            } else {
                                // Otherwise the anchor is dragBeginOffset or the offset under the
                                // start point. With no begin offset and no move across characters,
                                // the method returns before setActive(false).
                                int anchor = dragTarget.dragBeginOffset != null
                                    ? dragTarget.dragBeginOffset
                                    : targetLayout.offsetForPosition(dragTarget.cursor, false);
                                int currentEnd = targetLayout.offsetForPosition(dragTarget.getPosition().packedValue, false);
                                if (dragTarget.dragBeginOffset == null && anchor == currentEnd) {
                                    return;
                                }
                                FieldValue selState = dragTarget.getSelection();
                                dragTarget.applySelection(selState, dragTarget.getPosition().packedValue, false, false, defaultFlag, true);
                            }

                            int rangeIndex = TextRangeUtil.DEFAULT_INDEX;
                        }
                    }

                    dragTarget.setActive(false);
                }
        }
    }

    /**
     * Clears phase, position and dragBeginOffset, reactivates the controller, and picks Cursor
     * mode for a collapsed selection, Selection otherwise. Each selection handle shows only for a
     * non-collapsed selection where isHandleVisible agrees for that side. The cursor handle shows
     * only for a collapsed selection where isHandleVisible(ctrl, true) agrees. Each step is
     * skipped when the field state is null.
     */
    public void resetSelection() {
        SelectionController ctrl = controller;
        ctrl.setPhase(null);
        ctrl.setPosition(null);
        ctrl.setActive(true);
        ctrl.dragBeginOffset = null;
        boolean isPinpointed = TextRangeUtil.isCollapsed(ctrl.getSelection().selection);
        ctrl.setMode(isPinpointed ? InteractionMode.Cursor : InteractionMode.Selection);
        FieldState dragEnd = ctrl.state;
        if (dragEnd != null) {
        boolean allowDragEnd;
            if (isPinpointed) {
                allowDragEnd = false;
            } else {
                boolean secondary = SelectionFlags.isHandleVisible(ctrl, true);
                allowDragEnd = !isPinpointed && secondary;
            }
            dragEnd.primaryHandleVisible.setValue(allowDragEnd);
        }
        FieldState dragStart = ctrl.state;
        if (dragStart != null) {
            boolean allowDragStart = false;
            if (!isPinpointed) {
                boolean showSwitch = SelectionFlags.isHandleVisible(ctrl, false);
                allowDragStart = !isPinpointed && (showSwitch != false);
            }
            dragStart.secondaryHandleVisible.setValue(allowDragStart);
        }
        FieldState drag = ctrl.state;
        if (drag == null) {
            return;
        }
        boolean allow = false;
        if (isPinpointed) {
            allow = SelectionFlags.isHandleVisible(ctrl, true);
        }

        drag.cursorHandleVisible.setValue(allow);
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                break;
            default:
                resetSelection();
        }
    }
}
