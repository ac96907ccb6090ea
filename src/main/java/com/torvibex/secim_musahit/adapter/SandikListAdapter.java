/*
 * Fills list rows for Sandik entries, each with a heading line built from the sandik_no and
 * secmen_sayisi values and a location line from il, ilce and mahalle. getView, getCount and
 * getItem all read the list given to the constructor, because the base ArrayAdapter is built
 * without data.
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
import com.torvibex.secim_musahit.rest.model.Sandik;

import java.util.ArrayList;

public class SandikListAdapter extends ArrayAdapter<Sandik> {

    private final AppCompatActivity activity;
    private ArrayList<Sandik> arrayListSandik;

    public SandikListAdapter(@NonNull AppCompatActivity activity, int resource, ArrayList<Sandik> arrayListSandik) {
        super(activity, resource);
        this.activity = activity;
        this.arrayListSandik = arrayListSandik;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        //ROW ADAPTER INITIALIZATION
        ViewHolder mainViewHolder;
        // Only a fresh row is inflated; recycled rows reuse the ViewHolder kept in their tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_sandik, parent, false);
            mainViewHolder = new ViewHolder();
            mainViewHolder.sandikNo = convertView.findViewById(R.id.sandikNo);
            mainViewHolder.desc = convertView.findViewById(R.id.sandikDesc);
            convertView.setTag(mainViewHolder);
        } else {
            mainViewHolder = (ViewHolder) convertView.getTag();
        }

        Sandik sandik = arrayListSandik.get(position);

        String sandikNo = sandik.getSandik_no();

        String secmen_sayisi = sandik.getSecmen_sayisi();

        // Uses the same "->" joined location format as the school list.
        String sandikAciklama = sandik.getIl() + "->" + sandik.getIlce() + "->" + sandik.getMahalle();

        // Both values are strings and are inserted unchanged: sandik_no "1042" with secmen_sayisi
        // "350" shows "Sandık No: 1042 (350 seçmen)".
        mainViewHolder.sandikNo.setText("Sandık No: "+sandikNo+" ("+secmen_sayisi+" seçmen)");
        mainViewHolder.desc.setText(sandikAciklama);

        return convertView;


    }

    @Override
    public int getCount() {
        // The row count is the list size, so an empty list shows no rows.
        return arrayListSandik.size();
    }

    @Nullable
    @Override
    public Sandik getItem(int position) {
        return arrayListSandik.get(position);
    }

    private class ViewHolder {
        TextView sandikNo;
        TextView desc;
    }
}
