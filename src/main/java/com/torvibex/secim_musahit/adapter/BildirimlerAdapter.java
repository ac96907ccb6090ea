/*
 * Shows a list of Bildirim entries, one row per entry with the text from getBaslik, getIcerik and
 * getTarih. The ArrayAdapter base is given no data, so getCount and getItem are overridden to read
 * the list passed to the constructor, and getView fills rows from that same list. The list is kept
 * by reference, so changes to it are read on the next getCount or getView call.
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
import com.torvibex.secim_musahit.rest.model.Bildirim;

import java.util.ArrayList;

public class BildirimlerAdapter extends ArrayAdapter<Bildirim> {

    private final AppCompatActivity activity;
    private ArrayList<Bildirim> arrayListBildirim;

    public BildirimlerAdapter(@NonNull AppCompatActivity activity, int resource, ArrayList<Bildirim> arrayListBildirim) {
        super(activity, resource);
        this.activity = activity;
        this.arrayListBildirim = arrayListBildirim;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        //ROW ADAPTER INITIALIZATION
        ViewHolder mainViewHolder;
        // A null convertView means there is no recycled row, so one is inflated and its three
        // TextViews are cached in a ViewHolder stored as the view's tag; later reuse then skips
        // findViewById.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_bildirim, parent, false);
            mainViewHolder = new ViewHolder();
            mainViewHolder.bildirimBaslik = convertView.findViewById(R.id.bildirimBaslik);
            mainViewHolder.bildirimIcerik = convertView.findViewById(R.id.bildirimIcerik);
            mainViewHolder.bildirimTarih = convertView.findViewById(R.id.bildirimTarih);
            convertView.setTag(mainViewHolder);
        } else {
            mainViewHolder = (ViewHolder) convertView.getTag();
        }

        Bildirim bildirim = arrayListBildirim.get(position);

        String bildirim_baslik = bildirim.getBaslik();
        String bildirim_icerik = bildirim.getIcerik();
        String bildirim_tarih = bildirim.getTarih();

        // All three fields are set on every call, so a recycled row never keeps text from the
        // entry it showed before.
        mainViewHolder.bildirimBaslik.setText(bildirim_baslik);
        mainViewHolder.bildirimIcerik.setText(bildirim_icerik);
        mainViewHolder.bildirimTarih.setText(bildirim_tarih);

        return convertView;

    }

    @Override
    public int getCount() {
        // Must match the list used in getView, because the base class's own count would be zero.
        return arrayListBildirim.size();
    }

    @Nullable
    @Override
    public Bildirim getItem(int position) {
        return arrayListBildirim.get(position);
    }

    private class ViewHolder {
        TextView bildirimBaslik;
        TextView bildirimIcerik;
        TextView bildirimTarih;
    }
}
