/*
 * Covers the smaller home screens: problem reports from a member and from a supervisor, and a
 * supervisor with no schools. It also covers the notification and document lists, leaving a list
 * before its reply arrives, the monitoring page built from kept counts, and log out. Requests are
 * checked through standIn.kept, whose lists grow across logins within one test. Some tests change
 * the loaded data and replace standIn before logging in.
 */
package com.torvibex.secim_musahit;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvibex.secim_musahit.adapter.SecimEvrakAdapter;
import com.torvibex.secim_musahit.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.BackendStandIn;

/** Problem reports, notifications, documents, the monitoring page and log out. */
public class SideScreensTest extends AppTestBase {

    @Test
    public void problemReportsReachTheStandInForTheRightSchool() {
        // The member's "call me" report goes, after its confirmation dialog, to the school of
        // their box, 102, with tip "ara".
        MainActivity member = loginAs("musahit", "sifre13");
        click(member.findViewById(R.id.sorun_bildir_layout_button));
        click(member.findViewById(R.id.buttonCallMe));
        press(BUTTON_POSITIVE); // "Devam Et"
        waitFor(() -> standIn.kept("wsmrSorun").size() == 1);
        assertEquals("102", standIn.kept("wsmrSorun").get(0).get("okul_id"));
        assertEquals("ara", standIn.kept("wsmrSorun").get(0).get("tip"));

        // The test returns home first so that the log-out tile can be reached from there.
        click(member.findViewById(R.id.sorun_bildir_back_layout_button)); // "Anasayfa"
        logout(member);
        MainActivity supervisor = loginAs("okulsorumlusu", "sifre11");
        click(supervisor.findViewById(R.id.sorun_bildir_layout_button));
        click(supervisor.findViewById(R.id.buttonComeHere));
        press(BUTTON_POSITIVE);
        // A supervisor must choose a school, and the chooser list arrives with a reply, so the
        // test waits for its list view.
        waitFor(() -> latestAlert().getListView() != null);
        choose(0);
        press(BUTTON_POSITIVE); // "Seç"
        waitFor(() -> standIn.kept("wsmrSorun").size() == 2);
        // Index 1 is used because the member's report from earlier in the same test is still entry
        // 0; the first school, 101, is sent with tip "gel".
        assertEquals("101", standIn.kept("wsmrSorun").get(1).get("okul_id"));
        assertEquals("gel", standIn.kept("wsmrSorun").get(1).get("tip"));
    }

    @Test
    public void aSupervisorWithoutSchoolsIsToldThereIsNoneToReport() throws Exception {
        JsonObject data = BackendStandIn.loadData();
        // Empties the okullar of the first user in the data. The login below relies on that user
        // being okulsorumlusu.
        data.getAsJsonArray("kullanicilar").get(0).getAsJsonObject().add("okullar", new JsonArray());
        standIn = newStandIn(data);
        MainActivity supervisor = loginAs("okulsorumlusu", "sifre11");
        click(supervisor.findViewById(R.id.sorun_bildir_layout_button));
        click(supervisor.findViewById(R.id.buttonComeHere));
        press(BUTTON_POSITIVE); // "Devam Et"

        waitFor(() -> "Gösterilecek Okul Bulunamadı".equals(ShadowToast.getTextOfLatestToast()));
        // With no school to choose, nothing is sent.
        assertTrue(standIn.kept("wsmrSorun").isEmpty());
    }

    @Test
    public void notificationsForTheRoleAreListed() {
        MainActivity home = loginAs("musahit", "sifre13");
        click(home.findViewById(R.id.bildirimler_layout_button));

        ListView list = home.findViewById(R.id.listViewBildirimler);
        waitFor(() -> list.getAdapter() != null);
        // This role has two notifications, and the second row shows its title and date as given.
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Müşahitlere", ((TextView) second.findViewById(R.id.bildirimBaslik)).getText().toString());
        assertEquals("2026-12-13 07:00", ((TextView) second.findViewById(R.id.bildirimTarih)).getText().toString());
    }

    @Test
    public void leavingNotificationsBeforeTheirReplyKeepsTheAppRunning() {
        MainActivity home = loginAs("musahit", "sifre13");
        // The views are clicked directly and the fragment transactions are flushed by hand, so
        // that going back happens before the list reply is handled.
        home.findViewById(R.id.bildirimler_layout_button).performClick();
        home.getSupportFragmentManager().executePendingTransactions(); // the list is asked for
        home.findViewById(R.id.bildirimler_back_layout_button).performClick(); // "Anasayfa" before the reply
        home.getSupportFragmentManager().executePendingTransactions();

        waitForHome(home);
        // The test passes if the app survives the late reply: the progress dialog closes and the
        // list view is gone.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(home.findViewById(R.id.listViewBildirimler));
    }

