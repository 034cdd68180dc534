/*
 * Carries out Android stylus handwriting gestures on an editable text field. performGesture first
 * checks that the field's text equals the text its current layout was built from. It then sends
 * each gesture kind to a handler that maps the gesture's screen areas or points to a text range or
 * offset and dispatches edit commands through the CameraEvent sink. Ranges travel as one long,
 * with the start in the high 32 bits and the end in the low 32 bits. When a gesture resolves to
 * nothing usable, the handlers commit the gesture's fallback text instead. applyPreviewable marks
 * the range that a select or delete gesture would touch by updating controller state only, without
 * dispatching edits.
 */
package unnamed;

import android.graphics.PointF;
import android.os.CancellationSignal;
import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.JoinOrSplitGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;
import android.view.inputmethod.RemoveSpaceGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;

public final class HandwritingGestureHandler {

    /**
     * Shared instance; the class has no instance fields, so gestures handled through it share no
     * state.
     */
    public static final HandwritingGestureHandler INSTANCE = new HandwritingGestureHandler();

    /**
     * Previews a SelectGesture: resolves the target text range from the gesture, sets it as the
     * selection and clears the composition.
     */
    private void applySelect(TextEditState state, SelectGesture gesture, SelectionController controller) {
        // Nothing happens without a controller, because every update goes through
        // controller.state; the state argument is used only to resolve the range.
        if (controller != null) {
            // A granularity flag of 1 makes findRange work by words; 0 covers every other platform
            // granularity.
            int granularity = toGranularityFlag(gesture.getGranularity());
            android.graphics.RectF areaF = gesture.getSelectionArea();
            long targetRange = TextHandwritingUtils.findRange(state, AppHelpersKt.fromRectF(areaF), granularity);
            
            // Update selection and clear composition
            TextEditState state2 = controller.state;
            // controller.state is read again before each update, and each update is skipped when
            // it is null.
            if (state2 != null) {
                state2.setSelection(targetRange);
            }
            TextEditState state3 = controller.state;
            if (state3 != null) {
                // The composition is set to NO_RANGE so that only the new selection marks the
                // gesture's target.
                state3.setComposition(RangeUtils.NO_RANGE);
            }
            // Only a non-empty range hides the toolbar and resets the selection mode. An empty
            // range still replaces the selection and clears the composition.
            if (!RangeUtils.isEmptyRange(targetRange)) {
                controller.setShowToolbar(false);
                controller.setSelectionMode(SelectionMode.None);
            }
        }
    }

    /** Not available for preview sessions: resolves the gesture's inputs, then throws. */
    private void showSelectPreview(PreviewSession session, SelectGesture gesture, PreviewCallbacks callbacks) {
        AppHelpersKt.fromRectF(gesture.getSelectionArea());
        toGranularityFlag(gesture.getGranularity());
        throw null;
    }

    /** Previews a SelectRangeGesture the same way as applySelect. */
    private void applySelectRange(TextEditState state, SelectRangeGesture gesture, SelectionController controller) {
        if (controller != null) {
            int granularity = toGranularityFlag(gesture.getGranularity());
            android.graphics.RectF startAreaF = gesture.getSelectionStartArea();
            android.graphics.RectF endAreaF = gesture.getSelectionEndArea();
            // findRangeBetween spans from the text under the start area to the text under the end
            // area, instead of a single area as in applySelect.
            long targetRange = TextHandwritingUtils.findRangeBetween(
                    state, 
                    AppHelpersKt.fromRectF(startAreaF), 
                    AppHelpersKt.fromRectF(endAreaF), 
                    granularity
            );

            TextEditState state2 = controller.state;
            if (state2 != null) {
                state2.setSelection(targetRange);
            }
            TextEditState state3 = controller.state;
            if (state3 != null) {
                state3.setComposition(RangeUtils.NO_RANGE);
            }
            if (!RangeUtils.isEmptyRange(targetRange)) {
                controller.setShowToolbar(false);
                controller.setSelectionMode(SelectionMode.None);
            }
        }
    }

    /** Not available for preview sessions: resolves the gesture's inputs, then throws. */
    private void showSelectRangePreview(PreviewSession session, SelectRangeGesture gesture, PreviewCallbacks callbacks) {
        AppHelpersKt.fromRectF(gesture.getSelectionStartArea());
        AppHelpersKt.fromRectF(gesture.getSelectionEndArea());
        toGranularityFlag(gesture.getGranularity());
        throw null;
    }

