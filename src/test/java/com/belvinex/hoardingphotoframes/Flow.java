package com.belvinex.hoardingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Takes the app from screen to screen the way Android and a user do. */
final class Flow {
    private Flow() {
    }

    /** Starts what the launcher starts. */
    static Activity launch() {
        // This goes through the manifest's launcher entry, so changing the launcher activity
        // changes what LaunchTest sees.
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belvinex.hoardingphotoframes"));
    }

    /** Starts the activity that the intent names, with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component; an intent without a component fails
            // here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the activity asked for last, after checking which one it is. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Each call removes the intent it returns, so repeated calls check later starts. With no
        // start recorded, the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /** Writes a real PNG picture of the given size. */
    static File picture(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The selection screen after the user picked the photo from the gallery. */
    static SelectphotoActivity pickFromGallery(File photo) {
        SelectphotoActivity select = Robolectric.buildActivity(SelectphotoActivity.class).setup().get();
        select.findViewById(R.id.imageView11).performClick();
        // Item 1 of the source dialog is Gallery; item 0 is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(select).getNextStartedActivityForResult().intent;
        // Returns a file URI to the photo, as the gallery's result.
        shadowOf(select).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return select;
    }

    /** The editor opened from thumbnail number {@code thumbnail} of the frame list, over a 200x150 photo. */
    static EditframeAct editor(int thumbnail) throws IOException {
        // The same cache file is rewritten on every call, so each editor starts over a fresh
        // 200x150 photo.
        File photo = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 200, 150);
        SelectphotoActivity select = pickFromGallery(photo);
        select.findViewById(R.id.frame).performClick();
        FramelistAct list = next(select, FramelistAct.class);
        // An unknown thumbnail number gives id 0, no view is found, and the click fails.
        list.findViewById(list.getResources().getIdentifier("image" + thumbnail, "id", list.getPackageName())).performClick();
        return next(list, EditframeAct.class);
    }

    /** The bitmap that an image view shows. */
    static Bitmap shown(View view) {
        // Fails with a cast error unless the view shows a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    /** Checks that the activity offered the file in the app's "Share Image via" chooser. */
    static void assertSharesFile(Activity from, File file) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The view showing this text, for views that have no id. */
    static View withText(View view, String text) {
        // The search is depth-first and the first match in child order wins; it returns null when
        // nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
