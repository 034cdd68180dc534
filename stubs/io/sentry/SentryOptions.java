// Stand-in for Sentry's SentryOptions (io.sentry): settings read by the in-memory hub below.
package io.sentry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SentryOptions {
    /** Last look at an event before it is kept; returning null drops it. */
    public interface BeforeSendCallback {
        SentryEvent execute(SentryEvent event, Hint hint);
    }

    /** Structured-log switch (the app only turns it on). */
    public static final class Logs {
        private boolean enabled;

        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
    }

    private final Logs logs = new Logs();
    private String dsn;
    private String environment;
    private String release;
    private boolean sendDefaultPii;
    private boolean attachStacktrace;
    private Double tracesSampleRate;
    private int maxBreadcrumbs = 100;
    private BeforeSendCallback beforeSend;
    private ILogger logger;
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final List<IScopeObserver> scopeObservers = new ArrayList<>();

    public String getDsn() { return dsn; }
    public void setDsn(String dsn) { this.dsn = dsn; }
    public String getEnvironment() { return environment; }
    public void setEnvironment(String environment) { this.environment = environment; }
    public String getRelease() { return release; }
    public void setRelease(String release) { this.release = release; }
    public boolean isSendDefaultPii() { return sendDefaultPii; }
    public void setSendDefaultPii(boolean sendDefaultPii) { this.sendDefaultPii = sendDefaultPii; }
    public boolean isAttachStacktrace() { return attachStacktrace; }
    public void setAttachStacktrace(boolean attachStacktrace) { this.attachStacktrace = attachStacktrace; }
    public Double getTracesSampleRate() { return tracesSampleRate; }
    public void setTracesSampleRate(Double tracesSampleRate) { this.tracesSampleRate = tracesSampleRate; }
    public int getMaxBreadcrumbs() { return maxBreadcrumbs; }
    public void setMaxBreadcrumbs(int maxBreadcrumbs) { this.maxBreadcrumbs = maxBreadcrumbs; }
    public BeforeSendCallback getBeforeSend() { return beforeSend; }
    public void setBeforeSend(BeforeSendCallback beforeSend) { this.beforeSend = beforeSend; }
    public ILogger getLogger() { return logger; }
    public void setLogger(ILogger logger) { this.logger = logger; }
    public Map<String, String> getTags() { return tags; }
    public void setTag(String key, String value) { tags.put(key, value); }
    public List<IScopeObserver> getScopeObservers() { return scopeObservers; }
    public void addScopeObserver(IScopeObserver observer) { scopeObservers.add(observer); }
    /**
     * Both of these setters ignore their argument here, while Sentry's options keep the value for
     * the SDK to read.
     */
    public void setEnablePerformanceV2(boolean enable) {}
    public void setEnableAppStartProfiling(boolean enable) {}
    public Logs getLogs() { return logs; }
    /**
     * Here enabled means a DSN is set; Sentry's isEnabled instead returns a separate flag that
     * defaults to true.
     */
    public boolean isEnabled() { return dsn != null && !dsn.isEmpty(); }
}
