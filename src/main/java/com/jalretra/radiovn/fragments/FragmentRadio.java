/*
 * Fetches a JSON array of stations with Volley, turns each element into an ItemRadio and shows the
 * outcome as the list, the empty view or the no-network view. onCreateView wires swipe-to-refresh
 * and both retry buttons to requestRadios. requestRadios resets the result views, shows the
 * shimmer and sends the request. Both network callbacks end in showResult, which clears every
 * loading indicator and picks one of the three views. onDestroyView nulls the binding, so
 * callbacks that arrive later check it before touching any view.
 */
package com.jalretra.radiovn.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.jalretra.radiovn.Config;
import com.jalretra.radiovn.adapters.AdapterRadio;
import com.jalretra.radiovn.databinding.FragmentRadioBinding;
import com.jalretra.radiovn.models.ItemRadio;
import com.jalretra.radiovn.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The station list from Config.API_GET_LIST_RADIO, with a shimmer while it loads, the empty and
 * no-network views with their retry buttons, and swipe to refresh.
 */
public class FragmentRadio extends Fragment {

    /**
     * The list's adapter, which MainActivity refreshes when the playing station changes.
     */
    public static AdapterRadio adapterRadio;
    /**
     * Null between onDestroyView and the next onCreateView; the network callbacks read this to
     * tell that the view is gone.
     */
    private FragmentRadioBinding binding;
    private Tools tools;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRadioBinding.inflate(inflater, container, false);
        tools = new Tools(requireActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Pull-to-refresh and both retry buttons run the same request; showResult is what turns
        // the swipe spinner off again.
        binding.swipeRefreshLayout.setOnRefreshListener(this::requestRadios);
        binding.lytEmpty.btnEmptyRetry.setOnClickListener(v -> requestRadios());
        binding.lytNoNetwork.btnFailedRetry.setOnClickListener(v -> requestRadios());
        requestRadios();
        return binding.getRoot();
    }

    private void requestRadios() {
        // Both result views are hidden first, so a retry that succeeds does not leave an old error
        // view over the list.
        binding.lytEmpty.getRoot().setVisibility(View.GONE);
        binding.lytNoNetwork.getRoot().setVisibility(View.GONE);
        // With no connection no request is sent, and null leads straight to the no-network view.
        if (!tools.isNetworkAvailable()) {
            showResult(null);
            return;
        }
        // During a swipe refresh the spinner already shows progress, so the old list stays
        // visible; the shimmer covers only the first load and button retries.
        if (!binding.swipeRefreshLayout.isRefreshing()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.shimmerViewContainer.setVisibility(View.VISIBLE);
            binding.shimmerViewContainer.startShimmer();
        }
        JsonArrayRequest request = new JsonArrayRequest(Config.API_GET_LIST_RADIO, response -> {
            // The response can arrive after the view is destroyed; binding is then null and the
            // result is dropped.
            if (binding != null) {
                showResult(parse(response));
            }
        }, error -> {
            if (binding != null) {
                showResult(null);
            }
        });
        Volley.newRequestQueue(requireActivity()).add(request);
    }

    /**
     * The same fields as AlarmFragment's station list; an element that lacks one is skipped.
     */
    private ArrayList<ItemRadio> parse(JSONArray response) {
        ArrayList<ItemRadio> radios = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                ItemRadio item = new ItemRadio();
                // The id is the element's index in the response, not a running count, so skipped
                // elements leave gaps: if element 1 fails, the kept items get ids "0" and "2".
                item.setId(String.valueOf(i));
                // getString throws JSONException when a key is missing, so the catch skips the
                // whole element and the loop goes on with the next one.
                item.setRadio_id(jsonObject.getString("stationuuid"));
                item.setRadio_name(jsonObject.getString("name"));
                item.setRadio_image(jsonObject.getString("favicon"));
                item.setRadio_url(jsonObject.getString("url"));
                radios.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty array, or one whose elements were all skipped, gives an empty list, which
        // showResult shows as the empty view rather than the no-network view.
        return radios;
    }

    /**
     * null means the list could not be loaded: the no-network view shows.
     */
    private void showResult(ArrayList<ItemRadio> radios) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.shimmerViewContainer.stopShimmer();
        binding.shimmerViewContainer.setVisibility(View.GONE);
        if (radios == null) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.lytNoNetwork.getRoot().setVisibility(View.VISIBLE);
        } else if (radios.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.lytEmpty.getRoot().setVisibility(View.VISIBLE);
        } else {
            // Each successful load replaces the static adapter, so a later refresh through this
            // field reaches the list now on screen.
            adapterRadio = new AdapterRadio(requireActivity(), radios);
            binding.recyclerView.setAdapter(adapterRadio);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
