/*
 * Sets up the start screen: onCreate inflates the layout and initialises the process-wide
 * ImageLoader singleton before any screen can use it, then registers the activity itself as the
 * button's listener, so onClick is the only path onward.
 */
package com.welbevex.goodmorningpictures.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welbevex.goodmorningpictures.R;

/**
 * The screen the app starts on. Its button opens the full view, which starts at
 * Helper.FullViewPostion, and the full view's back returns here.
 */
public class Good_Morning_Image_Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // The full view's back stops the loader, which needs it initialised. A second init only
        // logs a warning.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        findViewById(R.id.btnImages).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent is explicit and carries no extras, and onClick never checks which view was
        // clicked, so any view later given this listener would open the full view too.
        startActivity(new Intent(this, Good_Morning_Image_FullView_Activity.class));
    }
}
