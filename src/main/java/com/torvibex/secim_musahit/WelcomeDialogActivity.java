/*
 * Shows a welcome layout and closes when its button is tapped or back is pressed.
 */
package com.torvibex.secim_musahit;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeDialogActivity extends AppCompatActivity {

    LinearLayout exploreSecretaryBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);


        exploreSecretaryBtn = findViewById(R.id.exploreSecretaryBtn);
        exploreSecretaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the button and back report RESULT_OK, so the caller gets the same result
                // code either way and cannot tell the two apart by it.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
