/*
 * Lets the user send one of two help requests, "call me" or "come here", tied to a school. Each
 * button opens a non-cancelable confirmation. On confirm, fetchSuitableInfo picks the school
 * source by yetki_id: school-responsible users choose one of their schools from a single-choice
 * dialog, while ballot-box members and observers use the school of their assigned ballot box. Both
 * paths end in sendProblemRequestToServer, which posts the school id with the request type
 * matching the button.
 */
package com.torvibex.secim_musahit.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.Helper;
import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.rest.model.Okul;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.model.UserInformation;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.EmptyResponse;
import com.torvibex.secim_musahit.rest.response.OkulSorumlusuResponse;
import com.torvibex.secim_musahit.rest.response.SandikDetayResponse;
import com.torvibex.secim_musahit.service.OkulService;
import com.torvibex.secim_musahit.service.SandikService;

import java.util.ArrayList;

public class FragmentSorunBildir extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView; they are null before then.
     */
    @BindView(R.id.buttonCallMe)
    Button buttonCallMe;
    @BindView(R.id.buttonComeHere)
    Button buttonComeHere;
    @BindView(R.id.sorun_bildir_back_layout_button)
    LinearLayout anasayfaButton;

    OkulService okulService;
    SandikService sandikService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sorun_bildir, container, false);
        ButterKnife.bind(this, rootView);

        okulService = new OkulService(getActivity());
        sandikService = new SandikService(getActivity());

        setButtons();

        setHasOptionsMenu(false);

        anasayfaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHome.displayView(Constants.FRAGMENT_HOME, getActivity());
            }
        });

        return rootView;
    }

    private void setButtons() {

        // true marks the "call me" request; false marks "come here".
        buttonCallMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreYouSureDialog(true);
            }
        });

        buttonComeHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreYouSureDialog(false);
            }
        });
    }

    /**
     * One listener serves both buttons: positive starts the send flow for the chosen request type,
     * and negative only closes the dialog.
     */
    private void showAreYouSureDialog(boolean isCallMe) {

        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        fetchSuitableInfo(isCallMe);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        };

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        // Not cancelable, so the user must answer with one of the two buttons.
        alert.setCancelable(false);

        alert.setTitle("Emin misiniz?");

        if (isCallMe == true) {
            alert.setMessage("\"Beni Ara\" isteği göndermek üzeresiniz. Bu işleme devam etmeye emin misiniz?");
        } else {
            alert.setMessage("\"Yanıma Gelin\" isteği göndermek üzeresiniz. Bu işleme devam etmeye emin misiniz?");
        }

        alert.setPositiveButton("Devam Et", dialogListener);
        alert.setNegativeButton("İptal", dialogListener);
        alert.show();
    }


    private void fetchSuitableInfo(final boolean isCallMe) {
        UserInformation userInformation = Helper
                .getUserInformation(getActivity());

        // Any other yetki_id sends nothing and gives no feedback.
        int yetki_id = userInformation.getYetki_id();

        if (yetki_id == Constants.YETKI_ID_OKUL_SORUMLUSU) {
            fetchOkulSorumlusu(userInformation, isCallMe);
        } else if (yetki_id == Constants.YETKI_ID_SANDIK_KURULU_UYESI) {
            fetchSandikSorumlusu(userInformation, isCallMe);
        } else if (yetki_id == Constants.YETKI_ID_MUSAHIT) {
            fetchSandikSorumlusu(userInformation, isCallMe);
        }
    }

    private void fetchOkulSorumlusu(final UserInformation userInformation,
                                    final boolean isCallMe) {
        // The dialog is shown only if the fragment is still attached when the reply arrives.
        okulService.getOkulSorumlusu(new CustomCallListener<OkulSorumlusuResponse>() {

            @Override
            public void getResult(OkulSorumlusuResponse result) {
                if (!isAdded()) return; // the user left the screen before the reply
                ArrayList<Okul> okullar = result.getOkullar();

                showSelectSchoolDialog(userInformation, okullar, isCallMe);
            }

        });
    }

    private void showSelectSchoolDialog(
            final UserInformation userInformation, final ArrayList<Okul> okullar,
            final boolean isCallMe) {

        // With no school there is nothing to choose, so nothing is sent.
        if (okullar.isEmpty()) {
            Toast.makeText(getActivity(), "Gösterilecek Okul Bulunamadı", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dialog labels are school names at the same positions as in okullar, so the checked
        // position maps straight back to a school.
        String[] items = new String[okullar.size()];

        for (int i = 0; i < okullar.size(); i++) {
            items[i] = okullar.get(i).getOkul_adi();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Preselects the first item with no per-item listener; the checked position is read only
        // when Seç is pressed. Because the list is non-empty here, position 0 is always a valid
        // default.
        builder.setSingleChoiceItems(items, 0, null);

        builder.setPositiveButton("Seç", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // get the selected school by its list position
                int selectedPositon = ((AlertDialog) dialog).getListView()
                        .getCheckedItemPosition();

                // For example, with three schools and the second one checked, the position is 1
                // and okullar.get(1) is the one sent.
                Okul selectedOkul = okullar.get(selectedPositon);

                Log.d(Constants.LOG_TAG,
                        "selectedOkul=" + selectedOkul.getOkul_adi());

                sendProblemRequestToServer(isCallMe, selectedOkul.getOkul_id());

            }
        });
        // Cancel closes the dialog and sends no request.
        builder.setNegativeButton("İptal", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.

            }
        });

        builder.show();
    }

    private void fetchSandikSorumlusu(UserInformation userInformation,
                                      final boolean isCallMe) {

        sandikService.getSandikDetayById("",
                new CustomCallListener<SandikDetayResponse>() {

                    @Override
                    public void getResult(SandikDetayResponse result) {
                        // Only the assigned ballot box's school id is used for the request.
                        Sandik sandik = result.getSandik();

                        // A member with no assigned ballot box gets a message, while the screen
                        // is still shown, and no request is sent.
                        if (sandik == null) {
                            if (isAdded())
                                Toast.makeText(getActivity(),
                                        "Atanmış sandık bulunamadı",
                                        Toast.LENGTH_SHORT).show();
                        } else {
                            sendProblemRequestToServer(isCallMe, sandik.getOkul_id());
                        }
                    }

                });
    }

    /**
     * Maps the flag to the request type: true sends SORUN_TIP_ARA and false sends SORUN_TIP_GEL.
     * The reply is only logged, so the user gets no on-screen confirmation.
     */
    private void sendProblemRequestToServer(boolean isCallMe, String okulID) {

        String strSorunTip = isCallMe == true ? OkulService.SORUN_TIP_ARA : OkulService.SORUN_TIP_GEL;

        okulService.sorunBildir(okulID, strSorunTip,
                new CustomCallListener<EmptyResponse>() {

                    @Override
                    public void getResult(EmptyResponse result) {
                        System.out.println("Sorun bildirildi.");

                    }
                });
    }
}