    /** Maps the platform granularity to 1 for word and 0 for anything else. */
    private int toGranularityFlag(int granularity) {
        // GRANULARITY_CHARACTER and any other value fall to 0, so only word granularity ever turns
        // on word widening in applyRangeEdit.
        if (granularity == HandwritingGesture.GRANULARITY_WORD) {
            return 1;
        }
        return 0;
    }

    /** Not available for preview sessions; always throws. */
    private int rejectPreview(PreviewSession session, HandwritingGesture gesture) {
        throw null;
    }

    /** Commits the gesture's fallback text, or reports failure when it has none. */
    private int fallbackToText(HandwritingGesture gesture, CameraEvent events) {
        String fallbackText = gesture.getFallbackText();
        // Nothing is dispatched on this path; the caller's result becomes 3. A successful commit
        // yields 5, which differs from the 1 that the handlers return after their own edit.
        if (fallbackText == null) {
            return 3;
        }
        events.dispatch(new CommitText(fallbackText, 1));
        return 5;
    }

    /** Resolves a delete gesture's affected range and deletes it. */
    private int deleteText(TextEditState state, DeleteGesture gesture, EditableText text, CameraEvent events) {
        int granularity = toGranularityFlag(gesture.getGranularity());
        // The deletion area is converted with fromRectF before findRange looks up the text it
        // covers at the chosen granularity.
        long range = TextHandwritingUtils.findRange(state, AppHelpersKt.fromRectF(gesture.getDeletionArea()), granularity);
        // An empty range means the area covered no text, so the fallback's 3 or 5 is returned
        // instead of 1.
        if (RangeUtils.isEmptyRange(range)) {
            return fallbackToText((HandwritingGesture) gesture, events);
        }
        // Word granularity turns on widening, so deleting a word can also absorb the word
        // characters next to the resolved range.
        applyRangeEdit(range, text, granularity == 1, events);
        return 1;
    }

    /** Not available for preview sessions: resolves the gesture's inputs, then throws. */
    private int showDeletePreview(PreviewSession session, DeleteGesture gesture, PreviewCallbacks callbacks) {
        toGranularityFlag(gesture.getGranularity());
        AppHelpersKt.fromRectF(gesture.getDeletionArea());
        throw null;
    }

    /** Resolves a delete-range gesture's affected range and deletes it. */
    private int deleteRangeText(TextEditState state, DeleteRangeGesture gesture, EditableText text, CameraEvent events) {
        // This follows the same steps as deleteText, except that findRangeBetween uses the two
        // deletion areas.
        int granularity = toGranularityFlag(gesture.getGranularity());
        long range = TextHandwritingUtils.findRangeBetween(
                state, 
                AppHelpersKt.fromRectF(gesture.getDeletionStartArea()), 
                AppHelpersKt.fromRectF(gesture.getDeletionEndArea()), 
                granularity
        );

        if (RangeUtils.isEmptyRange(range)) {
            return fallbackToText((HandwritingGesture) gesture, events);
        }
        applyRangeEdit(range, text, granularity == 1, events);
        return 1;
    }

    /** Not available for preview sessions: resolves the gesture's inputs, then throws. */
    private int showDeleteRangePreview(PreviewSession session, DeleteRangeGesture gesture, PreviewCallbacks callbacks) {
        toGranularityFlag(gesture.getGranularity());
        AppHelpersKt.fromRectF(gesture.getDeletionStartArea());
        AppHelpersKt.fromRectF(gesture.getDeletionEndArea());
        throw null;
    }

    /** Not available for preview sessions; always throws. */
    private void previewRange(PreviewSession session, long range, boolean widenToWords) {
        if (widenToWords) {
            throw null;
        }
        throw null;
    }

