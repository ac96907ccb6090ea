/*
 * Shows and saves one form for the Sandik passed in the intent: a start time, a count, two yes/no
 * choices stored as 1 or 2, and a reason text of up to 250 characters. onCreate reads the Sandik
 * and restores any draft stored locally for the current user and that Sandik. It also starts a
 * timer that silently saves every four minutes. Each save writes the draft locally and then
 * uploads it through SandikService. A manual save from the action bar also shows a dialog once the
 * upload reports a result. selectedSandik must be set before the restore or any save runs, because
 * both read its id.
 */
package com.torvibex.secim_musahit;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.model.AksamIslemleriForDB;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.service.SandikService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

public class AksamIslemleriActivity extends AppCompatActivity implements
        View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set only by processIntent; it stays null when the intent has no extras, and the restore and
     * save paths read its id without a check.
     */
    Sandik selectedSandik=null;
    SandikService sandikService;

    @BindView(R.id.oyVermeBaslangis)
    EditText oyVermeBaslangis;
    @BindView(R.id.secmenOlmadigiHaldeOyKullanlar)
    EditText secmenOlmadigiHaldeOyKullanlar;
    @BindView(R.id.sikayetDilekcesiNeden)
    EditText sikayetDilekcesiNeden;
    @BindView(R.id.radioGroupOrnek142)
    RadioGroup radioGroupOrnek142;
    @BindView(R.id.radioGroupSikayet)
    RadioGroup radioGroupSikayet;
    @BindView(R.id.radioButtonOrnek142Positive)
    RadioButton radioButtonOrnek142Positive;
    @BindView(R.id.radioButtonOrnek142Negative)
    RadioButton radioButtonOrnek142Negative;
    @BindView(R.id.radioButtonSikayetPositive)
    RadioButton radioButtonSikayetPositive;
    @BindView(R.id.radioButtonSikayetNegative)
    RadioButton radioButtonSikayetNegative;
    Toast toast = null;
    /**
     * Drives the autosave. It is cancelled and cleared in onDestroy so no tick runs against a
     * destroyed screen.
     */
    private Timer myTimer;
    /**
     * The last view given to onFocusChange. Only the start-time field registers that listener, so
     * the time picker callbacks clear focus from that field.
     */
    public EditText selectedEdittext=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aksam_islemleri);
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        // Must follow setContentView, so the ids exist, and precede every use of the bound fields
        // below.
        ButterKnife.bind(this);
        sandikService=new SandikService(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs before setPreviousDataIfNeeded because that method looks up the draft by the
        // selected Sandik's id.
        processIntent(getIntent());

        // Focus starts in the count field, and the focus listener is attached only on the next
        // line. The time picker therefore opens only when the user moves into the start-time
        // field.
        secmenOlmadigiHaldeOyKullanlar.requestFocus();
        oyVermeBaslangis.setOnFocusChangeListener(this);
        InputFilter[] filters = new InputFilter[]
                {new InputFilter.LengthFilter(250)};
        sikayetDilekcesiNeden.setFilters(filters);

        setPreviousDataIfNeeded();



        //call autosave every 4 mins
        myTimer= new Timer();
        // TimerTask runs on the timer's own thread, so the save is posted to the UI thread because
        // it reads views. 240000 ms / 60000 = 4 minutes is both the first delay and the period, so
        // no save happens at launch.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AksamIslemleriActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveAksamIslemleri(true);
                    }
                });
            }
        },240000,240000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (myTimer!=null){
            try{
                myTimer.cancel();
                myTimer.purge();
                // Clearing the field makes the null check skip a repeated cleanup.
                myTimer=null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen loses the foreground.
        hideKeyboard();
    }

    /**
     * Looks up the draft by the same user id and Sandik id pair that saveAksamIslemleriToDB writes
     * with. With no stored draft it returns, leaving empty fields and the layout's default radio
     * state.
     */
    private void setPreviousDataIfNeeded() {
        String user_id= Helper.getUserInformation(getApplicationContext()).getUserId();
        String sandik_id= selectedSandik.getSandik_id();

        AksamIslemleriForDB aksamIslemleriForDB= Helper.getAksamIslemleriFromDB(getApplicationContext(),user_id,sandik_id);

        if (aksamIslemleriForDB ==null) return;

        int belge_teslim = aksamIslemleriForDB.getBelge_teslim();
        int diger_oy_sayi = aksamIslemleriForDB.getDiger_oy_sayi();
        int sandik_dilekce = aksamIslemleriForDB.getSandik_dilekce();
        String baslangic_saat = aksamIslemleriForDB.getBaslangic_saat();
        String sandik_dilekce_neden = aksamIslemleriForDB.getSandik_dilekce_neden();


        oyVermeBaslangis.setText("" + baslangic_saat);
        sikayetDilekcesiNeden.setText("" + sandik_dilekce_neden);
        // The int count is shown as text, so a saved 0 appears as "0" rather than an empty field.
        secmenOlmadigiHaldeOyKullanlar.setText("" + diger_oy_sayi);

        // Save writes 1 for the positive button and 2 otherwise, so any value other than 1
        // restores the negative choice.
        if (belge_teslim==1){
            radioButtonOrnek142Positive.setChecked(true);
        }else {
            radioButtonOrnek142Negative.setChecked(true);
        }

        if (sandik_dilekce==1){
            radioButtonSikayetPositive.setChecked(true);
        }else {
            radioButtonSikayetNegative.setChecked(true);
        }
    }

    /**
     *  open a time picker instead of the keyboard for the start time field
     *
     * **/
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // The cast assumes every view registering this listener is an EditText.
        selectedEdittext = (EditText) view;
        // Reacts only to gaining focus, so the clearFocus calls in the dialog callbacks do not
        // reopen the picker.
        if (view.getId() == R.id.oyVermeBaslangis && hasFocus) {
            hideKeyboard();
            try {
                String time= oyVermeBaslangis.getText().toString();
                if (time.equals("")){
                    showTimeDialog();
                }else {
                    // Expects the "HH:mm" text the picker writes, e.g. "08:30" gives hour 8,
                    // minute 30. Text without a colon or with non-digits throws, and the catch
                    // opens the picker at the current time instead.
                    String splitArray[]=time.split(":");
                    int hour = Integer.parseInt(splitArray[0]);
                    int minute = Integer.parseInt(splitArray[1]);
                    showTimeDialog(hour,minute);
                }
            }catch (Exception e){
                e.printStackTrace();
                showTimeDialog();
            }

        }
    }

    /**
     *  show time dialog
     *
     * **/
    private void showTimeDialog() {
        hideKeyboard();
        Calendar calendar=Calendar.getInstance();
        // With no saved time, the picker starts at the device's current hour and minute.
        int hour=calendar.get(Calendar.HOUR_OF_DAY);//current hours
        int minute=calendar.get(Calendar.MINUTE);//current minute
        // The final true argument selects a 24-hour picker, matching the HH:mm format written
        // back.
        TimePickerDialog timePickerDialog=new TimePickerDialog(
                this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHours, int selectedMinute) {
                int year= Calendar.getInstance().get(Calendar.YEAR);
                int month= Calendar.getInstance().get(Calendar.MONTH);
                int day=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                // Today's date only carries the chosen hour and minute into the formatter; e.g. 7
                // and 5 are written as "07:05".
                GregorianCalendar date= new GregorianCalendar(year,month,day,selectedHours,selectedMinute);
                SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
                oyVermeBaslangis.setText(timeformat.format(date.getTime()));
                // Moving focus away lets a later tap on the start-time field raise onFocusChange
                // again and reopen the picker.
                secmenOlmadigiHaldeOyKullanlar.requestFocus();
                selectedEdittext.clearFocus();
            }
        },
                hour,minute,true);
        timePickerDialog.setTitle("Zaman Seçin");
        timePickerDialog.show();
        // Setting this after show still takes effect. It also covers cancel and back, so focus
        // always leaves the field when the picker closes.
        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                secmenOlmadigiHaldeOyKullanlar.requestFocus();
                selectedEdittext.clearFocus();
            }
        });
    }


    /**
     *  show time dialog with preselected vlaues
     *
     * **/
    private void showTimeDialog(int hour,int minute) {
        // Same as the no-argument version, but the picker opens at the given time. It skips
        // hideKeyboard because onFocusChange already called it.
        TimePickerDialog timePickerDialog=new TimePickerDialog(
                this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHours, int selectedMinute) {
                int year= Calendar.getInstance().get(Calendar.YEAR);
                int month= Calendar.getInstance().get(Calendar.MONTH);
                int day=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                GregorianCalendar date= new GregorianCalendar(year,month,day,selectedHours,selectedMinute);
                SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
                oyVermeBaslangis.setText(timeformat.format(date.getTime()));
                secmenOlmadigiHaldeOyKullanlar.requestFocus();
                selectedEdittext.clearFocus();
            }
        },
                hour,minute,true);
        timePickerDialog.setTitle("Zaman Seçin");
        timePickerDialog.show();
        timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                secmenOlmadigiHaldeOyKullanlar.requestFocus();
                selectedEdittext.clearFocus();
            }
        });
    }

    /**
     * Uses the focused view's window token. When nothing has focus it does nothing.
     */
    public void hideKeyboard() {

        View view = getCurrentFocus();

        if (view != null) {

            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }


    /**
     * isSilent true means no success dialog, as used by the autosave. An empty count is sent as
     * 0. A non-numeric count would throw from parseInt. The draft is written locally before the
     * upload, so it is kept even if the upload fails.
     */
    private void saveAksamIslemleri(boolean isSilent) {

        String baslangic_saat= oyVermeBaslangis.getText().toString();
        int diger_oy_sayi=0;
        if (!secmenOlmadigiHaldeOyKullanlar.getText().toString().isEmpty())
         diger_oy_sayi=Integer.parseInt(secmenOlmadigiHaldeOyKullanlar.getText().toString());
        // Both helpers return 1 for the positive button and 2 otherwise, including when neither
        // button is checked.
        int belge_teslim= isOrnek142Belgesi();
        int sandik_dilekce = isSandikDilekce();
        String sandik_dilekce_neden=sikayetDilekcesiNeden.getText().toString();
        // The id is only sent with the upload. The local draft is keyed by it in
        // saveAksamIslemleriToDB rather than stored inside the record.
        String sandik_id= selectedSandik.getSandik_id();


        AksamIslemleriForDB aksamIslemleriForDB= new AksamIslemleriForDB();
        aksamIslemleriForDB.setBaslangic_saat(baslangic_saat);
        aksamIslemleriForDB.setBelge_teslim(belge_teslim);
        aksamIslemleriForDB.setDiger_oy_sayi(diger_oy_sayi);
        aksamIslemleriForDB.setSandik_dilekce(sandik_dilekce);
        aksamIslemleriForDB.setSandik_dilekce_neden(sandik_dilekce_neden);
        saveAksamIslemleriToDB(aksamIslemleriForDB);

        // Only the getResult callback is handled here, and the success dialog depends on it.
        sandikService.aksamIslemleri(baslangic_saat, diger_oy_sayi, belge_teslim, sandik_dilekce, sandik_dilekce_neden, sandik_id, new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse result) {
                System.out.println("aksam islemleri uploaded");

                // The dialog is only shown for a manual save, so autosaves never interrupt the
                // user, and only while the screen is still open.
                if (!isSilent && !isFinishing())
                showSuccessfullDialog();
            }
        });



    }

    /**
     * The dialog cannot be dismissed by touching outside it, so the user must choose. The positive
     * button keeps the form open; the negative one also finishes the activity.
     */
    private void showSuccessfullDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("Sonuçlar başarı ile gönderilmiştir.\n" +
                "Lütfen bir işlem seçin.");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yeni Sonuç Gönder",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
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
        builder.create().show();
    }

    /**
     * Keys the record by the current user id and the Sandik id, so a draft is restored only for
     * the same user and Sandik.
     */
    private void saveAksamIslemleriToDB(AksamIslemleriForDB aksamIslemleriForDB) {
        String user_id= Helper.getUserInformation(getApplicationContext()).getUserId();
        String sandik_id= selectedSandik.getSandik_id();

        Helper.setAksamIslemleriToDB(getApplicationContext(),aksamIslemleriForDB,user_id,sandik_id);
    }

    /**
     * getCheckedRadioButtonId returns -1 when nothing is checked, which fails the comparison and
     * yields 2.
     */
    private int isSandikDilekce() {
        if (radioGroupSikayet.getCheckedRadioButtonId()==radioButtonSikayetPositive.getId()){
            return 1;
        }else{
            return 2;
        }
    }

    private int isOrnek142Belgesi() {
        if (radioGroupOrnek142.getCheckedRadioButtonId()==radioButtonOrnek142Positive.getId()){
            return 1;
        }else{
            return 2;
        }
    }


    /**
     * Reads the Sandik serialized under the key "object". For a Sandik number 12 the title becomes
     * "12 nolu sandık".
     */
    private void processIntent(Intent intent) {
        if (intent==null) return;
        Bundle bundle=intent.getExtras();
        if (bundle==null) return;

        selectedSandik= (Sandik) bundle.getSerializable("object");
        setTitle(selectedSandik.getSandik_no()+" nolu sandık");
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sandik_islemleri, menu);

        // The save item uses a custom action view, and taps on an action view are not routed to
        // onOptionsItemSelected. The listener here is therefore what triggers the manual,
        // non-silent save.
        TextView saveMenu= (TextView)menu.findItem(R.id.action_save).getActionView();
        saveMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAksamIslemleri(false);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Consumes the item without acting, since saving is handled by the action view's
            // listener.
            case R.id.action_save:
                return true;

            // The up arrow enabled in onCreate closes this screen.
            case android.R.id.home:
                finish();// close current activity
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
