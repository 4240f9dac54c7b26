package com.jalretra.radiovn.utils;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jalretra.radiovn.models.ItemRadio;

import java.util.ArrayList;

/**
 * Player state shared by the screens and the player service.
 */
public class Constant {
    /**
     * The play queue: the list the current station was picked from, with the null ad slot where
     * the list has one.
     */
    public static ArrayList<ItemRadio> item_radio = new ArrayList<>();
    public static int position = 0;
    /**
     * true for a live radio stream, false for a track with a duration.
     */
    public static Boolean radio_type = true;
    public static Boolean is_playing = false;
    public static boolean is_app_open = false;
    public static String metadata;
    public static SimpleExoPlayer simpleExoPlayer;
}
