/*
 * Shows a three-level expandable list of the responsible people for the schools tied to the
 * signed-in user, and lets a tap on a person place a phone call. onCreateView binds the views and
 * calls getSorumluListesi, which picks a fetch path by the user's yetki_id: school-responsible
 * users get their list of schools, while ballot-box members and observers get their single ballot
 * box. Either path then asks for each school's responsibles one at a time, and each reply triggers
 * the next request, so okulSorumlulari fills in the same order as the school list. When the index
 * passes the end, the tree is built with fillExpandables and handed to RootAdapter.
 * fillExpandables reads okulSorumlulari by school position, so it must only run after every reply
 * has been added.
 */
package com.torvibex.secim_musahit.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.Helper;
import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.adapter.RootAdapter;
import com.torvibex.secim_musahit.adapter.SecondLevelAdapter;
import com.torvibex.secim_musahit.model.MultipleExpandMenuObject;
import com.torvibex.secim_musahit.rest.model.Okul;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.model.Sorumlu;
import com.torvibex.secim_musahit.rest.model.UserInformation;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.OkulSorumlusuResponse;
import com.torvibex.secim_musahit.rest.response.SandikDetayResponse;
import com.torvibex.secim_musahit.rest.response.SorumluResponse;
import com.torvibex.secim_musahit.service.OkulService;
import com.torvibex.secim_musahit.service.SandikService;
import com.torvibex.secim_musahit.utils.UserUtil;

import java.util.ArrayList;

public class FragmentSorumluListesi extends Fragment {

    /**
     * Filled in by ButterKnife.bind in onCreateView through the generated binding class; it stays
     * null until then.
     */
    @BindView(R.id.expandableListViewOkullar)
    ExpandableListView expandableListViewOkullar;

    OkulService okulService;
    SandikService sandikService;

    View rootView;

    @BindView(R.id.sorumlu_listesi_back_layout_button)
    LinearLayout anasayfaButton;

    /**
     * Holds one response per school, at the same position as that school in the fetched list.
     * fillExpandables looks entries up by that position, so the order must match. Each fetch path
     * replaces it with a new list before loading.
     */
    ArrayList<SorumluResponse> okulSorumlulari = new ArrayList<SorumluResponse>();

    /**
     * Registered while the fragment is constructed, because the activity-result API needs
     * registration before the fragment is created. The result is not used to retry the call, so
     * after granting the permission the user has to tap the person again.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> isGranted.booleanValue());

    ProgressDialog progressDialogGlobal = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sorumlu_listesi, container,
                false);
        ButterKnife.bind(this, rootView);
        // Applies DrawerInvisible to the context theme; the true flag lets its attributes override
        // values already set.
        getContext().getTheme().applyStyle(R.style.DrawerInvisible, true);

        okulService = new OkulService(getActivity());
        sandikService = new SandikService(getActivity());

        // Loads asynchronously, so the list stays empty until every per-school reply has arrived.
        getSorumluListesi();

        setHasOptionsMenu(false);

        anasayfaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the home screen.
                FragmentHome.displayView(Constants.FRAGMENT_HOME, getActivity());
            }
        });

        return rootView;
    }

    /**
     * Any yetki_id other than the three checked here loads nothing, and the list stays empty.
     * Ballot-box members and observers share the ballot-box path.
     */
    private void getSorumluListesi() {
        UserInformation userInformation = Helper
                .getUserInformation(getActivity());

        int yetki_id = userInformation.getYetki_id();

        if (yetki_id == Constants.YETKI_ID_OKUL_SORUMLUSU) {
            fetchOkulSorumlusu(userInformation);
        } else if (yetki_id == Constants.YETKI_ID_SANDIK_KURULU_UYESI) {
            fetchSandikSorumlusu(userInformation);
        } else if (yetki_id == Constants.YETKI_ID_MUSAHIT) {
            fetchSandikSorumlusu(userInformation);
        }

    }