    /**
     * Deletes the given range. With word granularity the range is first widened over the
     * adjacent characters matched by isWordChar when the other side is whitespace or punctuation.
     */
    private void applyRangeEdit(long range, EditableText text, boolean widenToWords, CameraEvent events) {
        if (widenToWords) {
            // Unpacks the range: the high 32 bits give the start and the low 32 bits give the end.
            int start = (int) (range >> 32);
            int end = (int) (range & 0xffffffffL);
            // At offset 0, or at the end of the text, '\n' is used as the neighbouring code point,
            // so no out-of-range read happens at either boundary.
            int cp1 = start > 0 ? Character.codePointBefore(text, start) : '\n';
            int cp2 = end < text.content.length() ? Character.codePointAt(text, end) : '\n';
            // Widening happens to the left only when a word character precedes the range and
            // whitespace or punctuation follows it; the mirror case widens to the right; in every
            // other case the range is left unchanged.
            if (TextHandwritingUtils.isWordChar(cp1) && (TextHandwritingUtils.isWhitespace(cp2) || TextHandwritingUtils.isPunctuation(cp2))) {
                int i = start;
                // The first step is taken without a check because cp1 has already passed
                // isWordChar. Example: start 4, with the code points at 3 and 2 passing isWordChar
                // and the one at 1 failing, moves i from 4 to 3 to 2 and gives the range (2, end).
                // Reaching 0 ends the scan before codePointBefore could be asked for offset 0.
                do {
                    i -= Character.charCount(cp1);
                    if (i == 0) {
                        break;
                    }
                    cp1 = Character.codePointBefore(text, i);
                } while (TextHandwritingUtils.isWordChar(cp1));
                range = RangeCoder.pack(i, end);
            } else if (TextHandwritingUtils.isWordChar(cp2) && (TextHandwritingUtils.isWhitespace(cp1) || TextHandwritingUtils.isPunctuation(cp1))) {
                // Mirror of the left scan: i advances by charCount(cp2), so a surrogate pair moves
                // it by 2. The scan stops at the text length before codePointAt would read past
                // the end.
                int i = end;
                do {
                    i += Character.charCount(cp2);
                    if (i == text.content.length()) {
                        break;
                    }
                    cp2 = Character.codePointAt(text, i);
                } while (TextHandwritingUtils.isWordChar(cp2));
                range = RangeCoder.pack(start, i);
            }
        }
        // The end is read again after any widening, so the cursor lands at the widened end.
        int rangeEnd = (int) (range & 0xffffffffL);
        SetSelection setSelection = new SetSelection(rangeEnd, rangeEnd);
        int length = RangeUtils.affinityOf(range);
        // Both commands go out as one EditBatch, so they are applied as a unit. affinityOf(range)
        // supplies the first SetComposingRegion argument.
        events.dispatch(new EditBatch(new EditCommand[]{
                setSelection,
                new SetComposingRegion(length, 0)
        }));
    }

    /**
     * Inserts the gesture's text at the offset under its insertion point. Without a filter, or
     * when no line lies under the point, it commits the fallback text instead.
     */
    private int insertText(TextEditState state, InsertGesture gesture, FilterSpec filter, CameraEvent events) {
        if (filter == null) {
            return fallbackToText((HandwritingGesture) gesture, events);
        }
        PointF pointF = gesture.getInsertionPoint();
        // Both coordinates are packed into one long, which the coordinator then maps into layout
        // coordinates.
        long point = PairFactory.pack(pointF.x, pointF.y);
        
        LayoutHolder layoutHolder = state.getLayout();
        int insertionOffset = -1;

        if (layoutHolder != null) {
            TextLayout layout = layoutHolder.info.layout;
            LayoutCoordinator coordinator = state.getLayoutCoordinator();
            if (coordinator != null) {
                long layoutOffset = coordinator.toLayoutOffset(point);
                // findLineIndex returns -1 when no line matches the mapped point under the filter,
                // which leaves insertionOffset at -1.
                int lineIndex = TextHandwritingUtils.findLineIndex(layout, layoutOffset, filter);
                if (lineIndex != -1) {
                    float lineTop = layout.getLineTop(lineIndex);
                    // Snapping the point to the middle of its line lets a point drawn slightly
                    // above or below the glyphs still hit that line. For example, top 40 and
                    // bottom 64 give 52.
                    float lineCenterY = (layout.getLineBottom(lineIndex) + lineTop) / 2.0f;
                    
                    // targetPoint is built from layoutOffset and the line's center y, and the
                    // layout then turns that point into a character offset.
                    long targetPoint = GeometryUtils.coordinateOf(layoutOffset, lineCenterY, 1);
                    insertionOffset = layout.getOffsetForPosition(targetPoint);
                }
            }
        }

        // -1 covers a missing layout, a missing coordinator and no line under the point; all three
        // fall through to the fallback text.
        if (insertionOffset != -1) {
            LayoutHolder currentLayout = state.getLayout();
            // The layout is fetched again here. The insert proceeds when it is null or when
            // isValidOffset returns false for the offset; otherwise control reaches the fallback.
            if (currentLayout == null || !TextHandwritingUtils.isValidOffset(currentLayout.info, insertionOffset)) {
                commitInsert(insertionOffset, gesture.getTextToInsert(), events);
                return 1;
            }
        }
        return fallbackToText((HandwritingGesture) gesture, events);
    }

