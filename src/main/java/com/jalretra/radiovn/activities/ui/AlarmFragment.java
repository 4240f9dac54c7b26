/*
 * Builds a radio wake-up alarm screen: the user picks a time with a time picker, a station from a
 * list fetched over the network, and repeat days in a multi-choice dialog, then turns the alarm on
 * or off. The repeat-day flags, the on/off flag and the time text live in the "sh_days"
 * preferences. They are committed at once on each change and read back when the view is created.
 * Turning the alarm on schedules a repeating broadcast to MyBroadcastReceiver carrying the picked
 * list position, and turning it off cancels that broadcast through the same fixed request code.
 * The station request queue lives with the view and is stopped in onDestroyView.
 */
package com.jalretra.radiovn.activities.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.jalretra.radiovn.Config;
import com.jalretra.radiovn.R;
import com.jalretra.radiovn.models.ItemRadio;
import com.jalretra.radiovn.services.MyBroadcastReceiver;
import com.jalretra.radiovn.utils.Constant;
import com.jalretra.radiovn.utils.FlagUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmFragment extends Fragment {

    Button ed_time;
    Dialog dialog;
    /**
     * Station names in response order, shown by the picker's adapter; index i here names the
     * station at index i of radioArrayList.
     */
    ArrayList<String> arrayList;
    /**
     * Parsed stations, cleared and refilled on each response and copied into Constant.item_radio.
     */
    ArrayList<ItemRadio> radioArrayList;
    ListView listView;
    ProgressDialog progressDialog;
    /**
     * List index of the station last picked; it stays 0 until a pick is made and is sent to the
     * receiver as an extra.
     */
    int itemPosition;
    /**
     * Hour and minute from the time picker; both stay 0 until a pick, so pressing On without one
     * schedules for 00:00.
     */
    int selected_hours;
    int selected_minute;
    Button btn_on;
    Button btn_off;
    Button ed_station;
    public SharedPreferences sharedPreferences;

    Button ed_repeat;
    /**
     * Count of checked repeat days, loaded from the saved flags in onCreateView and moved up or
     * down by each box toggle in showAlertDialog; the repeat button shows it.
     */
    int days = 0;
    Dialog dialog_days;
    /**
     * The chooser's initial checks, rebuilt from the saved flags each time it opens.
     */
    boolean[] checkedItems;
    ArrayList<Boolean> booleans;
    SharedPreferences sh_days;
    SharedPreferences.Editor ed_sh_days;
    RequestQueue requestQueue;
    String[] items;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        // Keeps the soft keyboard down while this screen shows; the time field takes no typing,
        // only picker input.
        hideKeyboard(getActivity());
        ed_time = view.findViewById(R.id.alarm_ed_time);
        btn_on = view.findViewById(R.id.alarm_on);
        // Both lists start empty and are filled only by a station response.
        arrayList = new ArrayList<>();
        radioArrayList = new ArrayList<>();
        // The day flags, "alarm" and "time" all share this one file.
        sh_days = getActivity().getSharedPreferences("sh_days", Context.MODE_PRIVATE);
        ed_sh_days = sh_days.edit();
        // Display order runs Monday to Sunday, and each name lower-cased is also its flag key in
        // sh_days, which the On handler relies on when it maps a Calendar weekday to a flag.
        items = new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "saturday", "Sunday"};

        sharedPreferences = getActivity().getSharedPreferences("sh_latlng", Context.MODE_PRIVATE);


        btn_off = view.findViewById(R.id.alarm_off);
        ed_repeat = view.findViewById(R.id.alarm_ed_repeat);
        ed_station = view.findViewById(R.id.alarm_ed_station);

        ed_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertDialog();
            }
        });


        // Counts the saved repeat days so the repeat button shows, for example, 3 when three flags
        // are true.
        if (sh_days.getBoolean("monday", false)) {
            days++;
        }
        if (sh_days.getBoolean("tuesday", false)) {
            days++;
        }
        if (sh_days.getBoolean("wednesday", false)) {
            days++;
        }
        if (sh_days.getBoolean("thursday", false)) {
            days++;
        }
        if (sh_days.getBoolean("friday", false)) {
            days++;
        }
        if (sh_days.getBoolean("saturday", false)) {
            days++;
        }
        if (sh_days.getBoolean("sunday", false)) {
            days++;
        }

        // Highlights whichever of On or Off matches the saved flag; a missing flag counts as off.
        if (sh_days.getBoolean("alarm",false)){
            btn_on.setTextColor(Color.parseColor("#7042CE"));
            btn_off.setTextColor(Color.parseColor("#292929"));
        }
        else
        {
            btn_off.setTextColor(Color.parseColor("#7042CE"));
            btn_on.setTextColor(Color.parseColor("#292929"));
        }

        ed_repeat.setText("" + days);


        btn_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // commit writes synchronously, so the flags are stored before the alarm is
                // scheduled.
                ed_sh_days.putBoolean("alarm", true);
                // Stores the button text as shown, so a pick of 07:05 is saved as "7:5".
                ed_sh_days.putString("time", ed_time.getText().toString());
                ed_sh_days.commit();


                btn_on.setTextColor(Color.parseColor("#7042CE"));
                btn_off.setTextColor(Color.parseColor("#292929"));

                // Starts from now and replaces only hour and minute; seconds and milliseconds stay
                // those of the current moment.
                Calendar calendar = Calendar.getInstance();

                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.set(Calendar.HOUR_OF_DAY, selected_hours);
                calendar.set(Calendar.MINUTE, selected_minute);

                Intent intent = new Intent(getContext(), MyBroadcastReceiver.class);
                // The receiver gets the list index of the picked station, not the station itself.
                intent.putExtra("itemPosition",itemPosition);
                // The fixed request code is shared with the Off handler so both build the same
                // PendingIntent; FLAG_UPDATE_CURRENT is asked for so an existing one takes the
                // newest itemPosition.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 234324243, intent, FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT));

                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

                // The first alarm rings at the picked time today if that is still ahead, else
                // tomorrow, and with repeat days chosen on the nearest of them. items[0] is Monday,
                // which Calendar numbers 2.
                if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                    // Example: 07:00 is picked and it is now 08:00, so the first candidate becomes
                    // 07:00 tomorrow.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }
                // (DAY_OF_WEEK + 5) % 7 maps Calendar's Sunday=1..Saturday=7 onto items: Monday 2
                // gives 0, Sunday 1 gives 6. The walk stops on the first checked day, at most six
                // days on, and is skipped when no day is checked. Example: a Thursday candidate
                // with only Saturday checked moves two days to Saturday.
                for (int i = 0; days > 0 && i < 6 && !sh_days.getBoolean(items[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7].toLowerCase(), false); i++) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                }

                // The first ring is the computed time; later rings follow at INTERVAL_DAY steps
                // after it.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendingIntent);


                // Shows whole seconds until the first ring; 3,600,000 ms gives 3600.
                Toast.makeText(getActivity(), "Alarm set in " + (calendar.getTimeInMillis() - System.currentTimeMillis()) / 1000 + " seconds", Toast.LENGTH_LONG).show();


            }
        });

        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the saved time too, so the flag and the text agree that no alarm is set.
                ed_sh_days.putBoolean("alarm", false);
                ed_sh_days.putString("time", "");
                ed_sh_days.commit();

                btn_off.setTextColor(Color.parseColor("#7042CE"));
                btn_on.setTextColor(Color.parseColor("#292929"));


                // No itemPosition extra is needed: extras are not part of PendingIntent matching,
                // so this intent with the same target and code finds the one On created.
                Intent intent = new Intent(getActivity(), MyBroadcastReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 234324243, intent, FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT));

                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                pendingIntent.cancel();
                alarmManager.cancel(pendingIntent);


            }
        });


        ed_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is queued before the dialog below is built; its callback reads
                // dialog and listView, which works because Volley delivers responses on the main
                // thread after this handler returns. Each tap fetches the list again.
                RadioTask("Vietnam");


                // A new dialog per tap; the field keeps only the newest, and that is the one the
                // response callback shows.
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.layout_list_station);
                // Full width, and only as tall as the list content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                listView = dialog.findViewById(R.id.list);

                // The dialog is shown by the response callback, not here, so a failed request or
                // an empty list leaves it unshown.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // i indexes arrayList, which lines up with radioArrayList and
                        // Constant.item_radio because they were filled together.
                        itemPosition = i;
                        String obj = (String) listView.getItemAtPosition(i);
                        ed_station.setText(obj);
                        Toast.makeText(getActivity(), "Position :" + itemPosition + "  ListItem : " + obj, Toast.LENGTH_LONG).show();

                        dialog.cancel();
                    }
                });
            }
        });




        // No key listener and no cursor, so the time changes only through the picker below.
        ed_time.setOnKeyListener(null);
        ed_time.setCursorVisible(false);
        ed_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current time, not at the last picked one.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // This text is what On later saves as "time", while the two fields hold
                        // the numbers used for scheduling.
                        ed_time.setText(selectedHour + ":" + selectedMinute);
                        selected_hours = selectedHour;
                        selected_minute = selectedMinute;
                    }
                }, hour, minute, true);// 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        return view;
    }

    /**
     * Sets the window's soft input mode to always hidden, then hides an open keyboard. The
     * Activity cast throws for any other context, and the catch prints the stack trace instead of
     * crashing.
     */
    public static void hideKeyboard(Context ctx) {
        try {
            ((Activity) ctx).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // Without a focused view there is no window token to hide against, so only the mode
            // change applies.
            if (((Activity) ctx).getCurrentFocus() != null && ((Activity) ctx).getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputManager = (InputMethodManager) ctx
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(((Activity) ctx)
                                .getCurrentFocus().getWindowToken(),
                        0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the repeat-days chooser. Each toggle is committed to sh_days at once and adjusts days,
     * so OK only closes the dialog and nothing is held back for a cancel.
     */
    private void showAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle("Repeat Days");
        // Same order as items, Monday first, so box i and flag i name the same day.
        checkedItems = new boolean[]{sh_days.getBoolean("monday", false), sh_days.getBoolean("tuesday", false), sh_days.getBoolean("wednesday", false), sh_days.getBoolean("thursday", false), sh_days.getBoolean("friday", false), sh_days.getBoolean("saturday", false), sh_days.getBoolean("sunday", false)};


        builder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
                // user checked or unchecked a box
                Toast.makeText(getActivity(), "Position: " + i + " Value: " + items[i] + " State: " + (isChecked ? "checked" : "unchecked"), Toast.LENGTH_LONG).show();
                // Example: checking Wednesday (i 2) with two days already on writes wednesday=true
                // and days becomes 3.
                if (isChecked) {
                    if (i == 0) {
                        ed_sh_days.putBoolean("monday", true);
                        ed_sh_days.commit();
                        days++;
                        Log.d("monday", "true");
                    }
                    if (i == 1) {
                        ed_sh_days.putBoolean("tuesday", true);
                        ed_sh_days.commit();
                        days++;
                    }
                    if (i == 2) {
                        ed_sh_days.putBoolean("wednesday", true);
                        ed_sh_days.commit();
                        days++;
                    }
                    if (i == 3) {
                        ed_sh_days.putBoolean("thursday", true);
                        ed_sh_days.commit();
                        days++;
                    }
                    if (i == 4) {
                        ed_sh_days.putBoolean("friday", true);
                        ed_sh_days.commit();
                        days++;
                    }
                    if (i == 5) {
                        ed_sh_days.putBoolean("saturday", true);
                        ed_sh_days.commit();
                        days++;
                    }
                    if (i == 6) {
                        ed_sh_days.putBoolean("sunday", true);
                        ed_sh_days.commit();
                        days++;
                    }
                } else {
                    // the box was unchecked, so clear that day
                    if (i == 0) {
                        ed_sh_days.putBoolean("monday", false);
                        ed_sh_days.commit();
                        days--;

                    }
                    if (i == 1) {
                        ed_sh_days.putBoolean("tuesday", false);
                        ed_sh_days.commit();
                        days--;

                    }
                    if (i == 2) {
                        ed_sh_days.putBoolean("wednesday", false);
                        ed_sh_days.commit();
                        days--;

                    }
                    if (i == 3) {
                        ed_sh_days.putBoolean("thursday", false);
                        ed_sh_days.commit();
                        days--;

                    }
                    if (i == 4) {
                        ed_sh_days.putBoolean("friday", false);
                        ed_sh_days.commit();
                        days--;

                    }
                    if (i == 5) {
                        ed_sh_days.putBoolean("saturday", false);
                        ed_sh_days.commit();
                        days--;

                    }
                    if (i == 6) {
                        ed_sh_days.putBoolean("sunday", false);
                        ed_sh_days.commit();
                        days--;
                    }
                }
                // Refreshes the count on the repeat button after every toggle.
                ed_repeat.setText("" + days);

            }
        });

        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog dialog = builder.create();


        dialog.show();
    }


    /**
     * Returns true when a running service reported by the system has the given class's name;
     * Integer.MAX_VALUE asks for the whole list.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Fetches the station list, fills the picker and shows it, while a modal spinner covers the
     * screen until the response or the error arrives.
     */
    private void RadioTask(String country) {
        // the station list is always fetched for Vietnam
        String url = Config.API_GET_LIST_RADIO;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The picker lists this response alone, however often it is opened.
                        radioArrayList.clear();
                        arrayList.clear();
                        // An entry that fails to parse is skipped, and both lists stay in step
                        // because each parsed item is added to both.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jsonObject = response.getJSONObject(i);

                                ItemRadio item = new ItemRadio();

                                // id is the index in the response, so it differs from the list
                                // index once an earlier entry was skipped.
                                item.setId(String.valueOf(i));
                                item.setRadio_id(jsonObject.getString("stationuuid"));
                                item.setRadio_name(jsonObject.getString("name"));
                                item.setRadio_image(jsonObject.getString("favicon"));
                                item.setRadio_url(jsonObject.getString("url"));

                                radioArrayList.add(item);

                                // The shared list is replaced with every station parsed so far, so
                                // after the loop it holds the full list.
                                Constant.item_radio.clear();
                                Constant.item_radio.addAll(radioArrayList);

                                arrayList.add(item.getRadio_name());

                                // The adapter is rebuilt and the dialog shown after each entry;
                                // the last pass leaves an adapter over the whole list.
                                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_listview, R.id.list_content, arrayList);
                                listView.setAdapter(arrayAdapter);
                                dialog.show();
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Also when no station was listed.
                        progressDialog.dismiss();
                        Log.d("Response:", String.valueOf(response));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner is dismissed; the station dialog is never shown.
                Log.e("Volley", error.toString());
                progressDialog.dismiss();
            }
        });
        // One queue for this screen, stopped with its view.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(jsonArrayRequest);

        // The spinner is created after the request is queued, yet it exists before any callback
        // dismisses it, since the callbacks run later on the main thread. It is not cancelable, so
        // only a callback's dismiss closes it.
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setMessage("Load Stations");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

    }

    /**
     * A response that comes after the screen is gone is not delivered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            // The predicate accepts every request, so all pending ones are cancelled and no
            // listener runs against the gone view. The queue's threads then stop, and the field is
            // cleared so a later view builds a new queue.
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
