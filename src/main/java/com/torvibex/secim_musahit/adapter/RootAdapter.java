/*
 * Two-level expandable list adapter. Each outer group is one child object of the root
 * MultipleExpandMenuObject, and its only child row is a fresh nested ExpandableListView whose
 * SecondLevelAdapter gets that same object and the group position. The click and expand listeners
 * passed to the constructor are not set on the outer list; they are attached to every nested list.
 * The nested list measures itself with an unbounded height, so the outer row grows to show it in
 * full.
 */
package com.torvibex.secim_musahit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.model.MultipleExpandMenuObject;

/**
 * Outer level of the people-responsible list: one group per school, whose single child is a nested
 * ExpandableListView on a SecondLevelAdapter holding that school's types and people.
 */
public class RootAdapter extends BaseExpandableListAdapter {

    Context mContext;
    MultipleExpandMenuObject menuItemList;
    /**
     * Handed to each nested list built in getChildView.
     */
    ExpandableListView.OnGroupClickListener groupClickListener;
    ExpandableListView.OnChildClickListener childClickListener;
    ExpandableListView.OnGroupExpandListener groupExpandListener;
    LayoutInflater inflater;

    public RootAdapter(Context context, MultipleExpandMenuObject menuItemList,
                       ExpandableListView.OnGroupClickListener groupClickListener,
                       ExpandableListView.OnChildClickListener childClickListener,
                       ExpandableListView.OnGroupExpandListener groupExpandListener) {
        this.mContext = context;
        this.menuItemList = menuItemList;
        this.groupClickListener = groupClickListener;
        this.childClickListener = childClickListener;
        this.groupExpandListener = groupExpandListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // One group per entry in the root's children; the root itself gets no row.
        return menuItemList.getChildren().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child: the nested list that holds the whole second level.
        return 1;
    }

    @Override
    public MultipleExpandMenuObject getGroup(int groupPosition) {
        return menuItemList.getChildren().get(groupPosition);
    }

    @Override
    public MultipleExpandMenuObject getChild(int groupPosition, int childPosition) {
        // The child is the group object itself, which the nested adapter then expands.
        return getGroup(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the group and child positions.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_parent, parent, false);
        }
        TextView title = convertView.findViewById(R.id.itemParentTitle);
        title.setText(getGroup(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored: a new nested list and a new adapter are built on every call.
        SecondLevelExpandableListView secondLevel = new SecondLevelExpandableListView(mContext);
        secondLevel.setAdapter(new SecondLevelAdapter(getGroup(groupPosition), mContext, groupPosition));
        // Null hides the expand arrow of the nested groups.
        secondLevel.setGroupIndicator(null);
        secondLevel.setOnGroupClickListener(groupClickListener);
        secondLevel.setOnChildClickListener(childClickListener);
        secondLevel.setOnGroupExpandListener(groupExpandListener);
        return secondLevel;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Measures to its full height, so the nested list shows every row inside the outer list.
     */
    static class SecondLevelExpandableListView extends ExpandableListView {

        SecondLevelExpandableListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Height is always measured as AT_MOST Integer.MAX_VALUE >> 2. The shift by two keeps
            // the size within the bits MeasureSpec leaves beside its two mode bits, and AT_MOST
            // lets the list take the height of all its rows instead of a scrolling window.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
