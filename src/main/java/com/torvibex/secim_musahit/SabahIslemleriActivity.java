/*
 * Lets the user record the morning checks for one ballot box: two blank ballot counts, a blank
 * envelope count and four yes/no questions. On create it reads the Sandik from the intent, refills
 * the form from the copy stored for this user and box, and starts a timer. The timer saves the
 * form every four minutes. Each save stores the form locally, then sends it through SandikService.
 * Only a save started from the action-bar save view can show the success dialog. processIntent
 * must run before setPreviousDataIfNeeded, because the restore uses selectedSandik's id as its
 * key.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.model.OyVermeyeHazirlikForDB;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.service.SandikService;

import java.util.Timer;
import java.util.TimerTask;

public class SabahIslemleriActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.bosOyPusulasiSayisiCB)
    EditText bosOyPusulasiSayisiCB;
    @BindView(R.id.bosOyPusulasiSayisiMV)
    EditText bosOyPusulasiSayisiMV;
    @BindView(R.id.bosZarfSayisi)
    EditText bosZarfSayisi;
    @BindView(R.id.radioGroupKurul)
    RadioGroup radioGroupKurul;
    @BindView(R.id.radioGroupArkaMuhur)
    RadioGroup radioGroupArkaMuhur;
    @BindView(R.id.radioGroupArkaMuhurZarf)
    RadioGroup radioGroupArkaMuhurZarf;
    @BindView(R.id.radioGroupDeftereIslendi)
    RadioGroup radioGroupDeftereIslendi;
    @BindView(R.id.radioButtonKurulPositive)
    RadioButton radioButtonKurulPositive;
    @BindView(R.id.radioButtonKurulNegative)
    RadioButton radioButtonKurulNegative;
    @BindView(R.id.radioButtonArkaMuhurPositive)
    RadioButton radioButtonArkaMuhurPositive;
    @BindView(R.id.radioButtonArkaMuhurNegative)
    RadioButton radioButtonArkaMuhurNegative;
    @BindView(R.id.radioButtonArkaMuhurZarfPositive)
    RadioButton radioButtonArkaMuhurZarfPositive;
    @BindView(R.id.radioButtonArkaMuhurZarfNegative)
    RadioButton radioButtonArkaMuhurZarfNegative;
    @BindView(R.id.radioButtonDeftereIslendiPositive)
    RadioButton radioButtonDeftereIslendiPositive;
    @BindView(R.id.radioButtonDeftereIslendiNegative)
    RadioButton radioButtonDeftereIslendiNegative;

    /**
     * Created in onCreate with this activity. Each save, manual or timed, sends its request
     * through it.
     */
    SandikService sandikService;
    /**
     * Set only by processIntent from the "object" extra. The restore and every save use its sandik
     * id as the storage and request key.
     */
    Sandik selectedSandik = null;
    /**
     * Created in onCreate and cancelled and cleared in onDestroy, so timed saves run only while
     * the activity exists.
     */
    private Timer myTimer;

    Toast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sabah_islemleri);

        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);

        // Binding must happen before setPreviousDataIfNeeded, two steps below, writes into the
        // EditTexts and radio buttons.
        ButterKnife.bind(this);
        sandikService = new SandikService(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This order matters: processIntent fills selectedSandik, and setPreviousDataIfNeeded
        // reads its id on the next line.
        processIntent(getIntent());
        setPreviousDataIfNeeded();

        // Both delay and period are 4 * 60 * 1000 = 240000 ms, so the first timed save waits a
        // full period instead of firing at once.
        myTimer = new Timer();

        // Silently save every 4 minutes
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread. runOnUiThread moves the save onto the
                // main thread because it reads the form's views and may show a dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveSabahIslemleri(true);
                    }
                });
            }
        }, 4 * 60 * 1000, 4 * 60 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further timed saves on a destroyed activity, and purge drops the
        // cancelled task. Setting the field to null makes a second pass skip this block.
        if (myTimer != null) {
            try {
                myTimer.cancel();
                myTimer.purge();
                myTimer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads stored data under the current user id and box id and returns with the form untouched
     * when none exists. Otherwise it writes the three counts as text. For each of the four groups
     * it checks the positive button when the stored value is 1 and the negative one for any other
     * value. Example: a save made with no zarf answer stores 2, so the next opening shows
     * radioButtonArkaMuhurZarfNegative checked.
     */
    private void setPreviousDataIfNeeded() {
        String user_id = Helper.getUserInformation(getApplicationContext()).getUserId();
        String sandik_id = selectedSandik.getSandik_id();
        OyVermeyeHazirlikForDB oyVermeyeHazirlikForDB = Helper.getSabahIslemleriFromDB(getApplicationContext(), user_id, sandik_id);
        if (oyVermeyeHazirlikForDB == null)
            return;
        int gelen_pusula_cb = oyVermeyeHazirlikForDB.getGelen_pusula_cb();
        int gelen_pusula_mv = oyVermeyeHazirlikForDB.getGelen_pusula_mv();
        int gelen_zarf = oyVermeyeHazirlikForDB.getGelen_zarf();

        int deftere_islendi = oyVermeyeHazirlikForDB.getDeftere_islendi();
        int pusula_muhur = oyVermeyeHazirlikForDB.getPusula_muhur();
        int sandik_kurulu = oyVermeyeHazirlikForDB.getSandik_kurulu();
        int zarf_muhur = oyVermeyeHazirlikForDB.getZarf_muhur();

        // A field left empty was saved as 0, so it comes back as the text "0" rather than empty.
        bosOyPusulasiSayisiCB.setText(gelen_pusula_cb+"");
        bosOyPusulasiSayisiMV.setText(gelen_pusula_mv+"");
        bosZarfSayisi.setText(gelen_zarf+"");

        if (deftere_islendi == 1)
            radioButtonDeftereIslendiPositive.setChecked(true);
        else
            radioButtonDeftereIslendiNegative.setChecked(true);

        if (pusula_muhur == 1)
            radioButtonArkaMuhurPositive.setChecked(true);
        else
            radioButtonArkaMuhurNegative.setChecked(true);

        if (sandik_kurulu == 1)
            radioButtonKurulPositive.setChecked(true);
        else
            radioButtonKurulNegative.setChecked(true);

        if (zarf_muhur == 1)
            radioButtonArkaMuhurZarfPositive.setChecked(true);
        else
            radioButtonArkaMuhurZarfNegative.setChecked(true);
    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Builds one record from the form: each empty count becomes 0, otherwise the text goes through
     * Integer.parseInt. Each radio group becomes 1 or 2 through the helpers below. Example: ""
     * gives 0 and "250" gives 250. Text that is not a whole number makes parseInt throw
     * NumberFormatException before anything is stored or sent. isAutomatic is true for timed saves
     * and false for the action-bar save.
     */
    private void saveSabahIslemleri(boolean isAutomatic) {
        int deftere_islendi = isDeftereIslendi();
        int gelen_pusula_cb = 0;
        if (!bosOyPusulasiSayisiCB.getText().toString().isEmpty())
            gelen_pusula_cb = Integer.parseInt(bosOyPusulasiSayisiCB.getText().toString());
        int gelen_pusula_mv = 0;
        if (!bosOyPusulasiSayisiMV.getText().toString().isEmpty())
            gelen_pusula_mv = Integer.parseInt(bosOyPusulasiSayisiMV.getText().toString());
        int gelen_zarf = 0;
        if (!bosZarfSayisi.getText().toString().isEmpty())
            gelen_zarf = Integer.parseInt(bosZarfSayisi.getText().toString());

        int pusula_muhur = isPusulaMuhur();
        int zarf_muhur = isZarfMuhur();
        int sandik_kurulu = isSandikKurul();

        String sandik_id = selectedSandik.getSandik_id();

        OyVermeyeHazirlikForDB oyVermeyeHazirlikForDB = new OyVermeyeHazirlikForDB();
        oyVermeyeHazirlikForDB.setDeftere_islendi(deftere_islendi);
        oyVermeyeHazirlikForDB.setGelen_pusula_cb(gelen_pusula_cb);
        oyVermeyeHazirlikForDB.setGelen_pusula_mv(gelen_pusula_mv);
        oyVermeyeHazirlikForDB.setGelen_zarf(gelen_zarf);
        oyVermeyeHazirlikForDB.setPusula_muhur(pusula_muhur);
        oyVermeyeHazirlikForDB.setSandik_kurulu(sandik_kurulu);
        oyVermeyeHazirlikForDB.setZarf_muhur(zarf_muhur);

        // The local copy is written before the request, so the latest form stays stored whether or
        // not a result ever arrives.
        saveSabahIslemleriToDB(oyVermeyeHazirlikForDB);

        // The argument order here (three counts, kurul, pusula muhur, zarf muhur, deftere islendi,
        // sandik id) differs from the setter order above, so it must match SandikService's
        // parameter list.
        sandikService.sabahIslemleri(gelen_pusula_cb, gelen_pusula_mv, gelen_zarf, sandik_kurulu, pusula_muhur, zarf_muhur, deftere_islendi, sandik_id,
                new CustomCallListener<EmptyResponse>() {
                    @Override
                    public void getResult(EmptyResponse emptyResponse) {
                        System.out.println("Sabah islem submitted");
                        // Only a manual save shows the dialog, so background saves every four
                        // minutes do not interrupt the user; a screen the user left shows none.
                        if (!isAutomatic && !isFinishing())
                            showSuccessfullDialog();
                    }
                });

    }


    /**
     * The dialog cannot be dismissed with back or by touching outside, so the user must pick a
     * button. The positive button only closes it and leaves the form for another send. The
     * negative one closes it and finishes this activity.
     */
    private void showSuccessfullDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sonuçlar başarı ile gönderilmiştir.\nLütfen bir işlem seçin.");
        builder.setCancelable(false);
        builder.setPositiveButton("Yeni Sonuç Gönder", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Çık", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Uses the same key, the current user id plus the selected box id, that
     * setPreviousDataIfNeeded reads. A later opening for the same user and box therefore restores
     * what was stored here.
     */
    private void saveSabahIslemleriToDB(OyVermeyeHazirlikForDB oyVermeyeHazirlikForDB) {
        String user_id = Helper.getUserInformation(getApplicationContext()).getUserId();
        String sandik_id = selectedSandik.getSandik_id();

        Helper.setSabahIslemleriToDB(getApplicationContext(), oyVermeyeHazirlikForDB, user_id, sandik_id);
    }

    /**
     * Returns 1 only when the positive button is checked, and 2 when the negative one is checked
     * or nothing is. isZarfMuhur, isPusulaMuhur and isDeftereIslendi follow the same pattern.
     */
    private int isSandikKurul() {
        int kurul = 2;
        if (radioGroupKurul.getCheckedRadioButtonId() == radioButtonKurulPositive.getId())
            kurul = 1;
        return kurul;
    }

    private int isZarfMuhur() {
        int zarf_muhur = 2;
        if (radioGroupArkaMuhurZarf.getCheckedRadioButtonId() == radioButtonArkaMuhurZarfPositive.getId())
            zarf_muhur = 1;
        return zarf_muhur;
    }

    private int isPusulaMuhur() {
        int pusula_muhur = 2;
        if (radioGroupArkaMuhur.getCheckedRadioButtonId() == radioButtonArkaMuhurPositive.getId())
            pusula_muhur = 1;
        return pusula_muhur;
    }

    private int isDeftereIslendi() {
        int deftere_islendi = 2;
        if (radioGroupDeftereIslendi.getCheckedRadioButtonId() == radioButtonDeftereIslendiPositive.getId())
            deftere_islendi = 1;
        return deftere_islendi;
    }

    /**
     * Returns without touching selectedSandik when there is no intent or no extras. Otherwise it
     * takes the Serializable stored under "object", the key SandikDetailActivity uses when it
     * opens this screen, and titles the screen with its box number plus " nolu sandık".
     */
    private void processIntent(Intent intent) {
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        selectedSandik = (Sandik) extras.getSerializable("object");
        setTitle(selectedSandik.getSandik_no() + " nolu sandık");

    }

    /**
     * Hides the soft keyboard from whichever view has focus. It does nothing when no view is
     * focused.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * The save item shows a custom action view. Taps on an action view go to its own listener
     * rather than onOptionsItemSelected, so the manual save is attached here. It passes false so a
     * success shows the dialog.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sandik_islemleri, menu);
        // Relies on the menu XML giving action_save an action view that is a TextView. Any other
        // view type fails this cast.
        TextView saveView = (TextView) menu.findItem(R.id.action_save).getActionView();
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSabahIslemleri(false);
            }
        });
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen leaves the foreground, such as when the success
        // dialog's exit finishes the activity.
        hideKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else if (itemId == R.id.action_save) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
