/*
 * Runs the app's main screen: it adds the tab fragment, builds a sliding player panel with a
 * collapsed bar and an expanded view, and controls playback by sending action intents (PLAY,
 * TOGGLE_PLAYPAUSE, NEXT, PREVIOUS, STOP) to RadioPlayerService, whose static instance it also
 * creates and initializes directly. The station list, current index, item kind, play state, song
 * metadata and player all sit in static fields of Constant, which this class both reads and
 * writes. changePlayPause, changeText, changeSongName, seekBarUpdate and setBuffer redraw the
 * panel from that shared state. Play and skip requests pass through MaxUtils.counter, which puts
 * an interstitial ad in front of some of them. The class also schedules three daily broadcasts,
 * runs a one-shot sleep timer through AlarmManager and SharedPref, and shows rate and exit
 * dialogs, the exit one with a native ad.
 */
package com.jalretra.radiovn.activities;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.AlarmManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.jalretra.radiovn.R;
import com.jalretra.radiovn.databinding.LytDialogSelectTimeBinding;
import com.jalretra.radiovn.fragments.FragmentRadio;
import com.jalretra.radiovn.fragments.FragmentTabLayout;
import com.jalretra.radiovn.models.ItemRadio;
import com.jalretra.radiovn.services.MyBroadcastReceiver;
import com.jalretra.radiovn.services.RadioPlayerService;
import com.jalretra.radiovn.utils.AdmobUtils;
import com.jalretra.radiovn.utils.AppBarLayoutBehavior;
import com.jalretra.radiovn.utils.Constant;
import com.jalretra.radiovn.utils.DatabaseHandler;
import com.jalretra.radiovn.utils.FlagUtil;
import com.jalretra.radiovn.utils.MaxUtils;
import com.jalretra.radiovn.utils.SharedPref;
import com.jalretra.radiovn.utils.SleepTimeReceiver;
import com.jalretra.radiovn.utils.Tools;
import com.jalretra.radiovn.utils.TrackingUtils;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used later by the ad callbacks and by rateApp's fallback.
     */
    private Context context;
    private static final String SELECTED_TAG = "selected_index";
    /**
     * Static, so it outlives the instance; onSaveInstanceState stores it, and onCreate resets it
     * to 0 on every creation.
     */
    private static int selectedIndex;

    View lyt_music_screen;
    ProgressBar progressBar, progressBarCollapse;
    ImageView img_music_background;
    ImageButton img_play, img_next, img_previous, img_collapse, img_volume, alarmImageButton, img_share, img_timer;
    RelativeLayout lyt_collapse, lyt_expand, lyt_seek_bar;
    SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * Becomes true when the panel reaches fully expanded and false when it reaches fully
     * collapsed. onPanelSlide uses it to know which end a slide started from.
     */
    Boolean isExpand = false;
    FragmentManager fragmentManager;
    SeekBar seek_bar_song;
    RoundedImageView img_player;
    TextView txt_song, txt_name, txt_radio_expand, txt_song_expand, txt_radio_music_song, txt_duration, txt_total_duration;
    ImageView img_radio;
    /**
     * Drives the once-a-second seek bar refresh. It is separate from handler, so the sleep
     * countdown's removeCallbacksAndMessages(null) never cancels seek updates.
     */
    private final Handler seekHandler = new Handler();
    LinearLayout lyt_player_expand, lyt_play_collapse, lyt_collapse_color;
    FloatingActionButton fab_play_expand;
    Tools tools;
    ImageButton img_next_expand, img_previous_expand;
    SharedPref sharedPref;
    DatabaseHandler databaseHandler;
    EqualizerView equalizerView;
    /**
     * Posts the sleep-timer countdown ticks; updateTimer and onDestroy clear it.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sharedPref = new SharedPref(this);
        context = this;
        // The notification permission request is made before any alarm is scheduled below.
        Tools.requestNotifyPermission(MainActivity.this);
        hideKeyboard();
        // Each call cancels the alarm for that action name and schedules it again, so repeated
        // launches keep one daily alarm per name.
        setAlarm(context, "9AM");
        setAlarm(context, "3PM");
        setAlarm(context, "9PM");
        // The banner is shown at once, both interstitial providers are prepared for MaxUtils-gated
        // actions, and a native ad is preloaded for the exit dialog.
        AdmobUtils.getInstance(this).initAndShowBannerAd(findViewById(R.id.adView));
        AdmobUtils.getInstance(this).initInterAd(this);
        MaxUtils.getInstance(this).initInterAd(this);
        loadNativeAd();
        AppBarLayout appBarLayout = findViewById(R.id.tab_appbar_layout);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // Swaps the app bar's scroll behavior for AppBarLayoutBehavior through its
        // CoordinatorLayout params.
        layoutParams.setBehavior(new AppBarLayoutBehavior());
        // seekBarUpdate only refreshes while this is true; onDestroy sets it back to false.
        Constant.is_app_open = true;
        databaseHandler = new DatabaseHandler(this);
        sharedPref.setCheckSleepTime();
        tools = new Tools(this);

        // Until the user rates, the open count rises once per creation and the dialog shows on odd
        // counts. For example, count 0 shows nothing and stores 1, then the next launch reads 1,
        // shows the dialog and stores 2.
        if (!sharedPref.rated()) {
            int count = sharedPref.getCountOpenApp();
            if (count%2 != 0) {
                showRateDialog();
            }
            count += 1;
            sharedPref.setCountOpenApp(count);
        }


        // The tab fragment is added without a back-stack entry, so onBackPressed sees a count of 0
        // unless other code adds entries.
        selectedIndex = 0;
        FragmentTabLayout fragment = new FragmentTabLayout();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "").commit();

        // This must run after tools is created, because initComponent calls
        // tools.isNetworkAvailable.
        initComponent();

        // A launch carrying "pos" plays that index as a live radio item and goes through the same
        // ad counter as a tap.
        if (getIntent().hasExtra("pos")) {
            clickPlay(getIntent().getIntExtra("pos", 0), true);
        }

    }

    /**
     * The dialog cannot be cancelled by back or outside touch; only its two buttons close it.
     * Closing without rating leaves the flag unset, so the dialog comes back on later odd open
     * counts.
     */
    public void showRateDialog() {

        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rate_app);
        dialog.findViewById(R.id.btn5StareRate).setOnClickListener(view -> {
            rateApp();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.IV_Close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    //rate app on play store
    public void rateApp() {
        // The rated flag is stored before the store is opened, so the dialog stops appearing even
        // if the launch fails.
        sharedPref.setRated(true);
        Uri rateUri = Uri.parse("market://details?id=" + getPackageName());
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, rateUri);
        rateAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On Lollipop and later the store page opens as its own document task and is not kept in
        // history.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        // If nothing handles the market scheme, the same package is opened on the store website
        // instead.
        try {
            startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id="
                            + context.getPackageName())));
        }
    }

    /**
     * Written by loadNativeAd's callback and read by exitDialogWithNativeAd. adLoaded stays false
     * until an ad arrives.
     */
    private NativeAd nativeAd = null;
    private boolean adLoaded = false;

    private void loadNativeAd() {
        // Buyers get no native ad, so adLoaded stays false for them.
        final boolean bought = sharedPref.bought();

        if (bought)
            return;

        // Initialization is not awaited; the load below is requested right away.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // There is no failure listener here, so a failed load leaves adLoaded false and the exit
        // dialog tries a load of its own.
        AdLoader adLoader = new AdLoader.Builder(this, this.getResources().getString(R.string.admob_native_ad_unit_id)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                adLoaded = true;
                nativeAd = ad;
            }

        }).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initComponent() {
        fragmentManager = getSupportFragmentManager();
        slidingUpPanelLayout = findViewById(R.id.sliding_layout);
        lyt_music_screen = findViewById(R.id.layout_music_player);
        img_music_background = findViewById(R.id.img_music_background);
        alarmImageButton = findViewById(R.id.navigation_alarm);
        equalizerView = findViewById(R.id.equalizer_view);
        progressBar = findViewById(R.id.progress_bar);
        progressBarCollapse = findViewById(R.id.progress_bar_collapse);
        seek_bar_song = findViewById(R.id.seek_bar_song);
        img_share = findViewById(R.id.img_share);
        img_timer = findViewById(R.id.img_timer);
        img_player = findViewById(R.id.img_cover_small);
        img_previous = findViewById(R.id.img_player_previous);
        img_previous_expand = findViewById(R.id.img_previous_expand);
        img_next = findViewById(R.id.img_player_next);
        img_next_expand = findViewById(R.id.img_next_expand);
        img_play = findViewById(R.id.img_player_play);
        img_volume = findViewById(R.id.img_volume);
        img_collapse = findViewById(R.id.img_collapse);
        txt_name = findViewById(R.id.txt_radio_name);
        txt_song = findViewById(R.id.txt_metadata);
        fab_play_expand = findViewById(R.id.fab_play);
        img_radio = findViewById(R.id.img_cover_large);
        txt_radio_expand = findViewById(R.id.txt_radio_name_expand);
        txt_radio_music_song = findViewById(R.id.txt_radio_music_expand);
        txt_song_expand = findViewById(R.id.txt_metadata_expand);
        txt_duration = findViewById(R.id.txt_song_duration);
        txt_total_duration = findViewById(R.id.txt_total_duration);
        lyt_player_expand = findViewById(R.id.lyt_player_expand);
        lyt_play_collapse = findViewById(R.id.lyt_play_collapse);
        lyt_seek_bar = findViewById(R.id.lyt_song_seek_bar);
        lyt_collapse = findViewById(R.id.lyt_collapse);
        lyt_collapse_color = findViewById(R.id.lyt_collapse_color);
        lyt_expand = findViewById(R.id.ll_expand);
        // The expanded layout starts fully transparent; onPanelSlide raises its alpha as the panel
        // opens.
        lyt_expand.setAlpha(0.0f);

        // When offline, the name views show the app name. The play buttons later treat that name
        // as meaning no station is selected.
        if (!tools.isNetworkAvailable()) {
            txt_name.setText(getResources().getString(R.string.app_name));
            txt_radio_expand.setText(getResources().getString(R.string.app_name));
            txt_song.setVisibility(View.VISIBLE);
            txt_song.setText(getResources().getString(R.string.internet_not_connected));
            txt_song_expand.setText(getResources().getString(R.string.internet_not_connected));
            lyt_seek_bar.setVisibility(View.GONE);
        }


        alarmImageButton.setOnClickListener(view -> startActivity(new Intent(this, AlarmActivity.class)));
        // Syncs the play icons and seek bar with a service instance that may still exist from an
        // earlier activity.
        setIfPlaying();

        seek_bar_song.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The seek is applied only when the finger lifts. The percentage is turned back into a
            // position using the current item's duration text, and any failure, such as an unset
            // player or list, is caught and logged.
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                try {
                    Constant.simpleExoPlayer.seekTo((int) Tools.getSeekFromPercentage(progress, Tools.calculateTime(Constant.item_radio.get(Constant.position).getDuration())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the collapsed bar opens the panel; only lyt_collapse is the drag handle, set
        // below.
        lyt_collapse.setOnClickListener(view -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED));

        // The empty listener makes the expanded layout clickable, so taps on it are consumed
        // instead of reaching views underneath.
        lyt_expand.setOnClickListener(view -> { });

        slidingUpPanelLayout.setDragView(lyt_collapse);
        // A shadow height of 0 removes the panel's shadow.
        slidingUpPanelLayout.setShadowHeight(0);
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            // slideOffset runs from 0 (collapsed) to 1 (expanded). In between, the two layouts
            // cross-fade with alpha slideOffset and 1 - slideOffset. At the ends, the hidden layout
            // is set to GONE.
            public void onPanelSlide(View view, float slideOffset) {
                if (slideOffset == 0) {
                    isExpand = false;
                    lyt_expand.setVisibility(View.GONE);
                } else if (slideOffset > 0 && slideOffset < 1.0f) {
                    // Coming down from expanded, the collapsed bar was GONE and must be shown
                    // again. Going up, the expanded layout is the one that needs to be made
                    // visible.
                    if (isExpand) {
                        lyt_collapse.setVisibility(View.VISIBLE);
                        lyt_expand.setAlpha(slideOffset);
                        lyt_collapse.setAlpha(1 - slideOffset);
                    } else {
                        lyt_expand.setVisibility(View.VISIBLE);
                        lyt_expand.setAlpha(slideOffset);
                        lyt_collapse.setAlpha(1 - slideOffset);
                    }
                } else {
                    isExpand = true;
                    lyt_collapse.setVisibility(View.GONE);
                }
            }

            // State changes only log; all visual work happens in onPanelSlide.
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    Log.d("INFO", "Do nothing");
                }
            }
        });

        img_play.setOnClickListener(view -> {
            // The event name is logged on every tap, before the checks below decide what the tap
            // does.
            TrackingUtils.trackingEventScreen(MainActivity.this,"CLICK_PAUSE_RADIO","CLICK_PAUSE_RADIO");
            if (!tools.isNetworkAvailable()) {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
            } else if (txt_name.getText().equals(getString(R.string.app_name))) {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.no_radio_selected), Toast.LENGTH_SHORT).show();
            } else {
                // Replays the current index and type; processClickPlay turns this into a
                // play/pause toggle when that station is already loaded.
                clickPlay(Constant.position, Constant.radio_type);
            }
        });

        fab_play_expand.setOnClickListener(view -> {
            TrackingUtils.trackingEventScreen(MainActivity.this,"CLICK_FAB_PLAY_EXPAND","CLICK_FAB_PLAY_EXPAND");
            if (!tools.isNetworkAvailable()) {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
            } else if (txt_name.getText().equals(getString(R.string.app_name))) {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.no_radio_selected), Toast.LENGTH_SHORT).show();
            } else {
                clickPlay(Constant.position, Constant.radio_type);
            }
        });
        // All four skip buttons go through togglePlayPosition and differ only in the event name
        // they log.
        img_next.setOnClickListener(view -> {
            TrackingUtils.trackingEventScreen(MainActivity.this,"CLICK_DAI_TIEP_THEO","CLICK_DAI_TIEP_THEO");
            togglePlayPosition(true);
        });
        img_next_expand.setOnClickListener(view -> {
            TrackingUtils.trackingEventScreen(MainActivity.this,"CLICK_DAI_TIEP_THEO_EXPAND","CLICK_DAI_TIEP_THEO_EXPAND");
            togglePlayPosition(true);
        });
        img_previous_expand.setOnClickListener(view -> {
            TrackingUtils.trackingEventScreen(MainActivity.this,"CLICK_DAI_TRUOC_DO_EXPAND","CLICK_DAI_TRUOC_DO_EXPAND");
            togglePlayPosition(false);
        });
        img_previous.setOnClickListener(view -> {
            TrackingUtils.trackingEventScreen(MainActivity.this,"CLICK_DAI_TRUOC_DO","CLICK_DAI_TRUOC_DO");
            togglePlayPosition(false);
        });

        img_timer.setOnClickListener(view -> {
            // While a sleep timer is running, the button shows its countdown with a stop option;
            // otherwise it opens the time picker.
            if (sharedPref.getIsSleepTimeOn()) {
                openTimeDialog();
            } else {
                openTimeSelectDialog();
            }
        });

        img_share.setOnClickListener(view -> {
            // Sharing needs a non-empty list, since the text uses the station name at
            // Constant.position.
            if (Constant.item_radio.size() > 0) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_radio_text) + " - " + Constant.item_radio.get(Constant.position).getRadio_name() + "\n" + getString(R.string.app_name) + " - " + "http://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(sendIntent);
            }
        });
        img_collapse.setOnClickListener(view -> {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });
        img_volume.setOnClickListener(view -> changeVolume());

        // Runs last, after all listeners are set.
        checkPermission();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under SELECTED_TAG; this class never reads it back from a restored bundle.
        outState.putInt(SELECTED_TAG, selectedIndex);
    }


    private void togglePlayPosition(Boolean isNext){
        // The counter gates skips like clickPlay does. At 2 it resets to 1 and the skip waits for
        // the interstitial's listener. Below 2 it goes up by one and the skip runs now, so from 1
        // a skip runs at once and the next one shows the ad first.
        if(MaxUtils.counter == 2) {
            MaxUtils.counter = 1;
            MaxUtils.getInstance(this).setMaxUtilsListener(() -> {
                processTogglePlayPosition(isNext);
            });
            MaxUtils.getInstance(this).showInterstitialAd();
        }else {
            MaxUtils.counter++;
            processTogglePlayPosition(isNext);
            MyApplication.CHECK_INTER_SHOW = false;
        }
    }

    /**
     * An empty list does nothing. Otherwise a missing service instance is created for the current
     * position before NEXT or PREVIOUS is sent, which gives the service a station to move from.
     */
    private void processTogglePlayPosition(Boolean isNext) {
        if (Constant.item_radio.size() > 0) {
            if (RadioPlayerService.getInstance() == null) {
                RadioPlayerService.createInstance().initialize(this, Constant.item_radio.get(Constant.position));
            }
            Intent serviceIntent = new Intent(this, RadioPlayerService.class);
            if (isNext) {
                serviceIntent.setAction("com.jalretra.radiovn.action.NEXT");
            } else {
                serviceIntent.setAction("com.jalretra.radiovn.action.PREVIOUS");
            }
            startService(serviceIntent);
        }
    }

    /**
     * Makes the collapsed player bar visible.
     */
    public void displayradioplayer(){
        lyt_collapse.setVisibility(View.VISIBLE);
    }

    public void clickPlay(int pos, Boolean is_radio) {
        // Same counter rule as togglePlayPosition, but playback is stopped first, so audio stops
        // before the ad is shown; the chosen item then starts from the ad listener.
        if(MaxUtils.counter == 2) {
            stopPlayback();
            MaxUtils.counter = 1;
            MaxUtils.getInstance(this).setMaxUtilsListener(() -> {
                   processClickPlay(pos, is_radio);
            });
            MaxUtils.getInstance(this).showInterstitialAd();
        }else {
            MaxUtils.counter++;
            processClickPlay(pos, is_radio);
        }
    }

    private void processClickPlay(int pos, Boolean is_radio) {
        // Type and position are stored even if pos is out of range, in which case nothing is sent
        // to the service.
        Constant.radio_type = is_radio;
        Constant.position = pos;
        if (Constant.position <= Constant.item_radio.size() - 1) {
            final ItemRadio radio = Constant.item_radio.get(Constant.position);
            Intent serviceIntent = new Intent(this, RadioPlayerService.class);
            // PLAY is sent when there is no service instance, no station loaded, or a station with
            // a different radio id, after initializing the service with the new item. The same id
            // sends TOGGLE_PLAYPAUSE.
            if (RadioPlayerService.getInstance() != null) {
                if (RadioPlayerService.getInstance().getPlayingRadioStation() != null) {
                    if (!radio.getRadio_id().equals(RadioPlayerService.getInstance().getPlayingRadioStation().getRadio_id())) {
                        RadioPlayerService.getInstance().initialize(this, radio);
                        serviceIntent.setAction("com.jalretra.radiovn.action.PLAY");
                    } else {
                        serviceIntent.setAction("com.jalretra.radiovn.action.TOGGLE_PLAYPAUSE");
                    }
                } else {
                    RadioPlayerService.getInstance().initialize(this, radio);
                    serviceIntent.setAction("com.jalretra.radiovn.action.PLAY");
                }
            } else {
                RadioPlayerService.createInstance().initialize(this, radio);
                serviceIntent.setAction("com.jalretra.radiovn.action.PLAY");
            }
            startService(serviceIntent);
        }
    }

    /**
     * A public entry point that simply forwards to processChangePlayPause.
     */
    public void changePlayPause(Boolean isPlaying) {
        processChangePlayPause(isPlaying);
    }

    public void processChangePlayPause(Boolean isPlaying) {
        // Constant.is_playing is written before changeText runs, because changeText reads it to
        // choose between category and song text.
        Constant.is_playing = isPlaying;
        if (isPlaying) {
            // When playing, the labels come from the service's loaded station, so a service
            // instance must exist. When paused, they come from the list entry at
            // Constant.position.
            ItemRadio playRadioItem = RadioPlayerService.getInstance().getPlayingRadioStation();
            if (playRadioItem != null) {
                changeText(playRadioItem);
                img_play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_white));
                fab_play_expand.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_details));
                equalizerView.animateBars();
            }
        } else {
            if (Constant.item_radio.size() > 0) {
                changeText(Constant.item_radio.get(Constant.position));
            }
            img_play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_arrow_white));
            fab_play_expand.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_details));
            equalizerView.stopBars();
        }
    }

    /**
     * Fills the labels for either kind of item. Live radio (radio_type true) shows song metadata
     * and the sleep timer and hides the seek bar. Other items show their duration and the seek bar
     * and hide the timer and song line.
     */
    public void changeText(ItemRadio radio) {
        if (Constant.radio_type) {
            changeSongName(Constant.metadata);
            txt_song_expand.setVisibility(View.VISIBLE);
            img_timer.setVisibility(View.VISIBLE);
            lyt_seek_bar.setVisibility(View.GONE);
            // The radio list is redrawn only when its static adapter exists.
            if (FragmentRadio.adapterRadio != null) {
                FragmentRadio.adapterRadio.notifyDataSetChanged();
            }
        } else {
            txt_total_duration.setText(radio.getDuration());
            txt_radio_music_song.setText("");
            txt_song.setText("");
            txt_song.setVisibility(View.GONE);
            txt_song_expand.setText(radio.getRadio_name());
            txt_song_expand.setVisibility(View.INVISIBLE);
            img_timer.setVisibility(View.GONE);
            lyt_seek_bar.setVisibility(View.VISIBLE);
        }
        txt_name.setText(radio.getRadio_name());
        txt_radio_expand.setText(radio.getRadio_name());

        // When paused, the category name takes the song line's place, and an empty category hides
        // it.
        if (!Constant.is_playing) {
            String cat = radio.getCategory_name();
            if (TextUtils.isEmpty(cat)) {
                txt_song.setVisibility(View.GONE);
            } else {
                txt_song.setVisibility(View.VISIBLE);
                txt_song.setText(cat);
            }
            txt_song_expand.setText(radio.getCategory_name());

        }

        // Corners are 8dp and the shape is not oval; only the large cover uses this.
        Transformation transformation = new RoundedTransformationBuilder()
                .cornerRadiusDp(8)
                .oval(false)
                .build();


        // With no image URL, the three image views go back to what the layout shows: the default
        // artwork, and no background.
        if (!radio.getRadio_image().equals("")) {
            // One URL, three loads: a plain background, the rounded large cover, and a small cover
            // resized to the row dimension and center-cropped.
            Picasso.with(this).load(radio.getRadio_image()).placeholder(R.drawable.ic_artwork).into(img_music_background);
            Picasso.with(this).load(radio.getRadio_image()).placeholder(R.drawable.ic_artwork).transform(transformation).into(img_radio);
            Picasso.with(this).load(radio.getRadio_image()).placeholder(R.drawable.ic_artwork).resizeDimen(R.dimen.img_row_radio, R.dimen.img_row_radio).centerCrop().into(img_player);
        } else {
            for (ImageView imageView : new ImageView[]{img_music_background, img_radio, img_player}) {
                Picasso.with(this).cancelRequest(imageView);
                imageView.setImageResource(imageView == img_music_background ? 0 : R.drawable.ic_artwork);
            }
        }
    }

    public void changeSongName(String songName) {
        // The text is kept in Constant.metadata so that changeText can show it again on a later
        // redraw.
        Constant.metadata = songName;
        // An empty or null name hides the collapsed song line, but the expanded line is still set,
        // so it clears too.
        if (TextUtils.isEmpty(songName)) {
            txt_song.setVisibility(View.GONE);
        } else {
            txt_song.setVisibility(View.VISIBLE);
            txt_song.setText(songName);
        }
        txt_song_expand.setText(songName);
    }

    public void setIfPlaying() {
        // Points an existing service at this activity, then copies its play state and restarts the
        // seek loop. With no service, the panel shows paused.
        if (RadioPlayerService.getInstance() != null) {
            RadioPlayerService.initNewContext(this);
            changePlayPause(RadioPlayerService.getInstance().isPlaying());
            seekBarUpdate();
        } else {
            changePlayPause(false);
        }
    }


    public void checkPermission() {
        // Both permissions are requested together, with request code 1, if either one is missing.
        // Runtime requests only exist from API 23, so older devices skip this.
        if (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_PHONE_STATE}, 1);
            }
        }

    }

    public void seekBarUpdate() {
        try {
            // Refreshes only for non-radio items while the activity is open. The position comes
            // from the shared player, and the total is parsed from the item's duration text.
            if (!Constant.radio_type && Constant.is_app_open) {
                seek_bar_song.setProgress(Tools.getProgressPercentage(Constant.simpleExoPlayer.getCurrentPosition(), Tools.calculateTime(Constant.item_radio.get(Constant.position).getDuration())));
                txt_duration.setText(Tools.milliSecondsToTimer(Constant.simpleExoPlayer.getCurrentPosition()));
                Log.e("duration", Tools.milliSecondsToTimer(Constant.simpleExoPlayer.getCurrentPosition()));
                seek_bar_song.setSecondaryProgress(Constant.simpleExoPlayer.getBufferedPercentage());
                // The loop posts itself again each second only while the service reports playing,
                // and the earlier post is removed first so repeated calls keep a single loop. A
                // missing instance or player ends up in the catch.
                if (RadioPlayerService.getInstance().isPlaying()) {
                    seekHandler.removeCallbacks(run);
                    seekHandler.postDelayed(run, 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One fixed Runnable, so removeCallbacks in seekBarUpdate matches the callback that was posted
     * earlier.
     */
    private final Runnable run = this::seekBarUpdate;

    public void setBuffer(Boolean isBuffering) {
        // While buffering, both the expanded and collapsed bars swap their controls for a spinner;
        // INVISIBLE keeps the layout size unchanged.
        if (isBuffering) {
            progressBar.setVisibility(View.VISIBLE);
            lyt_player_expand.setVisibility(View.INVISIBLE);
            progressBarCollapse.setVisibility(View.VISIBLE);
            lyt_play_collapse.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            lyt_player_expand.setVisibility(View.VISIBLE);
            progressBarCollapse.setVisibility(View.INVISIBLE);
            lyt_play_collapse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a focusable popup with a vertical slider bound to the media volume stream, tinted with
     * the two colors from SharedPref.
     */
    public void changeVolume() {
        PopupWindow pw = new PopupWindow(this);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.lyt_volume, null);
        ImageView img_volume_max = view.findViewById(R.id.img_volume_max);
        ImageView img_volume_min = view.findViewById(R.id.img_volume_min);
        img_volume_max.setColorFilter(Color.BLACK);
        img_volume_min.setColorFilter(Color.BLACK);
        VerticalSeekBar simpleVerticalSeekBar = view.findViewById(R.id.seek_bar_volume);

        simpleVerticalSeekBar.getThumb().setColorFilter(sharedPref.getFirstColor(), PorterDuff.Mode.SRC_IN);
        simpleVerticalSeekBar.getProgressDrawable().setColorFilter(sharedPref.getSecondColor(),PorterDuff.Mode.SRC_IN);

        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // The slider range matches the device's media steps from 0 to max and starts at the
        // current level.
        simpleVerticalSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        simpleVerticalSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        simpleVerticalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change is applied immediately. Flags 0 means no system volume UI or sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });

        pw.setFocusable(true);
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setContentView(view);
        int y = img_volume.getTop();

        // The popup sits at the window's end edge, centered vertically and shifted down by the
        // volume button's top offset in its parent.
        pw.showAtLocation(img_volume, Gravity.END | Gravity.CENTER_VERTICAL, 0,y);
    }

    public void openTimeSelectDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sleep_time));
        LytDialogSelectTimeBinding binding = LytDialogSelectTimeBinding.inflate(LayoutInflater.from(this));

        builder.setView(binding.getRoot());

        // The label reads one minute before the slider is moved; each change then rewrites it with
        // whole minutes.
        binding.tvMinutes.setText("1 " + getString(R.string.min));

        binding.seekBar.setLabelFormatter(new LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float value) {
                // The floating label drops the fraction, so 12.0 shows as 12.
                return String.valueOf((int) value);
            }
        });

        binding.seekBar.addOnChangeListener(new Slider.OnChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                binding.tvMinutes.setText((int) value + " " +  getString(R.string.min));
            }
        });

        builder.setPositiveButton(getString(R.string.set), (dialog, which) -> {
            // Minutes are formatted as zero-padded HH:MM for tools.convertToMilliSeconds. For
            // example, 5 gives "00:05" and 90 gives "01:30"; the result is added to the current
            // time to get the off time.
            int selectedTimeInMin = (int) binding.seekBar.getValue();

            String timeHour = String.valueOf(selectedTimeInMin / 60);
            String timeMinute = String.valueOf(selectedTimeInMin % 60);

            if (timeHour.length() == 1) {
                timeHour = "0"+ timeHour;
            }
            if (timeMinute.length() == 1) {
                timeMinute = "0"+ timeMinute;
            }
            @SuppressLint("DefaultLocale") String time = timeHour + ":" + timeMinute;

            long selectedTime = tools.convertToMilliSeconds(time);
            long currentTime = Calendar.getInstance().getTimeInMillis();
            long totalOffTime = currentTime + selectedTime;
            // The random request code, 0 to 99, is saved with the end time so openTimeDialog can
            // rebuild an equal PendingIntent and cancel it.
            int id = new Random().nextInt(100);

            // The timer is recorded as on before the alarm is set; img_timer's listener and
            // updateTimer read this state.
            sharedPref.setSleepTime(true, totalOffTime, id);
            final Intent intent = new Intent(this, SleepTimeReceiver.class);

            int flags;
            // FLAG_IMMUTABLE exists from API 23, and newer platforms require a mutability flag on
            // PendingIntents.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                flags = PendingIntent.FLAG_ONE_SHOT;
            }

            final PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), id, intent, flags);
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
            if (alarmManager != null) {
                // An exact RTC_WAKEUP alarm fires at the off time even in Doze. If the
                // AlarmManager is null, the timer is recorded but nothing is scheduled.
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, totalOffTime, pendingIntent);

            }
        });

        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

        });

        builder.create().show();
    }

    /**
     * Shows the remaining sleep time, ticking each second, with a stop button that cancels the
     * scheduled broadcast.
     */
    public void openTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sleep_time));
        View customLayout = getLayoutInflater().inflate(R.layout.lyt_dialog_time, null);
        builder.setView(customLayout);
        TextView textView = customLayout.findViewById(R.id.txt_time);

        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

        });

        builder.setPositiveButton(getString(R.string.stop), (dialog, which) -> {

            Intent intent = new Intent(this, SleepTimeReceiver.class);
            // Same receiver class and the saved request code give a PendingIntent equal to the one
            // scheduled, so the cancels below reach it.
            int sleepID = sharedPref.getSleepID();
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, sleepID, intent, FlagUtil.getFlag(PendingIntent.FLAG_ONE_SHOT));
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);

            // Both the PendingIntent and the alarm are cancelled, and then the stored timer is
            // cleared to off with zero values.
            pendingIntent.cancel();
            alarmManager.cancel(pendingIntent);
            sharedPref.setSleepTime(false, 0, 0);

        });

        // The first tick is drawn before the dialog opens; updateTimer keeps refreshing the same
        // TextView after that.
        updateTimer(textView, sharedPref.getSleepTime());
        builder.show();
    }

    @SuppressLint("DefaultLocale")
    private void updateTimer(TextView textView, long endTime) {
        long startTime = System.currentTimeMillis();
        long count = endTime - startTime;
        if (count > 0) {

            textView.setText(String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(count),
                    TimeUnit.MILLISECONDS.toMinutes(count) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(count) % TimeUnit.MINUTES.toSeconds(1)));

            // one countdown at a time, however often the dialog is opened
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                if (sharedPref.getIsSleepTimeOn())
                    updateTimer(textView, sharedPref.getSleepTime());
            }, 1000);
        }
    }

    @Override
    public void onBackPressed() {

        // Back first collapses an open panel, then pops a back-stack entry, and only at the root
        // offers the exit dialog.
        if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (fragmentManager.getBackStackEntryCount() != 0) {
            // The title is taken from the tag of the fragment at index (back-stack count - 1)
            // before the pop.
            getSupportActionBar().setTitle(fragmentManager.getFragments().get(fragmentManager.getBackStackEntryCount() - 1).getTag());
            super.onBackPressed();
        } else {
            exitDialogWithNativeAd();
        }
    }

    /**
     * Offers quit, which finishes every activity in the task affinity, minimize, which goes to the
     * home screen, or cancel.
     */
    public void exitDialog() {
        //AlertDialog Creation
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);
        builder.setMessage(getResources().getString(R.string.message));

        builder.setPositiveButton(getResources().getString(R.string.dialog_option_quit), (dialog, which) -> finishAffinity());


        builder.setNegativeButton(getResources().getString(R.string.dialog_option_minimize), (dialog, which) -> minimizeApp());

        builder.setNeutralButton(getResources().getString(R.string.cancel), (dialog, which) -> {

        });

        builder.show();
    }

    public void exitDialogWithNativeAd() {

        // The view is inflated without a parent because AlertDialog supplies one through setView.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.custom_exit_dialog, null);

        TemplateView template = view.findViewById(R.id.my_template);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvQuit = view.findViewById(R.id.tv_quit);
        TextView tvMiniApp = view.findViewById(R.id.tv_mini);

        // Uses the preloaded ad when one arrived. Otherwise, for non-buyers, it starts a load now
        // and reveals the template when an ad arrives; a failed load hides the template.
        if (adLoaded) {
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.white));
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
            template.setStyles(styles);
            template.setNativeAd(nativeAd);
            template.setVisibility(View.VISIBLE);
        } else {
            final boolean bought = sharedPref.bought();

            if (!bought) {

                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                AdLoader adLoader = new AdLoader.Builder(this, this.getResources().getString(R.string.admob_native_ad_unit_id)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {

                        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.white));
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                        template.setStyles(styles);
                        template.setNativeAd(ad);
                        template.setVisibility(View.VISIBLE);
                    }

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        template.setVisibility(View.GONE);
                    }
                }).build();

                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            }
        }

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.show();
        // CHECK_INTER_SHOW stays true while this dialog is up; each way of closing it resets the
        // flag.
        MyApplication.CHECK_INTER_SHOW = true;
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            MyApplication.CHECK_INTER_SHOW = false;
        });

        // Any dismissal, including back or an outside touch, clears the flag.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MyApplication.CHECK_INTER_SHOW = false;
            }
        });
        tvQuit.setOnClickListener(v -> {
            MyApplication.CHECK_INTER_SHOW = true;
            dialog.dismiss();
            // The activity is finished first; STOP is sent only when the platform lists the
            // service as running.
            finish();
            if (isServiceRunning(RadioPlayerService.class)) {
                Intent serviceIntent = new Intent(this, RadioPlayerService.class);
                serviceIntent.setAction("com.jalretra.radiovn.action.STOP");
                startService(serviceIntent);
            } else {
                Log.d("RADIO_SERVICE", "Service Not Running");
            }
        });

        tvMiniApp.setOnClickListener(view1 -> {
            // Minimize clears the flag and goes home, leaving the activity and the service as they
            // are.
            dialog.dismiss();
            MyApplication.CHECK_INTER_SHOW = false;
            minimizeApp();
        });
    }

    public void minimizeApp() {
        // Goes to the home screen without finishing this activity.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    protected void onDestroy() {
        // Clears the app-open flag so a pending seek refresh stops updating views.
        Constant.is_app_open = false;
        // the sleep timer's countdown ends with the activity
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean isServiceRunning(Class<?> serviceClass) {
        // Scans every running service the platform reports, since the limit is Integer.MAX_VALUE,
        // and compares class names.
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void hideKeyboard() {
        try {
            // Keeps the soft keyboard hidden for this window and closes it if a focused view holds
            // it open; any error is logged and ignored.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAlarm(Context context, String ACTION_NAME) {
        // Any earlier alarm for this action is removed first, so the call can be repeated safely.
        cancelAlarms(context, ACTION_NAME);
        Intent alarmIntent = new Intent(context, MyBroadcastReceiver.class);
        alarmIntent.setAction(ACTION_NAME);
        // All three alarms use request code 0; their different actions make the PendingIntents
        // distinct.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, FlagUtil.getFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        // Each known name sets a fixed hour at minute and second zero. If that time has already
        // passed today, the first trigger moves one day ahead; for example, at 16:30 "3PM" gives
        // 15:00 tomorrow. An unknown name falls through and fires from now.
        switch (ACTION_NAME) {
            case "9AM":
                calendar.set(Calendar.HOUR_OF_DAY, 6);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
                }
                break;
            case "3PM":
                calendar.set(Calendar.HOUR_OF_DAY, 15);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
                }
                break;
            case "9PM":
                calendar.set(Calendar.HOUR_OF_DAY, 20);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
                }
                break;
        }

        // Inexact daily repeats let the system batch wakeups, so delivery can drift from the set
        // time.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private static void cancelAlarms(Context context, String ACTION_NAME) {
        Intent myIntent = new Intent(context.getApplicationContext(), MyBroadcastReceiver.class);
        myIntent.setAction(ACTION_NAME);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so there is nothing
        // to cancel in that case.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, myIntent, FlagUtil.getFlag(PendingIntent.FLAG_NO_CREATE));
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        if (pendingIntent != null && alarmManager != null)
            alarmManager.cancel(pendingIntent);
    }

    private void stopPlayback() {
        // Sends STOP even when the service is not running; isServiceRunning is only checked on the
        // quit path.
        Intent serviceIntent = new Intent(this, RadioPlayerService.class);
        serviceIntent.setAction("com.jalretra.radiovn.action.STOP");
        startService(serviceIntent);
    }
}
