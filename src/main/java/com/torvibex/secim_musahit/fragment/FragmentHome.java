/*
 * Home screen that shows the signed-in user's name and role from the stored UserInformation. For a
 * school supervisor it lists schools; for a box committee member or musahit it shows a single
 * Sandik; tapping a row opens a detail activity. The static displayView swaps a new fragment into
 * frame_container for each button here and for other fragments. The action-bar item starts the
 * arrival report: a confirmation dialog, then a school choice for supervisors (setting
 * okulaGeldimSandik), then a permission request. The launcher callback then reports without
 * coordinates and asks again, shows a help dialog, or runs SmartLocationTimedWrapper, which sends
 * the location through OkulService.setOkulaGeldim.
 */
package com.torvibex.secim_musahit.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.MainActivity;
import com.torvibex.secim_musahit.OkulDetailActivity;
import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.SandikDetailActivity;
import com.torvibex.secim_musahit.adapter.OkulListAdapter;
import com.torvibex.secim_musahit.adapter.SandikListAdapter;
import com.torvibex.secim_musahit.rest.model.Okul;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.model.UserInformation;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.rest.response.OkulSorumlusuResponse;
import com.torvibex.secim_musahit.rest.response.SandikDetayResponse;
import com.torvibex.secim_musahit.service.OkulService;
import com.torvibex.secim_musahit.service.SandikService;
import com.torvibex.secim_musahit.utils.SharedUtil;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class FragmentHome extends Fragment {


    @BindView(R.id.homeTitle)
    TextView homeTitle;
    @BindView(R.id.homeSubtitle)
    TextView homeSubtitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.sorumlu_listesi_layout_button)
    LinearLayout sorumluListesiButton;

    @BindView(R.id.sorun_bildir_layout_button)
    LinearLayout sorunBildirButton;

    @BindView(R.id.bildirimler_layout_button)
    LinearLayout bildirimlerButton;

    @BindView(R.id.secim_evaklari_layout_button)
    LinearLayout secimEvraklariButton;

    @BindView(R.id.okul_izleme_layout_button)
    LinearLayout okulIzlemeButton;

    @BindView(R.id.oturumu_kapat_layout_button)
    LinearLayout oturumuKapatButton;

    View rootView;
    /**
     * Filled only for a school supervisor. The row click listener and the school chooser index
     * into it by position, so it must match the adapter's order.
     */
    ArrayList<Okul> okulList;
    /**
     * Holds at most one Sandik, the one returned by getSandikDetayById. It stays null when that
     * reply carries no Sandik.
     */
    ArrayList<Sandik> sandikList;
    /**
     * Target of the arrival report. For a supervisor this is a new Sandik with only okul_id set;
     * the wrapper turns its null ids into empty strings.
     */
    Sandik okulaGeldimSandik;
    int selectedFragmentId = Constants.FRAGMENT_HOME;
    /**
     * Static, so displayView can read it without an instance. It is filled in onCreateView, which
     * means some FragmentHome must have created its view first. The FRAGMENT_ constants are used
     * as indexes into it.
     */
    public static String[] navMenuTitles;

    OkulService okulService;
    SandikService sandikService;
    /**
     * setUserInfo sets at most one of the three role flags, because its checks form an else-if
     * chain.
     */
    boolean isOkulSorumlusu = false;
    boolean isSandikSorumlusu = false;
    boolean isMusahit = false;
    /**
     * Recorded each time the confirmation dialog is built. It only selects the dialog's title and
     * message; the flow after Devam Et is the same either way.
     */
    boolean isLocationServicesEnabled = false;

    //region Location Permissions
    //runtime checking
    ArrayList<String> permissionsList;
    /**
     * The launcher callback walks this array by index, one entry per result; the navigation fix
     * needs the fine location.
     */
    String[] permissionsStr = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
    };
    /**
     * Counts permissions that are neither granted nor eligible for a rationale. It is reset at the
     * start of each launcher result.
     */
    int permissionsCount = 0;
    /**
     * Created on the first showPermissionDialog call and never cleared, so that dialog appears at
     * most once per fragment instance.
     */
    AlertDialog alertDialog;
    //endregion

    //region Permission things
    private ActivityResultLauncher<String[]> permissionsLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        // The launcher is registered in a field initializer, which runs before the
                        // fragment is created, as registerForActivityResult requires.
                        Collection<Boolean> collection = result.values();
                        ArrayList<Boolean> listPermissionsResult = new ArrayList<>(collection);
                        permissionsList = new ArrayList<>(); //It needs to initialize again!
                        permissionsCount = 0;
                        // The member's own box, or for a supervisor the school chosen in the
                        // dialog, both set before the permissions were asked for.
                        Sandik sandik = okulaGeldimSandik;
                        // Sorts each result by the permission at the same index. A permission with
                        // a rationale (denied but askable) goes into permissionsList. One that is
                        // not granted and has no rationale is counted. A granted one goes nowhere.
                        for (int i = 0; i < listPermissionsResult.size(); i++) {
                            if (shouldShowRequestPermissionRationale(permissionsStr[i])) {
                                //If reach here, user has denied the permission before
                                //Because on "Ask Again" option, shouldShow returns TRUE
                                //If user selects don't ask again option, then shouldShow return false
                                permissionsList.add(permissionsStr[i]);
                            } else if (!hasPermission(getActivity(), permissionsStr[i])) {
                                //if reach here, user has selected don't ask again.
                                //We will show a dialog help screen to allow users to enable permissions
                                permissionsCount++;
                            }

                        }
                        // Any askable denial wins over permanent ones. Example: coarse granted,
                        // fine denied once, so fine has a rationale and the list size is 1. The
                        // report is sent with "0","0" and an empty address, and all three
                        // permissions are requested again.
                        if (permissionsList.size() > 0) {
                            sendOkulaGeldimToService(sandik.getOkul_id(), sandik.getSandik_id(), "0", "0", "");
                            permissionsList = new ArrayList<>();
                            permissionsList.addAll(Arrays.asList(permissionsStr));
                            askForPermissions(permissionsList);
                        } else if (permissionsCount > 0) {
                            //display dialog for permissions
                            showPermissionDialog();
                        } else {
                            //anlik konumu al
                            SmartLocationTimedWrapper wrapper = new SmartLocationTimedWrapper();
                            // The two ids become params[0] and params[1] in doInBackground.
                            wrapper.execute(sandik.getOkul_id(), sandik.getSandik_id());
                        }
                    });
    //endregion

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before setUserInfo, which writes into homeTitle and homeSubtitle.
        ButterKnife.bind(this, rootView);
        ((MainActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer_invisible);

        okulService = new OkulService(getActivity());
        sandikService = new SandikService(getActivity());
        // setUserInfo dereferences this value, so a UserInformation must already be stored under
        // KEY_USER_INFORMATION; a null here throws NullPointerException.
        UserInformation ui = SharedUtil.getDefaults(Constants.KEY_USER_INFORMATION,
                getActivity(), UserInformation.class);
        // setUserInfo sets the role flags that fetchUserData reads, so this order is required;
        // swapped, no list would load.
        setUserInfo(ui);
        fetchUserData(ui);
        // Needed for onCreateOptionsMenu to be called, which adds the arrival action.
        setHasOptionsMenu(true);
        selectedFragmentId = Constants.FRAGMENT_HOME;
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);


        // Each button only passes its FRAGMENT_ constant to displayView, which both picks the
        // fragment and indexes the title.
        sorumluListesiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayView(Constants.FRAGMENT_SORUMLU_LISTESI, getActivity());
            }
        });
        sorunBildirButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayView(Constants.FRAGMENT_SORUN_BILDIR, getActivity());
            }
        });
        bildirimlerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayView(Constants.FRAGMENT_BILDIRIMLER, getActivity());
            }
        });
        secimEvraklariButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayView(Constants.FRAGMENT_MUSAHIT_KITI, getActivity());
            }
        });
        okulIzlemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayView(Constants.FRAGMENT_OKUL_IZLEME, getActivity());
            }
        });
        oturumuKapatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayView(Constants.FRAGMENT_LOGOUT, getActivity());
            }
        });


        return rootView;
    }


    /**
     * Maps a position constant to a new fragment instance and replaces whatever is in
     * frame_container. The transaction is not added to the back stack, so navigation between these
     * screens goes through this method again. An unknown position leaves fragment null, logs an
     * error and changes neither the screen nor the title. Example: FRAGMENT_BILDIRIMLER builds a
     * FragmentBildirimler, and the title becomes navMenuTitles[FRAGMENT_BILDIRIMLER].
     */
    public static void displayView(int position, FragmentActivity context) {

        Fragment fragment = null;
        switch (position) {
            case Constants.FRAGMENT_HOME:
                fragment = new FragmentHome();
                break;
            case Constants.FRAGMENT_SORUMLU_LISTESI:
                fragment = new FragmentSorumluListesi();
                break;
            case Constants.FRAGMENT_SORUN_BILDIR:
                fragment = new FragmentSorunBildir();
                break;
            case Constants.FRAGMENT_BILDIRIMLER:
                fragment = new FragmentBildirimler();
                break;
            case Constants.FRAGMENT_MUSAHIT_KITI:
                fragment = new FragmentMusahitKiti();
                break;
            case Constants.FRAGMENT_OKUL_IZLEME:
                fragment = new FragmentOkulIzleme();
                break;
            case Constants.FRAGMENT_LOGOUT:
                fragment = new FragmentLogout();
                break;
        }

        if (fragment != null) {

            FragmentManager fragmentManager = context.getSupportFragmentManager();
            // commit schedules the replacement to run later on the main thread; the title below is
            // set before the new fragment is shown.
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment).commit();

            // update title
            context.setTitle(navMenuTitles[position]);

        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Only the three known role ids set a flag. Any other id sets none, so fetchUserData loads
     * nothing and the list stays empty.
     */
    private void setUserInfo(UserInformation ui) {
        homeTitle.setText(ui.getAdSoyad());
        homeSubtitle.setText(ui.getYetki());
        int yetki_id = ui.getYetki_id();
        if (yetki_id == Constants.YETKI_ID_OKUL_SORUMLUSU) {
            isOkulSorumlusu = true;
        } else if (yetki_id == Constants.YETKI_ID_SANDIK_KURULU_UYESI) {
            isSandikSorumlusu = true;
        } else if (yetki_id == Constants.YETKI_ID_MUSAHIT) {
            isMusahit = true;
        }
    }

    private void fetchUserData(UserInformation ui) {
        // Box committee members and musahits take the same path and both get a one-row Sandik
        // list.
        if (isOkulSorumlusu) {
            fillOkulListesi(ui);
        } else if (isSandikSorumlusu) {
            fillSandikListesi(ui);
        } else if (isMusahit) {
            fillSandikListesi(ui);
        }

    }

    private void fillOkulListesi(UserInformation ui) {
        okulService.getOkulSorumlusu(new CustomCallListener<OkulSorumlusuResponse>() {
            @Override
            public void getResult(OkulSorumlusuResponse result) {
                if (!isAdded()) return; // the user left the screen before the reply
                // Replaces okulList with the reply's list, which the click listener and the school
                // chooser then read.
                okulList = result.getOkullar();
                OkulListAdapter adapter = new OkulListAdapter((AppCompatActivity) getActivity(), R.layout.list_item_okul, okulList);
                listView.setAdapter(adapter);
                setListViewClickListener(true, false);
            }
        });
    }

    private void fillSandikListesi(UserInformation ui) {
        // One request fetches a single Sandik and shows it in a one-element list, so the shared
        // adapter and click path still work.
        sandikService.getSandikDetayById("", new CustomCallListener<SandikDetayResponse>() {
            @Override
            public void getResult(SandikDetayResponse result) {
                if (!isAdded()) return; // the user left the screen before the reply
                Sandik sandik = result.getSandik();
                // With no Sandik, sandikList keeps its previous value and no click listener is
                // set.
                if (sandik == null) {
                    Toast.makeText(getActivity(), "Hata, Daha sonra tekrar deneyin", Toast.LENGTH_SHORT).show();
                } else {
                    sandikList = new ArrayList<>();
                    sandikList.add(sandik);
                    SandikListAdapter adapter = new SandikListAdapter((AppCompatActivity) getActivity(), R.layout.list_item_okul, sandikList);
                    listView.setAdapter(adapter);
                    setListViewClickListener(false, true);
                }
            }
        });
    }

    /**
     * The flags choose which list the tapped position indexes into. If both were true, the Sandik
     * intent would replace the Okul one because it is built second; the callers shown pass exactly
     * one true.
     */
    private void setListViewClickListener(boolean isOkullist, boolean isSandiklist) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                if (isOkullist) {
                    intent = new Intent(getActivity(), OkulDetailActivity.class);
                    Okul item = okulList.get(position);
                    // Both detail activities receive the tapped item under the same "object" key.
                    intent.putExtra("object", item);
                }
                if (isSandiklist) {
                    intent = new Intent(getActivity(), SandikDetailActivity.class);
                    Sandik item = sandikList.get(position);
                    intent.putExtra("object", item);
                }

                if (intent != null) startActivity(intent);
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.home_menu, menu);

        MenuItem item = menu.findItem(R.id.action_okula_geldim);
        // The cast requires the item's action view to be a TextView. Clicks are taken on that view
        // directly, which starts the arrival flow.
        TextView okulaGeldimView = (TextView) item.getActionView();
        okulaGeldimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOkulaGeldimBildirimiOncesiUyari();
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two buttons. Only Devam Et
     * continues to promptIfOkulSorumlusu.
     */
    private void showOkulaGeldimBildirimiOncesiUyari() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        promptIfOkulSorumlusu(); //okul sorumlusu ise listeden okul secimi yapilacak
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("Okula Geldim Bildirimi");
        builder.setPositiveButton("Devam Et", listener);
        builder.setNegativeButton("İptal", listener);
        // The title and message change when either provider is off, but the report still proceeds
        // after Devam Et.
        isLocationServicesEnabled = isLocationServicesEnabled(getActivity());
        if (isLocationServicesEnabled) {
            builder.setMessage("Okula geldiğinizi bildirmek üzeresiniz. Lütfen okuldayken bu işlemi gerçekleştiriniz.");
        } else {
            builder.setTitle("Okula Geldim Bildirimi (Konum Olmadan)");
            builder.setMessage("Okula geldiğinizi bildirmek üzeresiniz. Ancak konum servisleri kapalı olduğu için konum bilgisi olmadan bildirim " +
                    "yapılıyor. Servisleri açtıktan sonra okul içerisinden tekrar bildirebilirsiniz");
        }
        builder.show();

    }

    /**
     * Returns true only when both the GPS and network providers are enabled. An exception from
     * either check leaves that flag false. Example: GPS on and network off gives false.
     */
    private boolean isLocationServicesEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (gps_enabled && network_enabled)
            return true;

        return false;
    }

    private void promptIfOkulSorumlusu() {
        // Blocks the report when neither list has loaded or a loaded list is empty. Example: a
        // supervisor with three schools and sandikList null passes this check.
        if ((okulList == null && sandikList == null) || (okulList != null && okulList.size() == 0) || (sandikList != null && sandikList.size() == 0)) {
            Toast.makeText(getActivity(), "Gösterilecek Okul Bulunamadı", Toast.LENGTH_SHORT).show();
        } else {
            if (isOkulSorumlusu) {
                String[] items = new String[okulList.size()];
                for (int i = 0; i < okulList.size(); i++) {
                    items[i] = okulList.get(i).getOkul_adi();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Item 0 is preselected, so getCheckedItemPosition gives a valid index unless the
                // user changes the choice to none.
                builder.setSingleChoiceItems(items, 0, null);
                builder.setPositiveButton("Seç", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AlertDialog alertDialog = (AlertDialog) dialog;
                        ListView lv = alertDialog.getListView();
                        int position = lv.getCheckedItemPosition();
                        Okul selectedOkul = okulList.get(position);
                        Log.d(Constants.LOG_TAG, "selectedOkul=" + selectedOkul.getOkul_adi());
                        // A fresh Sandik carries only the chosen school's id; its sandik id stays
                        // unset.
                        okulaGeldimSandik = new Sandik();
                        okulaGeldimSandik.setOkul_id(selectedOkul.getOkul_id());
                        permissionsList = new ArrayList<>();
                        permissionsList.addAll(Arrays.asList(permissionsStr));
                        askForPermissions(permissionsList);
                    }
                });

                builder.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog buttons close the dialog on their own, so cancel needs no
                        // further action.
                        return;
                    }
                });
                builder.show();
            } else if (isSandikSorumlusu || isMusahit) {
                // Members use the single loaded Sandik; the earlier check ensures sandikList has
                // at least one entry on this path.
                okulaGeldimSandik = sandikList.get(0);

                askForPermissions(permissionsList);
            }
        }
    }

    private boolean hasPermission(Context context, String permission) {
        return (ContextCompat.checkSelfPermission(context,
                permission)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds its array from permissionsStr rather than from the argument, so every call asks for
     * all three permissions.
     */
    private void askForPermissions(ArrayList<String> permissionsList) {
        //convert to array
        ArrayList<String> newPermissionStr = new ArrayList<>();
        newPermissionStr.addAll(Arrays.asList(permissionsStr));
        int size = newPermissionStr.size();
        String[] perm = new String[size];
        for (int i = 0; i < size; i++) {
            perm[i] = newPermissionStr.get(i);
        }
        if (perm.length > 0) {
            permissionsLauncher.launch(perm);
        } else {
            showPermissionDialog();
        }
    }

    /**
     * The Settings button only dismisses the dialog.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("İzin Gerekli")
                .setMessage("Uygulamanın düzgün çalışabilmesi için erişim izinleri gerekli")
                .setPositiveButton("Settings", (dialog, which) -> {
                    dialog.dismiss();
                });
        // Assigns and shows the dialog only while alertDialog is still null; later calls do
        // nothing.
        if (alertDialog == null && !(alertDialog = builder.create()).isShowing()) {
            alertDialog.show();

        }
    }

    /**
     * Collects the report's five values in fixed slots: okul id, sandik id, latitude, longitude
     * and address. doInBackground runs off the main thread; the pre and post steps show and
     * dismiss a progress dialog on it. Example: a fix at 41.0, 29.0 with a found address gives
     * ids, "41.0", "29.0" and that address line.
     */
    private class SmartLocationTimedWrapper extends AsyncTask<String, String, List<String>> {

        private List<String> resp = new ArrayList<>();
        ProgressDialog progressDialog;

        @Override
        protected List<String> doInBackground(String... params) {
            SmartLocation.LocationControl locationControl = null;
            publishProgress("Konumunuz belirleniyor...");
            // Null ids become empty strings. The slots are filled up front so the listener can set
            // them by index.
            resp.add(params[0] == null ? "" : params[0]);
            resp.add(params[1] == null ? "" : params[1]);
            resp.add("");
            resp.add("");
            resp.add("");
            try {
                locationControl = SmartLocation.with(getActivity()).location()
                        .config(LocationParams.NAVIGATION).oneFix();

                locationControl.start(new OnLocationUpdatedListener() {
                    @Override
                    public void onLocationUpdated(Location location) {
                        resp.set(2, location.getLatitude() + "");
                        resp.set(3, location.getLongitude() + "");
                        try {
                            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                            // At most one address is requested for the fix.
                            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            // Throws if the geocoder finds no address. The catch then leaves only
                            // the address blank; the fix itself is kept.
                            String address = list.get(0).getAddressLine(0);
                            resp.set(4, address);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
                // Gives the one-shot fix two seconds. After stop, a fix that has not arrived
                // leaves latitude, longitude and address as empty strings.
                Thread.sleep(2000);
                locationControl.stop();
                return resp;
            } catch (Exception e) {
                e.printStackTrace();
                return resp;
            }
        }

        @Override
        protected void onPostExecute(List<String> result) {
            progressDialog.dismiss();
            // The five adds at the start keep the size at five whenever doInBackground returns.
            if (result != null && result.size() == 5) {
                sendOkulaGeldimToService(result.get(0), result.get(1), result.get(2), result.get(3), result.get(4));
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(getActivity(), "Bildirim Yapılıyor",
                    "Lütfen Bekleyiniz.");
        }
    }

    /**
     * Coordinates and address go to OkulService as strings. The denial path passes "0", "0" and an
     * empty address; a missed fix passes empty strings. The welcome dialog shows only if the
     * fragment is still attached when the reply arrives.
     */
    private void sendOkulaGeldimToService(String okulId, String sandikId, String xLocation, String yLocation, String address) {
        okulService.setOkulaGeldim(okulId, sandikId, xLocation, yLocation, address, new CustomCallListener<EmptyResponse>() {
            @Override
            public void getResult(EmptyResponse result) {
                System.out.println("Okula geldim bildirildi");
                if (!isAdded()) return; // the user left the screen before the reply
                showWelcomeDialog();
            }
        });
    }

    private void showWelcomeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent, so layout parameters on the layout's root are ignored; the
        // dialog sizes the view itself.
        View dialogView = inflater.inflate(R.layout.activity_welcome, null);

        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        // Butona basilinca diyalogu kapat
        LinearLayout exploreSecretaryBtn = dialogView.findViewById(R.id.exploreSecretaryBtn);
        exploreSecretaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }
}
