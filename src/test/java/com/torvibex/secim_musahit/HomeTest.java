/*
 * Checks that home lists what belongs to the logged-in role. The supervisor sees two schools, each
 * with a place path, and the member sees a single box with its number and voter count.
 */
package com.torvibex.secim_musahit;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Home by role; its tiles are followed by the tests of the screens they open. */
public class HomeTest extends AppTestBase {

    /**
     * Builds a row straight from the adapter with no recycled view, so no layout pass is needed,
     * then reads the text of the view with the given id; position is 0-based.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void supervisorSeesTheirSchools() {
        MainActivity home = loginAs("okulsorumlusu", "sifre11");
        ListView list = home.findViewById(R.id.listView);

        assertEquals("Okul Sorumlusu", text(home, R.id.homeSubtitle));
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the supervisor's second school.
        assertEquals("Fatih Ortaokulu", row(list, 1, R.id.okulName));
        assertEquals("İstanbul->Kadıköy->Göztepe", row(list, 1, R.id.okulDesc));
    }

    @Test
    public void memberSeesTheirOwnBox() {
        MainActivity home = loginAs("musahit", "sifre13");
        ListView list = home.findViewById(R.id.listView);

        assertEquals("Müşahit", text(home, R.id.homeSubtitle));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Sandık No: 1003 (330 seçmen)", row(list, 0, R.id.sandikNo));
    }
}
