/*
 * Holds one shared ad configuration; while it is null, the article viewer sets up no ads.
 */
package daldalin.diarynotebook;

import daldalin.diarynotebook.model.AdConfig;

public class AppConfig {

    public static AdConfig currentAd;

}
