/*
 * Start screen that shows a native ad and requests an interstitial load in onCreate. The start
 * button shows the interstitial and opens Act_Option only from AppManage's callback. The more
 * button opens a popup menu whose items open WebActivity or share the app link. Pressing back
 * opens ThankYouActivity instead of leaving this screen.
 */
package lanteto.beautyselfiecamera.SplashExit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

import lanteto.beautyselfiecamera.R;
import lanteto.beautyselfiecamera.accessories.accessories.Act_Option;

public class Splash2Activity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    ImageView start;
    private ImageView moreapp;
    boolean doubleBackToExitPressedOnce = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);

        // Fills native_container with the first native ad slot; the interstitial requested next is
        // the one the start button shows later.
        AppManage.getInstance(this).show_NATIVE(findViewById(R.id.native_container), AppManage.ADMOB_N1, "");
        AppManage.getInstance(this).loadintertialads(this, AppManage.ADMOB_I1, "");

        start = findViewById(R.id.start);
        moreapp = findViewById(R.id.moreapp);

        moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(Splash2Activity.this, v);
                // The activity itself handles the menu items in onMenuItemClick.
                popup.setOnMenuItemClickListener(Splash2Activity.this);
                popup.inflate(R.menu.popup_menu);

                popup.show();
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation waits for callbackCall, so Act_Option opens only after AppManage has
                // finished with the interstitial.
                AppManage.getInstance(Splash2Activity.this).show_INTERSTIAL(Splash2Activity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        startActivity(new Intent(Splash2Activity.this, Act_Option.class));
                    }
                }, AppManage.ADMOB);

            }
        });

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.privacy_item:
                startActivity(new Intent(this, WebActivity.class));
                return true;
            case R.id.share_item:
                share();
                return true;
            default:
                // Returning false marks any other item as not handled.
                return false;
        }
    }

    private void share() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Message is the app name followed by its store link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Created By :" + Glob.app_link);
        // The chooser lets the user pick the sharing app each time.
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * super is never called, so back never finishes this activity; it opens ThankYouActivity
     * instead.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Splash2Activity.this, ThankYouActivity.class));
    }
}
