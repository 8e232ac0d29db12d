/*
 * Shows one image from the URL in the intent, and a tap anywhere on it closes the screen.
 */
package com.bradeno.driver.ui;

import android.os.Bundle;
import android.view.View;

import com.bradeno.driver.Constant;
import com.bradeno.driver.R;
import com.bradeno.driver.base.BaseActivity;
import com.bradeno.driver.widget.FrescoImageView;

/**
 * Shows the image whose URL comes under Constant.EXTRA_STRING_STRING; a tap closes it.
 */
public class PhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        FrescoImageView image = findViewById(R.id.iv_image);
        // The URL comes only from the intent that started this screen.
        image.setImageURI(getIntent().getStringExtra(Constant.EXTRA_STRING_STRING));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
