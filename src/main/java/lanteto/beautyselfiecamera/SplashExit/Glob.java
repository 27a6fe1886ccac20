/*
 * Static strings for the app; app_name and app_link form Splash2Activity's share text.
 */
package lanteto.beautyselfiecamera.SplashExit;

public class Glob {

    public static String app_name = "USB OTG";

    public static String app_link = "https://play.google.com/store/apps/details?id=lanteto.beautyselfiecamera";

    public static String privacy_link = "https://privacy-policy.example/";
}
