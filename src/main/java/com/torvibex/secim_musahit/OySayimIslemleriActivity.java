/*
 * Collects per-row vote counts for the Sandik passed in the Intent and one chosen SecimTuru,
 * checks them against a total field, stores them locally and uploads them. Start-up reads the
 * Sandik, asks the server for SecimTuru entries and shows a picker. Confirming a pick loads the
 * Aday list, which rebuilds one row per Aday and refills counts stored earlier. Rows, buttons and
 * text watchers all write into the shared selectedList map keyed by Aday id, and every save path
 * reads that map. The menu save goes through a two-step mismatch warning, while the timer and the
 * second warning's OK button save without the check.
 */
package com.torvibex.secim_musahit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.torvibex.secim_musahit.model.OySayimIslemleriForDB;
import com.torvibex.secim_musahit.rest.model.Aday;
import com.torvibex.secim_musahit.rest.model.AdayResult;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.model.SecimTuru;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.AdaylarResponse;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.rest.response.SecimTuruResponse;
import com.torvibex.secim_musahit.service.SandikService;
import com.torvibex.secim_musahit.utils.ScrollViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Implements OnClickListener and OnFocusChangeListener with empty bodies; the real click and focus
 * handling is done by anonymous listeners attached to each row.
 */
public class OySayimIslemleriActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.oy_sayim_scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.adaylarContainer)
    LinearLayout adaylarContainer;

    @BindView(R.id.gecerliOyPusulasiToplami)
    EditText gecerliOyPusulasiToplami;

    /**
     * Id picked in the SecimTuru dialog but not yet confirmed; 0 means no pick, and it is never
     * reset between showings of the dialog.
     */
    int checkedSecimTuru;

    Sandik selectedSandik = null;
    Toast toast = null;
    /**
     * Current counts keyed by Aday id; getAdaylar replaces the whole map, and row listeners put
     * the same Aday objects back after changing their totals, so the totals check and every save
     * read the latest counts from here.
     */
    HashMap<String, Aday> selectedList = new HashMap<>();
    /**
     * Confirmed SecimTuru id; it stays 0 until OK matches a pick, and the timer and
     * setPreviousDataIfNeeded treat 0 as nothing chosen.
     */
    int selectedSecimTuru=0;

    private Timer myTimer;

    SandikService sandikService;

    /**
     * Step of the mismatch warning: false shows the first warning with OK only, true shows the
     * save-anyway warning with OK and Cancel.
     */
    private boolean isAlarmShown=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oy_sayim_islemleri);
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        ButterKnife.bind(this);
        sandikService=new SandikService(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before fetchSecimTurleri, which reads the Sandik id that this sets.
        processIntent(getIntent());
        setTextChangeListeners();

        fetchSecimTurleri();

        // The first run comes 4 minutes after onCreate and then every 4 minutes. It goes through
        // saveCeteleIslemleriDirect, so it skips the totals check and also saves counts that do
        // not match; before an election type is chosen nothing is saved.
        myTimer = new Timer();
        // periodic auto-save, run on the UI thread since it touches views
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {

                        if (selectedSecimTuru != 0)
                            saveCeteleIslemleriDirect(true, "" + selectedSecimTuru);
                    }
                });
            }
        }, 240000, 240000); // 240000 ms = 4 minutes

        // The bounds are taken once here and captured by the scroll listener, which hands them
        // with the total field to ScrollViewUtil on each scroll change.
        Rect scrollBounds = new Rect();
        mScrollView.getHitRect(scrollBounds);
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> new ScrollViewUtil().processingErrorPopupsWhenScrolling(scrollBounds, gecerliOyPusulasiToplami));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further auto-save runs once the activity is gone.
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

    private void setTextChangeListeners(){
        gecerliOyPusulasiToplami.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every edit of the total field clears the "Dikkat" error that isAlarmNeeded sets;
                // this also fires when setPreviousDataIfNeeded writes a stored total.
                setSayilarTutuyorMuSecondPart();
                clearAllErrors();

            }
        });
    }


    private void clearAllErrors(){
        gecerliOyPusulasiToplami.setError(null);
    }

    private void setSayilarTutuyorMuSecondPart(){
    }
    @Override
    public void onFocusChange(View view, boolean b) {
    }

    private void fetchSecimTurleri() {

        // Asynchronous: the picker opens from the callback, and OK without a pick calls this
        // again, so each retry is a new server request.
        sandikService.getSecimTurListesiBySandikId(selectedSandik.getSandik_id(), new CustomCallListener<SecimTuruResponse>() {
            @Override
            public void getResult(SecimTuruResponse response) {

                if (!isFinishing()) // not on a screen the user already left
                    showSecimTurleriDialog(response);
            }
        });
    }

    private void showSecimTurleriDialog(SecimTuruResponse response) {

        // Labels are added in the same order as secimler, so the index a click reports maps
        // straight back to the matching SecimTuru.
        final ArrayList<SecimTuru> secimler = response.getSecimler();
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < secimler.size(); i++) {

            list.add(secimler.get(i).getAdi());
        }
        Object[] objListSecimTurleri = list.toArray();
        final String[] arraySecimTurleri = Arrays.copyOf(objListSecimTurleri, objListSecimTurleri.length, String[].class);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Lütfen seçim türünü seçin.");
        builder.setCancelable(false);

        // -1 opens the list with nothing checked; getSecim_turu has to hold an integer string,
        // since it is parsed on each click.
        builder.setSingleChoiceItems(arraySecimTurleri, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                checkedSecimTuru = Integer.parseInt(secimler.get(which).getSecim_turu());
            }
        });

        builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // checkedSecimTuru keeps its last value, so a later showing of this dialog can
                // accept OK without a new choice.
                if( checkedSecimTuru != 0){

                        // Looks for the entry whose id equals the kept pick; when none matches, OK
                        // just closes the dialog and nothing is loaded.
                        for (int i = 0; i < secimler.size(); i++) {

                            SecimTuru secimTuru = secimler.get(i);

                            if(secimTuru.getSecim_turu().equals(""+checkedSecimTuru)){

                                selectedSecimTuru=Integer.parseInt(secimTuru.getSecim_turu());
                                getAdaylar(secimTuru.getSecim_turu());
                                break;
                            }
                        }

                }else{

                    // OK has already closed this dialog, so the list is fetched again to open a
                    // fresh one.
                    fetchSecimTurleri();
                    Toast.makeText(OySayimIslemleriActivity.this, "Seçim Yapmadınız!", Toast.LENGTH_SHORT).show();

                }
            }
        });

        builder.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Cancel closes the whole activity.
                finish();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }


    private void getAdaylar(String secim_turu) {

        sandikService.getAdayListBySecimTuru(selectedSandik.getSandik_id(), secim_turu, new CustomCallListener<AdaylarResponse>() {
            @Override
            public void getResult(AdaylarResponse response) {

                ArrayList<Aday> adaylar = response.getAdaylar();
                // A fresh map drops counts from any earlier SecimTuru; an id that appears twice
                // keeps the later Aday.
                selectedList=new HashMap<>();

                Collections.sort(adaylar, new Comparator<Aday>(){
                    public int compare(Aday obj1, Aday obj2) {
                        return obj1.getId().compareToIgnoreCase(obj2.getId()); // To compare string values

                    }
                });


                for (Aday aday : adaylar) {
                    selectedList.put(aday.getId(), aday);
                }

                setPartilerViews();
            }
        });
    }

    private void setPartilerViews() {
        // Old rows are removed first, so choosing a type again does not stack a second set of
        // rows.
        adaylarContainer.removeAllViews();

        // Runs before the rows are built: it also writes the stored total into the total field,
        // and the list it returns refills the rows below.
        ArrayList<AdayResult> sonuclar = setPreviousDataIfNeeded();

                   // Iterate over a TreeMap so the entries come in ascending key order



        TreeMap<String, Aday> sortedAdaylar = new TreeMap<String, Aday>(selectedList);

        // Keys are Strings, so the order is text order: ids "10" and "9" come out as "10" then
        // "9".
        Iterator<Map.Entry<String, Aday>> sortedAdaylarIterator= sortedAdaylar.entrySet().iterator();


        while(sortedAdaylarIterator.hasNext()){

            Map.Entry<String, Aday> entry = sortedAdaylarIterator.next();

             Aday aday = entry.getValue();


            View view = getLayoutInflater().inflate(R.layout.cetele_aday_item, null);
            final TextView title = view.findViewById(R.id.adayName);
            title.setText(aday.getAdi());
            adaylarContainer.addView(view);

            setClickListeners(view, aday);
            setOyTextChangeListeners(view, aday);
            // Called after the listeners are attached, so its setText fires the watcher and copies
            // the stored count into the Aday and selectedList as well as the field.
            setOySayisiIfNeeded(sonuclar, view, aday);
        }
    }

    private void setOyTextChangeListeners( View view, final Aday aday) {

       final EditText adayOySayisi = view.findViewById(R.id.adayOySayisi);

        adayOySayisi.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Text that is not a number, or is above int range, throws here. Negative values
                // are ignored; typing "0" or emptying the field resets the total to 0.
                if(!adayOySayisi.getText().toString().isEmpty()) {

                    int oy_sayisi = Integer.parseInt(adayOySayisi.getText().toString());

                    if (oy_sayisi >= 0) {
                        aday.setTotalOy(oy_sayisi);
                        selectedList.put(aday.getId(), aday);
                    }

                }else{

                    aday.setTotalOy(0);
                    selectedList.put(aday.getId(), aday);

                }

            }
        });

        // Focus toggles between "0" and empty: focusing a "0" clears it for typing, and leaving an
        // empty field writes "0" back; both setText calls also run the watcher, which keeps the
        // total at 0.
        adayOySayisi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (view instanceof EditText) {

                    String textValue = ((EditText) view).getText().toString();


                    if (hasFocus) {

                        if(textValue.equals("0")){

                            adayOySayisi.setText("");
                        }

                    } else {

                        if(textValue.equals("")){

                            adayOySayisi.setText("0");
                        }
                    }
                }

            }
        });
    }

    /**
     * Fills the row's field from the first stored result with the same Aday id; rows with no
     * stored result keep the layout's default text.
     */
    private void setOySayisiIfNeeded(ArrayList<AdayResult> sonuclar, View view, Aday aday) {
        if(sonuclar==null){
            return;
        }

        for (AdayResult result : sonuclar) {

            if(result.getAday_id().equals(aday.getId())){

                EditText adayOySayisi = view.findViewById(R.id.adayOySayisi);
                adayOySayisi.setText(""+result.getToplamOy());
                return;
            }
        }
    }

    /**
     * Returns stored results for this user, SecimTuru id and Sandik id, or null when no type is
     * chosen or nothing was stored; the key matches the one saveOySayimIslemleriToDB writes.
     */
    private ArrayList<AdayResult> setPreviousDataIfNeeded() {

        if(selectedSecimTuru==0){
            return null;

        }else{

            String sandikUserId = Helper.getUserInformation(getApplicationContext()).getUserId();
            String sandikId = this.selectedSandik.getSandik_id();

            OySayimIslemleriForDB result = Helper.getOySayimIslemleriFromDB(getApplicationContext(), sandikUserId, selectedSecimTuru, sandikId);

            if(result==null){
                return null;

            }else {

                int gecerli_toplam = result.getGecerli_toplam();
                ArrayList<AdayResult> sonuclar = result.getSonuclar();

                gecerliOyPusulasiToplami.setText(""+gecerli_toplam);
                return sonuclar;

            }
        }

    }

    private void setClickListeners(View view, final Aday aday) {
        // Both buttons change the field and the Aday together; the setText also runs the text
        // watcher, which writes the same value a second time.
        final EditText adayOySayisi = view.findViewById(R.id.adayOySayisi);

        LinearLayout btnDecrease = view.findViewById(R.id.btnDecrease);
        btnDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(adayOySayisi.getText().toString().isEmpty()){
                    adayOySayisi.setText("0");
                    aday.setTotalOy(0);
                    selectedList.put(aday.getId(), aday);

                }else{

                    // Example: "3" becomes 2; at "0" the result -1 fails the check, so the count
                    // stays at 0.
                    int oy_sayisi = Integer.parseInt(adayOySayisi.getText().toString()) - 1;

                    if(oy_sayisi>=0){

                        adayOySayisi.setText("" + oy_sayisi);
                        aday.setTotalOy(oy_sayisi);
                        selectedList.put(aday.getId(), aday);
                    }
                }


            }
        });
        LinearLayout btnIncrease = view.findViewById(R.id.btnIncrease);
        btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(adayOySayisi.getText().toString().isEmpty()){
                    adayOySayisi.setText("1");
                    aday.setTotalOy(1);
                    selectedList.put(aday.getId(), aday);

                }else {

                    // No upper bound here: "41" becomes 42.
                    int oy_sayisi = Integer.parseInt(adayOySayisi.getText().toString()) + 1;
                    adayOySayisi.setText("" + oy_sayisi);
                    aday.setTotalOy(oy_sayisi);
                    selectedList.put(aday.getId(), aday);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Menu save: it stops when the totals check shows a warning or when no Aday is loaded,
     * otherwise it stores the results locally and then uploads them.
     */
    private void saveCeteleIslemleri(boolean auto, String secim_turu) {

        if (!isAllFormsOkay()){
            return;

        }
        // Reached only when the totals match, so an empty map with a total of 0 passes the check
        // but stops here.
        if (selectedList == null || selectedList.size() == 0) {
            return;
        }
        ArrayList<AdayResult> sonuclar = new ArrayList<>();

        // Results are listed in id text order, the same order the rows use.
        TreeMap<String, Aday> sortedAdaylar = new TreeMap<String, Aday>(selectedList);
        Iterator<Map.Entry<String, Aday>> sortedAdaylarIterator = sortedAdaylar.entrySet().iterator();

        while(sortedAdaylarIterator.hasNext()){

            Map.Entry<String, Aday> entry = sortedAdaylarIterator.next();

            Aday aday = entry.getValue();
            AdayResult result = new AdayResult();
            result.setAday_id(aday.getId());
            result.setToplamOy(aday.getTotalOy());
            result.setSutun(aday.getSutun());

            sonuclar.add(result);
        }

        String sandikId = this.selectedSandik.getSandik_id();
        int gecerli_toplam = 0;


        // An empty total field counts as 0.
        if (!gecerliOyPusulasiToplami.getText().toString().isEmpty()) {
            gecerli_toplam = Integer.parseInt(gecerliOyPusulasiToplami.getText().toString());
        }

        OySayimIslemleriForDB result = new OySayimIslemleriForDB();

        result.setGecerli_toplam(gecerli_toplam);
        result.setSonuclar(sonuclar);
        // The local copy is written before the upload starts, so it is kept whatever the server
        // answers; the callback only prints a line.
        saveOySayimIslemleriToDB(result);

        sandikService.uploadOySayisi(gecerli_toplam, sonuclar, sandikId, secim_turu, new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse response) {
                System.out.println("Oy sayilari upload edildi.");
            }
        });
    }

    /**
     * Stores under the user id, selectedSecimTuru and Sandik id, the key setPreviousDataIfNeeded
     * reads back when rows are rebuilt.
     */
    private void saveOySayimIslemleriToDB(OySayimIslemleriForDB result) {
        String sandikUserId = Helper.getUserInformation(getApplicationContext()).getUserId();
        String sandikId = this.selectedSandik.getSandik_id();

        Helper.setOySayimIslemleriToDB(getApplicationContext(), result,sandikUserId, selectedSecimTuru, sandikId);
    }

    private void showSuccessfullDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OySayimIslemleriActivity.this);
        builder.setMessage("Sonuçlar başarı ile gönderilmiştir.\nLütfen bir işlem seçin.");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Yeni Sonuç Gönder",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        fetchSecimTurleri();

                    }
                });

        builder.setNegativeButton(
                "Çık",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    // region validation
    private boolean isAllFormsOkay() {

        // True lets the save go ahead; false means a warning dialog was opened instead.
        return !isAlarmNeeded();
    }
    /**
     * Example: rows of 120 and 80 sum to 200; with the total field at "210" they differ, so the
     * field gets the "Dikkat" error and a warning opens. The first mismatch shows OK only; after
     * that OK, later mismatches show the save-anyway warning. Matching counts return false and
     * leave isAlarmShown as it is.
     */
    private boolean isAlarmNeeded() {

        int gecerli_toplam=0;
        if (!gecerliOyPusulasiToplami.getText().toString().isEmpty()) {
            gecerli_toplam = Integer.parseInt(gecerliOyPusulasiToplami.getText().toString());
        }

        if (getTotalCeteleOySayisi() != gecerli_toplam) {
            gecerliOyPusulasiToplami.setError("Dikkat");

            if(isAlarmShown==false){

                showAlarmDialog("Partiler ve bağımsız adayların aldığı oy toplamı geçerli oy sayısı ile tutmuyor.\nLütfen girdiğiniz rakamları ve form alanlarını kontrol ediniz.\nRakamlarınız doğru ise bu sandığın sonucuna itiraz ediniz veya yardım alınız.",false);
            }else {

                showAlarmDialog("Toplam geçerli oy sayısı ile partilerin ve bağımsız adayların aldığı oyların toplamı hala tutmuyor; ancak biz yine de bu sonucu kaydediyoruz.",true);

            }
            return true;
        }
        return false;
    }
    // endregion


    // region CRUD partiler ve adaylar
    private int getTotalCeteleOySayisi() {
        int total = 0;
        // Order does not matter for the sum; an empty map gives 0.
        TreeMap<String, Aday> sortedAdaylar = new TreeMap<String, Aday>(selectedList);
        Iterator<Map.Entry<String, Aday>> sortedAdaylarIterator = sortedAdaylar.entrySet().iterator();

        while(sortedAdaylarIterator.hasNext()) {

            Map.Entry<String, Aday> entry = sortedAdaylarIterator.next();

            Aday aday = entry.getValue();
            total = total + aday.getTotalOy();
        }

        return total;
    }
    // endregion

    // region Alarm Dialog
    private void showAlarmDialog(String message, boolean showNegative) {
        // Non-cancelable, so one button must be pressed. OK always sets isAlarmShown to true; with
        // showNegative it also saves through saveCeteleIslemleriDirect, skipping the check that
        // opened this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(OySayimIslemleriActivity.this);
        builder.setMessage(message);

        builder.setCancelable(false);
        builder.setPositiveButton("Anladım", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                        isAlarmShown=true;

                        if (showNegative) {

                            // save without alarms
                            saveCeteleIslemleriDirect(false, selectedSecimTuru+"");
                        }
                    }
                });

                if (showNegative) {
                    builder.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    // Cancel resets the step, so the next mismatched save starts
                                    // again from the first warning.
                                    isAlarmShown=false;
                                }
                            });
                    }

        AlertDialog alert = builder.create();
        alert.show();
    }
    // endregion

    private void saveCeteleIslemleriDirect(boolean auto, String secim_turu) {

        // Builds and saves the results the same way as saveCeteleIslemleri but with no totals
        // check and no guard for an empty map; the timer and the save-anyway warning use this
        // path.
        ArrayList<AdayResult> sonuclar = new ArrayList<>();

        TreeMap<String, Aday> sortedAdaylar = new TreeMap<String, Aday>(selectedList);
        Iterator<Map.Entry<String, Aday>> sortedAdaylarIterator = sortedAdaylar.entrySet().iterator();

        while(sortedAdaylarIterator.hasNext()){

            Map.Entry<String, Aday> entry = sortedAdaylarIterator.next();

            Aday aday = entry.getValue();
            AdayResult result = new AdayResult();
            result.setAday_id(aday.getId());
            result.setToplamOy(aday.getTotalOy());
            result.setSutun(aday.getSutun());

            sonuclar.add(result);
        }

        String sandikId = this.selectedSandik.getSandik_id();

        int gecerli_toplam = 0;
        if (!gecerliOyPusulasiToplami.getText().toString().isEmpty()) {
            gecerli_toplam = Integer.parseInt(gecerliOyPusulasiToplami.getText().toString());
        }

        Gson gson = new GsonBuilder().create();
        JsonArray sonuclarJson = gson.toJsonTree(sonuclar).getAsJsonArray();
        // Writes the results as a JSON array to the debug log; the upload is given the list
        // itself.
        Log.d(Constants.LOG_TAG, "save sonuclar=" + sonuclarJson.toString());

        OySayimIslemleriForDB result = new OySayimIslemleriForDB();
        result.setGecerli_toplam(gecerli_toplam);
        result.setSonuclar(sonuclar);
        // Stored locally first, then uploaded; the upload callback only prints a line.
        saveOySayimIslemleriToDB(result);

        sandikService.uploadOySayisi(gecerli_toplam, sonuclar, sandikId, secim_turu, new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse response) {
                System.out.println("Oy sayilari upload edildi.");
            }
        });

    }


    private void processIntent(Intent intent) {
        // Without an Intent or extras, selectedSandik stays null, while fetchSecimTurleri and
        // every save read its id.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return;
        }
        // Expects a Sandik serialized under "object"; the title shows its sandik_no followed by "
        // nolu sandık".
        selectedSandik = (Sandik) bundle.getSerializable("object");
        setTitle(selectedSandik.getSandik_no() + " nolu sandık");
    }

    public void hideKeyboard() {
        // With no focused view there is no window token to use, so the keyboard is left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_sandik_islemleri, menu);
        // Save is a custom action view, so its clicks reach this listener rather than
        // onOptionsItemSelected; that is why the action_save case there only returns true.
        TextView tv = (TextView) menu.findItem(R.id.action_save).getActionView();
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the confirmed id as text, "0" before any SecimTuru is chosen.
                saveCeteleIslemleri(false, ""+selectedSecimTuru);
            }
        });
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is closed whenever the screen is paused.
        hideKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_save:
                return true;
            // The up arrow is enabled in onCreate and simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
