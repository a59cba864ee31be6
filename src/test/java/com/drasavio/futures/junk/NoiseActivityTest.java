/*
 * Checks that NoiseActivity builds and goes through setup under Robolectric, and that its content
 * frame then holds a child view inflated from its layout.
 */
package com.drasavio.futures.junk;

import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.drasavio.futures.junk.ui.demo.NoiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoiseActivityTest {
    @Test
    public void startsFromTheManifestWithItsLayout() {
        NoiseActivity activity = Robolectric.buildActivity(NoiseActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNotNull(content.getChildAt(0));
    }
}
