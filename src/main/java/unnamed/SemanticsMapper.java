/*
 * Single-argument function whose behaviour is chosen by an integer kind fixed at construction. The
 * thirty shared SELECTOR instances each carry arity 1 and one kind from 0 to 29, and apply
 * dispatches on that kind. Most branches cast the argument to an expected type, may update a
 * semantics configuration, and return Unit.a. Other branches convert between representations, such
 * as packed point to float pair and back, list to page state and list to scroll position. An
 * argument of the wrong type fails with a ClassCastException at the cast.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.List;

public final class SemanticsMapper extends ArityFunction implements CameraEvent {
   public static final SemanticsMapper SELECTOR_0 = new SemanticsMapper(1,0);
   public static final SemanticsMapper SELECTOR_1 = new SemanticsMapper(1,1);
   public static final SemanticsMapper SELECTOR_2 = new SemanticsMapper(1,2);
   public static final SemanticsMapper SELECTOR_3 = new SemanticsMapper(1,3);
   public static final SemanticsMapper SELECTOR_4 = new SemanticsMapper(1,4);
   public static final SemanticsMapper SELECTOR_5 = new SemanticsMapper(1,5);
   public static final SemanticsMapper SELECTOR_6 = new SemanticsMapper(1,6);
   public static final SemanticsMapper SELECTOR_7 = new SemanticsMapper(1,7);
   public static final SemanticsMapper SELECTOR_8 = new SemanticsMapper(1,8);
   public static final SemanticsMapper SELECTOR_9 = new SemanticsMapper(1,9);
   public static final SemanticsMapper SELECTOR_10 = new SemanticsMapper(1,10);
   public static final SemanticsMapper SELECTOR_11 = new SemanticsMapper(1,11);
   public static final SemanticsMapper SELECTOR_12 = new SemanticsMapper(1,12);
   public static final SemanticsMapper SELECTOR_13 = new SemanticsMapper(1,13);
   public static final SemanticsMapper SELECTOR_14 = new SemanticsMapper(1,14);
   public static final SemanticsMapper SELECTOR_15 = new SemanticsMapper(1,15);
   public static final SemanticsMapper SELECTOR_16 = new SemanticsMapper(1,16);
   public static final SemanticsMapper SELECTOR_17 = new SemanticsMapper(1,17);
   public static final SemanticsMapper SELECTOR_18 = new SemanticsMapper(1,18);
   public static final SemanticsMapper SELECTOR_19 = new SemanticsMapper(1,19);
   public static final SemanticsMapper SELECTOR_20 = new SemanticsMapper(1,20);
   public static final SemanticsMapper SELECTOR_21 = new SemanticsMapper(1,21);
   public static final SemanticsMapper SELECTOR_22 = new SemanticsMapper(1,22);
   public static final SemanticsMapper SELECTOR_23 = new SemanticsMapper(1,23);
   public static final SemanticsMapper SELECTOR_24 = new SemanticsMapper(1,24);
   public static final SemanticsMapper SELECTOR_25 = new SemanticsMapper(1,25);
   public static final SemanticsMapper SELECTOR_26 = new SemanticsMapper(1,26);
   public static final SemanticsMapper SELECTOR_27 = new SemanticsMapper(1,27);
   public static final SemanticsMapper SELECTOR_28 = new SemanticsMapper(1,28);
   public static final SemanticsMapper SELECTOR_29 = new SemanticsMapper(1,29);

   /**
    * Selects the branch in apply; any value outside 0–28 falls to the default branch.
    */
   public final int kind;

   public SemanticsMapper(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object apply(Object o) {
      // Placeholder that every branch overwrites before the return.
      Object result = false;
      Integer zero = 0;
      switch (kind) {
         case 0: {
            float[] input = ((FloatMatrix) o).values;
            result = Unit.a;
            break;
         }
         case 1: {
            float[] input = ((FloatMatrix) o).values;
            result = Unit.a;
            break;
         }
         case 2: {
            SemanticsConfiguration config = (SemanticsConfiguration) o;
            result = Unit.a;
            break;
         }
         case 3: {
            SemanticsSetters.markNode((SemanticsConfiguration) o);
            result = Unit.a;
            break;
         }
         case 4: {
            SemanticsConfiguration config = (SemanticsConfiguration) o;
            result = Unit.a;
            // Kind 4 writes the primary axis range built from the two ValueProvider primary
            // constants.
            SemanticsSetters.setPrimaryRange(config, new AxisRange(ValueProvider.PRIMARY_FIRST, ValueProvider.PRIMARY_SECOND));
            break;
         }
         case 5: {
            SemanticsConfiguration config = (SemanticsConfiguration) o;
            result = Unit.a;
            break;
         }
         case 6: {
            SemanticsSetters.markNode((SemanticsConfiguration) o);
            result = Unit.a;
            break;
         }
         case 7: {
            // Kinds 7 and 8 truncate any Number to an int, for example 3.9 becomes 3.
            result = ((Number) o).intValue();
            break;
         }
         case 8: {
            result = ((Number) o).intValue();
            break;
         }
         case 9: {
            SemanticsConfiguration config = (SemanticsConfiguration) o;
            result = Unit.a;
            // Kind 9 mirrors kind 4 but sets the secondary range from the secondary constants.
            SemanticsSetters.setSecondaryRange(config, new AxisRange(ValueProvider.SECONDARY_FIRST, ValueProvider.SECONDARY_SECOND));
            break;
         }
         case 10: {
            SemanticsConfiguration config = (SemanticsConfiguration) o;
            result = Unit.a;
            break;
         }
         case 11: {
            // Kind 11 expects at least two elements, an Integer then a Float; a shorter list
            // throws when its elements are read, and the whole list is also captured inside the
            // new page state.
            List list = (List) o;
            Integer first = (Integer) list.get(0);
            Float second = (Float)list.get(1);
            result = new PageState(first, second, new CapturedLambda(10, list));
            break;
         }
         case 12: {
            // Kind 12 hands the saved value to StateConverter to rebuild state.
            result = StateConverter.restore(o);
            break;
         }
         case 13: {
            LayoutScope list = (LayoutScope) o;
            result = Unit.a;
            break;
         }
         case 14: {
            // Kind 14 unpacks the point's single packed field into separate x and y floats.
            result = new FloatPair(PackedPoint.getX(((PackedPoint) o).packed), PackedPoint.getY(((PackedPoint) o).packed));
            break;
         }
         case 15: {
            FloatPair cords = (FloatPair)o;
            // Kind 15 is the inverse of kind 14, packing a float pair back into one PackedPoint.
            result = new PackedPoint(ComposeHelpers.presetTwo(cords.first, cords.second));
            break;
         }
         case 16: {
            result = FlowUtils.createDefault(7, null);
            break;
         }
         case 17: {
            // Kinds 17 and 18 always yield the integer 0.
            result = Integer.valueOf(zero);
            break;
         }
         case 18: {
            result = Integer.valueOf(zero);
            break;
         }
         case 19: {
            result = DefaultSpecs.STANDARD;
            break;
         }
         case 20: {
            ((FocusController) o).clearFocus(false);
            result = Unit.a;
            break;
         }
         case 21: {
            int it = ((DirectionValue) o).value;
            result = FocusTarget.DEFAULT;
            break;
         }
         case 22: {
            int it = ((DirectionValue) o).value;
            result = FocusTarget.DEFAULT;
            break;
         }
         case 23: {
            // Kinds 23 and 24 run focus search with argument 7; a null result is reported as
            // false, so the caller always receives a Boolean.
            Boolean bool = FocusSearch.search((FocusNode) o, 7);
            result = bool != null ? bool : false;
            break;
         }
         case 24: {
            Boolean bool = FocusSearch.search((FocusNode) o, 7);
            result = bool != null ? bool : false;
            break;
         }
         case 25: {
            GestureEvent cords = (GestureEvent)o;
            result = Unit.a;
            break;
         }
         case 26: {
            LayoutScope list = (LayoutScope) o;
            result = Unit.a;
            break;
         }
         case 27: {
            LayoutScope list = (LayoutScope) o;
            result = Unit.a;
            break;
         }
         case 28: {
            Integer integer = (Integer) o;
            // Kind 28 accepts an Integer but always returns null.
            result = null;
            break;
         }
         default: {
            // Default (kind 29) reads two Numbers and truncates both, so [5, 2.7] yields
            // ScrollPosition(5, 2).
            List list = (List) o;
            result = new ScrollPosition(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            break;
         }
      }
      return result;
   }
}
