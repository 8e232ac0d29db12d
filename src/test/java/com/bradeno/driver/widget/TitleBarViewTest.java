/*
 * Checks the title bar widget with Robolectric. On the order completion screen, the bar shows its
 * title and its back label closes the activity. On the home screen, the back label is invisible
 * and has no click listener. A bar built in code from an attribute set shows the given title, back
 * and right texts and carries the given image beside the right text.
 */
package com.bradeno.driver.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bradeno.driver.AppTestCase;
import com.bradeno.driver.R;
import com.bradeno.driver.ui.MainActivity;
import com.bradeno.driver.ui.order.CompleteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TitleBarViewTest extends AppTestCase {

    @Test
    public void backClosesTheScreen() {
        CompleteActivity screen = Robolectric.setupActivity(CompleteActivity.class);
        assertEquals("完成订单", ((TextView) screen.findViewById(R.id.tv_titleBar_title)).getText().toString());
        click(screen.findViewById(R.id.tv_titleBar_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void attributesSetTheTextsTheImageAndHideBack() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        View back = home.findViewById(R.id.tv_titleBar_back);
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertFalse(back.hasOnClickListeners());

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text_title, "标题")
                .addAttribute(R.attr.text_back, "")
                .addAttribute(R.attr.text_right, "消息")
                .addAttribute(R.attr.img_right, "@drawable/ic_message")
                .build();
        TitleBarView bar = new TitleBarView(home, attrs);
        assertEquals("标题", bar.titleTV.getText().toString());
        assertEquals("", bar.backTV.getText().toString());
        assertEquals(View.VISIBLE, bar.backTV.getVisibility());
        assertEquals("消息", bar.rightTV.getText().toString());
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 shows
        // that img_right lands on the right side of the right text.
        assertNotNull(bar.rightTV.getCompoundDrawables()[2]);
    }
}
