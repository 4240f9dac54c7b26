package com.jalretra.radiovn;

/**
 * App-wide compile-time settings and string keys. Screens read these directly, so changing a value
 * affects every screen that uses it.
 */
public class Config {
    //CATEGORIES
    public static final int CATEGORY_COLUMN_COUNT = 3;

    // SPLASH
    public static final int SPLASH_DURATION = 2000;    // in milliseconds

    /**
     * The system property radiovn.server, when set, points the station list and the search at
     * another server (for instance the stand-in server in stubs/); without it, each keeps its own.
     */
    private static final String SERVER = System.getProperty("radiovn.server");
    public static final String API_GET_LIST_RADIO = (SERVER != null ? SERVER : "http://203.0.113.10:6688") + "/get-radios?country=Vietnam";
    public static final String API_SEARCH_RADIO = (SERVER != null ? SERVER : "https://de1.api.radio-browser.info") + "/json/stations/search";
    /**
     * When an incoming call ends, true resumes the radio and false leaves it paused.
     */
    public static final boolean RESUME_RADIO_ON_PHONE_CALL = true;   // after incoming call ends, ( true: resume playing the radio, false: on pause)

    // RTL (Right To Left) MODE
    public static final boolean ENABLE_RTL_MODE = false;   // true: enable, false: disable

    // DRAWER INFORMATION
    public static final boolean ENABLE_DRAWER_INFO = true;

    // DRAWER MENU
    public static final boolean ENABLE_MENU_FACEBOOK = false;
    public static final boolean ENABLE_MENU_WEBSITE = false;
    public static final boolean ENABLE_MENU_EMAIL = true;
    public static final boolean ENABLE_MENU_TWITTER = false;
    public static final boolean ENABLE_MENU_INSTAGRAM = false;

    //OPEN ALL LINKS FROM NOTIFICATION ON CHROME/FIREFOX/BROWSER
    public static final boolean OPEN_NOTIFICATION_LINK_IN_EXTERNAL_BROWSER = false;

    //---------------- AD-MOB setup -------------
    public static final int ADMOB_INTERSTITIAL_ADS_INTERVAL = 2;

    public static final boolean ENABLE_ADMOB_NATIVE_AD_ON_CLOSE_DIALOG = true;
    public static final boolean ENABLE_ADMOB_BANNER_ADS = true;    // false=disable, true=enable
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_CATEGORY = true;    // false=disable, true=enable

    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_SPLASH = true;    // false=disable, true=enable

    /**
     * Intent extra key for the drawer position. AlarmActivity reads it with a default of 0 and
     * opens the timer tab only for 1.
     */
    public static final String POS_ITEM = "POS_ITEM";

    /**
     * Event names passed to TrackingUtils as both event and screen name. The string value is what
     * gets recorded, so editing a value changes the reported data.
     */
    public static final String CLICK_TOP_RADIO = "CLICK_TOP_RADIO";
    public static final String CLICK_YEU_THICH = "CLICK_YEU_THICH";
    public static final String CLICK_BAO_THUC = "CLICK_BAO_THUC";
    public static final String CLICK_THEM_YEU_THICH = "CLICK_THEM_YEU_THICH";
    public static final String CLICK_XOA_ADS = "CLICK_XOA_ADS";
    public static final String CLICK_QUOC_GIA = "CLICK_QUOC_GIA";
    public static final String CLICK_TIM_QUOC_GIA = "CLICK_TIM_QUOC_GIA";
    public static final String CLICK_TAT_CA = "CLICK_TAT_CA";
    public static final String CLICK_HEN_GIO = "CLICK_HEN_GIO";
    public static final String CLICK_DAI_TIEP_THEO = "CLICK_DAI_TIEP_THEO";
    public static final String CLICK_DAI_TIEP_THEO_EXPAND = "CLICK_DAI_TIEP_THEO_EXPAND";
    public static final String CLICK_DAI_TRUOC_DO = "CLICK_DAI_TRUOC_DO";
    public static final String CLICK_DAI_TRUOC_DO_EXPAND = "CLICK_DAI_TRUOC_DO_EXPAND";
    public static final String CLICK_FAB_PLAY_EXPAND = "CLICK_FAB_PLAY_EXPAND";
    /**
     * The recorded value is CLICK_PAUSE_RADIO, which differs from this constant's name.
     */
    public static final String CLICK_FAB_PLAY_MINI = "CLICK_PAUSE_RADIO";
    public static final String CLICK_CHON_KENH = "CLICK_CHON_KENH";
    public static final String CLICK_GAN_DAY = "CLICK_GAN_DAY";
    public static final String CLICK_SHARE_APP = "CLICK_SHARE_APP";
    public static final String CLICK_RATE_APP = "CLICK_RATE_APP";
    public static final String CLICK_MY_APP = "CLICK_MY_APP";

    /**
     * Tracked when a purchase is first acknowledged in DrawerActivity.
     */
    public static final String DA_XOA_ADS = "DA_XOA_ADS";

}