    /** Not available for preview sessions: resolves the gesture's inputs, then throws. */
    private int showInsertPreview(PreviewSession session, InsertGesture gesture, PreviewCallbacks callbacks, FilterSpec filter) {
        PointF pointF = gesture.getInsertionPoint();
        PairFactory.pack(pointF.x, pointF.y);
        throw null;
    }

    /** Places the cursor at the offset and commits the text there. */
    private void commitInsert(int offset, String text, CameraEvent events) {
        // The selection is first collapsed at the offset, so the CommitText that follows in the
        // same batch lands at that position.
        events.dispatch(new EditBatch(new EditCommand[]{
                new SetSelection(offset, offset),
                new CommitText(text, 1)
        }));
    }

    /**
     * Locates the text offset under the gesture's point exactly as insertText does, then toggles
     * whitespace there. Without a filter, or with no line under the point, it commits the fallback
     * text.
     */
    private int joinOrSplit(TextEditState state, JoinOrSplitGesture gesture, EditableText text, FilterSpec filter, CameraEvent events) {
        if (filter == null) {
            return fallbackToText((HandwritingGesture) gesture, events);
        }
        PointF pointF = gesture.getJoinOrSplitPoint();
        long point = PairFactory.pack(pointF.x, pointF.y);
        int joinOrSplitPointOffset = -1;
        
        LayoutHolder layoutHolder = state.getLayout();
        if (layoutHolder != null) {
            TextLayout layout = layoutHolder.info.layout;
            LayoutCoordinator coordinator = state.getLayoutCoordinator();
            if (coordinator != null) {
                long layoutOffset = coordinator.toLayoutOffset(point);
                int lineIndex = TextHandwritingUtils.findLineIndex(layout, layoutOffset, filter);
                if (lineIndex != -1) {
                    float lineTop = layout.getLineTop(lineIndex);
                    float lineCenterY = (layout.getLineBottom(lineIndex) + lineTop) / 2.0f;
                    
                    long targetPoint = GeometryUtils.coordinateOf(layoutOffset, lineCenterY, 1);
                    joinOrSplitPointOffset = layout.getOffsetForPosition(targetPoint);
                }
            }
        }

        if (joinOrSplitPointOffset != -1) {
            LayoutHolder currentLayout = state.getLayout();
            if (currentLayout == null || !TextHandwritingUtils.isValidOffset(currentLayout.info, joinOrSplitPointOffset)) {
                int start = joinOrSplitPointOffset;
                int end = joinOrSplitPointOffset;

                // Extend over the whitespace on both sides of the point.
                while (start > 0) {
                    // Example: in "ab  cd" with the point at offset 3, and isWhitespace accepting
                    // spaces, start moves from 3 to 2 over the space at index 2. end moves from 3
                    // to 4 over the space at index 3. The result is the range (2, 4).
                    int codePointBefore = Character.codePointBefore(text, start);
                    if (!TextHandwritingUtils.isWhitespace(codePointBefore)) {
                        break;
                    }
                    start -= Character.charCount(codePointBefore);
                }
                while (end < text.content.length()) {
                    int codePointAt = Character.codePointAt(text, end);
                    if (!TextHandwritingUtils.isWhitespace(codePointAt)) {
                        break;
                    }
                    end += Character.charCount(codePointAt);
                }
                long range = RangeCoder.pack(start, end);
                // start equals end when neither loop moved, so the high half of the range is the
                // point's own offset.
                if (RangeUtils.isEmptyRange(range)) {
                    // No whitespace at the point: split by inserting a space.
                    commitInsert((int) (range >> 32), " ", events);
                    return 1;
                }
                // Whitespace found: join by deleting it.
                applyRangeEdit(range, text, false, events);
                return 1;
            }
        }
        return fallbackToText((HandwritingGesture) gesture, events);
    }

    /** Not available for preview sessions; always throws. */
    private int showJoinOrSplitPreview(PreviewSession session, JoinOrSplitGesture gesture, PreviewCallbacks callbacks, FilterSpec filter) {
        throw null;
    }

