/*
 * Every value here lives in the one default SharedPreferences file that prefs returns, so a key
 * written by one helper is read by another. Writes use apply, which updates the in-memory copy at
 * once and saves to disk in the background. The feature unlock and lock helpers turn a string
 * resource id into the SKU text and then into the flag key. isPremiumUnlocked combines four of
 * those flags.
 */
package app.backup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syrirel.allinonebackup.calllogsbackup.R;

/**
 * The app's preferences (the default shared preferences) and the purchase flags kept in them. A
 * product's flag is stored under "purchase_" + its SKU + ".is_purchased"; the pro version unlocks
 * the four features, each of which can also be bought alone.
 */
public final class BillingUtils {
    /** Set true by the ads consent choice once the user has answered. */
    public static final String EU_CONSENT_SET_KEY = "eu_consent_set_pref_key";
    /** The consent choice: whether ads may be personalized. */
    public static final String PERSONALIZED_ADS_KEY = "personalized_ads_pref_key";
    /**
     * This is the key of the chosen theme name, read by getThemeName.
     */
    public static final String THEME_NAME_KEY = "theme_name_pref_key";

    /**
     * The class has only static helpers, and no instance is ever made.
     */
    private BillingUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Counts app launches, which the usage tracker averages over. */
    public static void initialize(Application application) {
        // The method reads, adds one and writes back: with no stored count, the first launch
        // stores 1 and the third stores 3.
        setIntPref(application, "app_launch_count_pref_key", getInt(application, "app_launch_count_pref_key", 0) + 1);
    }

    public static Context contextOf(Fragment fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return fragment.requireContext();
    }

    public static void setStringPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putPreference(Context context, String key, String value) {
        // This is the same write as setStringPref.
        setStringPref(context, key, value);
    }

    public static void clearRestoreOptionChoice(Context context) {
        // Removing the key makes later reads get their default instead of a stored choice.
        prefs(context).edit().remove("restore_option_choice").apply();
    }

    public static void setIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** The last argument is the default-argument mask of the Kotlin call shape; it changes nothing. */
    public static long getLong(Context context, String key, long defaultValue, int mask) {
        return prefs(context).getLong(key, defaultValue);
    }

