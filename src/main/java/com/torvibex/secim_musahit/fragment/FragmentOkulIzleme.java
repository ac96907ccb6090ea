/*
 * Builds a monitoring page for one school and shows it in a LiveWebView. onCreateView picks the
 * school by role: a school supervisor gets their schools from OkulService and chooses one in a
 * dialog, and anyone else gets it from the details of their box through SandikService. okulIzle
 * then fetches the school's data, and buildPage turns it into HTML: one table of box count results
 * per election type, then one table per tally record. Every text piece is HTML-escaped before it
 * goes into the page.
 */
package com.torvibex.secim_musahit.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.custom_view.LiveWebView;
import com.torvibex.secim_musahit.rest.model.Okul;
import com.torvibex.secim_musahit.rest.model.Sandik;
import com.torvibex.secim_musahit.rest.model.SandikSayimDokumSonuc;
import com.torvibex.secim_musahit.rest.model.TutanakIslem;
import com.torvibex.secim_musahit.rest.model.TutanakVeri;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.OkulIzlemeResponse;
import com.torvibex.secim_musahit.rest.response.OkulSorumlusuResponse;
import com.torvibex.secim_musahit.rest.response.SandikDetayResponse;
import com.torvibex.secim_musahit.service.OkulService;
import com.torvibex.secim_musahit.service.SandikService;
import com.torvibex.secim_musahit.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Monitoring page of one school: a supervisor picks one of their schools, anyone else sees the
 * school of their own box. The page lists, per election type, the boxes' count results and the
 * tally tables.
 */
public class FragmentOkulIzleme extends Fragment {

    @BindView(R.id.okulIzlemeWebView)
    LiveWebView okulIzlemeWebView;

    @BindView(R.id.okul_izleme_back_layout_button)
    LinearLayout anasayfaButton;