    /**
     * Collapses whitespace in the text lying along one line between the gesture's start and end
     * points, and replaces that span with the collapsed text. If no line or range is found, or
     * replaceWith leaves either recorded position at -1, it commits the fallback text.
     */
    private int removeSpaces(TextEditState state, RemoveSpaceGesture gesture, EditableText text, FilterSpec filter, CameraEvent events) {
        LayoutHolder layoutHolder = state.getLayout();
        // info stays null without a layout, which skips the whole lookup and leaves targetRange at
        // NO_RANGE.
        LayoutInfo info = (layoutHolder != null) ? layoutHolder.info : null;
        
        PointF startPointF = gesture.getStartPoint();
        long startPoint = PairFactory.pack(startPointF.x, startPointF.y);
        PointF endPointF = gesture.getEndPoint();
        long endPoint = PairFactory.pack(endPointF.x, endPointF.y);
        LayoutCoordinator coordinator = state.getLayoutCoordinator();

        long targetRange = RangeUtils.NO_RANGE;
        
        if (info != null) {
            TextLayout layout = info.layout;
            if (coordinator != null) {
                long startOffset = coordinator.toLayoutOffset(startPoint);
                long endOffset = coordinator.toLayoutOffset(endPoint);

                int startLine = TextHandwritingUtils.findLineIndex(layout, startOffset, filter);
                int endLine = TextHandwritingUtils.findLineIndex(layout, endOffset, filter);
                int lineIndex;

                // If only one endpoint lies on a line, that line is used. If both do, the lower
                // line index wins. If neither does, targetRange stays NO_RANGE and the gesture
                // falls back.
                if (startLine != -1 || endLine != -1) {
                    if (startLine == -1 || endLine == -1) {
                        lineIndex = (startLine != -1) ? startLine : endLine;
                    } else {
                        lineIndex = Math.min(startLine, endLine);
                    }

                    // A thin horizontal strip through the middle of the line between both points.
                    float rowTop = layout.getLineTop(lineIndex);
                    // Example: line top 10 and bottom 30 give a center of 20 and a strip from 19.9
                    // to 20.1. The strip runs in x from the smaller to the larger endpoint x.
                    float queryTop = (layout.getLineBottom(lineIndex) + rowTop) / 2.0f;
                    float queryLeft = Math.min(GeometryUtils.xOf(startOffset), GeometryUtils.xOf(endOffset));
                    float queryRight = Math.max(GeometryUtils.xOf(startOffset), GeometryUtils.xOf(endOffset));
                    // queryBottom has to be taken from the center before queryTop is lowered; in
                    // the other order the strip would be 0.1 tall instead of 0.2.
                    float queryBottom = queryTop + 0.1f;
                    queryTop -= 0.1f;
                    
                    FloatRect queryRect = new FloatRect(queryLeft, queryTop, queryRight, queryBottom);
                    targetRange = layout.getRangeForRect(queryRect, 0, GroupingUtil.DEFAULT_FLAGS);
                }
            }
        }
        
        if (RangeUtils.isEmptyRange(targetRange)) {
            return fallbackToText((HandwritingGesture) gesture, events);
        }

        // Both holders start at -1, and the check after replaceWith falls back unless replaceWith
        // has written both.
        IntHolder firstLengthHolder = new IntHolder();
        firstLengthHolder.value = -1;
        IntHolder lastLengthHolder = new IntHolder();
        lastLengthHolder.value = -1;
        
        // Only the text inside targetRange goes through the \s+ replacement, which is why the
        // selection below adds rangeStart to both recorded positions.
        String s = text.subSequence(RangeUtils.rangeStart(targetRange), RangeUtils.rangeEnd(targetRange)).content;
        String spaceRemovedStr = new PerfTrace("\\s+")
                .replaceWith(s, new RecordingConfig(firstLengthHolder, 24, lastLengthHolder)); 
                
        int repeatedRightPos = firstLengthHolder.value;
        int repeatedLeftPos = lastLengthHolder.value;

        if (repeatedRightPos == -1 || repeatedLeftPos == -1) {
            return fallbackToText((HandwritingGesture) gesture, events);
        }

        int rangeStart = (int) (targetRange >> 32);
        // The end index subtracts, from the replaced string's length, the difference between
        // affinityOf(targetRange) and the last recorded position. For example, length 8,
        // affinityOf 10 and last position 9 give 8 - 1 = 7.
        int plannedPosToSpaceSize = spaceRemovedStr.length() - (RangeUtils.affinityOf(targetRange) - repeatedLeftPos);
        String replacementStr = spaceRemovedStr.substring(repeatedRightPos, plannedPosToSpaceSize);
        
        // Selecting the span between the two recorded positions and committing the trimmed
        // replacement in one batch overwrites exactly that span.
        events.dispatch(new EditBatch(new EditCommand[]{
                new SetSelection(rangeStart + repeatedRightPos, rangeStart + repeatedLeftPos),
                new CommitText(replacementStr, 1)
        }));
        return 1;
    }

