/*
 * Computes cursor and selection moves for a text field, working on a copy of the field's selection
 * packed as a long with start in the upper 32 bits and end in the lower 32. Offsets pass through
 * offsetMapping into transformed text for layout queries and are mapped back afterwards. The
 * shared SelectionState keeps a cached horizontal position that vertical moves reuse and other
 * moves clear. Without a layout result, the line and word lookups return null, selectLineStart
 * does nothing and isLtrDirection reports left to right.
 */
package unnamed;

import java.util.List;

public final class TextSelectionNavigator {
   public final AnnotatedText originalText;
   public final long originalSelection;
   public final TextLayout layout;
   public final OffsetMapper offsetMapping;
   public final SelectionState state;
   /**
    * Working selection, initialised from the field and replaced by setSelection or
    * reselectWithinBounds.
    */
   public long selection;
   public final AnnotatedText text;
   public final FieldValue inputState;
   public final LayoutResultProxy layoutResult;

   public TextSelectionNavigator(FieldValue inputState, OffsetMapper offsetMapping, LayoutResultProxy layoutResult, SelectionState state) {
      this.inputState = inputState;
      this.layoutResult = layoutResult;
      this.originalText = inputState.text;
      this.originalSelection = inputState.selection;
      TextLayout layout;
      // Without a layout result the layout stays null, which the lookups below treat as having no
      // answer.
      if (layoutResult != null) {
         layout = layoutResult.layout;
      } else {
         layout = null;
      }

      this.layout = layout;
      this.offsetMapping = offsetMapping;
      this.state = state;
      this.selection = this.originalSelection;
      this.text = this.originalText;
   }

   public final List getDecorations(CameraEvent callback) {
      List commands;
      // For a collapsed selection, the callback produces at most one command, giving a singleton
      // list or null. Otherwise the result is a CommitTextCommand with empty text followed by a
      // SetSelectionCommand at the selection's lower bound.
      if (TextRanges.collapsed(this.selection)) {
         EditCommand command = (EditCommand)callback.invoke(this);
         if (command != null) {
            commands = CloseableKt.singletonList(command);
         } else {
            commands = null;
         }

         return commands;
      } else {
         EditCommand[] collapse = new EditCommand[]{new CommitTextCommand("", 0), new SetSelectionCommand(TextRanges.min(this.selection), TextRanges.min(this.selection))};
         return CloseableKt.listOf(collapse);
      }
   }

   public final Integer getLineEndOffset() {
      TextLayout layout = this.layout;
      if (layout != null) {
         int end = TextRanges.max(this.selection);
         OffsetMapper mapper = this.offsetMapping;
         // Maps the selection's upper bound into transformed text, finds the end of its line with
         // the visible-end flag set, and maps that end back.
         return mapper.transformedToOriginal(layout.getLineEnd(layout.getLineForOffset(mapper.originalToTransformed(end)), true));
      }

      return null;
   }

   public final Integer getNextLineStart() {
      TextLayout layout = this.layout;
      if (layout != null) {
         int offset = this.getCurrentOffset();
         // Step forward until the word boundary ends after the offset.
         while(true) {
            AnnotatedText original = this.originalText;
            int result;
            if (offset >= original.value.length()) {
               result = original.value.length();
            } else {
               // Keeps the lookup index no higher than the last character index.
               int clamped = this.text.value.length() - 1;
               if (offset <= clamped) {
                  clamped = offset;
               }

               long boundary = layout.getWordBoundary(clamped);
               int marker = TextRanges.MARKER;
               int boundaryEnd = (int)(boundary & 4294967295L);
               // Example: at offset 3, a boundary ending at 3 moves the offset to 4 and retries,
               // while a boundary ending at 6 returns transformedToOriginal(6). Reaching the
               // original text length stops the loop.
               if (boundaryEnd <= offset) {
                  offset++;
                  continue;
               }

               result = this.offsetMapping.transformedToOriginal(boundaryEnd);
            }

            return result;
         }
      }

      return null;
   }

   public final int getCurrentOffset() {
      long selection = this.selection;
      int marker = TextRanges.MARKER;
      // Reads the selection end from the lower 32 bits and maps it into transformed text for
      // layout queries.
      return this.offsetMapping.originalToTransformed((int)(selection & 4294967295L));
   }

