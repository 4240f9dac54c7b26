/*
 * Searches radio stations by the text in the activity's toolbar field and lists the results, with
 * empty and no-network layouts when there is nothing to show. Each text change resets pageNo to 0
 * and calls getData, which clears itemRadios and rebuilds the adapter from the response. Scrolling
 * up to the second row calls loadMore, which appends parsed rows to the current adapter instead.
 * pageNo and isLoading are shared by the scroll listener and both response handlers. Each row's
 * overflow menu adds or removes the station as a favorite in a local database, or shares it.
 */
package com.jalretra.radiovn.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalretra.radiovn.Config;
import com.jalretra.radiovn.R;
import com.jalretra.radiovn.activities.MainActivity;
import com.jalretra.radiovn.adapters.AdapterRadio;
import com.jalretra.radiovn.models.ItemRadio;
import com.jalretra.radiovn.utils.Constant;
import com.jalretra.radiovn.utils.DatabaseHandler;
import com.jalretra.radiovn.utils.SharedPref;
import com.jalretra.radiovn.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSearch extends Fragment {

    /**
     * Replaced by each setAdapterToRecyclerView call over itemRadios; loadMore appends to
     * whichever adapter is current.
     */
    AdapterRadio adapterRadio;
    /**
     * Rows of the current search; getData empties it when it sends a request and again when the
     * response arrives, so a response replaces the rows rather than adding to them.
     */
    ArrayList<ItemRadio> itemRadios;
    /**
     * Page size: sent as limit and multiplied by pageNo for the offset. It is static, so every
     * instance of this screen shares it.
     */
    public static int noOfrecords = 10;

    /**
     * The page to request; the offset parameter is pageNo * noOfrecords.
     */
    private int pageNo = 0;
    /**
     * Set before a scroll-triggered loadMore() so repeated scroll events start no second request.
     * A page shorter than noOfrecords is the last, so it stays set until the next search.
     */
    boolean isLoading = false;
    /**
     * One queue for this screen: stopped with its view, so nothing is delivered to it after.
     */
    RequestQueue requestQueue;

    RecyclerView recyclerView;
    ProgressBar progressBar;
    View lyt_empty, lyt_failed;
    Button btn_empty_retry, btn_failed_retry;
    LinearLayoutManager linearLayoutManager;

    Tools tools;
    private EditText mEditText;
    private TextWatcher searchWatcher;
    /**
     * Both response handlers add the name of each parsed entry here; this class only ever appends
     * to it.
     */
    ArrayList<String> filteredNames;
    /**
     * Assigned each time an overflow popup opens, which is before that popup's menu click can run.
     */
    private DatabaseHandler databaseHandler;

    SharedPref sharedPref;
    private ImageButton bt_clear;
    SharedPreferences sharedPreferences;
    /**
     * Title last given to a popup's favorite item; the click handler compares it with the set and
     * unset strings to choose between adding and removing.
     */
    private CharSequence favoriteTitle = null;

    public FragmentSearch() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The field belongs to the activity's toolbar, not this layout, so it outlives this view;
        // onDestroyView detaches the watchers added here.
        mEditText = requireActivity().findViewById(R.id.toolbar_editText);
        requestQueue = Volley.newRequestQueue(requireActivity());


        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        filteredNames = new ArrayList<>();
        sharedPreferences = requireActivity().getSharedPreferences("sh_latlng", Context.MODE_PRIVATE);
        bt_clear = rootView.findViewById(R.id.bt_clear);
        // Stays hidden until textWatcher sees non-blank text.
        bt_clear.setVisibility(View.GONE);
        itemRadios = new ArrayList<>();


        mEditText.addTextChangedListener(textWatcher);

        // Clearing the text also fires searchWatcher, so an empty-name search follows; the cursor
        // is hidden and the field made unfocusable.
        bt_clear.setOnClickListener(view -> {
            mEditText.setText("");
            mEditText.setCursorVisible(false);
            mEditText.setFocusable(false);
        });
        // This only queues a request; Volley delivers its response later on the main thread, after
        // the views found below have been assigned.
        getData();
        // Kept in a field so onDestroyView can remove it; every edit, including the clear button's
        // setText(""), starts a new search.
        mEditText.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Page 0 and an empty list, so the response that follows replaces what was shown.
                pageNo = 0;
                itemRadios.clear();
                getData();
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sharedPref = new SharedPref(requireActivity());
        tools = new Tools(requireActivity());

        progressBar = rootView.findViewById(R.id.progressBar);
        lyt_empty = rootView.findViewById(R.id.lyt_empty);
        lyt_failed = rootView.findViewById(R.id.lyt_no_network);
        btn_empty_retry = rootView.findViewById(R.id.btn_empty_retry);
        btn_failed_retry = rootView.findViewById(R.id.btn_failed_retry);

        recyclerView = rootView.findViewById(R.id.recyclerView);


        linearLayoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page when scrolling up near the top of the list
                if (dy < 0) {
                    if (!isLoading) {
                        // Triggers only when the second row, index 1, becomes the first fully
                        // visible one while the list moves up.
                        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 1) {
                            isLoading = true;
                            // Counted from the rows listed, so with 25 rows pageNo becomes 2.
                            pageNo = returnPageIndex(adapterRadio.getItemCount());
                            loadMore();
                        }
                    }
                }
            }
        });

        // Both retry buttons run the same check-and-search path.
        btn_empty_retry.setOnClickListener(view -> searchAction());

        btn_failed_retry.setOnClickListener(view -> searchAction());
        showKeyboard(requireActivity());

        return rootView;
    }


    /**
     * Integer division of the row count by the page size: 20 rows give page 2, offset 20; 9 rows
     * give page 0.
     */
    private int returnPageIndex(int size) {
        return size / noOfrecords;
    }


    /**
     * toggleSoftInput flips the keyboard's state, so it opens it when hidden; SHOW_FORCED keeps it
     * open until it is closed explicitly.
     */
    public static void showKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * Prompts for input when the field is blank, shows the no-network layout when offline, and
     * otherwise searches the text again from its first page.
     */
    private void searchAction() {
        if (tools.isNetworkAvailable()) {

            if (mEditText.getText().toString().trim().equals("")) {
                Toast.makeText(requireActivity(), getResources().getString(R.string.msg_search_input), Toast.LENGTH_SHORT).show();
            } else {
                lyt_failed.setVisibility(View.GONE);
                pageNo = 0;
                getData();
            }

        } else {
            lyt_failed.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the clear button only while the text is non-blank; text of spaces alone counts as
     * blank.
     */
    TextWatcher textWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (s.toString().trim().length() == 0) {
                bt_clear.setVisibility(View.GONE);
            } else {
                bt_clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * For the text "rock fm" on page 0 the query becomes name=rock%20fm&offset=0&limit=10, since
     * Uri.encode percent-encodes the name.
     */
    private void getData() {
        itemRadios.clear();

        String url =
                Config.API_SEARCH_RADIO + "?name=" +
                        Uri.encode(mEditText.getText().toString()) +
                        "&offset=" + pageNo * noOfrecords +
                        "&limit=" + noOfrecords;
        Log.e("All Radio", "getData: " + url);

        StringRequest stringRequest
                = new StringRequest(
                com.android.volley.Request.Method.GET,
                url,
                response -> {
                    Log.e("Fragment_radio", "onResponse: " + response);
                    try {

                        itemRadios.clear();

                        // The body must be a top-level JSON array; otherwise the JSONException
                        // below is logged and the list stays cleared with no layout change. A
                        // missing key in any entry throws as well, stopping the loop with earlier
                        // entries kept.
                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            ItemRadio itemRadio = new ItemRadio();

                            // The id is the index within this response, so each page numbers its
                            // rows from 0.
                            itemRadio.setId(String.valueOf(i));
                            itemRadio.setRadio_id(jsonObject.getString("stationuuid"));
                            itemRadio.setRadio_name(jsonObject.getString("name"));
                            itemRadio.setRadio_image(jsonObject.getString("favicon"));
                            itemRadio.setRadio_url(jsonObject.getString("url"));
                            itemRadios.add(itemRadio);
                            filteredNames.add(jsonObject.getString("name"));

                            // Set anew for each entry; an empty array sets it once after the
                            // loop, so the empty layout shows instead of the earlier results.
                            setAdapterToRecyclerView();

                            // Filled only while the shared list is empty: on the first entry
                            // itemRadios holds one row, so the shared list receives just that row
                            // and MainActivity.changeText is given it.
                            if (Constant.item_radio.size() == 0) {

                                Constant.item_radio.addAll(itemRadios);
                                ((MainActivity) requireActivity()).changeText(Constant.item_radio.get(0));
                            }
                            // The adapter was just replaced, so the overflow listener is
                            // registered again on the new one.
                            addFavorite();
                            lyt_empty.setVisibility(View.GONE);


                        }
                        if (jsonArray.length() == 0) {
                            setAdapterToRecyclerView();
                        }
                        // With a limit of 10, a full page of 10 sets false and lets the next
                        // upward scroll load; 7 entries set true.
                        isLoading = jsonArray.length() < noOfrecords;


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("TAG", "onResponse: " + e.getMessage());
                    }
                },
                error -> {
                    // Any request error, whatever its cause, hides the progress bar and shows the
                    // no-network layout; isLoading is left unchanged.
                    progressBar.setVisibility(View.GONE);
                    lyt_failed.setVisibility(View.VISIBLE);
                });
        // Each attempt may wait up to 50000 ms, 50 seconds, before timing out.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {

            }
        });
        // Queued on this screen's queue, so onDestroyView cancels it if still pending.
        requestQueue.add(stringRequest);
    }


    /**
     * Requests the page given by pageNo, set by the scroll listener, and adds entries to the
     * existing adapter; itemRadios is not cleared and the adapter is not rebuilt.
     */
    private void loadMore() {

        String url =
                Config.API_SEARCH_RADIO + "?name=" +
                        Uri.encode(mEditText.getText().toString()) +
                        "&offset=" + pageNo * noOfrecords +
                        "&limit=" + noOfrecords;
        Log.e("All Radio", "getData: " + url);


        StringRequest stringRequest
                = new StringRequest(
                com.android.volley.Request.Method.GET,
                url,
                response -> {
                    Log.e("Fragment_radio", "onResponse: " + response);
                    try {

                        ArrayList<ItemRadio> newItems = new ArrayList<ItemRadio>();

                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Emptied for each entry, so each addItem call gets exactly one row,
                            // with itemRadios.size() as its position argument.
                            newItems.clear();

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            ItemRadio itemRadio = new ItemRadio();

                            itemRadio.setId(String.valueOf(i));
                            itemRadio.setRadio_id(jsonObject.getString("stationuuid"));
                            itemRadio.setRadio_name(jsonObject.getString("name"));
                            itemRadio.setRadio_image(jsonObject.getString("favicon"));
                            itemRadio.setRadio_url(jsonObject.getString("url"));
                            newItems.add(itemRadio);

                            int size = newItems.size();
                            Log.e("adapter", "" + size);

                            adapterRadio.addItem(newItems, itemRadios.size());

                            // Reset only after an entry of a full page is parsed; a shorter or
                            // empty page or a failed request leaves it true, so scrolling starts
                            // no further loads until the next search.
                            isLoading = jsonArray.length() < noOfrecords;


                            filteredNames.add(jsonObject.getString("name"));


                            // Same rule as in getData: only fills the shared list while it is
                            // empty.
                            if (Constant.item_radio.size() == 0) {
                                Constant.item_radio.addAll(itemRadios);
                                ((MainActivity) requireActivity()).changeText(Constant.item_radio.get(0));
                            }

                            addFavorite();


                            lyt_empty.setVisibility(View.GONE);


                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("TAG", "onResponse: " + e.getMessage());
                    }
                },
                error -> {
                    // Failures here only log; no layout changes.
                    Log.e("TAG", "onErrorResponse: " + error.getMessage());
                });
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {

            }
        });
        requestQueue.add(stringRequest);
    }


    /**
     * A new adapter drops the listener set on the previous one, which is why callers run
     * addFavorite after this. setEmpty then picks the list or empty layout from itemRadios.
     */
    public void setAdapterToRecyclerView() {
        adapterRadio = new AdapterRadio(requireActivity(), itemRadios);
        recyclerView.setAdapter(adapterRadio);

        setEmpty();
    }

    /**
     * Each overflow click builds a popup with favorite and share items; the favorite item's title
     * is decided from the database only after show().
     */
    public void addFavorite() {
        adapterRadio.setOnItemOverflowClickListener((view, obj, pos) -> {
            PopupMenu popupMenu = new PopupMenu(requireActivity(), view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.menu_context_favorite:

                        // favoriteTitle is set after show() below, but before this click can be
                        // delivered on a later main-thread pass.
                        if (favoriteTitle.equals(getString(R.string.option_set_favorite))) {

                            // Stores a copy of the row's id, name, image, url and category name.
                            databaseHandler.AddtoFavorite(new ItemRadio(obj.getRadio_id(), obj.getRadio_name(), obj.getRadio_image(), obj.getRadio_url(), obj.getCategory_name()));

                            Toast.makeText(requireActivity(), getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                        } else if (favoriteTitle.equals(getString(R.string.option_unset_favorite))) {
                            // Removal is keyed on the station id alone.
                            databaseHandler.RemoveFav(new ItemRadio(obj.getRadio_id()));

                            Toast.makeText(requireActivity(), getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                        }
                        return true;


                    case R.id.menu_context_share:

                        // Html.fromHtml turns markup and entities in the name and share text into
                        // plain text.
                        String send_subject = Html.fromHtml(obj.getRadio_name()).toString();
                        String send_content = Html.fromHtml(getResources().getString(R.string.share_content)).toString();


                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // The text is the name, the share message and this app's store page
                        // address built from its package name, separated by blank lines.
                        intent.putExtra(Intent.EXTRA_TEXT, send_subject + "\n\n" + send_content + "\n\n" + "https://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
                        intent.setType("text/plain");
                        startActivity(intent);
                        return true;


                    default:
                        // Any other item is left to the default handling.
                        return false;

                }
            });


            // The menu can still be changed after show(), so the favorite title below updates the
            // visible popup.
            popupMenu.show();

            databaseHandler = new DatabaseHandler(requireActivity());
            List<ItemRadio> favoriteRows = databaseHandler.getFavRow(obj.getRadio_id());
            // No stored row for this id offers "set favorite"; a stored row whose id matches
            // offers "unset favorite".
            if (favoriteRows.size() == 0) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_set_favorite);
                favoriteTitle = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            } else if (favoriteRows.get(0).getRadio_id().equals(obj.getRadio_id())) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_unset_favorite);
                favoriteTitle = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            }
        });
    }


    /**
     * The toolbar's field outlives this screen: it stops searching for it and is hidden.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        // Removing both watchers keeps later edits in the toolbar field from reaching this
        // fragment's destroyed views.
        mEditText.removeTextChangedListener(textWatcher);
        mEditText.removeTextChangedListener(searchWatcher);
        mEditText.setVisibility(View.GONE);
    }

    /**
     * Hides the progress bar and shows the list for one or more rows, the empty layout for none;
     * the no-network layout is not touched.
     */
    public void setEmpty() {
        progressBar.setVisibility(View.GONE);
        if (itemRadios.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_empty.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            lyt_empty.setVisibility(View.VISIBLE);
        }
    }


}