    /** Not available for preview sessions; always throws. */
    private int showRemoveSpacePreview(PreviewSession session, RemoveSpaceGesture gesture, PreviewCallbacks callbacks, FilterSpec filter) {
        throw null;
    }

    /** Resolves the range a SelectGesture covers and selects it, or falls back to text. */
    private int selectText(TextEditState state, SelectGesture gesture, SelectionController controller, CameraEvent events) {
        int granularity = toGranularityFlag(gesture.getGranularity());
        android.graphics.RectF areaF = gesture.getSelectionArea();
        long selectedRange = TextHandwritingUtils.findRange(state, AppHelpersKt.fromRectF(areaF), granularity);
        // An empty range means the area covered no text, so the fallback text is committed rather
        // than an empty selection.
        if (RangeUtils.isEmptyRange(selectedRange)) {
            return fallbackToText((HandwritingGesture) gesture, events);
        }

        emitSelection(selectedRange, controller, events);
        return 1;
    }

    /** Not available for preview sessions: resolves the gesture's inputs, then throws. */
    private int previewSelect(PreviewSession session, SelectGesture gesture, PreviewCallbacks callbacks) {
        AppHelpersKt.fromRectF(gesture.getSelectionArea());
        toGranularityFlag(gesture.getGranularity());
        throw null;
    }

    /** Resolves the range between a SelectRangeGesture's start and end areas and selects it. */
    private int selectRangeText(TextEditState state, SelectRangeGesture gesture, SelectionController controller, CameraEvent events) {
        // The same steps as selectText, except that findRangeBetween uses the two selection areas.
        int granularity = toGranularityFlag(gesture.getGranularity());
        android.graphics.RectF startAreaF = gesture.getSelectionStartArea();
        android.graphics.RectF endAreaF = gesture.getSelectionEndArea();
        long selectedRange = TextHandwritingUtils.findRangeBetween(
                state, 
                AppHelpersKt.fromRectF(startAreaF), 
                AppHelpersKt.fromRectF(endAreaF), 
                granularity
        );

        if (RangeUtils.isEmptyRange(selectedRange)) {
            return fallbackToText((HandwritingGesture) gesture, events);
        }

        emitSelection(selectedRange, controller, events);
        return 1;
    }

    /** Not available for preview sessions: resolves the gesture's inputs, then throws. */
    private int previewSelectRange(PreviewSession session, SelectRangeGesture gesture, PreviewCallbacks callbacks) {
        AppHelpersKt.fromRectF(gesture.getSelectionStartArea());
        AppHelpersKt.fromRectF(gesture.getSelectionEndArea());
        toGranularityFlag(gesture.getGranularity());
        throw null;
    }

    /** Emits the selection event and lets the controller enter selection. */
    private void emitSelection(long range, SelectionController controller, CameraEvent events) {
        // The selection event is dispatched even when the controller is null; only entering
        // selection needs the controller.
        events.dispatch(new SetSelection((int) (range >> 32), (int) (range & 0xffffffffL)));
        if (controller != null) {
            controller.enterSelection(true);
        }
    }

