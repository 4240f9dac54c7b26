package com.jalretra.radiovn.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The scrolling behaviour that MainActivity gives the home screen's app bar in its
 * CoordinatorLayout.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
}
