/*
 * Count-and-opening form for one ballot box: onCreate reads the Sandik from the intent, refills
 * the views from the stored draft for the current user and box, then starts a repeating timer.
 * Each save, whether from the toolbar's save view or the timer, reads every view into a
 * SayimDokumIslemleriForDB, stores it through Helper and sends the same values to SandikService.
 * processIntent must run before the draft is read and before any save, since both key on
 * selectedSandik. The timer is cancelled in onDestroy.
 */
package com.torvibex.secim_musahit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.model.SayimDokumIslemleriForDB;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.service.SandikService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Count and opening form of one ballot box, passed in as the "object" extra. Like the morning
 * form, it keeps a local draft per user and box and uploads it by hand and every four minutes.
 */
public class SayimDokumIslemleriActivity extends AppCompatActivity {
    /**
     * Each yes/no question has a RadioGroup with a positive and a negative button; getAnswer
     * compares the checked id with the positive one, and setAnswer checks one of the pair.
     */
    @BindView(R.id.radioGroupZarfKontrol)
    RadioGroup radioGroupZarfKontrol;
    @BindView(R.id.radioButtonZarfKontrolPositive)
    RadioButton radioButtonZarfKontrolPositive;
    @BindView(R.id.radioButtonZarfKontrolNegative)
    RadioButton radioButtonZarfKontrolNegative;
    @BindView(R.id.radioGroupSeyyarSandik)
    RadioGroup radioGroupSeyyarSandik;
    @BindView(R.id.radioButtonSeyyarSandikPositive)
    RadioButton radioButtonSeyyarSandikPositive;
    @BindView(R.id.radioButtonSeyyarSandikNegative)
    RadioButton radioButtonSeyyarSandikNegative;
    @BindView(R.id.seyyarSandikZarf)
    EditText seyyarSandikZarf;
    @BindView(R.id.artanZarf)
    EditText artanZarf;
    @BindView(R.id.oySayisi)
    EditText oySayisi;
    @BindView(R.id.radioGroupZarflarTutuyor)
    RadioGroup radioGroupZarflarTutuyor;
    @BindView(R.id.radioButtonZarflarTutuyorPositive)
    RadioButton radioButtonZarflarTutuyorPositive;
    @BindView(R.id.radioButtonZarflarTutuyorNegative)
    RadioButton radioButtonZarflarTutuyorNegative;
    @BindView(R.id.toplamGecerliZarf)
    EditText toplamGecerliZarf;

