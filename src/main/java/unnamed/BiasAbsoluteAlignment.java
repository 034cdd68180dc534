/*
 * Places a box of one size inside a larger one. Horizontally, a bias of -1 gives no offset and a
 * bias of 1 gives the whole free width. Vertically, the offset is always 0. Equality, hashing and
 * toString treat the vertical bias as the constant -1.
 */
package unnamed;

public final class BiasAbsoluteAlignment implements VelocityCalculator {
   public final float horizontalBias;

   public BiasAbsoluteAlignment(float horizontalBias) {
      this.horizontalBias = horizontalBias;
   }

   @Override
   public long calculate(long size, long targetSize, Direction layoutDirection) {
      // Sizes pack width in the upper 32 bits and height in the lower 32, so delta holds the free
      // space on each axis.
      long delta = GraphicsUtils.intSize((int)(targetSize >> 32) - (int)(size >> 32), (int)(targetSize & 4294967295L) - (int)(size & 4294967295L));
      int width = (int)(delta >> 32);
      float halfWidth = (float)width;
      float two = (float)2;
      // Example: a free width of 200 gives a half of 100, so bias 0 yields x 100, bias -1 yields 0
      // and bias 1 yields 200.
      halfWidth = (float)halfWidth / two;
      int height = (int)(delta & 4294967295L);
      // The vertical bias is fixed at -1, so the vertical factor (1 + bias) is zero.
      return IntOffsets.of(Math.round((1.0F + this.horizontalBias) * halfWidth), Math.round((float)height / two * 0.0F));
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BiasAbsoluteAlignment) {
            BiasAbsoluteAlignment alignment = (BiasAbsoluteAlignment)other;
            if (Float.compare(this.horizontalBias, alignment.horizontalBias) == 0 && Float.compare(-1.0F, -1.0F) == 0) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      return Float.hashCode(this.horizontalBias) * 31 + Float.hashCode(-1.0F);
   }

   @Override
   public String toString() {
      return "BiasAbsoluteAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + -1.0F + ')';
   }
}
