/*
 * Shows a menu of six tiles for one ballot box, which it receives as a Sandik under the intent key
 * "object". Tapping a tile opens the matching screen and passes the same Sandik on under the same
 * key. That screen reads it back, as SabahIslemleriActivity does in its processIntent. The box
 * number becomes the screen title, and the home button finishes the activity.
 */
package com.torvibex.secim_musahit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.rest.model.Sandik;

public class SandikDetailActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.sabah_islemleri_layout)
    LinearLayout sabahIslemleriLayout;
    @BindView(R.id.aksam_islemleri_layout)
    LinearLayout aksamIslemleriLayout;
    @BindView(R.id.sayim_dokum_islemleri_layout)
    LinearLayout sayimDokumIslemleriLayout;
    @BindView(R.id.oy_sayim_sonuc_upload_layout)
    LinearLayout oySayimSonucUploadLayout;
    @BindView(R.id.tutanak_upload_layout)
    LinearLayout tutanakUploadLayout;
    @BindView(R.id.tutanak_teslim_layout)
    LinearLayout tutanakTeslimLayout;

    /**
     * Stays null until processIntent runs. Each start method forwards it as it is.
     */
    Sandik selectedSandik = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandik_detail);

        ButterKnife.bind(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs before the listeners are set, so selectedSandik is already filled when a tile can
        // be tapped.
        processIntent(getIntent());

        // This activity is the single listener for all six tiles, and onClick tells them apart by
        // view id.
        sabahIslemleriLayout.setOnClickListener(this);
        aksamIslemleriLayout.setOnClickListener(this);
        sayimDokumIslemleriLayout.setOnClickListener(this);
        oySayimSonucUploadLayout.setOnClickListener(this);
        tutanakUploadLayout.setOnClickListener(this);
        tutanakTeslimLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the six registered layouts has its own case. The default toast with the
        // sanalSecimDeaktif text applies only to other views passed here.
        switch (v.getId()) {
            case R.id.sabah_islemleri_layout:
                startSabahIslemleriScreen();
                break;
            case R.id.aksam_islemleri_layout:
                startAksamIslemleriScreen();
                break;
            case R.id.oy_sayim_sonuc_upload_layout:
                startOySayimIslemleri();
                break;
            case R.id.tutanak_upload_layout:
                startFotoIslemleri();
                break;
            case R.id.sayim_dokum_islemleri_layout:
                startSayimDokumIslemleriScreen();
                break;
            case R.id.tutanak_teslim_layout:
                startTutanakTeslimScreen();
                break;
            default:
                Toast.makeText(this, getString(R.string.sanalSecimDeaktif), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like each start method below, this builds an explicit intent and puts selectedSandik under
     * "object". SabahIslemleriActivity reads that key in its processIntent.
     */
    private void startTutanakTeslimScreen() {
        Intent intent = new Intent(SandikDetailActivity.this, TutanakTeslimIslemleriActivity.class);
        intent.putExtra("object", selectedSandik);
        startActivity(intent);
    }

    private void startSayimDokumIslemleriScreen() {
        Intent intent = new Intent(SandikDetailActivity.this, SayimDokumIslemleriActivity.class);
        intent.putExtra("object", selectedSandik);
        startActivity(intent);
    }

    private void startFotoIslemleri() {
        Intent intent = new Intent(SandikDetailActivity.this, TutanakFotoIslemleriActivity.class);
        intent.putExtra("object", selectedSandik);
        startActivity(intent);
    }

    private void startOySayimIslemleri() {
        Intent intent = new Intent(SandikDetailActivity.this, OySayimIslemleriActivity.class);
        intent.putExtra("object", selectedSandik);
        startActivity(intent);
    }

    private void startAksamIslemleriScreen() {
        Intent intent = new Intent(SandikDetailActivity.this, AksamIslemleriActivity.class);
        intent.putExtra("object", selectedSandik);
        startActivity(intent);
    }

    private void startSabahIslemleriScreen() {
        Intent intent = new Intent(SandikDetailActivity.this, SabahIslemleriActivity.class);
        intent.putExtra("object", selectedSandik);
        startActivity(intent);
    }


    /**
     * Returns early on a missing intent or extras. Otherwise it keeps the "object" Sandik for the
     * tiles and titles the screen with its box number plus " nolu sandık".
     */
    private void processIntent(Intent intent) {
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        selectedSandik = (Sandik) extras.getSerializable("object");
        setTitle(selectedSandik.getSandik_no() + " nolu sandık");

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow enabled in onCreate finishes this screen. Other items go to the default
        // handling.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