    /**
     * Wraps the one ballot box in a single-element list so the same per-school loader can handle
     * it. The list has size 1 even when getSandik returns null. In that case getSuitableDataSandik
     * sees null at index 0 and builds from subList(0, 0), which is empty, so no adapter is set.
     */
    private void fetchSandikSorumlusu(UserInformation userInformation) {
        sandikService.getSandikDetayById("",
                new CustomCallListener<SandikDetayResponse>() {

                    @Override
                    public void getResult(SandikDetayResponse result) {
                        Sandik sandik = result.getSandik();
                        ArrayList<Sandik> sandiklar = new ArrayList<Sandik>();
                        sandiklar.add(sandik);

                        // Starts a fresh response list so that replies from an earlier load cannot
                        // shift the position match used by fillExpandables.
                        okulSorumlulari = new ArrayList<SorumluResponse>();

                        if (sandiklar.size() > 0) {
                            getSuitableDataSandik(0, sandiklar);
                        }

                    }

                });
    }

    private void fetchOkulSorumlusu(UserInformation userInformation) {
        okulService.getOkulSorumlusu(new CustomCallListener<OkulSorumlusuResponse>() {

            @Override
            public void getResult(OkulSorumlusuResponse result) {
                ArrayList<Okul> okullar = result.getOkullar();

                okulSorumlulari = new ArrayList<SorumluResponse>();

                // With no schools the chain never starts and the list stays empty.
                if (okullar.size() > 0) {
                    getSuitableDataOkul(0, okullar);
                }
            }

        });
	}

    /**
     * Builds a root node with one school node per school. It passes the school's position j so
     * that fillExpandables reads the matching response.
     */
    private void setSorumluListViewOkul(ArrayList<Okul> okullar) {

        final MultipleExpandMenuObject menuItemList = new MultipleExpandMenuObject();
        menuItemList.setChildren(new ArrayList<MultipleExpandMenuObject>());
        for (int j = 0; j < okullar.size(); j++) {

            Okul okul = okullar.get(j);

            String title = okul.getOkul_adi();
            MultipleExpandMenuObject okulMenuObj = fillExpandables(j, title);
            menuItemList.getChildren().add(okulMenuObj);

        }

        // Only the first school is expanded, and only when at least one exists.
        boolean bExpandAll = false;
        if (okullar.size() > 0) {
            bExpandAll = true;
        }
        initExpandables(menuItemList, bExpandAll);

    }

    /**
     * Same as setSorumluListViewOkul, but the school title comes from the ballot box's okul_adi.
     */
    private void setSorumluListViewSandik(ArrayList<Sandik> sandiklar) {

        final MultipleExpandMenuObject menuItemList = new MultipleExpandMenuObject();
        menuItemList.setChildren(new ArrayList<MultipleExpandMenuObject>());
        for (int j = 0; j < sandiklar.size(); j++) {

            Sandik sandik = sandiklar.get(j);

            String title = sandik.getOkul_adi();
            MultipleExpandMenuObject okulMenuObj = fillExpandables(j, title);
            menuItemList.getChildren().add(okulMenuObj);

        }

        boolean bExpandAll = false;
        if (sandiklar.size() > 0) {
            bExpandAll = true;
        }
        initExpandables(menuItemList, bExpandAll);
    }

