// Stand-in for the ad manager SDK (not served here): it loads no ads, leaves native slots empty,
// and every interstitial "show" calls the caller's callback at once.
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AppManage {
    public static String ADMOB = "ADMOB";
    public static String ADMOB_N1 = "ADMOB_N1";
    public static String ADMOB_N2 = "ADMOB_N2";
    public static String ADMOB_I1 = "ADMOB_I1";
    public static String ADMOB_I2 = "ADMOB_I2";
    private static AppManage instance;

    public interface MyCallback {
        void callbackCall();
    }

    public static AppManage getInstance(Context context) {
        if (instance == null) {
            instance = new AppManage();
        }
        return instance;
    }

    public void show_NATIVE(ViewGroup container, String platform, String adUnit) {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void loadintertialads(Activity activity, String platform, String adUnit) {
    }

    public void loadintertialads1(Activity activity, String platform, String adUnit) {
    }

    public void show_INTERSTIAL(Activity activity, MyCallback callback, String platform) {
        callback.callbackCall();
    }

    public void show_INTERSTIAL1(Activity activity, MyCallback callback, String platform) {
        callback.callbackCall();
    }
}
