/*
 * Serves as the launcher screen. onCreate loads a banner ad, asks for storage and camera
 * permissions, styles the action bar, raises a launch counter kept in default shared preferences
 * under "pos", and wires three store-link image buttons through innerapps. While the counter's
 * value before the increment is between 1 and 15, the rate dialog is shown; answering YES writes
 * 20, which keeps later launches out of that range. Choose and Viewfile open the photo picker and
 * the saved-image grid, the options menu offers rating, a publisher search and a share intent, and
 * the back key opens a custom dialog that can leave the app.
 */
package com.belvinex.hoardingphotoframes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class HomeActivity extends AppCompatActivity {

    /**
     * App10 to App12 are found in onCreate and wired in innerapps, while App1 to App3 are bound
     * again from the back dialog's layout each time showAppsDialog runs.
     */
    ImageView App1,App2,App3,App10,App11,App12;
    /**
     * Buttons of the back dialog, reassigned on every showAppsDialog call.
     */
    Button  exit, cancel;
    /**
     * Launch count as read before the increment; it stays 0 if the preference read throws, which
     * skips the rate dialog.
     */
    int pos;
    SharedPreferences pref;
    /**
     * marketIntent is shared and overwritten by every store-link click handler in both the home
     * screen and the back dialog.
     */
    Intent marketIntent; SharedPreferences.Editor editor;
    static ArrayList<HashMap<String, String>> arraylist;


    private ShareActionProvider mShareActionProvider;



    /**
     * Same default preferences as pref; holds the "pos" counter that onCreate raises and the yes
     * handler sets to 20.
     */
    SharedPreferences app_Preferences;
    Intent intent;

    private final Context mContext = HomeActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        // Needs setContentView to have run first, since the banner view is looked up in the
        // inflated home layout.
        AdView mAdView = findViewById(R.id.adView_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // These must be bound before innerapps, which sets their animations and click listeners.
        App10 = findViewById(R.id.app10);
        App11 = findViewById(R.id.app11);
        App12 = findViewById(R.id.app12);

        try {
            // Each setup step sits in its own try block, so a failure in one does not stop the
            // steps after it.
            pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            editor = pref.edit();
        }catch(Exception e){
        }
        try {
            // Prompts for any missing permissions; the request is asynchronous, so onCreate
            // carries on without waiting for the user's answer.
            checkpermissions();
        }catch (Exception e){}

        try {
            // getSupportActionBar returns null when the theme has no action bar, and the catch
            // absorbs the resulting exception.
            getSupportActionBar().setBackgroundDrawable( new ColorDrawable(Color.parseColor("#2d439e")));
        }catch (Exception e){}app_Preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        try {
            // Example: the first launch reads 0 and stores 1, so no dialog appears; the second
            // launch reads 1 and shows it; every launch reading 1 through 15 shows it unless YES
            // stored 20 earlier.
            pos = app_Preferences.getInt("pos", 0);
            SharedPreferences.Editor editor = app_Preferences.edit();
            editor.putInt("pos", pos + 1);
            // commit writes synchronously, so the new count is saved before the dialog can appear.
            editor.commit();
        }catch(Exception e)
        {
        }
        // Once YES has stored 20, pos stays above 15 for good, because later launches only keep
        // adding to it.
        if (pos >= 1 && pos <= 15) {
            showDialog();
        }


        innerapps();
    }


    private void innerapps() {

        // One Animation instance is shared by all three views, so they zoom in together.
        Animation animZoomin = AnimationUtils.loadAnimation( HomeActivity.this,
                R.anim.zoomin);
        App10.setAnimation(animZoomin);
        App11.setAnimation(animZoomin);
        App12.setAnimation(animZoomin);

        App10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A market: URI needs an installed store app to resolve it; without one,
                    // startActivity throws and the empty catch silently drops the tap.
                    marketIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(String.format("market://details?id=%1$s",
                                    "com.belvinex.flashlightonclap")));
                    startActivity(marketIntent);



                } catch(Exception e) {



                }
            }
        });
        App11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    marketIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(String.format("market://details?id=%1$s",
                                    "com.belvinex.mathspuzzles")));
                    startActivity(marketIntent);



                } catch(Exception e) {
                }
            }
        });
        App12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    marketIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(String.format("market://details?id=%1$s",
                                    "com.belvinex.picturematch")));
                    startActivity(marketIntent);




                } catch(Exception e) {


                }
            }
        });
    }
    /**
     * Called only from onCreate; closing the dialog without pressing YES leaves the counter
     * untouched, so the dialog comes back on the next qualifying launch.
     */
    private void showDialog() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(
                HomeActivity.this);
        alertbox.setTitle("Rate App");
        alertbox.setMessage("Love this App..?\nPlease rate it 5 stars.");
        alertbox.setPositiveButton("YES", new yes());
        alertbox.setNegativeButton("NO", new no());
        alertbox.show();

    }

    /**
     * YES handler: it stores 20 under "pos" before opening the store page, so the prompt stops
     * even when the page cannot be opened, in which case a toast is shown instead.
     */
    public class yes implements DialogInterface.OnClickListener {
        @SuppressLint("WrongConstant")
        public void onClick(DialogInterface dialog, int which) {
            SharedPreferences.Editor editor = app_Preferences.edit();
            editor.putInt("pos", 20);
            editor.commit();

            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.belvinex.hoardingphotoframes")));
            } catch (Exception e) {
                Toast.makeText(HomeActivity.this,
                        "Exception occured",Toast. LENGTH_SHORT).show();
            }
        }
    }

    /**
     * NO only cancels the dialog; the counter keeps rising and the prompt returns until the stored
     * value passes 15.
     */
    public class no implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    /**
     * Starts SelectphotoActivity on top of this screen; this activity stays in the back stack
     * underneath.
     */
    public void Choose(View view) {

        Intent objIntentimageview = new Intent(HomeActivity.this, SelectphotoActivity.class);

        startActivity(objIntentimageview);
    }

    /**
     * Opens the grid of saved images; ImgGridViewAct scans its folder in its own onCreate.
     */
    public void Viewfile(View view) {
        Intent objIntentimageview = new Intent(HomeActivity.this, ImgGridViewAct.class);

        startActivity(objIntentimageview);
    }



    /**
     * Runs the same publisher search as the likeus menu item, and a missing store app is ignored.
     */
    public void moreapps(View v) {
        try {
            Intent marketIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:Example Publisher"));
            startActivity(marketIntent);
        } catch (Exception y) { }
    }

    /**
     * The menushare menu must hold a menu_share item whose action provider is a
     * ShareActionProvider; otherwise the cast or the setShareIntent call fails.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate our menu from the resources by using the menu inflater.
        getMenuInflater().inflate(R.menu.menushare, menu);

        // Locate the MenuItem for the share action.
        MenuItem shareItem = menu.findItem(R.id.menu_share);

        // Get access to the action provider.
        mShareActionProvider = (ShareActionProvider) MenuItemCompat
                .getActionProvider(shareItem);
        // The share intent carries fixed text and is rebuilt each time the menu is created.
        mShareActionProvider.setShareIntent(getDefaultIntent());
        // Return true to display the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // rate and likeus consume the event by returning true, while any other id falls through to
        // the superclass.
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
                } catch (Exception y) { }
                return true;



            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Builds a plain-text ACTION_SEND with a subject and a store link; the app the user picks
     * decides how to use them.
     */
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
     * If any one of the three permissions is missing, all three are requested together under
     * request code 1.
     */
    public void checkpermissions(){

        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,

        };

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS, 1
            );
        }

    }


    /**
     * Below API 23 permissions are granted at install, so it returns true; it also returns true
     * for a null context or array. Example: on API 23 with only CAMERA denied, the loop reaches
     * that entry and returns false.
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
    /**
     * Back never finishes this activity directly; it only opens the exit dialog, and leaving
     * happens through that dialog's exit button.
     */
    @Override
    public void onBackPressed() {

        showAppsDialog();
    }




    /**
     * Builds a new dialog on every back press. setCancelable(false) means back presses and outside
     * taps cannot close it, so only cancel or exit end it. Any exception during setup is
     * swallowed, and then nothing is shown.
     */
    public void showAppsDialog(){

        try {

            final Dialog openDialog = new Dialog(HomeActivity.this);
            openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            openDialog.setContentView(R.layout.moreapps);
            openDialog.setCancelable(false);
            openDialog.setCanceledOnTouchOutside(false);
            App1 = (ImageView) openDialog.findViewById(R.id.app1);
            App2 = (ImageView) openDialog.findViewById(R.id.app2);
            App3 = (ImageView) openDialog.findViewById(R.id.app3);

            exit = (Button) openDialog.findViewById(R.id.exit);
            cancel = (Button) openDialog.findViewById(R.id.cancel);
            Animation animZoomin = AnimationUtils.loadAnimation(HomeActivity.this,
                    R.anim.zoomin);
            App1.setAnimation(animZoomin);
            App2.setAnimation(animZoomin);
            App3.setAnimation(animZoomin);


            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Brings up the home screen first and then kills this process, so no further
                    // lifecycle callbacks of this activity run.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                    Process.killProcess(Process.myPid());
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDialog.dismiss();
                }
            });
            // App1 to App3 link to the same three store pages as App10 to App12, but in a
            // different order.
            App1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        marketIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(String.format("market://details?id=%1$s", "com.belvinex.picturematch")));
                        startActivity(marketIntent);

                    } catch (Exception y) {


                    }
                }
            });


            App2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        marketIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(String.format("market://details?id=%1$s", "com.belvinex.flashlightonclap")));
                        startActivity(marketIntent);

                    } catch (Exception y) {


                    }
                }
            });



            App3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        marketIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(String.format("market://details?id=%1$s", "com.belvinex.mathspuzzles")));
                        startActivity(marketIntent);

                    } catch (Exception y) {


                    }
                }
            });

            openDialog.show();

        } catch (Exception y) {


        }
    }

}
