package com.torvibex.secim_musahit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvibex.secim_musahit.Helper;
import com.torvibex.secim_musahit.LoginActivity;
import com.torvibex.secim_musahit.utils.SharedUtil;

/**
 * Logs out: forgets the stored user and the logged-in flag, then returns to LoginActivity. The
 * local form drafts stay, keyed by user.
 */
public class FragmentLogout extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The user data and the logged-in flag are both cleared before LoginActivity starts, so
        // MainActivity sends the next launch to login.
        SharedUtil.clear(getActivity());
        Helper.setUserLoggedIn(getActivity(), false);

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the old session, so Back cannot
        // return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
        // No view is returned; this fragment only carries out the logout.
        return null;
    }
}
