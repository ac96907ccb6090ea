/*
 * Shows the sandik list of one Okul passed in the "object" extra. onCreate binds the views, reads
 * the Okul and sets the title, then asks OkulService for the boxes of that okul. The callback
 * fills the ListView through SandikListAdapter and adds a click handler that opens
 * SandikDetailActivity with the tapped Sandik. The Up button closes the screen.
 */
package com.torvibex.secim_musahit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.adapter.SandikListAdapter;
import com.torvibex.secim_musahit.rest.model.Okul;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.OkuldakiSandiklarResponse;
import com.torvibex.secim_musahit.service.OkulService;

import java.util.ArrayList;

public class OkulDetailActivity extends AppCompatActivity {

    @BindView(R.id.listView)
    ListView listView;

    OkulService okulService;
    /**
     * Set only by processIntent. getAllSandiks reads its id, so callers must start this screen
     * with an Okul under "object".
     */
    Okul selectedOkul = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_okul_detail);
        ButterKnife.bind(this);
        okulService = new OkulService(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // Must run before getAllSandiks, because the request needs the okul id taken from the
        // intent.
        processIntent(intent);
        getAllSandiks();
    }

    private void getAllSandiks() {
        okulService.getSandikListesiByOkulId(selectedOkul.getOkul_id(), new CustomCallListener<OkuldakiSandiklarResponse>() {
            @Override
            public void getResult(OkuldakiSandiklarResponse response) {
                ArrayList<Sandik> sandiklar = response.getSandiklar();
                SandikListAdapter sandikListAdapter = new SandikListAdapter(OkulDetailActivity.this, R.layout.list_item_sandik, sandiklar);
                listView.setAdapter(sandikListAdapter);
                // The click listener is attached here, with the same list the adapter shows, so a
                // tapped position always points to the right Sandik.
                setListviewSandik(sandiklar);
            }
        });
    }

    private void setListviewSandik(final ArrayList<Sandik> sandiklar) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //hangi item e tiklanmis
                Sandik sandik = sandiklar.get(position);
                //detail sayfasini ac
                Intent intent = new Intent(OkulDetailActivity.this, SandikDetailActivity.class);
                // Uses the same "object" key convention that this screen reads its own Okul from.
                intent.putExtra("object", sandik);
                startActivity(intent);
            }
        });
    }

    private void processIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        // A value of another type under "object" throws ClassCastException here.
        selectedOkul = (Okul) extras.getSerializable("object");
        String title = selectedOkul.getOkul_adi();
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This is the Up arrow enabled in onCreate; finish returns to the screen already below
        // this one instead of starting a new parent.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
