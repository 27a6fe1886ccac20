/*
 * Exit screen that shows the second native ad slot and closes the app's activities when exitapp is
 * tapped. Back is ignored, so leaving goes through that button.
 */
package lanteto.beautyselfiecamera.SplashExit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

import lanteto.beautyselfiecamera.R;

public class ThankYouActivity extends AppCompatActivity {

    private TextView exitapp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);


        AppManage.getInstance(this).show_NATIVE(findViewById(R.id.native_container), AppManage.ADMOB_N2, "");

        exitapp = findViewById(R.id.exitapp);
        exitapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, such as Splash2Activity.
                finishAffinity();
            }
        });
    }

    /**
     * Left empty with no super call, so a back press does nothing here.
     */
    @Override
    public void onBackPressed() {
    }
}
