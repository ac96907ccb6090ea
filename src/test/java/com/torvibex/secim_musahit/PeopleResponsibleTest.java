/*
 * Checks the nested list of people responsible, in which each school row holds an
 * ExpandableListView of four levels with their people. The arrival icon of a person follows the
 * wsmrOkulaGeldim records kept before login. Tapping a callable person starts ACTION_CALL, and
 * tapping a non-callable title starts nothing. The supervisor's list holds two schools instead of
 * one.
 */
package com.torvibex.secim_musahit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torvibex.secim_musahit.adapter.RootAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** People responsible in three levels, their arrival status, a call on tap. */
public class PeopleResponsibleTest extends AppTestBase {

    /**
     * Renders a child row with no recycled view and no parent, then reads the text of the view
     * with the given id.
     */
    private static String childText(ExpandableListAdapter adapter, int group, int child, int id) {
        return ((TextView) adapter.getChildView(group, child, false, null, null).findViewById(id)).getText().toString();
    }

    /** Taps a person of the nested list as the user does. */
    private static void tapPerson(ExpandableListView types, int group, int child) {
        // The group must be expanded first, because flat list positions only count the children of
        // expanded groups.
        types.expandGroup(group);
        int position = types.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The flat position is what the list's item-click handling uses, and the child index is
        // passed as the id.
        types.performItemClick(types.getExpandableListAdapter().getChildView(group, child, false, null, types), position, child);
    }

    @Test
    public void listShowsEachLevelWithArrivalAndCallsACallablePerson() {
        // Seeded before login so that the list reply already marks person 11 as arrived.
        standIn.kept("wsmrOkulaGeldim").add(Collections.singletonMap("kisi_id", "11")); // Ayşe reported arrival
        // With CALL_PHONE already granted, a tap on a callable person starts the call directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity home = loginAs("kurul", "sifre12");
        click(home.findViewById(R.id.sorumlu_listesi_layout_button));

        ExpandableListView schools = home.findViewById(R.id.expandableListViewOkullar);
        // The adapter is set only when the reply arrives, so the test waits for it.
        waitFor(() -> schools.getExpandableListAdapter() != null);
        RootAdapter root = (RootAdapter) schools.getExpandableListAdapter();
        assertEquals(1, root.getGroupCount());
        assertEquals("Atatürk İlkokulu", ((TextView) root.getGroupView(0, true, null, schools).findViewById(R.id.itemParentTitle)).getText().toString());
        // Each school's single child view is itself an ExpandableListView of responsibility
        // levels.
        ExpandableListView types = (ExpandableListView) root.getChildView(0, 0, true, null, schools);
        ExpandableListAdapter levels = types.getExpandableListAdapter();
        // There are four levels, with group 0 titled "İL"; levels 0, 2 and 3 each have a first
        // person.
        assertEquals(4, levels.getGroupCount());
        assertEquals("İL", ((TextView) levels.getGroupView(0, false, null, types).findViewById(R.id.itemParentTitle)).getText().toString());
        assertEquals("Hasan Çelik", childText(levels, 0, 0, R.id.sorumluName));
        assertEquals("Ayşe Yılmaz", childText(levels, 2, 0, R.id.sorumluName));
        assertEquals("Mehmet Demir", childText(levels, 3, 0, R.id.sorumluName));
        assertEquals(1, levels.getChildrenCount(3));
        // Only the person kept as arrived shows the status icon; the level-0 person, with no
        // record, has it GONE.
        assertEquals(View.VISIBLE, levels.getChildView(2, 0, false, null, null).findViewById(R.id.okulSorumluDurumIcon).getVisibility());
        assertEquals(View.GONE, levels.getChildView(0, 0, false, null, null).findViewById(R.id.okulSorumluDurumIcon).getVisibility());

        tapPerson(types, 0, 0); // "İl Sorumlusu" is not callable by title
        // Nothing was started for the non-callable person.
        assertNull(shadowOf(home).getNextStartedActivity());

        tapPerson(types, 2, 0);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:905321110011", call.getDataString());
    }

    @Test
    public void supervisorSeesEverySchoolOfTheirs() {
        MainActivity home = loginAs("okulsorumlusu", "sifre11");
        click(home.findViewById(R.id.sorumlu_listesi_layout_button));

        ExpandableListView schools = home.findViewById(R.id.expandableListViewOkullar);
        waitFor(() -> schools.getExpandableListAdapter() != null);
        RootAdapter root = (RootAdapter) schools.getExpandableListAdapter();
        assertEquals(2, root.getGroupCount());
        // The levels of the second school (index 1) are read, and the first person of level 3
        // there is the member.
        ExpandableListView types = (ExpandableListView) root.getChildView(1, 0, true, null, schools);
        assertEquals("Zeynep Kaya", childText(types.getExpandableListAdapter(), 3, 0, R.id.sorumluName));
    }
}
