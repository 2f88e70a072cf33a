package galdetec.video.hdplayer.Ads;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import galdetec.video.hdplayer.R;

/**
 * Exit screen, where the back presses of the start and home screens lead. Yes closes every screen
 * of the app; no (or back) returns to the screen before.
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