    @Test
    public void documentsOfTheRoleAreListedAndOneOpens() {
        MainActivity home = loginAs("musahit", "sifre13");
        click(home.findViewById(R.id.secim_evaklari_layout_button));

        RecyclerView list = home.findViewById(R.id.recyclerViewEvraklar);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // RecyclerView only creates child views after a measure and layout pass, so one is run at
        // an exact 480x800 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("Genel Evraklar", ((TextView) list.getChildAt(0).findViewById(R.id.evrakBaslik)).getText().toString());
        // The first row is a heading and hides its action layout.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.evrakActionLayout).getVisibility());
        // a heading row that the list reuses for an ordinary entry takes that entry's own height
        SecimEvrakAdapter.EvrakViewHolder heading = (SecimEvrakAdapter.EvrakViewHolder) list.getChildViewHolder(list.getChildAt(0));
        ((SecimEvrakAdapter) list.getAdapter()).bindViewHolder(heading, 1);
        // After the heading's holder is rebound to position 1, an ordinary entry, its title is
        // measured at up to 400 px wide with no height limit. A height under 100 shows that it no
        // longer keeps the heading's size.
        TextView title = heading.itemView.findViewById(R.id.evrakBaslik);
        title.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(title.getMeasuredHeight() < 100);

        // The third row opens its document in MusahitKitiDetailActivity, whose title and loaded
        // URL are then checked.
        click(list.getChildAt(2));
        Intent intent = shadowOf(home).getNextStartedActivity();
        MusahitKitiDetailActivity document = Robolectric.buildActivity(MusahitKitiDetailActivity.class, intent).setup().get();
        assertEquals("Sandık Başında Yapılacaklar", document.getTitle().toString());
        assertEquals("https://www.ysk.gov.tr/tr/mevzuat", shadowOf((WebView) document.findViewById(R.id.webView)).getLastLoadedUrl());

        click(home.findViewById(R.id.musahit_kiti_back_layout_button)); // "Anasayfa"
        // waitForHome gives back the home list, which for the member has one row, their box.
        assertEquals(1, waitForHome(home).getAdapter().getCount());
        assertNull(home.findViewById(R.id.recyclerViewEvraklar));
    }

    @Test
    public void monitoringPageShowsWhatTheStandInKeptForTheChosenSchool() {
        // Seeds a vote count and a tally for box 1002. The tally copies the count and adds 300
        // voters, 290 valid and 10 invalid, while the candidates' 150 + 140 = 290.
        Map<String, String> count = new HashMap<>();
        count.put("sandik_id", "1002");
        count.put("secim_turu", "1");
        count.put("gecerli_toplam", "290");
        count.put("kisi_id", "12");
        count.put("ad_soyad", "Mehmet Demir");
        count.put("eklenme_tarihi", "2026-12-13 18:30");
        standIn.kept("wsmrOySayim").add(count);
        Map<String, String> tally = new HashMap<>(count);
        tally.put("toplam_oy_sayisi", "300");
        tally.put("gecersiz_toplam", "10");
        tally.put("sonuclar", "[{\"aday_id\":\"1\",\"toplamOy\":150},{\"aday_id\":\"2\",\"toplamOy\":140}]");
        standIn.kept("wsmrTutanak").add(tally);

        MainActivity home = loginAs("okulsorumlusu", "sifre11");
        click(home.findViewById(R.id.okul_izleme_layout_button));
        // The school chooser is shown only after its reply, so the test waits until the dialog has
        // a list view.
        waitFor(() -> latestAlert() != null && latestAlert().isShowing() && latestAlert().getListView() != null);
        choose(0);
        press(BUTTON_POSITIVE); // "Seç"

        WebView page = home.findViewById(R.id.okulIzlemeWebView);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h3>Atatürk İlkokulu</h3>"));
        assertTrue(html.contains("<h4>Cumhurbaşkanı Seçimi</h4>"));
        // The count row holds box, valid total, name and date in that order, taken from the seeded
        // count.
        assertTrue(html.contains("<tr><td>1002</td><td>290</td><td>Mehmet Demir</td><td>2026-12-13 18:30</td></tr>"));
        // The candidate columns follow the ids in sonuclar, here "1" and "2".
        assertTrue(html.contains("<tr><th>Sandık No</th><th>Oy Kullanan</th><th>Geçerli</th><th>Geçersiz</th><th>Aday A</th><th>Aday B</th></tr>"));
        // The tally row reads box, voters, valid and invalid, then each candidate's toplamOy:
        // 1002, 300, 290, 10, 150, 140.
        assertTrue(html.contains("<tr><td>1002</td><td>300</td><td>290</td><td>10</td><td>150</td><td>140</td></tr>"));
    }

    @Test
    public void monitoringPageOfAMemberIsTheirBoxsSchool() {
        MainActivity home = loginAs("musahit", "sifre13");
        // A member has one box, so the page opens on its school without a chooser.
        click(home.findViewById(R.id.okul_izleme_layout_button));

        WebView page = home.findViewById(R.id.okulIzlemeWebView);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>Fatih Ortaokulu</h3>"));

        click(home.findViewById(R.id.okul_izleme_back_layout_button)); // "Anasayfa"
        assertEquals(1, waitForHome(home).getAdapter().getCount());
        assertNull(home.findViewById(R.id.okulIzlemeWebView));
    }

    @Test
    public void logoutForgetsTheUserAndReturnsToLogin() {
        MainActivity home = loginAs("kurul", "sifre12");
        click(home.findViewById(R.id.oturumu_kapat_layout_button));

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Logging out clears both the in-memory current user and the stored login state.
        assertNull(UserUtil.getCurrentUser());
        assertFalse(Helper.isUserLoggedIn(home));
    }
}
