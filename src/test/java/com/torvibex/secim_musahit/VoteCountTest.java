package com.torvibex.secim_musahit;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Vote counts per candidate and the tally, each with its total check. */
public class VoteCountTest extends AppTestBase {

    /** Picks an election type in the screen's first dialog and waits for its candidate rows. */
    private static LinearLayout pickElection(Activity form, int type, int candidates) {
        // Election types arrive with a reply, so the first dialog is awaited. Its chosen position
        // is confirmed, and the test then waits for exactly the expected number of candidate rows.
        waitFor(() -> latestAlert() != null && latestAlert().isShowing());
        choose(type);
        press(BUTTON_POSITIVE);
        LinearLayout rows = form.findViewById(R.id.adaylarContainer);
        waitFor(() -> rows.getChildCount() == candidates);
        return rows;
    }

    /**
     * Sets the count field of the given 0-based candidate row.
     */
    private static void count(LinearLayout rows, int row, String votes) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.adayOySayisi)).setText(votes);
    }

    /**
     * Reads the body text of the latest alert through the platform message id.
     */
    private static String alertMessage() {
        return ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void voteCountsAreSentPerCandidate() {
        // The kurul user's own box is 1001, and picking position 1 there is sent as secim_turu
        // "2".
        OySayimIslemleriActivity form = tile(ownBox(loginAs("kurul", "sifre12")), R.id.oy_sayim_sonuc_upload_layout, OySayimIslemleriActivity.class);
        LinearLayout rows = pickElection(form, 1, 3);
        assertEquals("Parti X", ((TextView) rows.getChildAt(0).findViewById(R.id.adayName)).getText().toString());
        count(rows, 0, "100");
        count(rows, 1, "80");
        // The third count is raised twice and lowered once, from empty to 1, so the valid total is
        // 100 + 80 + 1 = 181 and matches without a warning.
        click(rows.getChildAt(2).findViewById(R.id.btnIncrease));
        click(rows.getChildAt(2).findViewById(R.id.btnIncrease));
        click(rows.getChildAt(2).findViewById(R.id.btnDecrease));
        type(form, R.id.gecerliOyPusulasiToplami, "181");

        save(form);
        waitFor(() -> !standIn.kept("wsmrOySayim").isEmpty());

        Map<String, String> sent = standIn.kept("wsmrOySayim").get(0);
        assertEquals("181", sent.get("gecerli_toplam"));
        assertEquals("2", sent.get("secim_turu"));
        assertEquals("1001", sent.get("sandik_id"));
        JsonArray sonuclar = new JsonParser().parse(sent.get("sonuclar")).getAsJsonArray();
        assertEquals(3, sonuclar.size());
        // Each sonuclar entry pairs a candidate id with toplamOy; the third candidate's id is "5"
        // and its count is 1.
        assertEquals("5", sonuclar.get(2).getAsJsonObject().get("aday_id").getAsString());
        assertEquals(1, sonuclar.get(2).getAsJsonObject().get("toplamOy").getAsInt());
        assertEquals(100, sonuclar.get(0).getAsJsonObject().get("toplamOy").getAsInt());
    }

    @Test
    public void aCountReplacedByZeroCountsAsZero() {
        OySayimIslemleriActivity form = tile(ownBox(loginAs("kurul", "sifre12")), R.id.oy_sayim_sonuc_upload_layout, OySayimIslemleriActivity.class);
        LinearLayout rows = pickElection(form, 0, 2);
        count(rows, 0, "120");
        count(rows, 1, "80");
        // Overwriting 80 with 0 shows that the field's final text is what counts: 120 + 0 = 120.
        count(rows, 1, "0");
        type(form, R.id.gecerliOyPusulasiToplami, "120");

        save(form);
        assertFalse("120 + 0 agrees with 120", latestAlert().isShowing());
        waitFor(() -> !standIn.kept("wsmrOySayim").isEmpty());
        JsonArray sonuclar = new JsonParser().parse(standIn.kept("wsmrOySayim").get(0).get("sonuclar")).getAsJsonArray();
        assertEquals(0, sonuclar.get(1).getAsJsonObject().get("toplamOy").getAsInt());
    }

    @Test
    public void leavingBeforeTheElectionTypesArriveShowsNoDialog() {
        SandikDetailActivity box = ownBox(loginAs("kurul", "sifre12"));
        click(box.findViewById(R.id.oy_sayim_sonuc_upload_layout));
        // Only create() is run, and the form finishes before the election types reply is handled.
        OySayimIslemleriActivity form = Robolectric.buildActivity(OySayimIslemleriActivity.class,
                org.robolectric.Shadows.shadowOf(box).getNextStartedActivity()).create().get();
        form.finish(); // the user goes back before the election types arrive

        // The test waits until either an alert appears or the progress dialog closes, then expects
        // no alert.
        waitFor(() -> latestAlert() != null || !ShadowDialog.getLatestDialog().isShowing());
        assertNull(latestAlert());
    }

    @Test
    public void aMismatchWarnsFirstThenOffersToSaveAnyway() {
        OySayimIslemleriActivity form = tile(ownBox(loginAs("kurul", "sifre12")), R.id.oy_sayim_sonuc_upload_layout, OySayimIslemleriActivity.class);
        LinearLayout rows = pickElection(form, 0, 2);
        count(rows, 0, "120");
        count(rows, 1, "80");
        // 120 + 80 = 200 does not match 210, so saving first shows a warning.
        type(form, R.id.gecerliOyPusulasiToplami, "210");

        save(form);
        assertTrue(alertMessage().startsWith("Partiler ve bağımsız adayların aldığı oy toplamı"));
        assertEquals("a warning has no cancel", View.GONE, latestAlert().getButton(BUTTON_NEGATIVE).getVisibility());
        // The warning also marks the valid-total field with the error "Dikkat".
        assertEquals("Dikkat", ((EditText) form.findViewById(R.id.gecerliOyPusulasiToplami)).getError());
        press(BUTTON_POSITIVE);

        // A second save on the same mismatch asks for confirmation instead of warning.
        save(form);
        assertTrue(alertMessage().startsWith("Toplam geçerli oy sayısı ile"));
        press(BUTTON_NEGATIVE);
        // Cancelling resets the sequence, so the next save warns again and nothing is sent.
        save(form);
        assertTrue("cancel starts over with the warning", alertMessage().startsWith("Partiler"));
        press(BUTTON_POSITIVE);
        assertTrue(standIn.kept("wsmrOySayim").isEmpty());

        // Warning and then confirming sends the mismatched 210 as given.
        save(form);
        press(BUTTON_POSITIVE);
        waitFor(() -> !standIn.kept("wsmrOySayim").isEmpty());
        assertEquals("210", standIn.kept("wsmrOySayim").get(0).get("gecerli_toplam"));
    }

    @Test
    public void tallyIsSentOnceItsTotalsAgree() {
        TutanakFotoIslemleriActivity form = tile(ownBox(loginAs("musahit", "sifre13")), R.id.tutanak_upload_layout, TutanakFotoIslemleriActivity.class);
        LinearLayout rows = pickElection(form, 0, 2);
        // The tally has 300 voters, 290 valid and 10 invalid, while the candidates' 150 + 130 =
        // 280 fails against 290.
        type(form, R.id.oyKullananToplamSeçmen, "300");
        type(form, R.id.gecerliOyPusulasiSayisi, "290");
        type(form, R.id.gecersizSayilanOy, "10");
        count(rows, 0, "150");
        count(rows, 1, "130");

        save(form);
        assertTrue(alertMessage().startsWith("Partiler ve bağımsız adayların aldığı oy toplamı"));
        press(BUTTON_POSITIVE);
        assertTrue(standIn.kept("wsmrTutanak").isEmpty());

        // With 140 the sum is 150 + 140 = 290, and the tally is sent on the first save with no
        // warning.
        count(rows, 1, "140");
        save(form);
        waitFor(() -> !standIn.kept("wsmrTutanak").isEmpty());

        Map<String, String> sent = standIn.kept("wsmrTutanak").get(0);
        assertEquals("300", sent.get("toplam_oy_sayisi"));
        assertEquals("290", sent.get("gecerli_toplam"));
        assertEquals("10", sent.get("gecersiz_toplam"));
        assertEquals("1", sent.get("secim_turu"));
        assertEquals("1003", sent.get("sandik_id"));
        JsonArray sonuclar = new JsonParser().parse(sent.get("sonuclar")).getAsJsonArray();
        assertEquals(140, sonuclar.get(1).getAsJsonObject().get("toplamOy").getAsInt());
    }

    @Test
    public void aReopenedTallyShowsWhatWasSaved() {
        SandikDetailActivity box = ownBox(loginAs("musahit", "sifre13"));
        TutanakFotoIslemleriActivity form = tile(box, R.id.tutanak_upload_layout, TutanakFotoIslemleriActivity.class);
        LinearLayout rows = pickElection(form, 0, 2);
        type(form, R.id.oyKullananToplamSeçmen, "300");
        type(form, R.id.gecerliOyPusulasiSayisi, "150");
        count(rows, 0, "150");
        count(rows, 1, "130");
        // 150 + 0 = 150 matches the valid total, so the save goes through without an alert.
        count(rows, 1, "0");

        save(form);
        assertFalse("150 + 0 agrees with 150", latestAlert().isShowing());
        waitFor(() -> !standIn.kept("wsmrTutanak").isEmpty());
        JsonArray sonuclar = new JsonParser().parse(standIn.kept("wsmrTutanak").get(0).get("sonuclar")).getAsJsonArray();
        assertEquals(0, sonuclar.get(1).getAsJsonObject().get("toplamOy").getAsInt());

        // Reopening from the same box and picking the same type refills the fields with the saved
        // values, including the candidate's 0.
        TutanakFotoIslemleriActivity again = tile(box, R.id.tutanak_upload_layout, TutanakFotoIslemleriActivity.class);
        LinearLayout restored = pickElection(again, 0, 2);
        assertEquals("300", text(again, R.id.oyKullananToplamSeçmen));
        assertEquals("150", text(again, R.id.gecerliOyPusulasiSayisi));
        assertEquals("0", ((EditText) restored.getChildAt(1).findViewById(R.id.adayOySayisi)).getText().toString());
    }
}
