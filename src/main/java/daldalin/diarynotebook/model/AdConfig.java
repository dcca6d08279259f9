/*
 * Immutable ad setup built from one JSON object: the constructor copies ten keys into final fields
 * once, and the getters only return them. DataLoader builds it from assets/ad_setup.json and
 * stores it in AppConfig.currentAd.
 */
package daldalin.diarynotebook.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad setup: which network serves banners and interstitials, whether the native ad shows, the
 * placement ids and app key of the networks, and the store ids of the three other apps.
 */
public class AdConfig {
    /**
     * Kept as the JSON text; the constructor checks no value against a set of networks.
     */
    private final String bannerNetwork;
    private final String interstitialNetwork;
    private final boolean nativeAdEnabled;
    private final String facebookBannerId;
    private final String facebookInterstitialId;
    private final String facebookNativeId;
    private final String ironSourceAppKey;
    private final String firstAppId;
    private final String secondAppId;
    private final String thirdAppId;

    /**
     * Every key is required: a missing one makes getString or getBoolean throw JSONException
     * before the object exists, and DataLoader then logs it and leaves the earlier currentAd in
     * place.
     */
    public AdConfig(JSONObject json) throws JSONException {
        bannerNetwork = json.getString("bannerNetwork");
        interstitialNetwork = json.getString("interstitialNetwork");
        // The JSON key is nativeAd, not the field's name, so renaming the field must not change
        // the key read here.
        nativeAdEnabled = json.getBoolean("nativeAd");
        facebookBannerId = json.getString("facebookBannerId");
        facebookInterstitialId = json.getString("facebookInterstitialId");
        facebookNativeId = json.getString("facebookNativeId");
        ironSourceAppKey = json.getString("ironSourceAppKey");
        firstAppId = json.getString("firstAppId");
        secondAppId = json.getString("secondAppId");
        thirdAppId = json.getString("thirdAppId");
    }

    public String getBannerNetwork() {
        return bannerNetwork;
    }

    public String getInterstitialNetwork() {
        return interstitialNetwork;
    }

    public boolean isNativeAdEnabled() {
        return nativeAdEnabled;
    }

    public String getFacebookBannerId() {
        return facebookBannerId;
    }

    public String getFacebookInterstitialId() {
        return facebookInterstitialId;
    }

    public String getFacebookNativeId() {
        return facebookNativeId;
    }

    public String getIronSourceAppKey() {
        return ironSourceAppKey;
    }

    public String getFirstAppId() {
        return firstAppId;
    }

    public String getSecondAppId() {
        return secondAppId;
    }

    public String getThirdAppId() {
        return thirdAppId;
    }
}
