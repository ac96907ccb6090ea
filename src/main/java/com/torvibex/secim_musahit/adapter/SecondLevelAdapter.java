/*
 * Supplies the inner level of a nested expandable list from one MultipleExpandMenuObject. That
 * object's children are the groups, shown by their trimmed titles, and each group's children are
 * the rows, each showing the three text fields of its Sorumlu plus a status icon. Every count and
 * lookup walks child.getChildren() on each call, so changes to that tree are read on the next
 * call. The outer group index is stored in the public topGroupPosition, which this class never
 * reads.
 */
package com.torvibex.secim_musahit.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.model.MultipleExpandMenuObject;
import com.torvibex.secim_musahit.rest.model.Sorumlu;

public class SecondLevelAdapter extends BaseExpandableListAdapter {

    public int topGroupPosition;
    Context mContext;
    public MultipleExpandMenuObject child;
    LayoutInflater inflater;

    public SecondLevelAdapter(MultipleExpandMenuObject child, Context context, int groupPosition) {
        this.child = child;
        mContext = context;
        topGroupPosition = groupPosition;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return child.getChildren().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the children of the group at groupPosition, that is, the grandchildren of child.
        return child.getChildren().get(groupPosition).getChildren().size();
    }

    @Override
    public MultipleExpandMenuObject getGroup(int groupPosition) {
        return child.getChildren().get(groupPosition);
    }

    @Override
    public MultipleExpandMenuObject getChild(int groupPosition, int childPosition) {
        return child.getChildren().get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child position, so the first row of every group reports id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final MultipleExpandMenuObject mMEMenuObject = getGroup(groupPosition);

        //ROW ADAPTER INITIALIZATION
        ViewHolder mainViewHolder;
        // When there is no recycled group row, item_parent is inflated and its title TextView is
        // kept in a ViewHolder on the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_parent, parent, false);
            mainViewHolder = new ViewHolder();
            mainViewHolder.title = convertView.findViewById(R.id.itemParentTitle);
            convertView.setTag(mainViewHolder);
        } else {
            mainViewHolder = (ViewHolder) convertView.getTag();
        }

        // Titles are shown trimmed, so " Okul 1 " appears as "Okul 1".
        mainViewHolder.title.setText(mMEMenuObject.getTitle().trim());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        MultipleExpandMenuObject mMEMenuObject = getChild(groupPosition, childPosition);

        //ROW ADAPTER INITIALIZATION
        ChildViewHolder childViewHolder;
        // item_child is inflated once, and its three TextViews and the status icon are cached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_child, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.sorumluName = convertView.findViewById(R.id.sorumluName);
            childViewHolder.sorumluYetki = convertView.findViewById(R.id.sorumluYetki);
            childViewHolder.sorumluPhone = convertView.findViewById(R.id.sorumluPhone);
            childViewHolder.sorumluDurum = convertView.findViewById(R.id.okulSorumluDurumIcon);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Rows are filled from the Sorumlu attached to the grandchild object.
        Sorumlu s = mMEMenuObject.getSorumlu();

        childViewHolder.sorumluName.setText(s.getAd_soyad());
        childViewHolder.sorumluYetki.setText(s.getYetki());
        childViewHolder.sorumluPhone.setText(s.getTelefon());

        // Only durum 1 shows the icon, and 0, 2 or any other value hides it. Setting visibility in
        // both branches keeps a recycled row from showing a stale icon.
        if(s.getDurum() == 1){
            childViewHolder.sorumluDurum.setVisibility(View.VISIBLE);
        }else {
            childViewHolder.sorumluDurum.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Every unregister call is logged, including calls with a null observer, which are then
        // ignored instead of reaching the base class.
        Log.d("SecondLevelAdapter", "Unregistering observer");
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // All rows accept selection, so child click callbacks can fire.
        return true;
    }

    private static class ViewHolder {
        TextView title;
    }

    private static class ChildViewHolder {
        TextView sorumluName;
        TextView sorumluYetki;
        TextView sorumluPhone;
        ImageView sorumluDurum;
    }

}
