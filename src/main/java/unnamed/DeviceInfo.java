package unnamed;

import android.os.Build;

/** The device's model as reported to the server: manufacturer and model, the model alone when it already names the maker. */
public final class DeviceInfo {
    public static String modelName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return model.toLowerCase().startsWith(manufacturer.toLowerCase()) ? model : (manufacturer + " " + model).trim();
    }
}
