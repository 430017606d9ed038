/*
 * Inflates each XML file in the app's layout folder through an inflater themed with AppTheme,
 * finding its resource id by reflection on R.layout, and fails with the name of the first layout
 * that does not inflate.
 */
package com.lanvedor.space.animated.res;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertNotNull;

/** Every layout of the app (src/main/res/layout) inflates with the app's theme and the view classes it names. */
public class LayoutsTest extends AppTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            // A file with no matching R.layout field throws NoSuchFieldException, which fails the
            // test.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // The parent only supplies layout params; with attachToRoot false no view is added
                // to it.
                assertNotNull(name, inflater.inflate(id, parent, false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
