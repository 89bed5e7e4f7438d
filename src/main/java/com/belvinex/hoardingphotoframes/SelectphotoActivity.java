/*
 * Lets the user pick a photo from the camera or the gallery, previews it, and keeps it in the
 * static bp1; the frame button opens FramelistAct only while bp1 is set. Tapping the preview sets
 * isfirst, builds the source dialog and shows it. SourceChoiceListener then starts the gallery
 * picker, starts the camera writing into a new numbered file, or asks for permissions.
 * onActivityResult decodes what came back: camera files are downsampled to screen size by
 * sizebitmap, while gallery images are loaded at full size. Either result is stored in bp1.
 * onCreate clears bp1 on every creation, so a photo from an earlier visit does not carry over. The
 * screen also loads banner and interstitial ads and shares the store menu with Saveactivity.
 */
package com.belvinex.hoardingphotoframes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class SelectphotoActivity extends AppCompatActivity {

    /**
     * Set only by a tap on the preview; onActivityResult previews and stores a result only while
     * this is true, so results that arrive with it false are dropped.
     */
    boolean isfirst = false;
    ImageView frames, i1;
    private static final int SELECT_PICTURE = 1;
    private static final int SPLASH_SHOW_TIME = 1600;
    Bitmap imgbitmap;
    private ShareActionProvider mShareActionProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{

        setContentView(R.layout.selectphoto);
        AdView mAdView = (AdView) findViewById(R.id.adView_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
            loadinterstitialAd();}
        catch (Exception e)
        {
        }

        try {
            permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        } catch (Exception e) {
        }
        try {
            // bp1 is static and outlives this activity, so it is reset here; the frame button then
            // requires a fresh photo each time this screen is created.
            bp1 = null;
        } catch (Exception e) {
            return;
        }
        try {
            frames = (ImageView) findViewById(R.id.frame);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2d439e")));
            getSupportActionBar().setHomeButtonEnabled(true);
            frames.setOnClickListener(new FrameClickListener());
        } catch (Exception e) {
        }
        try {
            i1 = (ImageView) findViewById(R.id.imageView11);
            i1.setOnClickListener(new ImageClickListener());

        } catch (Exception e) {
        }
    }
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
        mShareActionProvider.setShareIntent(getDefaultIntent());

        // Return true to display menu
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean val = true;

        switch (item.getItemId()) {
            case R.id.likeus:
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

    private static final int TAKE_PHOTO_CODE = 0;
    private SharedPreferences permissionStatus;
    private AlertDialog dialog;
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private boolean sentToSettings = false;
    Uri outputFileUri;
    /**
     * Last gallery image, decoded at full resolution; copied into bp1 when isfirst is set.
     */
    static Bitmap bp;
    static Bitmap bp1;
    /**
     * Static, so numbering continues across visits within one process; it starts at 0 only when
     * the process starts.
     */
    public static int count = 0;
    /**
     * Path of the file handed to the camera, which sizebitmap decodes after the capture returns.
     */
    String file;

    /**
     * Builds a new two-item chooser on each call and stores it in dialog, which ImageClickListener
     * shows right after. The order of items fixes the index SourceChoiceListener receives: 0 is
     * Camera, 1 is Gallery.
     */
    private void captureImageInitialization() {
        try {
            final String[] items = {"Camera", "Gallery"};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
            AlertDialog.Builder builder = new AlertDialog.Builder(SelectphotoActivity.this);
            builder.setTitle("Select Image");
            builder.setAdapter(adapter, new SourceChoiceListener());
            dialog = builder.create();
        } catch (Exception e) {
        }
    }

    class SourceChoiceListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int item) {
            // Any index other than 0 is treated as Gallery; the return keeps the camera branch
            // from running afterwards.
            if (item != 0) {
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Complete action using"), SELECT_PICTURE);
                } catch (Exception e) {
                }

                return;
            }
            // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE because the photo is
            // written to a file in the public Pictures folder; without both, the user sees a
            // dialog instead.
            if (ContextCompat.checkSelfPermission(SelectphotoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(SelectphotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "picFolder" + "/";
                    // mkdirs creates picFolder and any missing parents; it returns false when the
                    // folder already exists, and that result is ignored.
                    new File(path).mkdirs();
                    // Increments count until it reaches a name that is not taken. Example: with
                    // 1.jpg and 2.jpg present and count at 0, it tries 1, then 2, then picks
                    // 3.jpg.
                    do {
                        count++;
                        file = path + count + ".jpg";
                    } while (new File(file).exists());
                    File photoFile = new File(file);
                    try {
                        // Creates an empty placeholder so the chosen name is taken; an IOException
                        // is ignored, and the camera still receives the URI.
                        photoFile.createNewFile();
                    } catch (IOException e) {

                    }
                    outputFileUri = Uri.fromFile(photoFile);
                    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera app write the full-size photo into this file
                    // instead of returning a thumbnail, which is why the result is read back from
                    // file rather than from the returned intent.
                    it.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    startActivityForResult(it, TAKE_PHOTO_CODE);
                } catch (Exception e) {
                }
            } else {

                AlertDialog.Builder alert = new AlertDialog.Builder(SelectphotoActivity.this);

                alert.setTitle("Need  Permission");
                alert.setMessage("Please Allow Permissions to work this app");
                // Cancels the prompt and calls checkpermissions, which requests all four
                // permissions if any of them is missing; the user must tap the preview again to
                // retry.
                alert.setPositiveButton("OK", new PermissionRetryListener());
                alert.show();
            }

        }

        class PermissionRetryListener implements android.content.DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                try {
                    checkpermissions();
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The returned intent is not read for camera results, because the photo is already in
        // file.
        if (requestCode == TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {

            try {

                sizebitmap();
            } catch (Exception e) {

            }
            try {

                if (isfirst) {


                    i1.setImageBitmap(imgbitmap);


                    // Storing the bitmap in bp1 is what lets FrameClickListener move on to
                    // FramelistAct.
                    bp1 = imgbitmap;


                }
            } catch (Exception e) {

            }


        } else if (requestCode == SELECT_PICTURE && resultCode == Activity.RESULT_OK) {
            // Gallery results carry the chosen image's URI in the intent; getBitmap decodes it at
            // full resolution, with none of the downsampling the camera path uses.
            Uri selectedImage = data.getData();


            if (null != selectedImage) {
                try {
                    bp = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    if (isfirst) {
                        i1.setImageBitmap(bp);
                        bp1 = bp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class FrameClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            try {

                // bp1 is still null when no photo has been picked since onCreate, so the user only
                // gets a toast.
                if (bp1 == null) {
                    Toast.makeText(SelectphotoActivity.this, "Select Photo to go Frames.", Toast.LENGTH_SHORT).show();
                } else {
                    SelectphotoActivity.this.startActivity(new Intent(getApplicationContext(), FramelistAct.class));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Decodes the captured file in two passes. The first pass, with inJustDecodeBounds, only fills
     * outWidth and outHeight. The second pass decodes pixels using a sample size equal to the
     * larger image-to-screen ratio, rounded up. Example: a 4000x3000 photo on a 1080x1920 screen
     * gives widthRatio ceil(3.70)=4 and heightRatio ceil(1.56)=2. The sample size becomes 4, so
     * the bitmap is about 1000x750.
     */
    Bitmap sizebitmap() {
        try {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // A value of 0 is treated by the decoder as 1, meaning no reduction; it stays 0 when
            // the image already fits the screen.
            bmpFactoryOptions.inSampleSize = 0;
            bmpFactoryOptions.inJustDecodeBounds = true;
            imgbitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
            int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight / (float) getResources().getDisplayMetrics().heightPixels);
            int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth / (float) getResources().getDisplayMetrics().widthPixels);
            // Both ratios at 1 or less means the image fits the display in both directions, so no
            // sampling is applied.
            if (heightRatio > 1 || widthRatio > 1) {
                if (heightRatio > widthRatio) {
                    bmpFactoryOptions.inSampleSize = heightRatio;
                } else {
                    bmpFactoryOptions.inSampleSize = widthRatio;
                }
            }

            bmpFactoryOptions.inJustDecodeBounds = false;
            imgbitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
        } catch (Exception e) {
        }
        return imgbitmap;
    }

    /**
     * Requests the four permissions under request code 1 when hasPermissions finds any of them not
     * yet granted.
     */
    public void checkpermissions() {
        String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER};
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the method returns true. It also
     * returns true when context or permissions is null. Otherwise it returns false at the first
     * permission that is not granted.
     */
    public boolean hasPermissions(Context context, String... permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Marks that a pick was started from this preview, so onActivityResult will accept the
            // result that comes back.
            isfirst = true;
            captureImageInitialization();
            dialog.show();
        }
    }
}
