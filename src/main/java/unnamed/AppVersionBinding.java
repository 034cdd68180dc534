package unnamed;

import com.dravodor.motionex.settings.SettingsStore;

/** The app's version as the update checker reads it: kind 0 the version name, kind 1 the build number. */
public final class AppVersionBinding implements Action {
    public final SettingsStore versionInfo;
    public final int kind;

    public AppVersionBinding(SettingsStore versionInfo, int kind) {
        this.versionInfo = versionInfo;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.kind == 0 ? this.versionInfo.appVersion : this.versionInfo.buildNumber;
    }
}
