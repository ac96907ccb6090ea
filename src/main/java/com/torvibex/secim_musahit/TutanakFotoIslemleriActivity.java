/*
 * Lets a user enter the vote counts from a ballot-box tally for one election type, stores them
 * through Helper and uploads them. The box arrives in the launching intent. The election types are
 * then fetched and offered in a dialog, and the chosen type loads its candidate list, which builds
 * one count field per candidate and refills counts stored earlier. selectedList is the shared
 * state: text watchers write each candidate's count into it, and the validation sum and both save
 * paths read it in numeric id order. A manual save checks that the candidate counts add up to the
 * valid-vote total and escalates through two alarm dialogs, while a timer saves every four minutes
 * without that check.
 */
package com.torvibex.secim_musahit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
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

import com.torvibex.secim_musahit.model.TutanakFotoIslemleriForDB;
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
import com.torvibex.secim_musahit.utils.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class TutanakFotoIslemleriActivity extends AppCompatActivity {

    /**
     * The scroll view whose scroll changes drive the error-popup handling set up at the end of
     * onCreate.
     */
    @BindView(R.id.tutanak_foto_scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.adaylarContainer) LinearLayout adaylarContainer;
    @BindView(R.id.gecerliOyPusulasiSayisi) EditText gecerliOyPusulasiSayisi;
    @BindView(R.id.oyKullananToplamSeçmen) EditText oyKullananToplamSeçmen;
    @BindView(R.id.gecersizSayilanOy) EditText gecersizSayilanOy;
    /**
     * Created in onCreate; every server call (election types, candidates, tally upload) goes
     * through it.
     */
    SandikService sandikService;
    /**
     * Set from the launching intent by processIntent. Every fetch and save reads its sandik id, so
     * it must be set before fetchSecimTurleri runs.
     */
    Sandik selectedSandik = null;
    /**
     * One toast instance, created in onCreate and reused, so each auto-save success only changes
     * its text before showing it.
     */
    Toast toast = null;

    /**
     * Numeric election type id. 0 means none is chosen yet, which makes the timer skip saving and
     * setPreviousDataIfNeeded return null. It is also part of the local storage key and is sent
     * with the upload.
     */
    int selectedSecimTuru = 0;

    /**
     * Candidates keyed by their id parsed as an int. The map is replaced on each candidate list
     * load, and the count watchers update each Aday's totalOy in place. The sum and the saves copy
     * it into a TreeMap to walk it in ascending id order.
     */
    HashMap<Integer, Aday> selectedList = new HashMap<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutanak_foto_islemleri);
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);

        // Binding has to happen before anything below touches the view fields, including the timer
        // body and the scroll listener.
        ButterKnife.bind(this);
        sandikService = new SandikService(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // processIntent runs before fetchSecimTurleri because the fetch needs selectedSandik.
        processIntent(getIntent());

        setTextChangeListeners();
        // Starts the chain: types response, selection dialog, candidate fetch, candidate views.
        fetchSecimTurleri();
        // Auto-save every 4 minutes
        myTimer = new Timer();
        // The initial delay equals the period, so the first save comes a full period after
        // creation. TimerTask runs on the timer's background thread, which is why the body is
        // posted with runOnUiThread before it reads the fields.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The periodic save skips the vote-total check, so a mismatched tally is
                        // still stored and sent; before an election type is chosen there is none.
                        if (selectedSecimTuru != 0)
                            saveFotoIslemleriDirect(true);
                    }
                });
            }
        }, 240000, 240000);


        // The scroll view's hit rectangle is captured once, here in onCreate, and the scroll
        // listener reuses this same Rect on every scroll.
        final Rect scrollBounds = new Rect();
        mScrollView.getHitRect(scrollBounds);

        // On each scroll change, hands the rectangle and the valid-vote field (the field
        // isNeedAlarm marks with an error) to ScrollViewUtil.
        final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = () -> {
            new ScrollViewUtil().processingErrorPopupsWhenScrolling(scrollBounds, gecerliOyPusulasiSayisi);

        };
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);

    }

    /**
     * Holds the auto-save timer so onDestroy can stop it; it is set to null after cancelling.
     */
    private Timer myTimer;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops any further runs and purge drops the cancelled task. Without this, the
        // timer thread would keep posting saves after the screen is gone.
        if(null != myTimer) {
            try {
                myTimer.cancel();
                myTimer.purge();
                myTimer = null;
            }catch(Exception ee) {
                ee.printStackTrace();
            }
        }

    }


    /**
     * Only the valid-vote field gets a watcher here; any edit to it removes the mismatch marking
     * left by isNeedAlarm.
     */
    private void setTextChangeListeners() {
        gecerliOyPusulasiSayisi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearErrors();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Undoes both marks isNeedAlarm sets: the error on the valid-vote field and the red border on
     * the candidate container. Resource 0 clears the background.
     */
    private void clearErrors() {
        gecerliOyPusulasiSayisi.setError(null);
        adaylarContainer.setBackgroundResource(0);
    }




    /**
     * Asks the server for the election types of the selected box. The dialog is shown only if the
     * activity is not finishing. This is also called again from the dialog when OK is pressed with
     * nothing picked.
     */
    private void fetchSecimTurleri() {
        sandikService.getSecimTurListesiBySandikId(selectedSandik.getSandik_id(), new CustomCallListener<SecimTuruResponse>() {
            @Override
            public void getResult(SecimTuruResponse result) {
                if (!isFinishing()) // not on a screen the user already left
                    showSecimTurleriDialog(result);
            }
        });
    }

    /**
     * Election type id picked in the dialog; 0 until a choice is made. It is a field, so a choice
     * made in an earlier showing of the dialog is still held when the dialog is shown again.
     */
    int checkedSecimTuru;

    /**
     * Shows a non-cancelable single-choice list of type names in server order, with nothing
     * preselected (-1). OK with a pick loads that type's candidates, OK without one refetches and
     * shows the dialog again, and İptal closes the activity.
     */
    private void showSecimTurleriDialog(SecimTuruResponse result) {
        final ArrayList<SecimTuru> secimler = result.getSecimler();
        ArrayList<String> sLabels = new ArrayList();
        for (int i = 0; i < secimler.size(); i++) {
            SecimTuru secim = secimler.get(i);
            sLabels.add(secim.getAdi());
        }
        Object[] objectList = sLabels.toArray();
        // Converts the Object[] from toArray into String[], since setSingleChoiceItems takes a
        // CharSequence array.
        String[] sArray = Arrays.copyOf(objectList, objectList.length, String[].class);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Lütfen seçim türünü seçin.");
        builder.setCancelable(false);

        builder.setSingleChoiceItems(sArray, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getSecim_turu must be a numeric string; text that does not parse throws
                // NumberFormatException here.
                checkedSecimTuru = Integer.parseInt(secimler.get(which).getSecim_turu());
            }
        });

        // add OK and Cancel buttons
        builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Matching compares the type id string to the int turned back into text. Picking
                // "3" gives 3, and "3".equals("3") holds, so selectedSecimTuru becomes 3 and the
                // candidates for "3" are fetched.
                if (checkedSecimTuru != 0) {
                    for (int i = 0; i < secimler.size(); i++) {
                        SecimTuru secim = secimler.get(i);
                        if (secim.getSecim_turu().equals(checkedSecimTuru + "")) {
                            selectedSecimTuru = Integer.parseInt(secim.getSecim_turu());
                            getAdaylar(secim.getSecim_turu());
                            break;
                        }
                    }
                } else {
                    fetchSecimTurleri();
                }
            }
        });
        builder.setNegativeButton(
                "İptal",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });


        // create and show the alert dialog
        builder.show();
    }

    /**
     * Fetches the candidates of one election type for the selected box and builds their views from
     * the response.
     */
    private void getAdaylar(String secim_turu_id) {
        sandikService.getAdayListBySecimTuru(selectedSandik.getSandik_id(), secim_turu_id, new CustomCallListener<AdaylarResponse>() {
            @Override
            public void getResult(AdaylarResponse result) {
                processAdayListResponse(result);
            }
        });
    }

    /**
     * Builds a fresh selectedList from the response, dropping the candidates of any earlier type,
     * then rebuilds the count views. Every id must parse as an int.
     */
    private void processAdayListResponse(AdaylarResponse result) {
        ArrayList<Aday> list = result.getAdaylar();

        selectedList = new HashMap<>();
        Collections.sort(list, new Comparator<Aday>() {
            @Override
            public int compare(final Aday object1, final Aday object2) {
                return object1.getId().compareToIgnoreCase(object2.getId());
            }
        });

        for (Aday p : list) {
            // Keyed by numeric id, so two entries with the same id keep only the later one.
            selectedList.put(Integer.parseInt(p.getId()), p);
        }


        setPartilerViews();
    }

    private void getCumhurbaskaniAdaylar(String secim_turu_id) {
        sandikService.getAdayListBySecimTuru(selectedSandik.getSandik_id(), secim_turu_id, new CustomCallListener<AdaylarResponse>() {
            @Override
            public void getResult(AdaylarResponse result) {
                processAdayListResponse(result);
            }
        });
    }


    private void getPartiler(String secimTuru) {
        sandikService.getAdayListBySecimTuru(selectedSandik.getSandik_id(), secimTuru, new CustomCallListener<AdaylarResponse>() {
            @Override
            public void getResult(AdaylarResponse result) {
                processAdayListResponse(result);
            }
        });
    }

    /**
     * Clears and rebuilds one count row per candidate. setPreviousDataIfNeeded runs first, so the
     * total fields are refilled and the stored per-candidate counts are at hand when the rows are
     * built.
     */
    private void setPartilerViews() {
        adaylarContainer.removeAllViews();

        ArrayList<AdayResult> sonuclar = setPreviousDataIfNeeded();

        // one item view per candidate, ordered by id
        TreeMap<Integer, Aday> map = new TreeMap<>(selectedList);
        // TreeMap orders by integer id, so ids 2 and 10 come out as 2 then 10.
        for (final Aday aday : map.values()) {
            // inflate the item view
            View view = getLayoutInflater().inflate(R.layout.tutanak_foto_aday_item, null);

            TextView tv_adayName = view.findViewById(R.id.adayName);
            tv_adayName.setText(aday.getAdi());

            // add the item view to the layout
            adaylarContainer.addView(view);

            // The watcher is attached before the stored count is written in. That way the setText
            // in setOySayisiIfNeeded fires it and the restored number also lands in the
            // candidate's totalOy; in the other order, the sum and the saves would not see the
            // restored number.
            setOyTextChangeListeners(view, aday);
            //aktarma için
            setOySayisiIfNeeded(sonuclar, view, aday);

        }

    }

    /**
     * Keeps each candidate's totalOy in step with its field, and swaps a lone 0 for an empty field
     * while the field is being edited.
     */
    private void setOyTextChangeListeners(View view, Aday aday) {
        EditText adayOySayisi = view.findViewById(R.id.adayOySayisi);
        adayOySayisi.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Empty input stores 0, and so does typing 0. Non-numeric text or a value over
            // Integer.MAX_VALUE throws a NumberFormatException.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (adayOySayisi.getText().toString().isEmpty()) {
                    aday.setTotalOy(0);
                    selectedList.put(Integer.parseInt(aday.getId()), aday);
                    return;
                }
                int oySayisi = Integer.parseInt(adayOySayisi.getText().toString());
                // A negative value such as -5 parses but is ignored, leaving the previous totalOy
                // in place.
                if (oySayisi >= 0) {
                    aday.setTotalOy(oySayisi);
                    selectedList.put(Integer.parseInt(aday.getId()), aday);
                }
            }
        });
        // On focus, a "0" is cleared for typing, which fires the watcher and sets the count to 0.
        // On leaving, an empty field gets "0" back, so a field left blank shows 0 again.
        adayOySayisi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    EditText editText = (EditText) v;
                    String s = editText.getText().toString();
                    if (hasFocus) {
                        if (s.equals("0")) {
                            adayOySayisi.setText("");
                        }
                    } else {
                        if (s.equals("")) {
                            adayOySayisi.setText("0");
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes the stored count for this candidate into its row, matching aday_id to the candidate
     * id as strings. Only the first match is used, and nothing happens when sonuclar is null or
     * has no match.
     */
    private void setOySayisiIfNeeded(ArrayList<AdayResult> sonuclar, View view, Aday aday) {
        if (sonuclar == null) {
            return;
        }

        for (AdayResult result : sonuclar) {
            if (result.getAday_id().equals(aday.getId())) {
                EditText adayOySayisi = view.findViewById(R.id.adayOySayisi);
                adayOySayisi.setText(result.getToplamOy() + "");
                break;
            }
        }
    }

    /**
     * Returns null when no election type is chosen or nothing is stored for this user, type and
     * ballot box.
     */
    private ArrayList<AdayResult> setPreviousDataIfNeeded() {
        if (selectedSecimTuru == 0) {
            return null;
        }
        // The lookup key is user id, election type and box id, the same three values
        // saveTutanakFotoIslemleriToDB stores under.
        String surveyorId = Helper.getUserInformation(getApplicationContext()).getUserId();
        String sandikId = selectedSandik.getSandik_id();
        TutanakFotoIslemleriForDB data = Helper.getTutanakFotoIslemleriFromDB(getApplicationContext(), surveyorId, selectedSecimTuru, sandikId);
        if (data == null) return null;

        int gecerliToplam = data.getGecerli_toplam();
        int toplamOy = data.getToplam_oy();
        ArrayList<AdayResult> sonuclar = data.getSonuclar();

        // Only the valid-vote and total-voter fields are refilled here; the invalid-vote field is
        // not touched.
        gecerliOyPusulasiSayisi.setText(gecerliToplam + "");
        oyKullananToplamSeçmen.setText(toplamOy + "");
        return sonuclar;
    }

    /**
     * Manual save from the action view. It returns without saving while isNeedAlarm reports a
     * mismatch. Otherwise it reads the three totals (an empty field reads as 0, non-numeric text
     * throws), stores locally, then uploads.
     */
    private void saveFotoIslemleri(boolean needLoading) {
        if (isNeedAlarm()) return;

        //alarm yok & devam
        int int_gecersizSayilanOy = 0;
        if (!gecersizSayilanOy.getText().toString().isEmpty()) {
            int_gecersizSayilanOy = Integer.parseInt(gecersizSayilanOy.getText().toString());
        }

        int int_gecerliOyPusulasiSayisi = 0;
        if (!gecerliOyPusulasiSayisi.getText().toString().isEmpty()) {
            int_gecerliOyPusulasiSayisi = Integer.parseInt(gecerliOyPusulasiSayisi.getText().toString());
        }

        int int_oyKullananToplamSecmen = 0;
        if (!oyKullananToplamSeçmen.getText().toString().isEmpty()) {
            int_oyKullananToplamSecmen = Integer.parseInt(oyKullananToplamSeçmen.getText().toString());
        }

        String sandik_id = selectedSandik.getSandik_id();

        ArrayList<AdayResult> sonuclar = new ArrayList<>();

        // Results are built in ascending numeric id order, one per candidate, each carrying id,
        // count and sutun.
        TreeMap<Integer, Aday> map = new TreeMap<>(selectedList);
        for (final Aday aday : map.values()) {
            AdayResult adayResult = new AdayResult();
            adayResult.setAday_id(aday.getId());
            adayResult.setToplamOy(aday.getTotalOy());
            adayResult.setSutun(aday.getSutun());
            sonuclar.add(adayResult);
        }

        TutanakFotoIslemleriForDB saveData = new TutanakFotoIslemleriForDB();
        saveData.setGecerli_toplam(int_gecerliOyPusulasiSayisi);
        saveData.setSonuclar(sonuclar);
        saveData.setToplam_oy(int_oyKullananToplamSecmen);
        // The local copy is written before the upload call, under the key setPreviousDataIfNeeded
        // reads, so choosing this type again refills these numbers.
        saveTutanakFotoIslemleriToDB(saveData);


        // Success is reported only on standard output.
        sandikService.tutanakKayit(
                sandik_id,
                selectedSecimTuru + "",
                int_oyKullananToplamSecmen,
                int_gecerliOyPusulasiSayisi,
                int_gecersizSayilanOy,
                0,
                sonuclar,
                new CustomCallListener<EmptyResponse>() {
                    @Override
                    public void getResult(EmptyResponse result) {
                        System.out.println("Tutanak upload başarılı");
                    }
                }
        );

    }


    /**
     * Saves without the vote-total check. This path runs from the periodic save and from
     * confirming the second alarm dialog.
     */
    private void saveFotoIslemleriDirect(boolean needLoading) {

        // Same reads and build as saveFotoIslemleri: empty fields count as 0, and text that does
        // not parse throws NumberFormatException.
        int int_gecerliOyPusulasiSayisi = 0;
        if (!gecerliOyPusulasiSayisi.getText().toString().isEmpty()) {
            int_gecerliOyPusulasiSayisi = Integer.parseInt(gecerliOyPusulasiSayisi.getText().toString());
        }

        int int_oyKullananToplamSecmen = 0;
        if (!oyKullananToplamSeçmen.getText().toString().isEmpty()) {
            int_oyKullananToplamSecmen = Integer.parseInt(oyKullananToplamSeçmen.getText().toString());
        }

        int int_gecersizSayilanOy = 0;
        if (!gecersizSayilanOy.getText().toString().isEmpty()) {
            int_gecersizSayilanOy = Integer.parseInt(gecersizSayilanOy.getText().toString());
        }

        String sandik_id = selectedSandik.getSandik_id();

        ArrayList<AdayResult> sonuclar = new ArrayList<>();

        TreeMap<Integer, Aday> map = new TreeMap<>(selectedList);
        for (final Aday aday : map.values()) {
            AdayResult adayResult = new AdayResult();
            adayResult.setAday_id(aday.getId());
            adayResult.setToplamOy(aday.getTotalOy());
            adayResult.setSutun(aday.getSutun());
            sonuclar.add(adayResult);
        }

        TutanakFotoIslemleriForDB saveData = new TutanakFotoIslemleriForDB();
        saveData.setGecerli_toplam(int_gecerliOyPusulasiSayisi);
        saveData.setSonuclar(sonuclar);
        saveData.setToplam_oy(int_oyKullananToplamSecmen);
        saveTutanakFotoIslemleriToDB(saveData);


        // On success the shared toast shows the auto-save message, also when the save came from
        // the alarm dialog.
        sandikService.tutanakKayit(
                sandik_id,
                selectedSecimTuru + "",
                int_oyKullananToplamSecmen,
                int_gecerliOyPusulasiSayisi,
                int_gecersizSayilanOy,
                0,
                sonuclar,
                new CustomCallListener<EmptyResponse>() {
                    @Override
                    public void getResult(EmptyResponse result) {
                        toast.setText("Otomatik kaydetme "  + "başarılı.");
                        toast.show();
                    }
                }
        );

    }

    /**
     * Compares the valid-vote total with the sum of candidate counts; an empty valid field counts
     * as 0. For example, valid 100 with counts 60 and 30 gives 100 != 90, so the field and
     * container are marked and a dialog is shown, and it returns true so the caller stops.
     */
    private boolean isNeedAlarm() {
        int int_gecerliOyPusulasiSayisi = 0;
        if (!gecerliOyPusulasiSayisi.getText().toString().isEmpty()) {
            int_gecerliOyPusulasiSayisi = Integer.parseInt(gecerliOyPusulasiSayisi.getText().toString());
        }
        if (int_gecerliOyPusulasiSayisi != getTotalCeteleOySayisi()) {
            gecerliOyPusulasiSayisi.setError("Dikkat");
            adaylarContainer.setBackgroundResource(R.drawable.red_bordered_error);
            // The first mismatch shows an info-only dialog whose button sets isAlarmShown. A later
            // mismatch while the flag is set shows the second dialog: its confirm saves without
            // the check, and its cancel clears the flag so the next attempt starts at the first
            // dialog again.
            if (!isAlarmShown) {
                showAlarmDialog("Partiler ve bağımsız adayların aldığı oy toplamı geçerli oy sayısı ile tutmuyor.\nLütfen girdiğiniz rakamları ve form alanlarını kontrol ediniz.\nRakamlarınız doğru ise bu sandığın sonucuna itiraz ediniz veya yardım alınız.", false);
            } else {
                showAlarmDialog("Toplam geçerli oy sayısı ile partilerin ve bağımsız adayların aldığı oyların toplamı hala tutmuyor; ancak biz yine de bu sonucu kaydediyoruz.", true);
            }
            return true;
        }
        return false;
    }

    /**
     * Set by Anladım in either dialog and cleared only by İptal on the second dialog. After a
     * confirmed forced save, every later mismatch goes straight to the second dialog.
     */
    private boolean isAlarmShown = false;

    /**
     * Adds up the totalOy of every candidate in selectedList; with no candidates the sum is 0.
     */
    private int getTotalCeteleOySayisi() {
        int totalCeteleOySayisi = 0;

        TreeMap<Integer, Aday> map = new TreeMap<>(selectedList);
        for (Aday aday : map.values()) {
            totalCeteleOySayisi += aday.getTotalOy();
        }

        return totalCeteleOySayisi;
    }

    /**
     * reportable selects the second-stage dialog: with it, Anladım also saves without the check,
     * and an İptal button is added.
     */
    private void showAlarmDialog(String msg, boolean reportable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Anladım", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        isAlarmShown = true;
                        if (reportable) {
                            saveFotoIslemleriDirect(false);
                        }
                    }
                });
        if (reportable) {
            builder.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    isAlarmShown = false;
                }
            });
        }
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Offers two choices: Yeni Sonuç Gönder only closes the dialog and keeps the screen open,
     * while Çık closes both the dialog and the activity.
     */
    private void showSuccessfullDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Sonuçlar başarı ile gönderilmiştir.\nLütfen bir işlem seçin.")
                .setCancelable(false)
                .setPositiveButton("Yeni Sonuç Gönder", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Çık", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * Stores the record under the current user id, the selected election type and the box id.
     */
    private void saveTutanakFotoIslemleriToDB(TutanakFotoIslemleriForDB data) {
        String surveyorId = UserUtil.getCurrentUser().getUserId();
        String sandikId = selectedSandik.getSandik_id();
        Helper.setTutanakFotoIslemleriToDB(getApplicationContext(), data, surveyorId, selectedSecimTuru, sandikId);
    }

    /**
     * Reads the box from the Serializable extra "object" and titles the screen with its number;
     * sandik_no 12 gives "12 nolu sandık". With no intent or no extras, selectedSandik stays null.
     */
    private void processIntent(Intent intent) {
        if (intent == null)
            return;

        Bundle data = intent.getExtras();
        if (data == null)
            return;

        selectedSandik = (Sandik) data.getSerializable("object");
        setTitle(selectedSandik.getSandik_no() + " nolu sandık");

    }

    /**
     * Uses the focused view's window token, since hideSoftInputFromWindow works by token.
     */
    public void hideKeyboard() {
        // Only if some view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /*
    TOP PANEL
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item's action view takes clicks directly, so saving is wired here rather than
        // in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_sandik_islemleri, menu);

        // the action view is a TextView; clicking it saves
        TextView textView = (TextView) menu.findItem(R.id.action_save).getActionView();
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveFotoIslemleri(false);
            }
        });

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard as the screen leaves the foreground.
        hideKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Consumes the save item; the saving itself comes from the action view's click
            // listener.
            case R.id.action_save:
                return true;

            // The up arrow enabled in onCreate simply closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
