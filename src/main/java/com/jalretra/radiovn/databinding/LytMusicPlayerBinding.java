/*
 * Binds the lyt_music_player layout to 35 typed view fields plus its RelativeLayout root, so
 * player code can reach its buttons, images, text, progress bars and seek bar without its own
 * findViewById calls. Callers get an instance from one of two inflate methods, both ending in
 * bind, or by passing an existing root to bind. bind looks up every child by id in one fixed order
 * and stops at the first that is absent, throwing with that id's name, so only a fully populated
 * binding is ever constructed. Fields are final, so their references never change after
 * construction.
 */
package com.jalretra.radiovn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalretra.radiovn.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

/**
 * Unlike the other bindings here its root is a RelativeLayout, so getRoot and the root cast in
 * bind use that type.
 */
public final class LytMusicPlayerBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field holds the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgShadow;

  /**
   * Required like every other child, so a layout variant without equalizer_view cannot be bound
   * and bind throws instead.
   */
  @NonNull
  public final EqualizerView equalizerView;

  /**
   * A separate view from imgPlayerPlay: both ids must exist, and changing one leaves the other as
   * it is.
   */
  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final ImageButton imgCollapse;

  /**
   * imgCoverLarge and imgCoverSmall are distinct RoundedImageView instances, so an image set on
   * one does not appear on the other.
   */
  @NonNull
  public final RoundedImageView imgCoverLarge;

  @NonNull
  public final RoundedImageView imgCoverSmall;

  @NonNull
  public final ImageView imgMusicBackground;

  @NonNull
  public final ImageButton imgNextExpand;

  @NonNull
  public final ImageButton imgPlayerNext;

  @NonNull
  public final ImageButton imgPlayerPlay;

  @NonNull
  public final ImageButton imgPlayerPrevious;

  @NonNull
  public final ImageButton imgPreviousExpand;

  @NonNull
  public final ImageButton imgShare;

  @NonNull
  public final ImageButton imgTimer;

  @NonNull
  public final ImageButton imgVolume;

  @NonNull
  public final RelativeLayout llExpand;

  @NonNull
  public final RelativeLayout lytCollapse;

  @NonNull
  public final LinearLayout lytCollapseColor;

  @NonNull
  public final LinearLayout lytPlayCollapse;

  @NonNull
  public final LinearLayout lytPlayerExpand;

  @NonNull
  public final RelativeLayout lytSongSeekBar;

  /**
   * Typed as plain View, so bind accepts whatever widget class carries lyt_view; every other
   * field's lookup casts to a specific class.
   */
  @NonNull
  public final View lytView;

  /**
   * Bound as an ImageButton, so the view with this id must be an ImageButton or a subclass of it,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton mediaRouteMenuItem;

  /**
   * A TemplateView from the native templates library; it is required like the others, so bind
   * throws if the layout lacks my_template.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final ImageButton navigationAlarm;

  /**
   * progressBar and progressBarCollapse are two separate bars, so showing or hiding one does not
   * affect the other.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarCollapse;

  /**
   * AppCompatSeekBar rather than a Material Slider, so callers use the SeekBar progress and
   * change-listener methods.
   */
  @NonNull
  public final AppCompatSeekBar seekBarSong;

  /**
   * txtMetadata and txtMetadataExpand are separate text views, as are txtRadioName and
   * txtRadioNameExpand; text set on one of a pair is not copied to the other.
   */
  @NonNull
  public final TextView txtMetadata;

  @NonNull
  public final TextView txtMetadataExpand;

  @NonNull
  public final TextView txtRadioMusicExpand;

  @NonNull
  public final TextView txtRadioName;

  @NonNull
  public final TextView txtRadioNameExpand;

  @NonNull
  public final TextView txtSongDuration;

  @NonNull
  public final TextView txtTotalDuration;

  /**
   * Parameter order must match the argument list in bind exactly. Eleven parameters are
   * ImageButton and seven are TextView, so swapping two of the same type still compiles but
   * silently wires the wrong view to a field.
   */
  private LytMusicPlayerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgShadow,
      @NonNull EqualizerView equalizerView, @NonNull FloatingActionButton fabPlay,
      @NonNull ImageButton imgCollapse, @NonNull RoundedImageView imgCoverLarge,
      @NonNull RoundedImageView imgCoverSmall, @NonNull ImageView imgMusicBackground,
      @NonNull ImageButton imgNextExpand, @NonNull ImageButton imgPlayerNext,
      @NonNull ImageButton imgPlayerPlay, @NonNull ImageButton imgPlayerPrevious,
      @NonNull ImageButton imgPreviousExpand, @NonNull ImageButton imgShare,
      @NonNull ImageButton imgTimer, @NonNull ImageButton imgVolume,
      @NonNull RelativeLayout llExpand, @NonNull RelativeLayout lytCollapse,
      @NonNull LinearLayout lytCollapseColor, @NonNull LinearLayout lytPlayCollapse,
      @NonNull LinearLayout lytPlayerExpand, @NonNull RelativeLayout lytSongSeekBar,
      @NonNull View lytView, @NonNull ImageButton mediaRouteMenuItem,
      @NonNull TemplateView myTemplate, @NonNull ImageButton navigationAlarm,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarCollapse,
      @NonNull AppCompatSeekBar seekBarSong, @NonNull TextView txtMetadata,
      @NonNull TextView txtMetadataExpand, @NonNull TextView txtRadioMusicExpand,
      @NonNull TextView txtRadioName, @NonNull TextView txtRadioNameExpand,
      @NonNull TextView txtSongDuration, @NonNull TextView txtTotalDuration) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.equalizerView = equalizerView;
    this.fabPlay = fabPlay;
    this.imgCollapse = imgCollapse;
    this.imgCoverLarge = imgCoverLarge;
    this.imgCoverSmall = imgCoverSmall;
    this.imgMusicBackground = imgMusicBackground;
    this.imgNextExpand = imgNextExpand;
    this.imgPlayerNext = imgPlayerNext;
    this.imgPlayerPlay = imgPlayerPlay;
    this.imgPlayerPrevious = imgPlayerPrevious;
    this.imgPreviousExpand = imgPreviousExpand;
    this.imgShare = imgShare;
    this.imgTimer = imgTimer;
    this.imgVolume = imgVolume;
    this.llExpand = llExpand;
    this.lytCollapse = lytCollapse;
    this.lytCollapseColor = lytCollapseColor;
    this.lytPlayCollapse = lytPlayCollapse;
    this.lytPlayerExpand = lytPlayerExpand;
    this.lytSongSeekBar = lytSongSeekBar;
    this.lytView = lytView;
    this.mediaRouteMenuItem = mediaRouteMenuItem;
    this.myTemplate = myTemplate;
    this.navigationAlarm = navigationAlarm;
    this.progressBar = progressBar;
    this.progressBarCollapse = progressBarCollapse;
    this.seekBarSong = seekBarSong;
    this.txtMetadata = txtMetadata;
    this.txtMetadataExpand = txtMetadataExpand;
    this.txtRadioMusicExpand = txtRadioMusicExpand;
    this.txtRadioName = txtRadioName;
    this.txtRadioNameExpand = txtRadioNameExpand;
    this.txtSongDuration = txtSongDuration;
    this.txtTotalDuration = txtTotalDuration;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers need no cast to use
   * RelativeLayout methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout width and height attributes apply only once the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout params while
    // inflate still returns the root itself, which bind needs to cast.
    View root = inflater.inflate(R.layout.lyt_music_player, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytMusicPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names the
      // earliest; bg_shadow is checked first.
      id = R.id.bg_shadow;
      // Each typed assignment casts the found view; a view of a different class under this id
      // throws ClassCastException here instead of reaching the missing-id path.
      RelativeLayout bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.equalizer_view;
      EqualizerView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      id = R.id.fab_play;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.img_collapse;
      ImageButton imgCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imgCollapse == null) {
        break missingId;
      }

      id = R.id.img_cover_large;
      RoundedImageView imgCoverLarge = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverLarge == null) {
        break missingId;
      }

      id = R.id.img_cover_small;
      RoundedImageView imgCoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverSmall == null) {
        break missingId;
      }

      id = R.id.img_music_background;
      ImageView imgMusicBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgMusicBackground == null) {
        break missingId;
      }

      id = R.id.img_next_expand;
      ImageButton imgNextExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgNextExpand == null) {
        break missingId;
      }

      id = R.id.img_player_next;
      ImageButton imgPlayerNext = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerNext == null) {
        break missingId;
      }

      // Looked up independently of fab_play, so the layout must provide both play controls for
      // bind to succeed.
      id = R.id.img_player_play;
      ImageButton imgPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerPlay == null) {
        break missingId;
      }

      id = R.id.img_player_previous;
      ImageButton imgPlayerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerPrevious == null) {
        break missingId;
      }

      id = R.id.img_previous_expand;
      ImageButton imgPreviousExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousExpand == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageButton imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_timer;
      ImageButton imgTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageButton imgVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      RelativeLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.lyt_collapse;
      RelativeLayout lytCollapse = ViewBindings.findChildViewById(rootView, id);
      if (lytCollapse == null) {
        break missingId;
      }

      id = R.id.lyt_collapse_color;
      LinearLayout lytCollapseColor = ViewBindings.findChildViewById(rootView, id);
      if (lytCollapseColor == null) {
        break missingId;
      }

      id = R.id.lyt_play_collapse;
      LinearLayout lytPlayCollapse = ViewBindings.findChildViewById(rootView, id);
      if (lytPlayCollapse == null) {
        break missingId;
      }

      id = R.id.lyt_player_expand;
      LinearLayout lytPlayerExpand = ViewBindings.findChildViewById(rootView, id);
      if (lytPlayerExpand == null) {
        break missingId;
      }

      id = R.id.lyt_song_seek_bar;
      RelativeLayout lytSongSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lytSongSeekBar == null) {
        break missingId;
      }

      id = R.id.lyt_view;
      // The View type means no class check happens here; only absence makes this step fail.
      View lytView = ViewBindings.findChildViewById(rootView, id);
      if (lytView == null) {
        break missingId;
      }

      id = R.id.media_route_menu_item;
      ImageButton mediaRouteMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteMenuItem == null) {
        break missingId;
      }

      id = R.id.my_template;
      // A missing my_template stops bind here, before any of the later ids are checked.
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.navigation_alarm;
      ImageButton navigationAlarm = ViewBindings.findChildViewById(rootView, id);
      if (navigationAlarm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_collapse;
      ProgressBar progressBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCollapse == null) {
        break missingId;
      }

      id = R.id.seek_bar_song;
      // The class check here needs an AppCompatSeekBar or a subclass under seek_bar_song; a plain
      // SeekBar of another class fails the cast.
      AppCompatSeekBar seekBarSong = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSong == null) {
        break missingId;
      }

      id = R.id.txt_metadata;
      TextView txtMetadata = ViewBindings.findChildViewById(rootView, id);
      if (txtMetadata == null) {
        break missingId;
      }

      id = R.id.txt_metadata_expand;
      TextView txtMetadataExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtMetadataExpand == null) {
        break missingId;
      }

      id = R.id.txt_radio_music_expand;
      TextView txtRadioMusicExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioMusicExpand == null) {
        break missingId;
      }

      id = R.id.txt_radio_name;
      TextView txtRadioName = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioName == null) {
        break missingId;
      }

      id = R.id.txt_radio_name_expand;
      TextView txtRadioNameExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioNameExpand == null) {
        break missingId;
      }

      id = R.id.txt_song_duration;
      TextView txtSongDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtSongDuration == null) {
        break missingId;
      }

      id = R.id.txt_total_duration;
      TextView txtTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDuration == null) {
        break missingId;
      }

      // Reached only after all 35 lookups return non-null; the root cast throws ClassCastException
      // if the layout's top element is not a RelativeLayout.
      return new LytMusicPlayerBinding((RelativeLayout) rootView, bgShadow, equalizerView, fabPlay,
          imgCollapse, imgCoverLarge, imgCoverSmall, imgMusicBackground, imgNextExpand,
          imgPlayerNext, imgPlayerPlay, imgPlayerPrevious, imgPreviousExpand, imgShare, imgTimer,
          imgVolume, llExpand, lytCollapse, lytCollapseColor, lytPlayCollapse, lytPlayerExpand,
          lytSongSeekBar, lytView, mediaRouteMenuItem, myTemplate, navigationAlarm, progressBar,
          progressBarCollapse, seekBarSong, txtMetadata, txtMetadataExpand, txtRadioMusicExpand,
          txtRadioName, txtRadioNameExpand, txtSongDuration, txtTotalDuration);
    }
    // Example: if every lookup up to txt_song_duration succeeds but txt_total_duration is absent,
    // id still holds R.id.txt_total_duration and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
