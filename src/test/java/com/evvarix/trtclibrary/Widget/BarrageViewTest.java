/*
 * Builds a BarrageView on its own, adds three barrages of which two share text and style, checks
 * the children made, then clears them.
 */
package com.evvarix.trtclibrary.Widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import com.kd.easybarrage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the view alone: no need to boot the app's XtlApplication
@Config(application = Application.class)
public class BarrageViewTest {

    @Test
    public void showsEachAddedTextOnceUntilCleared() {
        BarrageView barrageView = new BarrageView(RuntimeEnvironment.getApplication());
        barrageView.addBarrage(new Barrage("老师：大家好", R.color.black, false));
        // A repeat of the first barrage, so three adds must give only two children.
        barrageView.addBarrage(new Barrage("老师：大家好", R.color.black, false));
        barrageView.addBarrage(new Barrage("学生：收到", R.color.black, true));

        assertEquals(2, barrageView.getChildCount());
        TextView first = (TextView) barrageView.getChildAt(0);
        assertEquals("老师：大家好", first.getText().toString());
        // The colour resource given to Barrage becomes the text colour of its TextView.
        assertEquals(Color.BLACK, first.getCurrentTextColor());
        // A true third argument gives a BorderTextView child.
        assertTrue(barrageView.getChildAt(1) instanceof BorderTextView);

        barrageView.clearBarrage();
        assertEquals(0, barrageView.getChildCount());
    }
}
