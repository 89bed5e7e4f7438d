/*
 * Shows every file in a fixed folder on external storage as a grid and opens the tapped file full
 * screen. onCreate requests permissions, loads an interstitial that shows itself once it has
 * loaded, creates the folder when storage is mounted, and fills FilePathStrings with the absolute
 * paths returned by listFiles. Those paths go to GridViewAdapter. On a tap, the whole array and
 * the tapped position are passed to ImgViewActivity, which indexes into the array. Back returns to
 * an existing HomeActivity instead of stacking a new one.
 */
package com.belvinex.hoardingphotoframes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

@SuppressWarnings("deprecation")
public class ImgGridViewAct extends AppCompatActivity {
    /**
     * The picture folder; it stays null when storage is not mounted, which makes the isDirectory
     * call below throw and leaves the path array null.
     */
    File file;
    private final static int SPLASH_SHOW_TIME = 1600;

    AdView adView;



    GridView grid;
    /**
     * Receives FilePathStrings, which can be null when the folder could not be read.
     */
    GridViewAdapter adapter;
    private ShareActionProvider mShareActionProvider;

    // Files found in the app's picture folder
    private File[] listFile;

    // Absolute paths of those files
    private String[] FilePathStrings;



    private InterstitialAd interstitial;


    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        // If the superclass setup throws, the rest of onCreate is skipped entirely.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            return;
        }

        try {
            setContentView(R.layout.viewfiles_gridview);

            // The interstitial shows itself as soon as it loads, so it can appear over this grid
            // at any moment after start.
            loadInterstitialAd();
        } catch (Exception e) {
        }
        try {
            checkpermissions();
        }
        catch (Exception e){
        }

        // The picture folder is only read when the action bar could be styled
        try{

                getSupportActionBar().setBackgroundDrawable( new ColorDrawable(Color.parseColor("#2d439e")));
                getSupportActionBar().setHomeButtonEnabled(true);

            // Create the folder on external storage where the pictures are saved
            try{
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // The folder sits at the root of external storage; mkdirs returns false
                    // without throwing when the folder already exists, so repeat launches do not
                    // fail here.
                    file = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Hoarding Photo Frames");
                    file.mkdirs();
                } else {
                    Toast.makeText(this,
                            "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                            .show();
                }}catch(Exception e)
            {}

            try{
                // listFiles is neither filtered nor sorted, so every entry in the folder becomes a
                // grid cell in the order the file system returns. Example: three saved images give
                // a length-3 array whose indices 0 to 2 match grid positions 0 to 2.
                if (file.isDirectory()) {
                    listFile = file.listFiles();

                    // Create a String array for FilePathStrings
                    FilePathStrings = new String[listFile.length];

                    for (int i = 0; i < listFile.length; i++) {

                        // Get the path of the image file
                        FilePathStrings[i] = listFile[i].getAbsolutePath();
                    }

                }
            }catch(Exception e)
            {}

        }catch(Exception e){  }


        // This block runs even when the folder scan failed, and the adapter is then given a null
        // array.
        try {
            // Locate the GridView in viewfiles_gridview.xml
            grid = (GridView) findViewById(R.id.gridview);

            // Pass String arrays to ImageAdapter Class
            adapter = new GridViewAdapter(this, FilePathStrings);

            // Set the ImageAdapter to the GridView
            grid.setAdapter(adapter);

            // Capture GridView item click
            grid.setOnItemClickListener(new GridItemClickListener());
        }catch (Exception e){}


    }


    // Opens the tapped image in ImgViewActivity
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View v, int position,
                                long id) {
            // The whole path array travels with the intent, so the viewer can index it by position
            // without scanning the folder again.
            Intent i = new Intent(ImgGridViewAct.this, ImgViewActivity.class);

            // Pass String arrays FilePathStrings
            i.putExtra("filepath", FilePathStrings);

            // Pass click position
            i.putExtra("position", position);

            startActivity(i);
        }
    }

    /**
     * The interstitial lives only in this local variable and its listener; it shows itself the
     * moment loading finishes.
     */
    private void loadInterstitialAd() {

        // Create the interstitial
        final InterstitialAd interstitial = new InterstitialAd(this);
        // The ad unit id comes from a string resource.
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
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate our menu from the resources by using the menu inflater.
        getMenuInflater().inflate(R.menu.menushare, menu);

        // Locate the MenuItem for the share action.
        MenuItem shareItem = menu.findItem(R.id.menu_share);

        // Get access to the action provider.
        mShareActionProvider = (ShareActionProvider) MenuItemCompat
                .getActionProvider(shareItem);
        mShareActionProvider.setShareIntent(getDefaultIntent());




        // Return true to display the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles rate and likeus the same way as HomeActivity; other items go to the superclass.
        switch (item.getItemId()) {

            case R.id.rate:
                try {
                    Intent marketIntt = new Intent(

                            Intent.ACTION_VIEW,

                            Uri.parse("https://play.google.com/store/apps/details?id=com.belvinex.hoardingphotoframes"));
                    startActivity(marketIntt);
                }catch(Exception e) {
                }
                return true;
            case R.id.likeus:
                try {
                    Intent marketIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Example Publisher"));
                    startActivity(marketIntent);
                }catch (Exception e){}
                return true;



            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hoarding Photo Frames");

        intent.putExtra(
                Intent.EXTRA_TEXT,
                "Try this lovely hoardring photo frames app from google play here: "
                        + "https://play.google.com/store/apps/details?id="
                        + "com.belvinex.hoardingphotoframes");
        return intent;
    }

    /**
     * super.onBackPressed finishes this activity first. The CLEAR_TOP plus SINGLE_TOP intent then
     * brings the existing HomeActivity forward instead of creating a second one, and clears
     * anything stacked above it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try{
            startActivity(new Intent(getApplicationContext(),HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

            finish();}catch (Exception e){}
    }
    /**
     * Asks for SET_WALLPAPER in place of the camera permission that HomeActivity requests; request
     * code 1 is used again.
     */
    public void checkpermissions(){

        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER,

        };

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS, 1
            );
        }

    }


    /**
     * Same check as HomeActivity.hasPermissions: true below API 23 or for a null context or array,
     * and otherwise false at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
