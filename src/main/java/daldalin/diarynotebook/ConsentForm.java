/*
 * Offers a consent-form API in which showing the form and requesting an update both do nothing.
 * Instances come from ConsentFormBuilder, which collects the context, app key and ad unit id
 * before build(). Either constructor only opens the private preferences file named by prefsName
 * and keeps no reference to it.
 */
package daldalin.diarynotebook;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentForm {

	private static String prefsName = "com.consentsdk";
	private String logKey;
	private String logValue;
	/**
	 * Has no members, so callers pass an empty anonymous subclass.
	 */
	public static abstract class ConsentCallback {
	}
	public void showConsentForm(ConsentCallback consentCallback) {

	}
	public void requestConsentUpdate(ConsentCallback consentCallback) {

	}

	public ConsentForm(Context context, String appKey, String adUnitId) {
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

	}

	public ConsentForm(Context context, String appKey, String adUnitId, boolean debugMode) {
		getPreferences(context);

	}


	public static class ConsentFormBuilder {

		private String appKey;
		private String adUnitId;
		private String logKey;
		private String logValue;
		private boolean debugMode;
		private Context context;

		public ConsentFormBuilder(Context context) {
			debugMode = false;
			logKey = "ID_LOG";
			logValue = "";
			this.context = context;
		}

		public ConsentFormBuilder setAdUnitId(String adUnitId) {
			this.adUnitId = adUnitId;
			return this;
		}

		public ConsentFormBuilder setAppKey(String appKey) {
			this.appKey = appKey;
			return this;
		}


		/**
		 * With debugMode set, takes the four-argument constructor and copies the builder's log key
		 * and value onto the form; otherwise those fields stay null.
		 */
		public ConsentForm build() {

			if (debugMode) {
				ConsentForm consentForm = new ConsentForm(context, appKey, adUnitId, true);
				consentForm.logKey = logKey;
				consentForm.logValue = logValue;
				return consentForm;
			}
			return new ConsentForm(context, appKey, adUnitId);
		}
	}


	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}



}