    /**
     * Previews a DeleteGesture: resolves the target text range from the gesture, sets it as the
     * composition and clears the selection.
     */
    private void applyDelete(TextEditState state, DeleteGesture gesture, SelectionController controller) {
        // As in applySelect, nothing happens without a controller, and state is used only to
        // resolve the range.
        if (controller != null) {
            int granularity = toGranularityFlag(gesture.getGranularity());
            android.graphics.RectF areaF = gesture.getDeletionArea();
            long targetRange = TextHandwritingUtils.findRange(state, AppHelpersKt.fromRectF(areaF), granularity);
            
            // Update composition region and clear selection
            TextEditState state2 = controller.state;
            if (state2 != null) {
                state2.setComposition(targetRange);
            }
            TextEditState state3 = controller.state;
            if (state3 != null) {
                state3.setSelection(RangeUtils.NO_RANGE);
            }
            // An empty range still replaces the composition and clears the selection. Only a
            // non-empty one also hides the toolbar and resets the selection mode.
            if (!RangeUtils.isEmptyRange(targetRange)) {
                controller.setShowToolbar(false);
                controller.setSelectionMode(SelectionMode.None);
            }
        }
    }

    /** Not available for preview sessions: resolves the gesture's inputs, then throws. */
    private void previewDelete(PreviewSession session, DeleteGesture gesture, PreviewCallbacks callbacks) {
        AppHelpersKt.fromRectF(gesture.getDeletionArea());
        toGranularityFlag(gesture.getGranularity());
        throw null;
    }

    /** Previews a DeleteRangeGesture the same way as applyDelete. */
    private void applyDeleteRange(TextEditState state, DeleteRangeGesture gesture, SelectionController controller) {
        if (controller != null) {
            int granularity = toGranularityFlag(gesture.getGranularity());
            android.graphics.RectF startAreaF = gesture.getDeletionStartArea();
            android.graphics.RectF endAreaF = gesture.getDeletionEndArea();
            long targetRange = TextHandwritingUtils.findRangeBetween(
                    state, 
                    AppHelpersKt.fromRectF(startAreaF), 
                    AppHelpersKt.fromRectF(endAreaF), 
                    granularity
            );

            // Update composition region and clear selection
            TextEditState state2 = controller.state;
            if (state2 != null) {
                state2.setComposition(targetRange);
            }
            TextEditState state3 = controller.state;
            if (state3 != null) {
                state3.setSelection(RangeUtils.NO_RANGE);
            }
            if (!RangeUtils.isEmptyRange(targetRange)) {
                controller.setShowToolbar(false);
                controller.setSelectionMode(SelectionMode.None);
            }
        }
    }

    /** Not available for preview sessions: resolves the gesture's inputs, then throws. */
    private void previewDeleteRange(PreviewSession session, DeleteRangeGesture gesture, PreviewCallbacks callbacks) {
        AppHelpersKt.fromRectF(gesture.getDeletionStartArea());
        AppHelpersKt.fromRectF(gesture.getDeletionEndArea());
        toGranularityFlag(gesture.getGranularity());
        throw null;
    }

    /** Previews a previewable gesture; false when it is declined. */
    public final boolean applyPreviewable(
            TextEditState state,
            PreviewableHandwritingGesture gesture,
            SelectionController controller,
            CancellationSignal signal
    ) {
        // Only act when the field's text matches the text of its current layout.
        EditableText text = state.text;
        // A null text returns false before the layout is read.
        if (text != null) {
            LayoutHolder layoutHolder = state.getLayout();
            LayoutRef ref;
            EditableText layoutText;
            // ref is assigned inside the condition, so ref.text is read only when both the holder
            // and its ref exist; otherwise layoutText is null and equals fails.
            if (layoutHolder != null && (ref = layoutHolder.info.ref) != null) {
                layoutText = ref.text;
            } else {
                layoutText = null;
            }
            if (text.equals(layoutText)) {
                if (gesture instanceof SelectGesture) {
                    applySelect(state, (SelectGesture) gesture, controller);
                } else if (gesture instanceof DeleteGesture) {
                    applyDelete(state, (DeleteGesture) gesture, controller);
                } else if (gesture instanceof SelectRangeGesture) {
                    applySelectRange(state, (SelectRangeGesture) gesture, controller);
                } else {
                    // Kinds other than the four previewable gestures are declined with false,
                    // before any cancel listener is registered.
                    if (!(gesture instanceof DeleteRangeGesture)) {
                        return false;
                    }
                    applyDeleteRange(state, (DeleteRangeGesture) gesture, controller);
                }
                if (signal != null) {
                    // The cancel listener is registered only after the preview has changed the
                    // controller state, and it is built with that same controller.
                    signal.setOnCancelListener(new CancelCallback(1, controller));
                }
                return true;
            }
        }
        return false;
    }

