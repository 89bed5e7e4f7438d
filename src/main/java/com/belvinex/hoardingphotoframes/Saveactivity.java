/*
 * Shows the framed image saved at EditframeAct.filepath, with a banner ad and an interstitial ad,
 * and lets the user share it or go back home. onCreate loads the layout and ads, decodes the saved
 * file into the preview, then attaches the two button listeners. Each setup step sits in its own
 * try block, so a failure in one step does not skip the steps after it. The action-bar share item
 * carries a text-only invitation from getDefaultIntent. The share button sends the image file
 * itself. The options menu opens store pages for the publisher and for this app.
 */
package com.belvinex.hoardingphotoframes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Saveactivity extends AppCompatActivity {

    ImageView viewimg,img1, img2;

    private static final int SPLASH_SHOW_TIME = 1600;
    private ShareActionProvider mShareActionProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.savedimage);

            AdView mAdView = (AdView) findViewById(R.id.adView_ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            loadinterstitialAd();
        }
        catch (Exception e)
        {
        }

        try {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2d439e")));
            img1 = (ImageView) findViewById(R.id.addanotheview);
            img2 = (ImageView) findViewById(R.id.sharethis);
            viewimg = (ImageView) findViewById(R.id.img_photo);
        } catch (Exception e) {

        }
        try {
            // Decodes the file at full size with no sampling; decodeFile returns null when the
            // file is missing or cannot be decoded, which leaves the preview empty rather than
            // throwing.
            viewimg.setImageBitmap(BitmapFactory.decodeFile(EditframeAct.filepath));
        } catch (Exception e) {

        }

        img1.setOnClickListener(new HomeClickListener());
        img2.setOnClickListener(new ShareImageListener());
    }

    /**
     * Creates a fresh interstitial each time the screen is created; the listener shows it as soon
     * as it finishes loading, so it appears over this screen without any user action.
     */
    private void loadinterstitialAd() {
        final InterstitialAd interstitialAd;

        interstitialAd = new InterstitialAd(  this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id)); //set ad unit id for Interstitial Ad
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        android.view.MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menushare, menu);
        // Locate MenuItem with ShareActionProvider
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        // Fetch and store ShareActionProvider
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
        // The provider offers this plain-text intent in its own app list; it shares the invitation
        // text, not the saved image, which only the share button sends.
        mShareActionProvider.setShareIntent(getDefaultIntent());
        // Return true to display menu
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts at true so the two handled items report the click as consumed; any other id is
        // passed to the superclass, which decides the result.
        boolean val = true;

        switch (item.getItemId()) {
            case R.id.likeus:
                // startActivity throws when no installed app handles the market: scheme; the empty
                // catch turns that case into a tap that does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio"));
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belvinex.hoardingphotoframes"));
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            default:
                val = super.onOptionsItemSelected(item);
        }
        return val;
    }

    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hoarding Photo Frames");
        intent.putExtra(Intent.EXTRA_TEXT, "Try this lovely hoardring photo frames app from google play here: https://play.google.com/store/apps/details?id=com.belvinex.hoardingphotoframes");
        return intent;
    }

    class ShareImageListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "Hoarding Photo Frames");
                share.putExtra(Intent.EXTRA_TEXT, "Download this app from Play Store here for free: https://play.google.com/store/apps/details?id=com.belvinex.hoardingphotoframes");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditframeAct.filepath)));

                startActivity(Intent.createChooser(share, "Share Image via"));

            } catch (Exception e) {
                try {
                    Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                }

            }
        }
    }

    /**
     * Starts HomeActivity without finishing this activity, so the saved-image screen stays on the
     * back stack beneath it.
     */
    class HomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {
                Saveactivity.this.startActivity(new Intent(Saveactivity.this, HomeActivity.class));
            } catch (Exception e) {
            }

        }
    }

}
