package galdetec.video.hdplayer.Ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import galdetec.video.hdplayer.R;

/**
 * Exit screen, where the back presses of the start and home screens lead. Yes leaves the app; no
 * (or back) returns to the screen before.
 */
public class GoBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_back);
        TextView yes = findViewById(R.id.yes);
        TextView no = findViewById(R.id.no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app's exit, as on the guide pages: the device's home screen comes up and
                // every screen of the app is closed.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startActivity(startMain);
                finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
