/*
 * Gives each screen a fixed startup sequence: onCreate inflates the layout the subclass names,
 * binds its annotated views, fetches the shared preference helper from the application, optionally
 * goes fullscreen, gets the analytics manager and only then hands over to initViews. On destroy
 * the subclass's removeAll runs before the framework teardown.
 */
package com.obrinex.catface.features.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zendaria.tracker.analystic.trackers.AnalyticsManager;
import com.obrinex.CatFaceApplication;
import com.obrinex.catface.data.PreferenceHelper;
import com.obrinex.catface.injection.component.ActivityComponent;

public abstract class BaseActivity extends AppCompatActivity {

    public PreferenceHelper prefs;
    public AnalyticsManager analyticsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content must be set before ButterKnife.bind, which looks the annotated views up in it.
        setContentView(initLayout());
        ButterKnife.bind(this);

        prefs = ((CatFaceApplication) getApplication()).getPrefs();

        if (fullscreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        analyticsManager = AnalyticsManager.get();

        // initViews runs last so subclasses can already use bound views, prefs and
        // analyticsManager.
        initViews();
    }

    @Override
    public void onDestroy() {
        removeAll();
        super.onDestroy();
    }



    public abstract int initLayout();

    public abstract void initViews();

    public abstract void removeAll();

    public abstract void inject(ActivityComponent activityComponent);

    public boolean fullscreen() {
        return false;
    }
}
