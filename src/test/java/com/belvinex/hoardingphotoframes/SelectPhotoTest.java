/*
 * Robolectric tests for the photo selection screen. Tapping the photo view opens a Select Image
 * list whose item 0 is the camera and item 1 the gallery; a photo from either is shown and kept in
 * the static bp1 that the editor later uses, and only then does the frame button move on. The
 * camera path first checks permissions, then writes into a new numbered file in
 * Pictures/picFolder.
 */
package com.belvinex.hoardingphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoTest {

    @Test
    public void galleryPhotoIsShownAndOpensTheFrames() throws Exception {
        File photo = Flow.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "g.png"), 120, 80);
        SelectphotoActivity select = Robolectric.buildActivity(SelectphotoActivity.class).setup().get();
        select.findViewById(R.id.imageView11).performClick();
        AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Image", shadowOf(source).getTitle().toString());
        assertEquals("Gallery", source.getListView().getAdapter().getItem(1));
        shadowOf(source).clickOnItem(1);
        ShadowActivity.IntentForResult chooser = shadowOf(select).getNextStartedActivityForResult();
        // The started intent is a chooser wrapping a GET_CONTENT request for images.
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());

        // Answers for the gallery with a file URI to the written picture.
        shadowOf(select).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertSame(Flow.shown(select.findViewById(R.id.imageView11)), SelectphotoActivity.bp1);
        // A height above zero means the view has been laid out with the photo.
        assertTrue(select.findViewById(R.id.imageView11).getHeight() > 0);
        select.findViewById(R.id.frame).performClick();
        Flow.next(select, FramelistAct.class);
    }

    @Test
    public void framesWithoutAPhotoAskForOne() {
        SelectphotoActivity select = Robolectric.buildActivity(SelectphotoActivity.class).setup().get();
        select.findViewById(R.id.frame).performClick();
        assertEquals("Select Photo to go Frames.", ShadowToast.getTextOfLatestToast());
        // A toast and no new screen when no photo has been picked.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void cameraWithoutPermissionsAsksForThem() {
        SelectphotoActivity select = Robolectric.buildActivity(SelectphotoActivity.class).setup().get();
        select.findViewById(R.id.imageView11).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog need = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need  Permission", shadowOf(need).getTitle().toString());
        // The permission dialog comes first; no capture is started before it is answered.
        assertNull(shadowOf(select).getNextStartedActivityForResult());

        need.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button requests all four permissions at once, in this order.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER},
                shadowOf(select).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void cameraFillsAFileInPicFolderAndShowsIt() throws Exception {
        // Camera and write-storage permission are enough for the camera item to go straight to
        // capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picFolder");
        File earlier = Flow.picture(new File(folder, "1.jpg"), 90, 60);
        long earlierLength = earlier.length();
        // Resetting the static counter, as on a fresh process, checks that an existing 1.jpg is
        // not reused: the new name is numeric, the file already exists, and 1.jpg keeps its
        // length.
        SelectphotoActivity.count = 0; // the app starts again
        SelectphotoActivity select = Robolectric.buildActivity(SelectphotoActivity.class).setup().get();
        select.findViewById(R.id.imageView11).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult capture = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // EXTRA_OUTPUT is a file URI whose path is the capture target.
        File target = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(folder, target.getParentFile());
        assertTrue(target.getName().matches("\\d+\\.jpg") && target.exists());
        assertEquals(earlierLength, earlier.length());

        Flow.picture(target, 90, 60);
        // The camera writes into EXTRA_OUTPUT, so the result carries no data intent and the app
        // reads the target file.
        shadowOf(select).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // A 90x60 capture is shown at its own size.
        assertEquals(60, Flow.shown(select.findViewById(R.id.imageView11)).getHeight());
        assertSame(Flow.shown(select.findViewById(R.id.imageView11)), SelectphotoActivity.bp1);

        Flow.picture(target, 1600, 1200);
        shadowOf(select).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // A 1600x1200 capture is scaled so it is no wider than the screen.
        assertTrue(Flow.shown(select.findViewById(R.id.imageView11)).getWidth()
                <= select.getResources().getDisplayMetrics().widthPixels);
    }
}
