/*
 * Client operating system kinds, each with a fixed integer code from 0 for UNKNOWN_OS to 3 for
 * WEB, exposed through getCode.
 */
package unnamed;

public enum OperatingSystem implements CodeEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    private OperatingSystem(int code) {
        this.code = code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
