package com.jalretra.radiovn.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

/**
 * A {@code View} implementation that allows adding an empty view with status bar height. It can be used for fully
 * transparent status bars. It is just an empty view with no background set. It takes the top system window inset
 * into consideration so that this view will have status bar height. On pre Lollipop devices it has 0 height.
 */
public class StatusBarView extends View {
    private int mStatusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Laying out fullscreen makes the window deliver the status bar's top inset to this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mStatusBarHeight = insets.getSystemWindowInsetTop();
            // Returning consumed insets keeps them from being applied again further along the
            // dispatch.
            insets = insets.consumeSystemWindowInsets();
        }

        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height ignores the parent's spec: it is 0 until insets arrive, and always 0 before
        // Lollipop. Width takes the spec's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mStatusBarHeight);
    }
}
