/*
 * Shows the splash layout, then 1600 ms later on the main thread opens the home screen and
 * finishes, so back does not return here.
 */
package com.belvinex.hoardingphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
    /**
     * Milliseconds; LaunchTest idles 1500 and expects nothing, then 100 more.
     */
    private static final int SPLASH_SHOW_TIME = 1600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, HomeActivity.class));
                finish();
            }
        }, SPLASH_SHOW_TIME);
    }
}
