// Stand-in for Sentry's protocol App context (io.sentry.protocol): app facts attached to events.
package io.sentry.protocol;

import java.util.List;

public final class App {
    public static final String TYPE = "app";
    public String appVersion;
    public List<String> viewNames;

    public void setViewNames(List<String> viewNames) { this.viewNames = viewNames; }
    public List<String> getViewNames() { return viewNames; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }

    @Override
    public String toString() { return "App(version=" + appVersion + ", viewNames=" + viewNames + ")"; }
}