   public final Integer getPreviousLineStart() {
      TextLayout layout = this.layout;
      if (layout != null) {
         int offset = this.getCurrentOffset();
         // Step back until the word boundary starts before the offset.
         while(true) {
            int result;
            // Stops at 0, so the loop ends at the start of the text even when no earlier boundary
            // exists.
            if (offset <= 0) {
               result = 0;
            } else {
               int clamped = this.text.value.length() - 1;
               if (offset <= clamped) {
                  clamped = offset;
               }

               long boundary = layout.getWordBoundary(clamped);
               int marker = TextRanges.MARKER;
               int boundaryStart = (int)(boundary >> 32);
               // Example: at offset 5, a boundary starting at 5 moves the offset to 4 and retries,
               // while a boundary starting at 2 returns transformedToOriginal(2).
               if (boundaryStart >= offset) {
                  offset--;
                  continue;
               }

               result = this.offsetMapping.transformedToOriginal(boundaryStart);
            }

            return result;
         }
      }

      return null;
   }

   public final boolean isLtrDirection() {
      TextLayout layout = this.layout;
      TextDirection direction;
      if (layout != null) {
         direction = layout.getParagraphDirection(this.getCurrentOffset());
      } else {
         direction = null;
      }

      boolean ltr;
      // Any direction other than Rtl, including the null from a missing layout, counts as left to
      // right.
      if (direction != TextDirection.Rtl) {
         ltr = true;
      } else {
         ltr = false;
      }

      return ltr;
   }

   public final int moveCursorVertically(TextLayout layout, int lineDelta) {
      int offset = this.getCurrentOffset();
      SelectionState state = this.state;
      // The x of the first vertical move is cached and reused, so moving through shorter lines and
      // back keeps the original column; other moves reset it to null.
      if (state.cachedX == null) {
         float cursorX = layout.getCursorRect(offset).left;
         state.cachedX = cursorX;
      }

      int line = layout.getLineForOffset(offset);
      ParagraphLayout paragraphs = layout.multiParagraph;
      int targetLine = line + lineDelta;
      if (targetLine < 0) {
         return 0;
      } else if (targetLine >= paragraphs.lineCount) {
         return this.text.value.length();
      } else {
         // Probing one unit above the target line's bottom keeps the point inside that line.
         float y = paragraphs.getLineBottom(targetLine) - 1.0F;
         Number cachedX = state.cachedX;
         cachedX.getClass();
         float x = cachedX.floatValue();
         boolean ltr = this.isLtrDirection();
         // If the cached x lies past the line's trailing edge for the paragraph direction, the
         // line's end is used instead of a position lookup.
         if (ltr && x >= layout.getLineRight(targetLine) || !ltr && x <= layout.getLineLeft(targetLine)) {
            return this.offsetMapping.transformedToOriginal(layout.getLineEnd(targetLine, true));
         } else {
            int target = paragraphs.getOffsetForPosition(PairFactory.pack(cachedX.floatValue(), y));
            return this.offsetMapping.transformedToOriginal(target);
         }
      }
   }

   public final int offsetAtPageDistance(LayoutResultProxy result, int pages) {
      TextLayout layout = result.layout;
      Coordinates inner = result.innerCoordinates;
      Bounds visible;
      // The visible bounds are the inner coordinates' box in decoration coordinates; if either set
      // of coordinates is missing, the zero box is used and y does not move.
      if (inner != null) {
         Coordinates decoration = result.decorationCoordinates;
         if (decoration != null) {
            visible = decoration.localBoundingBoxOf(inner, true);
         } else {
            visible = null;
         }

         if (visible == null) {
            visible = Bounds.ZERO;
         }
      } else {
         visible = Bounds.ZERO;
      }

      // Starts from the end of the input state's selection, not from the working selection.
      long selection = this.inputState.selection;
      int marker = TextRanges.MARKER;
      int end = (int)(selection & 4294967295L);
      Bounds cursor = layout.getCursorRect(this.offsetMapping.originalToTransformed(end));
      float x = cursor.left;
      float top = cursor.top;
      long visibleSize = SizeFactory.of(visible.width(), visible.height());
      // Moves by whole visible heights: a cursor top of 40, a visible height of 200 and pages 1
      // give y 240, while pages -1 gives -160.
      float y = top + Sizes.height(visibleSize) * pages;
      long position = PairFactory.pack(x, y);
      int target = layout.multiParagraph.getOffsetForPosition(position);
      return this.offsetMapping.transformedToOriginal(target);
   }

