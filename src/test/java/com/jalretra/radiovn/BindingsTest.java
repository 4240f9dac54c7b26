/*
 * Inflates every generated view binding class in the databinding source folder with the app theme.
 * It checks that each public instance field, whether a view or a nested binding, was found. The
 * classes are listed from source file names, so the expected count of 22 must change when a
 * binding class is added or removed.
 */
package com.jalretra.radiovn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BindingsTest extends AppTest {

    @Test
    public void everyBindingInflatesItsLayoutAndFindsEveryView() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MyTheme));
        // The path is relative to the working directory, and if the folder is missing, list
        // returns null and the test fails at the count.
        String[] files = new File("src/main/java/com/jalretra/radiovn/databinding").list();
        assertEquals(22, files.length);
        for (String file : files) {
            Class<?> type = Class.forName("com.jalretra.radiovn.databinding." + file.replace(".java", ""));
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(binding.getRoot());
            for (Field field : type.getFields()) {
                // Static fields are skipped because they belong to no inflated layout.
                if (Modifier.isStatic(field.getModifiers())) continue;
                Object view = field.get(binding);
                assertNotNull(type.getSimpleName() + "." + field.getName(), view);
                if (view instanceof ViewBinding) {
                    assertNotNull(((ViewBinding) view).getRoot());
                } else {
                    assertNotNull(((View) view).getContext());
                }
            }
        }
    }
}
