/*
 * Shows one image from the path array passed by the grid, with share, delete and set-as-wallpaper
 * buttons that all act on the file at the passed position. onCreate reads the "filepath" array and
 * "position" from the intent, binds each button in its own try block, and last decodes the file
 * into bmp, which the wallpaper handler applies later. Delete and wallpaper both ask for
 * confirmation first, and on success they start ImgGridViewAct again, whose onCreate scans the
 * folder again. An interstitial is also requested and shows itself once it has loaded.
 */
package com.belvinex.hoardingphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("deprecation")

/**
 * Fullscreen Image Activity
 * */
public class ImgViewActivity extends Activity {

    /**
     * The decoded full image, shared with WallpaperClickListener; it is null if decoding fails or
     * the file is gone.
     */
    Bitmap bmp;
    ImageView imageview,sharebtn,walbtn,delbtn;
    TextView text;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Declared final outside the try so the click handlers can capture them; if reading them
        // fails, onCreate returns before either is used.
        final int position;
        final String[] filepath;
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.viewimage);

            loadInterstitialAd();
            // get intent data
            Intent i = getIntent();

            // Selected image position
            position = i.getExtras().getInt("position");
            // Null when the extra is missing; the handlers below then throw on filepath[position],
            // and their catches absorb it.
            filepath = i.getStringArrayExtra("filepath");




        }
        catch (Exception e){
            return;
        }
        try {
            // Locate the ImageView in viewimage.xml
            imageview = (ImageView) findViewById(R.id.full_image_view);
            sharebtn = (ImageView) findViewById(R.id.sharebutton);
            sharebtn.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    try {
                        // The image goes under EXTRA_STREAM as a file: URI next to a text link,
                        // and the chooser lets the user pick the app that receives it.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_SUBJECT,
                                "Hoarding " + " Photo Frames");
                        share.putExtra(
                                Intent.EXTRA_TEXT,
                                "Download this from Play Store here for free: "
                                        + "https://play.google.com/store/apps/details?id="
                                        + "com.belvinex.hoardingphotoframes");


                        share.putExtra(
                                Intent.EXTRA_STREAM,
                                Uri.fromFile(new File(filepath[position])));

                        startActivity(Intent.createChooser(share, "Share Image via"));
                    }
                    catch (Exception e)
                    {  Toast.makeText(getApplicationContext(),"Exception occured", Toast. LENGTH_SHORT).show();

                    }

                }
            });

        }
        catch (Exception e){

        }
        try {
            delbtn = (ImageView) findViewById(R.id.deletebutton);
            delbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // The File is built at click time from the captured array and position,
                        // and is then captured again by the YES handler.
                        final File file = new File(filepath[position]);
                        AlertDialog.Builder bIDelete = new AlertDialog.Builder(
                                ImgViewActivity.this);
                        bIDelete.setTitle("Delete Image");
                        bIDelete.setMessage("Do you want to Delete Image");
                        bIDelete.setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {

                                    @SuppressLint("WrongConstant")
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // delete reports failure by returning false rather than
                                        // throwing, so the result is checked; on failure the
                                        // dialog closes and the viewer stays open.
                                        if (!file.delete()) {
                                            Toast.makeText(getApplicationContext(),
                                                    "Delete failed", Toast. LENGTH_SHORT).show();
                                            return;
                                        }
                                        // A new grid is started so its onCreate lists the folder
                                        // without the deleted file, and this viewer finishes so
                                        // that back does not return to a missing image.
                                        startActivity(new Intent(
                                                getApplicationContext(),
                                                ImgGridViewAct.class));
                                        finish();
                                        Toast.makeText(getApplicationContext(),
                                                "Deleted Successfully",Toast. LENGTH_SHORT).show();

                                    }
                                });
                        // NO only cancels the dialog, and the file is left untouched.
                        bIDelete.setNegativeButton("NO", new CancelDeleteListener());
                        bIDelete.create().show();
                    }catch (Exception e) {
                    }
                }
                class CancelDeleteListener implements DialogInterface.OnClickListener {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }


            });
        }
        catch (Exception e){

        }
        try {
            walbtn = (ImageView) findViewById(R.id.setbutton);
            walbtn.setOnClickListener( new WallpaperClickListener());






        }
        catch (Exception e){

        }
        try {
            // decodeFile returns null instead of throwing for unreadable data, which leaves the
            // view empty; decoding runs after the buttons are bound, so their setup does not
            // depend on it.
            bmp = BitmapFactory.decodeFile(filepath[position]);
            imageview.setImageBitmap(bmp);
        }
        catch (Exception e){

        }
    }

    /**
     * Same pattern as in the grid screen: the local interstitial shows itself as soon as it has
     * loaded.
     */
    private void loadInterstitialAd() {

        // Create the interstitial
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));

        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }
        });
    }
    /**
     * The WallpaperManager is fetched when the button is tapped, before the dialog opens, and it
     * is applied only if the user answers YES.
     */
    class WallpaperClickListener implements View.OnClickListener {
        public void onClick(View v) {
            WallpaperManager myWallpaperManager = WallpaperManager
                    .getInstance(getApplicationContext());

            try {
                AlertDialog.Builder bIWallpaper = new AlertDialog.Builder(
                        ImgViewActivity.this);
                bIWallpaper.setTitle("Set Wallapaper");
                bIWallpaper.setMessage("Do you want to set this Image as Wallpaper");
                bIWallpaper.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {

                            @SuppressLint("WrongConstant")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Applies the bmp decoded in onCreate; an IOException shows a
                                    // toast, and the user stays on this screen.
                                    myWallpaperManager.setBitmap(bmp);

                                } catch (IOException e) {
                                    Toast.makeText(ImgViewActivity.this,
                                            "Wallpaper set failured!!!!! ", Toast. LENGTH_SHORT).show();
                                    return;
                                }

                                // Unlike the delete handler, this one does not finish the viewer,
                                // so back from the new grid returns here.
                                startActivity(new Intent(getApplicationContext(),
                                        ImgGridViewAct.class));
                                Toast.makeText(ImgViewActivity.this,
                                        "Wallpaper set successfully",Toast. LENGTH_SHORT).show();
                            }
                        });
                bIWallpaper.setNegativeButton("NO", new CancelClickListener());
                bIWallpaper.create().show();

            }
            catch (Exception e){

            }
        }

        class CancelClickListener implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }
    }



}
