/*
 * Builds the home screen: it inflates the layout, makes its toolbar the activity's support action
 * bar and adds FragmentRadio into tab_container. The menu button starts DrawerActivity. The search
 * button shows the toolbar's edit text and adds FragmentSearch through the activity's fragment
 * manager on the back stack, so Back removes the search again.
 */
package com.jalretra.radiovn.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jalretra.radiovn.R;
import com.jalretra.radiovn.activities.DrawerActivity;
import com.jalretra.radiovn.databinding.LayoutAppbarBinding;

/**
 * The home screen: the toolbar, which is the activity's action bar, over the station list. The
 * toolbar's menu opens the drawer and its search opens FragmentSearch over the list.
 */
public class FragmentTabLayout extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lyt_tab, container, false);
        LayoutAppbarBinding appbar = LayoutAppbarBinding.bind(view.findViewById(R.id.toolbar));
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(appbar.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        appbar.toolbarMenu.setOnClickListener(v -> startActivity(new Intent(activity, DrawerActivity.class)));
        appbar.toolbarSearch.setOnClickListener(v -> {
            // The tag lookup stops repeated taps from stacking a second search fragment.
            if (activity.getSupportFragmentManager().findFragmentByTag(FragmentSearch.class.getSimpleName()) == null) {
                appbar.toolbarEditText.setVisibility(View.VISIBLE);
                appbar.toolbarEditText.requestFocus();
                activity.getSupportFragmentManager().beginTransaction()
                        .add(R.id.tab_container, new FragmentSearch(), FragmentSearch.class.getSimpleName())
                        .addToBackStack(null)
                        .commit();
            }
        });

        // After recreation the child fragment manager restores FragmentRadio by itself; adding it
        // again would put a second list over the first.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.tab_container, new FragmentRadio()).commit();
        }
        return view;
    }
}
