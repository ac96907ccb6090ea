/*
 * Shows SecimEvrak entries in a RecyclerView. Names containing the marker "HEADER" become bold,
 * centred section titles with the action area hidden, and all other entries become normal rows
 * with their actions shown. Tapping any row passes its SecimEvrak to the owning
 * FragmentMusahitKiti through secimEvrakClicked. Because ViewHolders are reused between headings
 * and ordinary rows, bind sets every style property in both branches.
 */
package com.torvibex.secim_musahit.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.fragment.FragmentMusahitKiti;
import com.torvibex.secim_musahit.rest.model.SecimEvrak;

import java.util.ArrayList;

public class SecimEvrakAdapter extends RecyclerView.Adapter<SecimEvrakAdapter.EvrakViewHolder> {

    private ArrayList<SecimEvrak> secimEvrakList;
    LayoutInflater inflater;
    private final FragmentMusahitKiti fragment;

    public SecimEvrakAdapter(FragmentMusahitKiti fragment, ArrayList<SecimEvrak> list) {
        // The inflater is taken from the fragment's activity at construction, so the fragment must
        // already be attached to one.
        inflater = LayoutInflater.from(fragment.getActivity());
        this.fragment = fragment;
        secimEvrakList = list;
    }

    @Override
    public EvrakViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_secim_evrak, parent, false);
        return new EvrakViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvrakViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return secimEvrakList.size();
    }

    public class EvrakViewHolder extends RecyclerView.ViewHolder{

        TextView evrakBaslik;
        LinearLayout actionLayout;

        public EvrakViewHolder(View itemView) {
            super(itemView);

            // The position is read when the click happens, not when the row was bound, so a reused
            // holder reports the entry it currently shows.
            itemView.setOnClickListener(v -> fragment.secimEvrakClicked(secimEvrakList.get(getAdapterPosition())));

            evrakBaslik = itemView.findViewById(R.id.evrakBaslik);
            actionLayout = itemView.findViewById(R.id.evrakActionLayout);
        }

        void bind(int position) {

            SecimEvrak evrak = secimEvrakList.get(position);

            String evrakName = evrak.getAdi();

            evrakBaslik.setText(evrakName);

            // Entries marked with "HEADER" are shown as section titles without actions
            if(evrakName.contains("HEADER")){
                actionLayout.setVisibility(View.GONE);
                // replaceAll treats "HEADER" as a pattern and removes every occurrence, so
                // "HEADERTutanaklar" shows as "Tutanaklar".
                evrakBaslik.setText(evrakName.replaceAll("HEADER", ""));
                evrakBaslik.setTextColor(Color.BLACK);
                evrakBaslik.setTypeface(Typeface.DEFAULT_BOLD);
                // setHeight fixes both the minimum and the maximum height at 100 pixels, which the
                // else branch has to reset.
                evrakBaslik.setHeight(100);
                evrakBaslik.setGravity(Gravity.CENTER);
                evrakBaslik.setTextSize(18);
            }
            else {
                actionLayout.setVisibility(View.VISIBLE);
                // The name contains no marker in this branch, so it is set unchanged.
                evrakBaslik.setText(evrakName.replaceAll("HEADER", ""));
                evrakBaslik.setTextColor(Color.BLACK);
                evrakBaslik.setTypeface(Typeface.DEFAULT);
                evrakBaslik.setGravity(Gravity.LEFT);
                evrakBaslik.setTextSize(14);
                // undo a heading's fixed height when the row is reused for an ordinary entry
                evrakBaslik.setMinHeight(0);
                evrakBaslik.setMaxHeight(Integer.MAX_VALUE);
            }
        }
    }
}
