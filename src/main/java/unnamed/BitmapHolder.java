/*
 * Pairs an Android Bitmap with an ImageProperties computed once from the bitmap's config.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapHolder {
    public final Bitmap bitmap;
    public final ImageProperties bitmapFormat;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
        Bitmap.Config config = bitmap.getConfig();
        int configCode;
        // ALPHA_8 maps to 8, ARGB_8888 to 1 and any other config to 0; the second ImageProperties
        // argument is always 1.
        switch (config) {
            case ALPHA_8:
                configCode = 8;
                break;
            case ARGB_8888:
                configCode = 1;
                break;
            default:
                configCode = 0;
                break;
        }
        this.bitmapFormat = new ImageProperties(configCode, 1);
    }
}
