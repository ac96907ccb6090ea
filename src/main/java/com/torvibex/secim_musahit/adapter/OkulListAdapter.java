/*
 * Fills list rows for Okul entries, each showing the school name and a location line built from
 * il, ilce and mahalle. As in the other ArrayAdapter subclasses here, counts and items come from
 * the constructor's list, because the base class is given no data.
 */
package com.torvibex.secim_musahit.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.rest.model.Okul;

import java.util.ArrayList;

public class OkulListAdapter extends ArrayAdapter<Okul> {

    private final AppCompatActivity activity;
    private ArrayList<Okul> arrayListOkul;

    public OkulListAdapter(@NonNull AppCompatActivity activity, int resource, ArrayList<Okul> arrayListOkul) {
        super(activity, resource);
        this.activity = activity;
        this.arrayListOkul = arrayListOkul;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        //ROW ADAPTER INITIALIZATION
        ViewHolder mainViewHolder;
        // A row is inflated only when no recycled one is offered, and its two TextViews are cached
        // in a ViewHolder on the tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_okul, parent, false);
            mainViewHolder = new ViewHolder();
            mainViewHolder.name = convertView.findViewById(R.id.okulName);
            mainViewHolder.desc = convertView.findViewById(R.id.okulDesc);
            convertView.setTag(mainViewHolder);
        } else {
            mainViewHolder = (ViewHolder) convertView.getTag();
        }

        Okul okul = arrayListOkul.get(position);

        String okulAdi = okul.getOkul_adi();

        // Joins the three location values with "->": il "A", ilce "B" and mahalle "C" give
        // "A->B->C", and a null value appears as the text "null".
        String okulAciklama = okul.getIl() + "->" + okul.getIlce() + "->" + okul.getMahalle();

        mainViewHolder.name.setText(okulAdi);
        mainViewHolder.desc.setText(okulAciklama);

        return convertView;

    }

    @Override
    public int getCount() {
        return arrayListOkul.size();
    }

    @Nullable
    @Override
    public Okul getItem(int position) {
        // Returns the list element directly, so a position out of range throws instead of
        // returning null.
        return arrayListOkul.get(position);
    }

    private class ViewHolder {
        TextView name;
        TextView desc;
    }
}