    SandikService sandikService;
    /**
     * Set from the "object" extra in processIntent; setPreviousDataIfNeeded and every save read
     * its id.
     */
    Sandik selectedSandik = null;
    /**
     * Runs the silent save; created in onCreate, then cancelled and dropped in onDestroy.
     */
    private Timer myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayim_dokum_islemleri);
        ButterKnife.bind(this);
        sandikService = new SandikService(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The box must be known before the draft lookup below, which is keyed by its id.
        processIntent(getIntent());
        setPreviousDataIfNeeded();

        // Silently save every 4 minutes
        myTimer = new Timer();
        // The first run comes after 4 * 60 * 1000 = 240000 ms, then one every 240000 ms. TimerTask
        // runs on the timer's own thread, so the save is posted to the UI thread, where the views
        // may be read and the dialog built.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveSayimDokumIslemleri(true);
                    }
                });
            }
        }, 4 * 60 * 1000, 4 * 60 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without cancel, the timer thread would keep posting saves after the activity is
        // destroyed. purge drops the cancelled task, and the field is cleared so this guard holds
        // on a later call.
        if (myTimer != null) {
            myTimer.cancel();
            myTimer.purge();
            myTimer = null;
        }
    }

    /**
     * Fills the form from the draft stored for this user and box; a flag of 1 checks "yes".
     */
    private void setPreviousDataIfNeeded() {
        String user_id = Helper.getUserInformation(getApplicationContext()).getUserId();
        // Drafts are looked up by user id and box id together, so another user on the same device
        // gets a different draft for the same box.
        SayimDokumIslemleriForDB data = Helper.getSayimDokumIslemleriFromDB(getApplicationContext(), user_id, selectedSandik.getSandik_id());
        if (data == null)
            return;

        setAnswer(data.getZarf_kontrol(), radioButtonZarfKontrolPositive, radioButtonZarfKontrolNegative);
        setAnswer(data.getSeyyar_sandik(), radioButtonSeyyarSandikPositive, radioButtonSeyyarSandikNegative);
        setAnswer(data.getZarflar_tutuyor(), radioButtonZarflarTutuyorPositive, radioButtonZarflarTutuyorNegative);
        // Counts come back as text, so a stored 0, including one from a field saved empty, shows
        // as "0".
        seyyarSandikZarf.setText(data.getSeyyar_sandik_zarf() + "");
        artanZarf.setText(data.getArtan_zarf() + "");
        oySayisi.setText(data.getOy_sayisi() + "");
        toplamGecerliZarf.setText(data.getToplam_gecerli_zarf() + "");
    }

    private void setAnswer(int value, RadioButton positive, RadioButton negative) {
        // Any value other than 1 checks the negative button, so a draft saved with 2 for an
        // unanswered question comes back as "no".
        if (value == 1)
            positive.setChecked(true);
        else
            negative.setChecked(true);
    }

    /**
     * 1 for yes, 2 for no or unanswered, as on the morning form.
     */
    private int getAnswer(RadioGroup group, RadioButton positive) {
        // With nothing checked the group returns -1, which never equals the positive button's id,
        // so an unanswered question gives 2.
        return group.getCheckedRadioButtonId() == positive.getId() ? 1 : 2;
    }

    /**
     * An empty field counts as 0.
     */
    private int getCount(EditText editText) {
        String text = editText.getText().toString();
        // Non-empty text goes through Integer.parseInt, so it must be a decimal int; for example
        // "37" gives 37.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /**
     * Writes the local draft first, then uploads it; only a manual save shows the success dialog.
     */
    private void saveSayimDokumIslemleri(boolean isAutomatic) {
        // Example: "yes" on the envelope check, an empty seyyarSandikZarf and "5" in artanZarf
        // give zarf_kontrol 1, seyyar_sandik_zarf 0 and artan_zarf 5.
        SayimDokumIslemleriForDB data = new SayimDokumIslemleriForDB();
        data.setZarf_kontrol(getAnswer(radioGroupZarfKontrol, radioButtonZarfKontrolPositive));
        data.setSeyyar_sandik(getAnswer(radioGroupSeyyarSandik, radioButtonSeyyarSandikPositive));
        data.setSeyyar_sandik_zarf(getCount(seyyarSandikZarf));
        data.setArtan_zarf(getCount(artanZarf));
        data.setOy_sayisi(getCount(oySayisi));
        data.setZarflar_tutuyor(getAnswer(radioGroupZarflarTutuyor, radioButtonZarflarTutuyorPositive));
        data.setToplam_gecerli_zarf(getCount(toplamGecerliZarf));

        String user_id = Helper.getUserInformation(getApplicationContext()).getUserId();
        String sandik_id = selectedSandik.getSandik_id();
        // Stored before the upload, so the draft is on the device whatever the request does.
        Helper.setSayimDokumIslemleriToDB(getApplicationContext(), data, user_id, sandik_id);

        sandikService.sayimDokumIslemleri(data.getZarf_kontrol(), data.getSeyyar_sandik(), data.getSeyyar_sandik_zarf(),
                data.getArtan_zarf(), data.getOy_sayisi(), data.getZarflar_tutuyor(), data.getToplam_gecerli_zarf(), sandik_id,
                new CustomCallListener<EmptyResponse>() {
                    @Override
                    public void getResult(EmptyResponse emptyResponse) {
                        // A timer save never shows the dialog, and the isFinishing check keeps it
                        // from being built for an activity that is already closing.
                        if (!isAutomatic && !isFinishing())
                            showSuccessfullDialog();
                    }
                });
    }

    private void showSuccessfullDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sonuçlar başarı ile gönderilmiştir.\nLütfen bir işlem seçin.");
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Yeni Sonuç Gönder", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Keeps the form open for another submission.
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Çık", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog and then the form.
                dialog.cancel();
                finish();
            }
        });
        builder.create().show();
    }

    private void processIntent(Intent intent) {
        // With no intent or no extras, selectedSandik stays null.
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        selectedSandik = (Sandik) extras.getSerializable("object");
        // Example: box number 1042 gives the title "1042 nolu sandık".
        setTitle(selectedSandik.getSandik_no() + " nolu sandık");
    }

    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        // With no focused view there is no keyboard window to close.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sandik_islemleri, menu);
        // The save item uses an action view, which takes the taps itself, so the manual save is
        // wired here rather than in onOptionsItemSelected.
        TextView saveView = (TextView) menu.findItem(R.id.action_save).getActionView();
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSayimDokumIslemleri(false);
            }
        });
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the form leaves the foreground.
        hideKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow enabled in onCreate only closes the form.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.action_save) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
