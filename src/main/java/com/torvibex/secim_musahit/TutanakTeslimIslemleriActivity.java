/*
 * Screen for recording how the ballot-box report was handed over, for one ballot box passed in the
 * launching intent. On creation it reads the box from the extras and asks the server for that
 * box's election types. The user must pick one; that then checks permissions and reads any stored
 * record for that user, type and box. Saving, from the toolbar action or from a timer once a type
 * is chosen, writes a record to the local database through Helper. It also uploads the same values
 * plus the current photo file through SandikService. The photo comes from camera or gallery, is
 * cropped to an A4 ratio and is re-saved under a fresh name before mCurrentSelectFile points at
 * it.
 */
package com.torvibex.secim_musahit;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.model.TutanakTeslimIslemleriForDB;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.model.SecimTuru;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.rest.response.SecimTuruResponse;
import com.torvibex.secim_musahit.service.SandikService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.sw926.imagefileselector.ImageFileResultListener;
import com.sw926.imagefileselector.ImageFileSelector;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class TutanakTeslimIslemleriActivity extends AppCompatActivity implements
        View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Box the screen works on, read from the "object" extra; every fetch, local read and save uses
     * its id, so they rely on the intent having carried it.
     */
    Sandik selectedSandik = null;
    /**
     * One shared toast, reused through setText so a new message replaces the one showing instead
     * of stacking.
     */
    Toast toast = null;
    SandikService sandikService;

    /**
     * Election type confirmed in the chooser; 0 means none yet, which keeps the timer from saving.
     */
    int selectedSecimTuru = 0;

    @BindView(R.id.fotoEkle)
    LinearLayout fotoEkle;

    @BindView(R.id.selectedImage)
    ImageView selectedImage;

    Picasso picasso;
    ProgressDialog progressDialog;

    /**
     * Type tapped in the list but not yet confirmed with Tamam; it stays 0 until the user taps an
     * item.
     */
    int checkedSecimTuru;

    private Timer myTimer;
    private ImageFileSelector mImageFileSelector;
    /**
     * File sent with each upload: first the picked file, then the re-saved copy of the crop once
     * Picasso loads it; set to null when a new pick starts.
     */
    private File mCurrentSelectFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutanak_teslim_islemleri);
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        ButterKnife.bind(this);
        sandikService = new SandikService(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before fetchSecimTurleri, which reads selectedSandik's id.
        processIntent(getIntent());

        fotoEkle.setOnClickListener(this);

        picasso = Picasso.get();
        progressDialog = new ProgressDialog(this);

        initiatePicker();
        fetchSecimTurleri();

        // silently save every four minutes, once an election type is chosen
        myTimer = new Timer();
        // First run after 4 × 60,000 = 240,000 ms, then every 240,000 ms, until onDestroy cancels
        // the timer.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the check and save are posted to
                // the UI thread, where the fields, service calls and dialogs are used.
                TutanakTeslimIslemleriActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (selectedSecimTuru != 0)
                            saveTutanakTeslimIslemleri(true);
                    }
                });
            }
        }, 4 * 60_000, 4 * 60_000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops saves after the screen is gone; purge drops the cancelled task and
        // nulling lets the timer be collected.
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
     * Requests the election types of the current box and shows the chooser when they arrive; the
     * chooser's Tamam calls back here to ask again when nothing was picked.
     */
    private void fetchSecimTurleri() {
        sandikService.getSecimTurListesiBySandikId(selectedSandik.getSandik_id(), new CustomCallListener<SecimTuruResponse>() {
            @Override
            public void getResult(SecimTuruResponse response) {
                if (!isFinishing()) // not on a screen the user already left
                    showSecimTurleriDialog(response);
            }
        });
    }

    /**
     * Builds a non-cancelable single-choice dialog, so the screen only goes on with a confirmed
     * type, or closes through İptal.
     */
    private void showSecimTurleriDialog(SecimTuruResponse response) {
        final ArrayList<SecimTuru> secimler = response.getSecimler();
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < secimler.size(); ++i) {
            list.add(secimler.get(i).getAdi());
        }
        // toArray returns Object[], so copyOf with String[].class produces the String array that
        // setSingleChoiceItems takes.
        String[] arr = Arrays.copyOf(list.toArray(), list.toArray().length, String[].class);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Lütfen seçim türünü seçin.");
        dialogBuilder.setCancelable(false);
        // Initial selection -1 means no item is preselected, so checkedSecimTuru stays 0 until the
        // user taps one.
        dialogBuilder.setSingleChoiceItems(arr, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Keeps the tapped type as a number, e.g. an item whose secim_turu is "3" gives 3;
                // a later tap overwrites it.
                checkedSecimTuru = Integer.parseInt(secimler.get(which).getSecim_turu());
            }
        });
        dialogBuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With 3 picked, the loop finds the item whose code equals "3", sets
                // selectedSecimTuru to 3 and loads stored data; a code of 0 looks the same as no
                // pick and asks again.
                if (checkedSecimTuru != 0) {
                    for (int i = 0; i < secimler.size(); ++i) {
                        SecimTuru secimTuru = secimler.get(i);
                        if (secimTuru.getSecim_turu().equals("" + checkedSecimTuru)) {
                            selectedSecimTuru = Integer.parseInt(secimTuru.getSecim_turu());
                            setPreviousDataIfNeeded();
                            break;
                        }
                    }
                } else {
                    // Nothing was tapped; the dialog is already closing, so fetching again brings
                    // up a fresh chooser.
                    fetchSecimTurleri();
                }
            }
        });
        dialogBuilder.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        dialogBuilder.show();
    }

    /**
     * Runs once a type is confirmed: first asks for any missing camera or storage permissions,
     * then reads the stored record keyed by user, type and box.
     */
    private void setPreviousDataIfNeeded() {
        verifyStoragePermissions(this);
        String userId = Helper.getUserInformation(getApplicationContext()).getUserId();
        String sandik_id = selectedSandik.getSandik_id();

        Helper.getTutanakTeslimIslemleriFromDB(getApplicationContext(), userId, selectedSecimTuru, sandik_id);
    }

    /**
     * silent is true for the timer save: the upload still runs, but the success dialog is shown
     * only for a manual save, while the screen is still open.
     */
    private void saveTutanakTeslimIslemleri(boolean silent) {
        // Gathers the six field values, writes them locally, then uploads them with the current
        // photo; the local write is done before the upload starts, so it does not wait on the
        // upload's outcome.
        String sandik_id = selectedSandik.getSandik_id();
        int tutanakTeslim = isTutanakTeslim();
        int kimeTeslim = getKimeTeslim();
        int kurulImza = isKurulImza();
        int tutanakMuhur = isTutanakMuhur();
        int oylarTutuyorMu = isOylarTutuyorMu();
        int tutanakNusha = isTutanakNusha();

        TutanakTeslimIslemleriForDB tutanakTeslimIslemleriForDB = new TutanakTeslimIslemleriForDB();

        tutanakTeslimIslemleriForDB.setKime_teslim(kimeTeslim);
        tutanakTeslimIslemleriForDB.setNusha_teslim(tutanakTeslim);
        tutanakTeslimIslemleriForDB.setOylar_tutuyor(oylarTutuyorMu);
        tutanakTeslimIslemleriForDB.setTutanak_aldim(tutanakNusha);
        tutanakTeslimIslemleriForDB.setTutanak_imza(kurulImza);
        tutanakTeslimIslemleriForDB.setTutanak_muhur(tutanakMuhur);

        saveTutanakTeslimToDB(tutanakTeslimIslemleriForDB);

        // mCurrentSelectFile may be null here if no photo was chosen yet or a new pick is in
        // progress.
        sandikService.uploadTutanak2Sahis(tutanakTeslim, kimeTeslim, selectedSecimTuru, sandik_id, mCurrentSelectFile,
                kurulImza,
                tutanakMuhur,
                oylarTutuyorMu,
                tutanakNusha,
                new CustomCallListener<EmptyResponse>() {
                    @Override
                    public void getResult(EmptyResponse response) {
                        System.out.println("upload tutanak to sahis completed successfully");
                        // The callback can arrive after the user left; isFinishing keeps the
                        // dialog off a closing screen.
                        if (!silent && !isFinishing()) {
                            showSuccessfullDialog();
                        }
                    }
                });

    }

    /**
     * Keys the local record by current user id, chosen type and box id, the same key
     * setPreviousDataIfNeeded reads with.
     */
    private void saveTutanakTeslimToDB(TutanakTeslimIslemleriForDB tutanakTeslimIslemleriForDB) {
        String userId = Helper.getUserInformation(getApplicationContext()).getUserId();
        String sandik_id = selectedSandik.getSandik_id();
        Helper.setTutanakTeslimIslemleriToDB(getApplicationContext(), tutanakTeslimIslemleriForDB, userId, selectedSecimTuru, sandik_id);
    }

    /**
     * Yeni Sonuç Gönder only closes the dialog and keeps the screen for another save; Çık also
     * closes the screen.
     */
    private void showSuccessfullDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sonuçlar başarı ile gönderilmiştir.\nLütfen bir işlem seçin.");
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

        AlertDialog alert = builder.create();
        alert.show();
    }

    private int getKimeTeslim() {
        return 0;
    }

    private int isTutanakTeslim() {
        return 2;
    }

    private int isKurulImza() {
        return 2;
    }

    private int isTutanakMuhur() {
        return 2;
    }

    private int isOylarTutuyorMu() {
        return 2;
    }

    private int isTutanakNusha() {
        return 2;
    }

    private void processIntent(Intent intent) {
        // With no intent or no extras the method returns early and selectedSandik stays null.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The extra must be a serialized Sandik stored under the key "object".
        selectedSandik = (Sandik) bundle.getSerializable("object");
        setTitle(selectedSandik.getSandik_no() + " nolu sandık");
    }

    public void hideKeyboard() {
        // The window token comes from the focused view; with nothing focused there is no keyboard
        // to hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sandik_islemleri, menu);
        // The save item uses a custom action view whose own click listener performs the manual
        // save.
        TextView save_btn = (TextView) menu.findItem(R.id.action_save).getActionView();
        save_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveTutanakTeslimIslemleri(false);
            }
        });
        return true;
    }

    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when leaving so it does not stay over the next screen.
        hideKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Clicks on the action view go to its listener from onCreateOptionsMenu, so this case
            // only marks the item as handled.
            case R.id.action_save:
                handled = true;
                break;
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

    /**
     * Loads the cropped image at path into a Picasso target, then stores a copy under a fresh
     * image name, points mCurrentSelectFile at it and shows it in selectedImage. Picasso holds
     * targets weakly, which is why the target is also kept as the view's tag until loading ends.
     */
    public void loadImage(String path) {
        Target target = new Target() {

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                Log.e(Constants.LOG_TAG, "onBitmapLoaded " + path);

                // delete sourceFile
                File sourceFile = new File(path);
                // The crop output is removed so only the re-saved copy stays on disk.
                if (sourceFile.exists()) {
                    sourceFile.delete();
                }

                // save bitmap under a new image name
                String destinationName = Helper.getImageName(getApplicationContext());
                Helper.saveBitmap(bitmap, destinationName);

                // read destination file
                final File destinationFile = new File(destinationName);
                // From here on, saves upload this copy.
                mCurrentSelectFile = destinationFile;
                picasso.load(destinationFile).into(selectedImage);
                Log.e(Constants.LOG_TAG, "onBitmapLoaded before pd.dismiss() " + path);
                progressDialog.dismiss();
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Log.e(Constants.LOG_TAG, "onBitmapFailed " + path);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.e(Constants.LOG_TAG, "onPrepareLoad " + path);
            }
        };

        // keep a strong reference to the target while loading
        selectedImage.setTag(target);

        // trigger image loading
        Log.e(Constants.LOG_TAG, "loading image : " + path);
        File file = new File(path);
        picasso.load(file).into(target);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(Constants.LOG_TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);

        if (resultCode == Activity.RESULT_OK) {
            // Only a successful crop is handled; its output uri path goes to loadImage.
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                Log.e(Constants.LOG_TAG, "crop received uri is : " + resultUri.getPath());
                loadImage(resultUri.getPath());
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            toast.setText("İşleminizi gerçekleştirirken bir hata oluştu, lütfen daha sonra tekrar deneyiniz");
            toast.show();
        }

        // Runs for every result so the wait dialog opened in takePhoto does not stay up after a
        // cancel or error.
        progressDialog.dismiss();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the picker to full quality and square output as wide as the screen, e.g. 1080 wide
     * gives 1080 × 1080. Its listener sends each picked file to the cropper.
     */
    private void initiatePicker() {
        mImageFileSelector = new ImageFileSelector(this);
        mImageFileSelector.setQuality(100);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        mImageFileSelector.setOutPutImageSize(width, width);
        mImageFileSelector.setListener(new ImageFileResultListener() {
            @Override
            public void onSuccess(String file) {
                // An empty path is reported as a picking error.
                if (!TextUtils.isEmpty(file)) {
                    mCurrentSelectFile = new File(file);

                    if (mCurrentSelectFile != null) {
                        // The crop writes to a fresh image name so the picked file is not
                        // overwritten.
                        Uri destinationUri = Uri.fromFile(new File(Helper.getImageName(getApplicationContext())));
                        UCrop.Options options = new UCrop.Options();
                        options.setToolbarTitle("Düzenle");
                        options.setToolbarColor(getResources().getColor(R.color.primary_dark));
                        options.setStatusBarColor(getResources().getColor(R.color.primary_dark));

                        // 210:297 is the A4 sheet ratio, fitting an upright paper form; UCrop
                        // reports back through onActivityResult with UCrop.REQUEST_CROP.
                        UCrop.of(Uri.fromFile(mCurrentSelectFile), destinationUri)
                                .withAspectRatio(210f, 297f)
                                .withOptions(options)
                                .start(TutanakTeslimIslemleriActivity.this);
                    }

                } else {
                    toast.setText("Resim seçme hatası");
                    toast.show();
                }
            }

            @Override
            public void onError() {
                toast.setText("Resim seçme hatası");
                toast.show();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Offers camera (index 0) or gallery (index 1) as the photo source.
     */
    private void takePhoto() {
        try {
            String[] arr = new String[2];
            arr[0] = "Kamera";
            arr[1] = "Galeri";
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                    .setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arr), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing the file means a save during the pick does not upload the
                            // previous photo.
                            mCurrentSelectFile = null;
                            progressDialog.setMessage("Lütfen Bekleyiniz...");
                            progressDialog.setCancelable(false);
                            // Non-cancelable wait dialog, dismissed in onActivityResult or once
                            // the loaded bitmap is saved.
                            progressDialog.show();
                            if (which == 0) {
                                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                // An empty VM policy replaces the current one, so StrictMode does
                                // not flag a file-scheme URI handed to the camera app.
                                StrictMode.setVmPolicy(builder.build());
                                mImageFileSelector.takePhoto();
                            } else if (which == 1) {
                                mImageFileSelector.selectImage();
                            }
                        }
                    });
            dialogBuilder.create();
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the request made by verifyStoragePermissions; every requested permission must be
     * granted, otherwise the screen closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case Constants.REQUEST_EXTERNAL_STORAGE:
                if (grantResults.length > 0) {
                    boolean granted = false;
                    // Stops at the first denial with a message and finish; granted ends true only
                    // when every entry is granted.
                    for (int i : grantResults) {
                        // Check Permission Result is 'Permission.Granted' or 'Permission.Denied' and set Boolean flag.
                        if (i == PackageManager.PERMISSION_GRANTED) {
                            granted = true;
                        } else {
                            granted = false;
                            toast.setText("Kamera için kullanım izni vermelisizin.");
                            toast.show();
                            finish();
                            break;
                        }
                    }

                    if (granted) {
                        // With all permissions granted, the image folder is created.
                        Helper.createBaseDirectoryForImages(getApplicationContext());
                    } else {
                        toast.setText("Dosya kaydı için depolama alanı izni vermelisiniz.");
                        toast.show();
                        finish();
                    }
                } else {
                    // An empty result array, as when the request is interrupted, also closes the
                    // screen.
                    toast.setText("Kamera için kullanım izni vermelisiniz.");
                    toast.show();
                    finish();
                }
                break;
        }
    }

    /**
     * Checks camera, read and write storage permissions; if any one is missing, the whole list is
     * requested with REQUEST_EXTERNAL_STORAGE and the answer arrives in
     * onRequestPermissionsResult.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have read or write permission
        int writePermission = ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.CAMERA);
        int readPermission = ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        String[] PERMISSIONS_STORAGE;
        // Above Android 11 (API level R) only the camera is requested, and the two storage checks
        // count as granted so they cannot trigger a request.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            PERMISSIONS_STORAGE = new String[]{
                    Manifest.permission.CAMERA};
            writePermission = PackageManager.PERMISSION_GRANTED;
            readPermission = PackageManager.PERMISSION_GRANTED;
        } else {
            PERMISSIONS_STORAGE = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
        }

        if (writePermission != PackageManager.PERMISSION_GRANTED ||
                cameraPermission != PackageManager.PERMISSION_GRANTED ||
                readPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            // Activity compat requests the permission for us
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, Constants.REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onClick(View v) {
        // fotoEkle is the only view given this listener in onCreate; it opens the source chooser.
        switch (v.getId()) {
            case R.id.fotoEkle:
                takePhoto();
                break;
        }
    }
}