    /** Previews a gesture on a preview session; false when it is declined. */
    public final boolean showPreviewable(
            PreviewSession session,
            PreviewableHandwritingGesture gesture,
            PreviewCallbacks callbacks,
            CancellationSignal signal
    ) {
        if (gesture instanceof SelectGesture) {
            showSelectPreview(session, (SelectGesture) gesture, callbacks);
        } else if (gesture instanceof DeleteGesture) {
            previewDelete(session, (DeleteGesture) gesture, callbacks);
        } else if (gesture instanceof SelectRangeGesture) {
            showSelectRangePreview(session, (SelectRangeGesture) gesture, callbacks);
        } else {
            // Any other gesture kind is declined with false, and no listener is set.
            if (!(gesture instanceof DeleteRangeGesture)) {
                return false;
            }
            previewDeleteRange(session, (DeleteRangeGesture) gesture, callbacks);
        }
        if (signal != null) {
            signal.setOnCancelListener(new CancelNoOp());
        }
        return true;
    }

    /**
     * Routes a gesture to its handler and returns that handler's code. The codes are 1 after an
     * edit, the fallback's 3 or 5 when the gesture resolved to nothing, and 2 for a gesture kind
     * without a handler. 3 is returned when the field has no text or its text differs from the
     * text of its layout.
     */
    public final int performGesture(
            TextEditState state,
            HandwritingGesture gesture,
            SelectionController controller,
            FilterSpec filter,
            CameraEvent events
    ) {
        // Only act when the field's text matches the text of its current layout.
        EditableText text = state.text;
        if (text != null) {
            LayoutHolder layoutHolder = state.getLayout();
            LayoutRef ref;
            EditableText layoutText;
            // As in applyPreviewable, a missing holder or ref makes layoutText null, so the call
            // returns 3 before reaching any handler.
            if (layoutHolder != null && (ref = layoutHolder.info.ref) != null) {
                layoutText = ref.text;
            } else {
                layoutText = null;
            }
            if (text.equals(layoutText)) {
                if (gesture instanceof SelectGesture) {
                    return selectText(state, (SelectGesture) gesture, controller, events);
                }
                if (gesture instanceof DeleteGesture) {
                    return deleteText(state, (DeleteGesture) gesture, text, events);
                }
                if (gesture instanceof SelectRangeGesture) {
                    return selectRangeText(state, (SelectRangeGesture) gesture, controller, events);
                }
                if (gesture instanceof DeleteRangeGesture) {
                    return deleteRangeText(state, (DeleteRangeGesture) gesture, text, events);
                }
                if (gesture instanceof JoinOrSplitGesture) {
                    return joinOrSplit(state, (JoinOrSplitGesture) gesture, text, filter, events);
                }
                if (gesture instanceof InsertGesture) {
                    return insertText(state, (InsertGesture) gesture, filter, events);
                }
                if (gesture instanceof RemoveSpaceGesture) {
                    return removeSpaces(state, (RemoveSpaceGesture) gesture, text, filter, events);
                }
                return 2;
            }
        }
        return 3;
    }

    /**
     * Dispatches a gesture to its session-based preview helper. Each recognised kind reaches a
     * helper that throws, so a normal return happens only with 2 for an unrecognised gesture.
     */
    public final int previewGesture(
            PreviewSession session,
            HandwritingGesture gesture,
            PreviewCallbacks callbacks,
            FilterSpec filter
    ) {
        if (gesture instanceof SelectGesture) {
            return previewSelect(session, (SelectGesture) gesture, callbacks);
        }
        if (gesture instanceof DeleteGesture) {
            return showDeletePreview(session, (DeleteGesture) gesture, callbacks);
        }
        if (gesture instanceof SelectRangeGesture) {
            return previewSelectRange(session, (SelectRangeGesture) gesture, callbacks);
        }
        if (gesture instanceof DeleteRangeGesture) {
            return showDeleteRangePreview(session, (DeleteRangeGesture) gesture, callbacks);
        }
        if (gesture instanceof JoinOrSplitGesture) {
            return showJoinOrSplitPreview(session, (JoinOrSplitGesture) gesture, callbacks, filter);
        }
        if (gesture instanceof InsertGesture) {
            return showInsertPreview(session, (InsertGesture) gesture, callbacks, filter);
        }
        if (gesture instanceof RemoveSpaceGesture) {
            return showRemoveSpacePreview(session, (RemoveSpaceGesture) gesture, callbacks, filter);
        }
        return 2;
    }
}
