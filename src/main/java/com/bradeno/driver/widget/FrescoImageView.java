/*
 * Subclass of Fresco's SimpleDraweeView that adds no behaviour of its own; each of its four
 * constructors passes straight to the matching superclass constructor, so the view can be created
 * in code or inflated from XML.
 */
package com.bradeno.driver.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImageView extends SimpleDraweeView {

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The defStyleRes form rests on the platform view constructor added in API 21.
     */
    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
