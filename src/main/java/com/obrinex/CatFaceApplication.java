/*
 * Application subclass that sets up process-wide services once at start. onCreate registers the
 * application context with AppContext and initialises Hawk. It then installs multidex, creates the
 * analytics manager with its Facebook and Firebase trackers, and posts the launch event. Other
 * code reaches the instance through get(context), and reads or stores the shared AppComponent
 * through getComponent and setComponent.
 */
package com.obrinex;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.zendaria.tracker.analystic.trackers.AnalyticsManager;
import com.zendaria.tracker.analystic.Event;
import com.obrinex.catface.AppContext;
import com.obrinex.catface.data.PreferenceHelper;
import com.obrinex.catface.injection.component.AppComponent;
import com.orhanobut.hawk.Hawk;

/**
 * Base Application class.
 */
public class CatFaceApplication extends MultiDexApplication {
    static {
        // Runs once when the class loads, before any instance exists, so AppCompat may inflate
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private AppComponent appComponent;
    public PreferenceHelper prefs;
    /**
     * The cast throws ClassCastException if the application context is not an instance of this
     * class.
     */
    public static CatFaceApplication get(Context context) {
        return (CatFaceApplication) context.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.create(getApplicationContext());
        prefs = getPrefs();
        if (null != prefs) {
            prefs.getBoolean("PURCHASED");
        }

        Hawk.init(this).build();
        MultiDex.install(this);
        // init must come before both set...Enabled calls, which hand the static instance to each
        // tracker. The trackers must also subscribe before the launch event below is sent, because
        // a PublishSubject delivers only to current subscribers.
        AnalyticsManager.init(this);
        AnalyticsManager.setFacebookEnabled();
        AnalyticsManager.setFirebaseEnabled();
        Bundle bundle = new Bundle();
        AnalyticsManager.get().trackEvent(new Event("CatfaceAppScr_Show", bundle));
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    public void setComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public PreferenceHelper getPrefs() {
        return null;
    }
}
