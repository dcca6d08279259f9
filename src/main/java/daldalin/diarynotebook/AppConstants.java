package daldalin.diarynotebook;

/**
 * <h1>Brief</h1>
 * <p>
 * Contains all necessary definition constants
 */
public class AppConstants {

/* Address for the contact menu */
public static String contactEmail = "contact@mail.example";

 /* Publisher id passed to the consent form */
public static String adAppId = "pub-XXXXXXXXXXXXXXXX";

/* Privacy policy page */
public static String privacyUrl = "https://sites.google.com";

}
