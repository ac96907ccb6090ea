/*
 * Drives a school's box list, a box's six tiles and the morning, evening and count forms through
 * the UI, and checks what reaches the test backend. Each form test fills fields, taps Kaydet,
 * waits until the backend has kept the matching request and compares its parameters. Empty numbers
 * go as 0, and yes/no answers go as 1 and 2. Reopening a form checks that the saved draft comes
 * back, but only for the same user and box.
 */
package com.torvibex.secim_musahit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A school's boxes, a box's tiles and the morning, evening and count forms. */
public class BoxFormsTest extends AppTestBase {

    /**
     * Reads a radio button's state; the cast fails if the id names another view type.
     */
    private static boolean checked(android.app.Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void schoolListsItsBallotBoxes() {
        OkulDetailActivity school = school(loginAs("okulsorumlusu", "sifre11"), 0);

        assertEquals("Atatürk İlkokulu", school.getTitle().toString());
        ListView boxes = school.findViewById(R.id.listView);
        waitFor(() -> boxes.getAdapter() != null);
        assertEquals(2, boxes.getAdapter().getCount());
        // getView builds row 1 straight from the adapter, so the text is checked without layout.
        // It combines the box number and the voter count.
        assertEquals("Sandık No: 1002 (340 seçmen)", ((android.widget.TextView) boxes.getAdapter()
                .getView(1, null, boxes).findViewById(R.id.sandikNo)).getText().toString());
    }

    @Test
    public void boxTilesOpenTheirScreensForThatBox() {
        SandikDetailActivity box = box(school(loginAs("okulsorumlusu", "sifre11"), 0), 1);
        assertEquals("1002 nolu sandık", box.getTitle().toString());

        // tiles and screens are parallel arrays: tile i must open screens[i], and each started
        // intent must carry the same box 1002 under "object".
        int[] tiles = {R.id.sabah_islemleri_layout, R.id.aksam_islemleri_layout, R.id.sayim_dokum_islemleri_layout,
                R.id.oy_sayim_sonuc_upload_layout, R.id.tutanak_upload_layout, R.id.tutanak_teslim_layout};
        Class<?>[] screens = {SabahIslemleriActivity.class, AksamIslemleriActivity.class, SayimDokumIslemleriActivity.class,
                OySayimIslemleriActivity.class, TutanakFotoIslemleriActivity.class, TutanakTeslimIslemleriActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(box.findViewById(tiles[i]));
            // The intent is only read, not started, so the box screen stays in front for the next
            // tile click.
            android.content.Intent intent = org.robolectric.Shadows.shadowOf(box).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("1002", ((com.torvibex.secim_musahit.rest.model.Sandik) intent.getSerializableExtra("object")).getSandik_id());
        }
    }

    @Test
    public void morningFormIsUploadedAndItsDraftRestored() {
        SandikDetailActivity box = ownBox(loginAs("kurul", "sifre12"));
        SabahIslemleriActivity form = tile(box, R.id.sabah_islemleri_layout, SabahIslemleriActivity.class);
        // Only two count fields are typed; the rest stay empty to test the 0 default below.
        type(form, R.id.bosOyPusulasiSayisiCB, "350");
        type(form, R.id.bosOyPusulasiSayisiMV, "345");
        click(form.findViewById(R.id.radioButtonKurulPositive));
        click(form.findViewById(R.id.radioButtonArkaMuhurNegative));

        save(form);
        waitFor(() -> !standIn.kept("wsmrPost1").isEmpty());

        Map<String, String> sent = standIn.kept("wsmrPost1").get(0);
        assertEquals("350", sent.get("cb_pusula"));
        assertEquals("345", sent.get("mv_pusula"));
        assertEquals("an empty field counts as 0", "0", sent.get("gelen_zarf"));
        assertEquals("1", sent.get("sandik_kurulu"));
        assertEquals("2", sent.get("pusula_muhur"));
        // deftere_islendi's radio buttons are never tapped, so this checks the unanswered default.
        assertEquals("unanswered counts as no", "2", sent.get("deftere_islendi"));
        assertEquals("1001", sent.get("sandik_id"));
        assertEquals("12", sent.get("kisi_id"));
        // Waiting for the result alert makes sure the upload finished before the form is opened
        // again from the box.
        waitFor(() -> latestAlert() != null); // "Sonuçlar başarı ile gönderilmiştir."

        SabahIslemleriActivity again = tile(box, R.id.sabah_islemleri_layout, SabahIslemleriActivity.class);
        assertEquals("350", text(again, R.id.bosOyPusulasiSayisiCB));
        // bosZarfSayisi was never typed, yet it reopens as 0, so the draft keeps the normalised
        // values rather than the raw text.
        assertEquals("0", text(again, R.id.bosZarfSayisi));
        assertTrue(checked(again, R.id.radioButtonKurulPositive));
        assertTrue(checked(again, R.id.radioButtonArkaMuhurNegative));
    }

    @Test
    public void leavingTheFormBeforeTheReplyShowsNoDialogOnIt() {
        SabahIslemleriActivity form = tile(ownBox(loginAs("kurul", "sifre12")), R.id.sabah_islemleri_layout, SabahIslemleriActivity.class);
        type(form, R.id.bosOyPusulasiSayisiCB, "350");
        shadowOf(Looper.getMainLooper()).idle();
        // The click is not followed by idling, and finish comes at once, so the reply arrives
        // while the form is finishing.
        withText(form.getWindow().getDecorView(), "Kaydet").performClick();
        form.finish(); // the user leaves before the reply

        // Waits until either an alert shows or the loading dialog closes. The request still
        // reached the backend, but no alert may appear.
        waitFor(() -> latestAlert() != null || !ShadowDialog.getLatestDialog().isShowing());
        assertNull(latestAlert());
        assertEquals("350", standIn.kept("wsmrPost1").get(0).get("cb_pusula"));
    }

    @Test
    public void draftIsRestoredOnlyForTheSameUserAndBox() {
        MainActivity home = loginAs("okulsorumlusu", "sifre11");
        OkulDetailActivity school = school(home, 0);
        SabahIslemleriActivity form = tile(box(school, 0), R.id.sabah_islemleri_layout, SabahIslemleriActivity.class);
        // This draft belongs to okulsorumlusu and the school's first box.
        type(form, R.id.bosOyPusulasiSayisiCB, "7");
        save(form);
        waitFor(() -> !standIn.kept("wsmrPost1").isEmpty());

        // For the same user and the second box of the same school, the field must be empty.
        SabahIslemleriActivity otherBox = tile(box(school, 1), R.id.sabah_islemleri_layout, SabahIslemleriActivity.class);
        assertEquals("", text(otherBox, R.id.bosOyPusulasiSayisiCB));

        // A different user's form must start empty even though a draft exists on the device.
        logout(home);
        SabahIslemleriActivity otherUser = tile(ownBox(loginAs("kurul", "sifre12")), R.id.sabah_islemleri_layout, SabahIslemleriActivity.class);
        assertEquals("", text(otherUser, R.id.bosOyPusulasiSayisiCB));
    }

    @Test
    public void eveningFormTakesTheTimeFromThePicker() {
        AksamIslemleriActivity form = tile(ownBox(loginAs("musahit", "sifre13")), R.id.aksam_islemleri_layout, AksamIslemleriActivity.class);

        // Focusing the start-time field opens the time picker; no click is needed.
        form.findViewById(R.id.oyVermeBaslangis).requestFocus();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime(7, 5) followed by the positive press writes the zero-padded 07:05 into the
        // field.
        picker.updateTime(7, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("07:05", text(form, R.id.oyVermeBaslangis));

        type(form, R.id.secmenOlmadigiHaldeOyKullanlar, "3");
        click(form.findViewById(R.id.radioButtonOrnek142Positive));
        click(form.findViewById(R.id.radioButtonSikayetPositive));
        // The reason is filled because the complaint answer is yes.
        type(form, R.id.sikayetDilekcesiNeden, "Mühür eksik");
        save(form);
        waitFor(() -> !standIn.kept("wsmrSonucAksam").isEmpty());

        Map<String, String> sent = standIn.kept("wsmrSonucAksam").get(0);
        assertEquals("07:05", sent.get("baslangic_saat"));
        assertEquals("3", sent.get("diger_oy_sayi"));
        assertEquals("1", sent.get("belge_teslim"));
        assertEquals("1", sent.get("sandik_dilekce"));
        assertEquals("Mühür eksik", sent.get("sandik_dilekce_neden"));
        assertEquals("1003", sent.get("sandik_id"));
    }

    @Test
    public void countFormIsUploadedAndItsDraftRestored() {
        SandikDetailActivity box = ownBox(loginAs("musahit", "sifre13"));
        SayimDokumIslemleriActivity form = tile(box, R.id.sayim_dokum_islemleri_layout, SayimDokumIslemleriActivity.class);
        click(form.findViewById(R.id.radioButtonZarfKontrolPositive));
        // The seyyar sandik question is answered no and its envelope count is left empty, which is
        // sent as 0.
        click(form.findViewById(R.id.radioButtonSeyyarSandikNegative));
        type(form, R.id.artanZarf, "12");
        type(form, R.id.oySayisi, "318");
        click(form.findViewById(R.id.radioButtonZarflarTutuyorPositive));
        type(form, R.id.toplamGecerliZarf, "315");

        save(form);
        waitFor(() -> !standIn.kept("wsmrSayimDokumIslemleri").isEmpty());

        Map<String, String> sent = standIn.kept("wsmrSayimDokumIslemleri").get(0);
        assertEquals("1", sent.get("zarf_kontrol"));
        assertEquals("2", sent.get("seyyar_sandik"));
        assertEquals("0", sent.get("seyyar_sandik_zarf"));
        assertEquals("12", sent.get("artan_zarf"));
        assertEquals("318", sent.get("oy_sayisi"));
        assertEquals("1", sent.get("zarflar_tutuyor"));
        assertEquals("315", sent.get("toplam_gecerli_zarf"));
        assertEquals("1003", sent.get("sandik_id"));

        // Reopened from the same box screen, the form restores both the typed numbers and the
        // radio choices.
        SayimDokumIslemleriActivity again = tile(box, R.id.sayim_dokum_islemleri_layout, SayimDokumIslemleriActivity.class);
        assertEquals("318", text(again, R.id.oySayisi));
        assertTrue(checked(again, R.id.radioButtonSeyyarSandikNegative));
    }
}
