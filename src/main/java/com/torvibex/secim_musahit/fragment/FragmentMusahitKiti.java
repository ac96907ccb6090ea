/*
 * Lists the election documents for the current user's role. onCreateView binds the views, asks
 * UserService for the documents matching UserUtil's current yetki id, and fills the recycler with
 * a SecimEvrakAdapter that is handed this fragment. secimEvrakClicked passes a document to
 * MusahitKitiDetailActivity as a Serializable extra.
 */
package com.torvibex.secim_musahit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.Constants;
import com.torvibex.secim_musahit.MusahitKitiDetailActivity;
import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.adapter.SecimEvrakAdapter;
import com.torvibex.secim_musahit.rest.model.SecimEvrak;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.SecimEvraklariResponse;
import com.torvibex.secim_musahit.service.UserService;
import com.torvibex.secim_musahit.utils.UserUtil;

import java.util.ArrayList;

/**
 * Election documents for the user's role; a tapped document opens in MusahitKitiDetailActivity.
 */
public class FragmentMusahitKiti extends Fragment {

    @BindView(R.id.recyclerViewEvraklar)
    RecyclerView recyclerViewEvraklar;

    @BindView(R.id.musahit_kiti_back_layout_button)
    LinearLayout anasayfaButton;

    UserService userService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_musahit_kiti, container, false);
        ButterKnife.bind(this, rootView);
        userService = new UserService(getActivity());
        // The recycler needs a layout manager before it can lay out rows; this one stacks them
        // vertically.
        recyclerViewEvraklar.setLayoutManager(new LinearLayoutManager(getActivity()));

        anasayfaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Home tile puts the home fragment back in the container.
                FragmentHome.displayView(Constants.FRAGMENT_HOME, getActivity());
            }
        });

        userService.getSecimEvraklari(UserUtil.getCurrentUser().getYetki_id(), new CustomCallListener<SecimEvraklariResponse>() {
            @Override
            public void getResult(SecimEvraklariResponse result) {
                if (!isAdded()) return; // the user left the screen before the reply
                ArrayList<SecimEvrak> evraklar = result.getEvraklar();
                // A reply without a list still gets an adapter, over an empty ArrayList, so the
                // recycler shows no rows.
                recyclerViewEvraklar.setAdapter(new SecimEvrakAdapter(FragmentMusahitKiti.this,
                        evraklar == null ? new ArrayList<SecimEvrak>() : evraklar));
            }
        });
        return rootView;
    }

    public void secimEvrakClicked(SecimEvrak evrak) {
        Intent intent = new Intent(getActivity(), MusahitKitiDetailActivity.class);
        // Sent under "object", the key MusahitKitiDetailActivity reads, so both places must change
        // together.
        intent.putExtra("object", evrak);
        startActivity(intent);
    }
}
