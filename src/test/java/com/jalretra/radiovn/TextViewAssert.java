/*
 * Asserts that a view, which must be a TextView, shows exactly the expected text.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

final class TextViewAssert {
    static void text(String expected, View view) {
        assertEquals(expected, ((TextView) view).getText().toString());
    }
}