    /**
     * Both services are created in onCreateView with the hosting activity.
     */
    OkulService okulService;
    SandikService sandikService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_okul_izleme, container, false);
        ButterKnife.bind(this, rootView);
        okulService = new OkulService(getActivity());
        sandikService = new SandikService(getActivity());

        anasayfaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentHome.displayView(Constants.FRAGMENT_HOME, getActivity());
            }
        });

        // Only the supervisor role gets a choice; for other roles the school is taken from the
        // user's box.
        if (UserUtil.getCurrentUser().getYetki_id() == Constants.YETKI_ID_OKUL_SORUMLUSU) {
            okulService.getOkulSorumlusu(new CustomCallListener<OkulSorumlusuResponse>() {
                @Override
                public void getResult(OkulSorumlusuResponse result) {
                    if (!isAdded()) return; // the user left the screen before the reply
                    showSelectSchoolDialog(result.getOkullar());
                }
            });
        } else {
            sandikService.getSandikDetayById("", new CustomCallListener<SandikDetayResponse>() {
                @Override
                public void getResult(SandikDetayResponse result) {
                    if (!isAdded()) return; // the user left the screen before the reply
                    Sandik sandik = result.getSandik();
                    // No box in the reply means there is no school to show, so only a toast
                    // appears and the page stays empty.
                    if (sandik == null)
                        Toast.makeText(getActivity(), "Atanmış sandık bulunamadı", Toast.LENGTH_SHORT).show();
                    else
                        okulIzle(sandik.getOkul_id(), sandik.getOkul_adi());
                }
            });
        }
        return rootView;
    }

    private void showSelectSchoolDialog(final ArrayList<Okul> okullar) {
        // An empty list shows a toast instead of a dialog with no items.
        if (okullar.isEmpty()) {
            Toast.makeText(getActivity(), "Gösterilecek Okul Bulunamadı", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dialog items are school names in list order, so a checked position indexes okullar
        // directly.
        String[] items = new String[okullar.size()];
        for (int i = 0; i < okullar.size(); i++) {
            items[i] = okullar.get(i).getOkul_adi();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The first school starts checked, and the null listener lets a tap only move the check,
        // so Seç reads a checked position.
        builder.setSingleChoiceItems(items, 0, null);
        builder.setPositiveButton("Seç", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Okul okul = okullar.get(((AlertDialog) dialog).getListView().getCheckedItemPosition());
                okulIzle(okul.getOkul_id(), okul.getOkul_adi());
            }
        });
        // Cancel only dismisses the dialog; nothing is loaded.
        builder.setNegativeButton("İptal", null);
        builder.show();
    }

    private void okulIzle(String okulId, final String okulAdi) {
        // The name is kept for the page heading, and only the id is sent to the server.
        okulService.okulIzle(okulId, new CustomCallListener<OkulIzlemeResponse>() {
            @Override
            public void getResult(OkulIzlemeResponse result) {
                // A null base URL with the text/html type and UTF-8 renders the built string
                // directly, replacing any page already shown.
                okulIzlemeWebView.loadDataWithBaseURL(null, buildPage(okulAdi, result), "text/html", "UTF-8", null);
            }
        });
    }

    private String buildPage(String okulAdi, OkulIzlemeResponse response) {
        // The school name heads the page and is escaped like every other text.
        StringBuilder html = new StringBuilder("<html><body><h3>").append(TextUtils.htmlEncode(okulAdi)).append("</h3>");

        // parse2SayimDokumMap groups the box results by election-type key, and the map's iteration
        // order sets the order of the sections.
        Map<String, List<SandikSayimDokumSonuc>> sonuclar = response.parse2SayimDokumMap();
        for (Map.Entry<String, List<SandikSayimDokumSonuc>> entry : sonuclar.entrySet()) {
            // The key is looked up in getSecimTuruMap for the section title; + "" turns the
            // looked-up value into a string before it is encoded.
            html.append("<h4>").append(TextUtils.htmlEncode(response.getSecimTuruMap().get(entry.getKey()) + "")).append("</h4><table border=\"1\">");
            // A header row, then one row per box: box number, valid votes, the sender's first and
            // last name, and the date.
            appendRow(html, "th", "Sandık No", "Geçerli Oy", "Gönderen", "Tarih");
            for (SandikSayimDokumSonuc sonuc : entry.getValue()) {
                appendRow(html, "td", sonuc.getS_no(), sonuc.getGecerli_toplam(),
                        sonuc.getKisi_ad() + " " + sonuc.getKisi_soyad(), sonuc.getEklenme_tarihi());
            }
            html.append("</table>");
        }

        // Tally tables are skipped when the response has none.
        if (response.getTutanakIslemleri() != null) {
            for (TutanakIslem tutanak : response.getTutanakIslemleri()) {
                html.append("<h4>").append(TextUtils.htmlEncode(tutanak.getSecim_turu_adi() + " - Tutanak")).append("</h4><table border=\"1\">");
                // Column titles and each data row are separated by ';'. For example "Parti;Oy"
                // gives two header cells, and because split drops trailing empty strings, "A;5;"
                // gives two cells, not three.
                appendRow(html, "th", tutanak.getBasliklar().split(";"));
                // A tally with no data still gets its header row and a closed table.
                if (tutanak.getVeriler() != null) {
                    for (TutanakVeri veri : tutanak.getVeriler()) {
                        appendRow(html, "td", veri.getVeri().split(";"));
                    }
                }
                html.append("</table>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /**
     * One table row; the backend separates the cells of basliklar and veri with ';'.
     */
    private void appendRow(StringBuilder html, String tag, String... cells) {
        // Each cell is wrapped in the given tag, th or td; for example tag "td" with cells "12"
        // and "340" gives <tr><td>12</td><td>340</td></tr>.
        html.append("<tr>");
        for (String cell : cells) {
            // cell + "" gives htmlEncode a string even for a null cell, and escaping keeps
            // characters such as < and & from being read as markup.
            html.append('<').append(tag).append('>').append(TextUtils.htmlEncode(cell + "")).append("</").append(tag).append('>');
        }
        html.append("</tr>");
    }
}