   public final void moveToNextWord() {
      SelectionState state = this.state;
      state.cachedX = null;
      if (this.text.value.length() > 0) {
         int marker;
         String value;
         long selection;
         int breakOffset;
         // In left-to-right text the next word is the following break, and in right-to-left text
         // it is the preceding one, so moves follow the visual direction. A break of -1 leaves the
         // selection unchanged.
         if (this.isLtrDirection()) {
            state.cachedX = null;
            if (this.text.value.length() > 0) {
               value = this.text.value;
               selection = this.selection;
               marker = TextRanges.MARKER;
               breakOffset = TextBreaks.followingBreak((int)(selection & 4294967295L), value);
               if (breakOffset != -1) {
                  this.setSelection(breakOffset, breakOffset);
               }
            }
         } else {
            state.cachedX = null;
            if (this.text.value.length() > 0) {
               value = this.text.value;
               selection = this.selection;
               marker = TextRanges.MARKER;
               breakOffset = TextBreaks.precedingBreak((int)(selection & 4294967295L), value);
               if (breakOffset != -1) {
                  this.setSelection(breakOffset, breakOffset);
               }
            }
         }
      }

   }

   public final void moveToPreviousWord() {
      SelectionState state = this.state;
      state.cachedX = null;
      if (this.text.value.length() > 0) {
         int marker;
         String value;
         long selection;
         int breakOffset;
         // Mirrors moveToNextWord: the preceding break in left-to-right text and the following
         // break in right-to-left text.
         if (this.isLtrDirection()) {
            state.cachedX = null;
            if (this.text.value.length() > 0) {
               value = this.text.value;
               selection = this.selection;
               marker = TextRanges.MARKER;
               breakOffset = TextBreaks.precedingBreak((int)(selection & 4294967295L), value);
               if (breakOffset != -1) {
                  this.setSelection(breakOffset, breakOffset);
               }
            }
         } else {
            state.cachedX = null;
            if (this.text.value.length() > 0) {
               value = this.text.value;
               selection = this.selection;
               marker = TextRanges.MARKER;
               breakOffset = TextBreaks.followingBreak((int)(selection & 4294967295L), value);
               if (breakOffset != -1) {
                  this.setSelection(breakOffset, breakOffset);
               }
            }
         }
      }

   }

   public final void reselectWithinBounds() {
      if (this.text.value.length() > 0) {
         long original = this.originalSelection;
         int marker = TextRanges.MARKER;
         // Keeps the original start and the current end. Example: an original selection of (2, 2)
         // and a cursor moved to (7, 7) give (2, 7).
         this.selection = ComposeUiHelpers.packRange((int)(original >> 32), (int)(this.selection & 4294967295L));
      }

   }

   public final void selectLineEnd() {
      this.state.cachedX = null;
      if (this.text.value.length() > 0) {
         Number lineEnd = this.getLineEndOffset();
         if (lineEnd != null) {
            int offset = lineEnd.intValue();
            this.setSelection(offset, offset);
         }
      }

   }

   public final void selectNextWord() {
      this.state.cachedX = null;
      String value = this.text.value;
      if (value.length() > 0) {
         // If the search returns the current upper bound and text remains after it, the search
         // runs again one index further, so repeated calls keep advancing.
         int end = ComposeUiHelpers.findLineEnd(value, TextRanges.max(this.selection));
         if (end == TextRanges.max(this.selection) && end != value.length()) {
            end++;
            end = ComposeUiHelpers.findLineEnd(value, end);
         }

         this.setSelection(end, end);
      }
   }

   public final void selectLineStart() {
      SelectionState state = this.state;
      Number lineStart = null;
      state.cachedX = null;
      if (this.text.value.length() > 0) {
         TextLayout layout = this.layout;
         if (layout != null) {
            // Collapses the cursor to the start of the line that holds the selection's lower
            // bound.
            int start = TextRanges.min(this.selection);
            OffsetMapper mapper = this.offsetMapping;
            lineStart = mapper.transformedToOriginal(layout.getLineStart(layout.getLineForOffset(mapper.originalToTransformed(start))));
         }

         if (lineStart != null) {
            int offset = lineStart.intValue();
            this.setSelection(offset, offset);
         }
      }

   }

   public final void selectPreviousWord() {
      this.state.cachedX = null;
      String value = this.text.value;
      if (value.length() > 0) {
         int start = ComposeUiHelpers.findLineStart(value, TextRanges.min(this.selection));
         // If the search returns the current lower bound and that bound is not 0, the search runs
         // again one index earlier, so repeated calls keep moving back.
         if (start == TextRanges.min(this.selection) && start != 0) {
            start--;
            start = ComposeUiHelpers.findLineStart(value, start);
         }

         this.setSelection(start, start);
      }
   }

   public final void setSelection(int start, int end) {
      // Both ends are set together, so the result is always a collapsed or explicit range, never a
      // partial update.
      this.selection = ComposeUiHelpers.packRange(start, end);
   }
}
