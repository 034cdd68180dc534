/*
 * A mutable three-component float vector whose components are read and written by index 0 to 2,
 * with value equality, hashing and a readable string form.
 */
package unnamed;

public final class AnimationVector3D extends AnimationVector {
   public float v1;
   public float v2;
   public float v3;

   public AnimationVector3D(float v1, float v2, float v3) {
      this.v1 = v1;
      this.v2 = v2;
      this.v3 = v3;
   }

   @Override
   public final float get(int index) {
      // Indices outside 0 to 2 read as 0 rather than throwing, so get(3) returns 0.
      if(index != 0) {
         if(index != 1) {
            return index != 2?0.0F:this.v3;
         } else {
            return this.v2;
         }
      } else {
         return this.v1;
      }
   }

   @Override
   public final int getSize() {
      return 3;
   }

   @Override
   public final AnimationVector newVector() {
      // Gives a fresh zeroed vector of the same size, not a copy of this vector's values.
      return new AnimationVector3D(0.0F, 0.0F, 0.0F);
   }

   @Override
   public final void reset() {
      this.v1 = 0.0F;
      this.v2 = 0.0F;
      this.v3 = 0.0F;
   }

   @Override
   public final void set(int index, float value) {
      // An index outside 0 to 2 is silently ignored, so set(5, 1f) changes nothing.
      if(index != 0) {
         if(index != 1) {
            if(index != 2) {
               return;
            }

            this.v3 = value;
         } else {
            this.v2 = value;
         }
      } else {
         this.v1 = value;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(other instanceof AnimationVector3D) {
         AnimationVector3D vector = (AnimationVector3D)other;
         // Compares components with float ==, so a vector holding NaN is not equal even to itself.
         if(vector.v1 == this.v1 && vector.v2 == this.v2 && vector.v3 == this.v3) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Folds v1, then v2, then v3 into the hash, so equal vectors hash alike and component order
      // matters.
      return Float.hashCode(this.v3) + (Mode.hashFloat(this.v2, Float.hashCode(this.v1) * 31, 31));
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AnimationVector3D: v1 = ");
      builder.append(this.v1);
      builder.append(", v2 = ");
      builder.append(this.v2);
      builder.append(", v3 = ");
      builder.append(this.v3);
      return builder.toString();
   }
}
