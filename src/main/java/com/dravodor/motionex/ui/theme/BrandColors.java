/*
 * Builds the brand palette once, at class load, as Compose color values. Each value is the packed
 * long that ColorKt.Color returns for a 32-bit ARGB number, and each named field is a plain long
 * that can be read with no further setup.
 */
package com.dravodor.motionex.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BrandColors {

  /**
   * The ARGB argument is larger than Integer.MAX_VALUE, so it is written as a long literal.
   * Primary is set at its declaration, which runs before the static block below.
   */
  public static final long Primary = ColorKt.Color(4282825913L);

  /**
   * These finals have no initializer, so each must be assigned exactly once inside the static
   * block.
   */
  public static final long Primary30;
  public static final long Primary20;
  public static final long Teal;
  public static final long Sky;
  public static final long Error;
  public static final long Neutral100;
  public static final long Neutral90;
  public static final long Neutral80;
  public static final long Neutral70;
  public static final long Neutral30;
  public static final long Neutral10;

  static {
    // Every Color call in this block runs once, on the first initialization of the class.
    ColorKt.Color(4284007360L);
    ColorKt.Color(4285254087L);
    ColorKt.Color(4286435534L);
    ColorKt.Color(4287682517L);
    ColorKt.Color(4288863708L);
    ColorKt.Color(4290110691L);

    Primary30 = ColorKt.Color(4291292138L);

    Primary20 = ColorKt.Color(4292539121L);

    ColorKt.Color(4293720312L);

    Teal = ColorKt.Color(4283752142L);

    ColorKt.Color(4283755956L);

    Sky = ColorKt.Color(4286568958L);

    ColorKt.Color(4286085119L);

    ColorKt.Color(4294937210L);

    ColorKt.Color(4281976924L);

    Error = ColorKt.Color(4294001995L);

    /**
     * darkest
     */
    Neutral100 = ColorKt.Color(4280295456L);

    /**
     * dark
     */
    Neutral90 = ColorKt.Color(4281742902L);

    /**
     * grey dark
     */
    Neutral80 = ColorKt.Color(4283256141L);

    /**
     * middle dark
     */
    Neutral70 = ColorKt.Color(4284637794L);

    /**
     * middle
     */
    ColorKt.Color(4286151033L);

    /**
     * grey light
     */
    ColorKt.Color(4287598479L);

    /**
     * light
     */
    ColorKt.Color(4289111718L);

    // Neutral30 sits between the light and near-white shades in the neutral scale.
    Neutral30 = ColorKt.Color(4290559164L);
    ColorKt.Color(4292006610L);

    /** near-white */
    Neutral10 = ColorKt.Color(4293454056L);
  }
}
