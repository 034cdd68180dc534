/*
 * Runs one of several app-level actions, picked by the integer id fixed at construction, each time
 * invoke() is called. Most ids start an activity through the stored Context and return Unit: a
 * legal page, the app's system settings screen, the add-account screen or a password reset custom
 * tab. Id 2 instead reads the active network into a ConnectivitySnapshot, and id 3 returns the
 * device's android_id secure setting. Any id outside 0–8 falls through to the password reset
 * branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.dravodor.motionex.appcore.ConnectivitySnapshot;

import java.util.ArrayList;

import kotlin.Unit;

public final class AppActionTask implements Action {
    public final int actionId;
    public final Context context;

    public AppActionTask(Context context, int id) {
        this.actionId = id;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Set only when the active network reports the VPN transport, and passed to the snapshot
        // built in case 2.
        boolean vpn = false;
        // Always null; it becomes the private DNS server name when link properties are
        // unavailable.
        String noDnsServer = null;
        Unit unit = Unit.INSTANCE;
        // Ids 0 and 5 open the same terms page, ids 1 and 4 the same privacy page, and ids 6 and 7
        // build the same settings intent in two ways.
        switch (actionId) {
            case 0:
                {
                    // The legal pages get a suffix for the current locale appended
                    String url = "https://accounts.vendor.example/legal/terms".concat(LocaleUtils.toLanguageTag(LocaleProvider.current()));
                    // A failed launch, such as no app able to handle the link, is swallowed and
                    // the action still returns Unit.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Throwable e) {}
                    return unit;
                }
            case 1:
                {
                    String url = "https://accounts.vendor.example/legal/privacy".concat(LocaleUtils.toLanguageTag(LocaleProvider.current()));
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Throwable e) {}
                    return unit;
                }
            case 2:
                {
                    // Snapshot of the active network; any failure falls back to the empty snapshot
                    Object result;
                    try {
                        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                        // A missing connectivity service and a missing active network both give
                        // the UNKNOWN snapshot, not a snapshot with an empty transport list.
                        if (connectivityManager == null) {
                            result = ConnectivitySnapshot.Companion.getUNKNOWN();
                        } else {
                            Network activeNetwork = connectivityManager.getActiveNetwork();
                            if (activeNetwork == null) {
                                result = ConnectivitySnapshot.Companion.getUNKNOWN();
                            } else {
                                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                                LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);
                                // Transports are appended in the fixed order wifi, cellular,
                                // ethernet, vpn, so a Wi-Fi network carrying a VPN gives [wifi,
                                // vpn] and sets vpn to true.
                                ArrayList<String> transports = new ArrayList<>();
                                Boolean validated;
                                if (capabilities != null) {
                                    if (capabilities.hasTransport(1)) {
                                        transports.add("wifi");
                                    }
                                    if (capabilities.hasTransport(0)) {
                                        transports.add("cellular");
                                    }
                                    if (capabilities.hasTransport(3)) {
                                        transports.add("ethernet");
                                    }
                                    if (capabilities.hasTransport(4)) {
                                        transports.add("vpn");
                                        vpn = true;
                                    }
                                    // Capability 16 is stored as validated; when capabilities are
                                    // null it stays null, so the snapshot can tell unknown apart
                                    // from false.
                                    validated = capabilities.hasCapability(16);
                                } else {
                                    validated = null;
                                }
                                // Both private DNS fields are null when link properties are
                                // missing.
                                result = new ConnectivitySnapshot(true, transports, vpn, validated,
                                        linkProperties != null ? Boolean.valueOf(linkProperties.isPrivateDnsActive())
                                        : null, linkProperties != null ? linkProperties.getPrivateDnsServerName() : noDnsServer);
                            }
                        }
                    } catch (Throwable e) {
                        result = new ResultFailure(e);
                    }
                    ConnectivitySnapshot empty = ConnectivitySnapshot.Companion.getUNKNOWN();
                    // Here result holds either a snapshot or a ResultFailure, and the cast runs
                    // only after a failure has been swapped for UNKNOWN.
                    return (ConnectivitySnapshot) (result instanceof ResultFailure ? empty : result);
                }
            case 3:
                // Returns the setting string itself rather than Unit, or null if the setting is
                // absent.
                return Settings.Secure.getString(context.getContentResolver(), "android_id");
            case 4:
                {
                    String url = "https://accounts.vendor.example/legal/privacy".concat(LocaleUtils.toLanguageTag(LocaleProvider.current()));
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Throwable e) {}
                    return unit;
                }
            case 5:
                {
                    String url = "https://accounts.vendor.example/legal/terms".concat(LocaleUtils.toLanguageTag(LocaleProvider.current()));
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Throwable e) {}
                    return unit;
                }
            case 6:
                {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.fromParts("package", context.getPackageName(), null)).addFlags(268435456);
                    // Unlike the legal-page and account branches, cases 6 and 7 do not catch
                    // launch failures, so those failures reach the caller.
                    context.startActivity(intent);
                    return unit;
                }
            case 7:
                {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Same intent as case 6, with data and flags set after construction instead of
                    // through the constructor.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    return unit;
                }
            case 8:
                {
                    Intent intent = new Intent("android.settings.ADD_ACCOUNT_SETTINGS");
                    // Limits the add-account screen to the single account type given here.
                    intent.putExtra("account_types", new String[]{"com.google"});
                    try {
                        context.startActivity(intent);
                    } catch (Throwable e) {}
                    return unit;
                }
            default:
                {
                    // Opens the password reset page in a custom tab
                    String url = StringHelpers.trimEnd("https://service.vendor.example", '/')
                            + "/api/v1/mobile/auth/forgot-password?variant=" + Uri.encode("b2c");
                    // Before the path is appended, trailing slashes are trimmed from the base
                    // address, which keeps a single slash at the join; the variant value is
                    // URL-encoded. The title-visibility extra goes on the builder's intent before
                    // build(), and the intent and start animation bundle of the built result are
                    // the ones used for the launch.
                    CustomTabsBuilder builder = new CustomTabsBuilder(15);
                    ((Intent) builder.intent).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                    CustomTabsBuilder tabs = builder.build();
                    try {
                        Uri uri = Uri.parse(url);
                        Intent tabIntent = (Intent) tabs.intent;
                        // The data is set on the built intent just before launch, and a failure to
                        // parse or launch is ignored.
                        tabIntent.setData(uri);
                        context.startActivity(tabIntent, (Bundle) tabs.startAnimationBundle);
                    } catch (Throwable e) {}
                    return unit;
                }
        }
    }
}