    /**
     * Sets up the click handling and the RootAdapter for the tree. When the root has no children,
     * nothing is set, so the view keeps whatever adapter it already had.
     */
    private void initExpandables(final MultipleExpandMenuObject menuItemList,
                                 boolean bExpandAll) {
        if (!menuItemList.getChildren().isEmpty()) {

            // Sets what should happen when a first level item is clicked.
            ExpandableListView.OnGroupClickListener onRootItemClickListener = (parent, v,
                                                            groupPosition, id) -> {
                // Toggles the school group by hand. Returning true marks the click as handled, so
                // the view does not run its own toggle as well.
                if (!parent.isGroupExpanded(groupPosition))
                    parent.expandGroup(groupPosition);
                else
                    parent.collapseGroup(groupPosition);

                parent.setSelectedGroup(groupPosition);

                return true;
            };

            expandableListViewOkullar.setOnGroupClickListener(onRootItemClickListener);

            // Callback method to be invoked when a child in this expandable
            // list has been clicked.
            ExpandableListView.OnChildClickListener childClickListener = (parent, v,
                                                       groupPosition, childPosition, id) -> {
                // This listener is attached to the nested list. adapter.topGroupPosition gives the
                // school index, groupPosition gives the responsible type (0–3), and childPosition
                // gives the person, which together walk the tree built by fillExpandables.
                SecondLevelAdapter adapter = (SecondLevelAdapter) parent
                        .getExpandableListAdapter();

                MultipleExpandMenuObject okulMenuObj = menuItemList
                        .getChildren().get(adapter.topGroupPosition);
                MultipleExpandMenuObject sandikKuruluMenuObj = okulMenuObj
                        .getChildren().get(groupPosition);
                MultipleExpandMenuObject menuObj = sandikKuruluMenuObj
                        .getChildren().get(childPosition);

                Sorumlu sorumlu = menuObj.getSorumlu();

                // A node with no person attached does nothing.
                if (sorumlu == null)
                    return false;

                String strYetki = sorumlu.getYetki();

                // A call is placed only when the person's role is callable and the current user is
                // allowed to make calls; otherwise the tap has no effect.
                boolean bCallable = UserUtil.isUserCallable(strYetki);
                if (!bCallable)
                    return false;

                boolean bCanCall = UserUtil
                        .isUserCanMakePhoneCall(UserUtil.getCurrentUser());
                if (!bCanCall) {
                    return false;
                }

                if (Helper.isCallPermissionGranted((AppCompatActivity) getActivity())) {

                    // Removes plus signs, parentheses and spaces; the plus and parentheses are
                    // escaped because replaceAll takes a regex. For example, "+1 (555) 010 20 30"
                    // becomes "15550102030".
                    String strPhone = sorumlu.getTelefon().replaceAll("\\+", "");
                    strPhone = strPhone.replaceAll("\\(", "");
                    strPhone = strPhone.replaceAll("\\)", "");
                    strPhone = strPhone.replaceAll(" ", "");

                    Log.d(Constants.LOG_TAG,
                            adapter.topGroupPosition + " isim=" + sorumlu.getAd_soyad() + " tel:" + strPhone);

                    try {
                        // ACTION_CALL dials at once without showing the dialer, which is why
                        // CALL_PHONE is checked first. Any exception shows a try-again toast.
                        Intent intentCallPhone = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + strPhone));
                        startActivity(intentCallPhone);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(),
                                "Daha Sonra Tekrar Deneyin",
                                Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    // This tap places no call; only the permission prompt is shown.
                    requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
                }

                // Always returns false, so the child click is never marked as handled.
                return false;
            };

            // Only logs; it scrolls nothing.
            ExpandableListView.OnGroupExpandListener listener = (groupPosition) ->
                    System.out.println("Scrolling to the end since group expanded");

            RootAdapter mAdapter = new RootAdapter(getActivity(),
                    menuItemList, onRootItemClickListener, childClickListener,
                    listener);
            expandableListViewOkullar.setAdapter(mAdapter);

            if (bExpandAll) {
                expandableListViewOkullar.expandGroup(0);
            }
        }
    }

    /**
     * Builds one school node with exactly four type nodes in OKUL_SORUMLU_TYPES order: 0 is
     * province, 1 district, 2 school and 3 ballot box responsibles.
     */
    private MultipleExpandMenuObject fillExpandables(int ithObjTop,
                                                     String sTitle) {
        // Must not exceed the length of Constants.OKUL_SORUMLU_TYPES or the title lookup goes out
        // of range.
        int TYPE_SIZE = 4;
        MultipleExpandMenuObject objTop = new MultipleExpandMenuObject();
        objTop.setTitle(sTitle);
        objTop.setChildren(new ArrayList<MultipleExpandMenuObject>());

        // Index i selects which list of the school's response feeds this type node: 0 uses getIl,
        // 1 getIlce, 2 getOkul and 3 getSandik. Each person becomes a leaf that holds the Sorumlu
        // and has no title. This requires okulSorumlulari to have an entry at ithObjTop, or get
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < TYPE_SIZE; i++) {
            MultipleExpandMenuObject objMid = new MultipleExpandMenuObject();
            objMid.setTitle(Constants.OKUL_SORUMLU_TYPES[i]);
            objMid.setChildren(new ArrayList<MultipleExpandMenuObject>());

            if (i == 0) {
                for (int j = 0; j < okulSorumlulari.get(ithObjTop).getIl()
                        .size(); j++) {
                    MultipleExpandMenuObject objLow = new MultipleExpandMenuObject();

                    Sorumlu sorumlu = okulSorumlulari
                            .get(ithObjTop).getIl().get(j);
                    objLow.setSorumlu(sorumlu);

                    objMid.getChildren().add(objLow);
                }
            }
            if (i == 1) {
                for (int j = 0; j < okulSorumlulari.get(ithObjTop).getIlce()
                        .size(); j++) {
                    MultipleExpandMenuObject objLow = new MultipleExpandMenuObject();

                    Sorumlu sorumlu = okulSorumlulari
                            .get(ithObjTop).getIlce().get(j);
                    objLow.setSorumlu(sorumlu);

                    objMid.getChildren().add(objLow);
                }
            }
            if (i == 2) {
                for (int j = 0; j < okulSorumlulari.get(ithObjTop).getOkul()
                        .size(); j++) {
                    MultipleExpandMenuObject objLow = new MultipleExpandMenuObject();

                    Sorumlu sorumlu = okulSorumlulari
                            .get(ithObjTop).getOkul().get(j);
                    objLow.setSorumlu(sorumlu);

                    objMid.getChildren().add(objLow);
                }
            }
            if (i == 3) {
                for (int j = 0; j < okulSorumlulari.get(ithObjTop).getSandik()
                        .size(); j++) {
                    MultipleExpandMenuObject objLow = new MultipleExpandMenuObject();

                    Sorumlu sorumlu = okulSorumlulari
                            .get(ithObjTop).getSandik().get(j);
                    objLow.setSorumlu(sorumlu);

                    objMid.getChildren().add(objLow);
                }
            }

            objTop.getChildren().add(objMid);

        }

        return objTop;
    }

    /**
     * Walks the schools one request at a time: each reply is appended, then the method calls
     * itself with the next index. With 3 schools, the calls for indexes 0, 1 and 2 run in turn,
     * and index 3 (>= size) builds the view. An empty list goes straight to the view builder.
     */
    private void getSuitableDataOkul(final int arrayIndex,
                                     final ArrayList<Okul> okullar) {
        if (arrayIndex >= okullar.size()) {

            setSorumluListViewOkul(okullar);
            return;
        }

        Okul okul = okullar.get(arrayIndex);

        String okul_id = okul.getOkul_id();

        okulService.getSorumluListesiByOkulId(okul_id,
                new CustomCallListener<SorumluResponse>() {

                    @Override
                    public void getResult(SorumluResponse result) {
                        if (!isAdded()) return; // the user left the screen before the reply
                        okulSorumlulari.add(result);
                        getSuitableDataOkul(arrayIndex + 1, okullar);
                    }

                });
    }

    /**
     * The ballot-box version of the same sequential loader. It also stops early at a null entry.
     */
    private void getSuitableDataSandik(final int arrayIndex,
                                       final ArrayList<Sandik> sandiklar) {

        if (arrayIndex >= sandiklar.size()) {
            setSorumluListViewSandik(sandiklar);
            return;
        }

        Sandik sandik = sandiklar.get(arrayIndex);

        // show only the entries fetched before the missing one
        if (sandik == null) {
            // Copies the prefix into a new list, so the view builder's size matches the number of
            // responses added. That keeps fillExpandables inside the bounds of okulSorumlulari.
            setSorumluListViewSandik(new ArrayList<Sandik>(sandiklar.subList(0, arrayIndex)));
            return;
        }

        String okul_id = sandik.getOkul_id();

        okulService.getSorumluListesiByOkulId(okul_id,
                new CustomCallListener<SorumluResponse>() {

                    @Override
                    public void getResult(SorumluResponse result) {
                        if (!isAdded()) return; // the user left the screen before the reply
                        okulSorumlulari.add(result);
                        getSuitableDataSandik(arrayIndex + 1, sandiklar);
                    }

                });
    }
}
