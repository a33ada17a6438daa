package com.BrinoVo.PixelEffect;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Share screen: shows ImageFramgent with this intent's extras ("filenew", the saved image's
 * path) as its arguments.
 */
public class SubActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        // Only on first creation; after a restart the fragment manager restores the fragment
        // itself, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            ImageFramgent fragment = new ImageFramgent();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
