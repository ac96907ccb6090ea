/*
 * Shows a list of Bildirim items. onCreateView inflates the layout, binds the list and the back
 * button with ButterKnife, creates a UserService and starts one request through getData. When the
 * reply arrives and the fragment is still attached, refreshListView wraps the returned list in a
 * new BildirimlerAdapter and sets it on the ListView. The back button asks
 * FragmentHome.displayView to put a new home fragment into the shared container.
 */
package com.torvibex.secim_musahit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.adapter.BildirimlerAdapter;
import com.torvibex.secim_musahit.rest.model.Bildirim;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.BildirimlerResponse;
import com.torvibex.secim_musahit.service.UserService;

import java.util.ArrayList;

public class FragmentBildirimler extends Fragment {


    @BindView(R.id.listViewBildirimler)
    ListView listViewBildirimler;
    @BindView(R.id.bildirimler_back_layout_button)
    LinearLayout anasayfaButton;

    UserService userService;
    Toast toast = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bildirimler, container, false);
        // Binding must come before the click listener and the request below, since both use fields
        // that stay null until ButterKnife sets them.
        ButterKnife.bind(this, rootView);
        userService = new UserService(getActivity());
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        // This screen adds no menu items of its own.
        setHasOptionsMenu(false);

        anasayfaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FRAGMENT_HOME swaps the home fragment back into the shared container instead of
                // popping the back stack.
                FragmentHome.displayView(Constants.FRAGMENT_HOME, getActivity());
            }
        });

        // One request is sent for each created view, so a recreated view fetches the list again.
        getData();
        return rootView;
    }

    private void getData() {
        userService.getBildirimler(new CustomCallListener<BildirimlerResponse>() {
            @Override
            public void getResult(BildirimlerResponse result) {
                if (!isAdded()) return; // the user left the screen before the reply
                refreshListView(result.getListe());
            }
        });
    }


    /**
     * Each call builds a new adapter and replaces the old one rather than updating it. The cast
     * requires the host to be an AppCompatActivity; any other host throws ClassCastException here.
     */
    private void refreshListView(ArrayList<Bildirim> list) {
        BildirimlerAdapter adapter = new BildirimlerAdapter((AppCompatActivity) getActivity(), R.layout.list_item_bildirim, list);
        listViewBildirimler.setAdapter(adapter);
    }
}