    /**
     * Returns 0 when the key was never written.
     */
    public static long getLongPref(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static String getAppVersionNameCurrent(Context context) {
        // Returns null when no version name was stored.
        return prefs(context).getString("app_version_name_current", null);
    }

    public static Integer getAppVersionCodeCurrent(Context context) {
        SharedPreferences prefs = prefs(context);
        // contains tells a missing code, returned as null, apart from a stored 0.
        return prefs.contains("app_version_code_current") ? prefs.getInt("app_version_code_current", 0) : null;
    }

    /** The header of a backup file, from what the launch screen stored. */
    public static BackupFileInfo getBackupFileInfo(Context context) {
        SharedPreferences prefs = prefs(context);
        Integer versionCode = getAppVersionCodeCurrent(context);
        // Missing strings and a missing version code both become ""; a stored code of 42 becomes
        // "42".
        return new BackupFileInfo("Android",
                prefs.getString("platform_version_name", ""),
                prefs.getString("platform_version_code", ""),
                prefs.getString("app_name", ""),
                prefs.getString("app_version_name_current", ""),
                versionCode != null ? versionCode.toString() : "");
    }

    /** The chosen theme, "Orange" until another is chosen. */
    public static String getThemeName(Context context) {
        return prefs(context).getString(THEME_NAME_KEY, "Orange");
    }

    public static boolean isEuConsentSet(Context context) {
        return prefs(context).getBoolean(EU_CONSENT_SET_KEY, false);
    }

    /** Opens the store page, or the web page when nothing can open the store link. */
    public static void openLink(Context context, String marketUri, String webUrl) {
        Intent market = viewIntent(context, marketUri);
        // resolveActivity gives null when no installed app handles the store link; only then is
        // the web intent built and started.
        context.startActivity(market.resolveActivity(context.getPackageManager()) != null ? market : viewIntent(context, webUrl));
    }

    public static void openUrl(Context context, String marketUri, String webUrl) {
        // Same as openLink.
        openLink(context, marketUri, webUrl);
    }

    private static Intent viewIntent(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // platform refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** The last argument is the default-argument mask of the Kotlin call shape; it changes nothing. */
    public static void showMessage(Context context, String message, boolean longDuration, int mask) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static String purchasedKey(String sku) {
        // Example: SKU abc gives the key purchase_abc.is_purchased.
        return "purchase_" + sku + ".is_purchased";
    }

    /** Whether the product of this SKU is owned; false for a SKU that is not sold. */
    public static boolean isPurchased(Context context, String sku) {
        // A flag that was never written reads false, so it counts as not owned.
        return prefs(context).getBoolean(purchasedKey(sku), false);
    }

    private static boolean isPurchased(Context context, int skuId) {
        // skuId is a string resource whose text is the SKU, so the flag key follows whatever SKU
        // the resources hold.
        return isPurchased(context, context.getString(skuId));
    }

    /**
     * The lock and unlock helpers write through this. Locking writes false rather than removing
     * the key, which reads the same.
     */
    static void setPurchased(Context context, int skuId, boolean purchased) {
        setBooleanPref(context, purchasedKey(context.getString(skuId)), purchased);
    }

    public static boolean isProVersionPurchased(Context context) {
        // This reads only the pro SKU's flag; isPremiumUnlocked reads the four feature flags
        // instead.
        return isPurchased(context, R.string.sku_pro_version_purchase_product_id);
    }

    /** True when all four features are unlocked. */
    public static boolean isPremiumUnlocked(Context context) {
        // && stops at the first false: with encrypt owned but ads not, the theme and export flags
        // are never read.
        return isEncryptAvailable(context) && isRemoveAdsAvailable(context)
                && isNightThemeAvailable(context) && isExportOptionsAvailable(context);
    }

    public static boolean isEncryptAvailable(Context context) {
        return isPurchased(context, R.string.sku_encrypt_purchase_product_id);
    }

    public static boolean isEncryptionPurchased(Context context) {
        // This is an alias of isEncryptAvailable; the RemoveAds and NightTheme Purchased variants
        // below are aliases in the same way.
        return isEncryptAvailable(context);
    }

    public static void lockEncrypt(Context context) {
        setPurchased(context, R.string.sku_encrypt_purchase_product_id, false);
    }

    public static void unlockEncrypt(Context context) {
        setPurchased(context, R.string.sku_encrypt_purchase_product_id, true);
    }

    public static boolean isRemoveAdsAvailable(Context context) {
        return isPurchased(context, R.string.sku_remove_ads_purchase_product_id);
    }

    public static boolean isRemoveAdsPurchased(Context context) {
        return isRemoveAdsAvailable(context);
    }

    public static void lockRemoveAds(Context context) {
        setPurchased(context, R.string.sku_remove_ads_purchase_product_id, false);
    }

    public static void unlockRemoveAds(Context context) {
        setPurchased(context, R.string.sku_remove_ads_purchase_product_id, true);
    }

    public static boolean isNightThemeAvailable(Context context) {
        return isPurchased(context, R.string.sku_night_theme_purchase_product_id);
    }

    public static boolean isNightThemePurchased(Context context) {
        return isNightThemeAvailable(context);
    }

    public static void lockNightTheme(Context context) {
        setPurchased(context, R.string.sku_night_theme_purchase_product_id, false);
    }

    public static void unlockNightTheme(Context context) {
        setPurchased(context, R.string.sku_night_theme_purchase_product_id, true);
    }

    public static boolean isExportOptionsAvailable(Context context) {
        return isPurchased(context, R.string.sku_export_options_purchase_product_id);
    }

    public static void lockExportOptions(Context context) {
        setPurchased(context, R.string.sku_export_options_purchase_product_id, false);
    }

    public static void unlockExportOptions(Context context) {
        setPurchased(context, R.string.sku_export_options_purchase_product_id, true);
    }

    /** Whether a purchase of the SKU is paid but still pending with the store. */
    public static boolean isPurchasedAndPending(Context context, String sku) {
        // The pending key is separate from the owned flag, so each of the two flags can be true or
        // false on its own.
        return prefs(context).getBoolean("purchase_" + sku + ".is_pending", false);
    }

    /**
     * Takes pending before sku, the reverse of the key-then-value order of the other setters here.
     */
    public static void setPurchasedAndPending(Context context, boolean pending, String sku) {
        setBooleanPref(context, "purchase_" + sku + ".is_pending", pending);
    }
}
