/*
 * Robolectric tests for what follows saving: the saved-picture screen, the creations grid that
 * lists pictures in the external Hoarding Photo Frames folder, and the viewer that shares, deletes
 * or sets a picture as wallpaper after a confirmation dialog. Pictures are written straight into
 * that folder by creation, and grid() marks storage mounted before the grid is built.
 */
package com.belvinex.hoardingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedTest {

    private static File creation(String name, int width) throws Exception {
        // The content is PNG despite the .jpeg name, and every picture is 40 high, so only the
        // width tells which file a shown bitmap came from.
        return Flow.picture(new File(Environment.getExternalStorageDirectory(), "Hoarding Photo Frames/" + name), width, 40);
    }

    /** The creations grid on external storage, with the viewer opened on the first picture it lists. */
    private static ImgViewActivity viewerOfFirst(ImgGridViewAct grid) {
        ((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        return Flow.next(grid, ImgViewActivity.class);
    }

    private static ImgGridViewAct grid() {
        // Mounted must be set before the activity is built; without it the grid takes its no-card
        // path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.buildActivity(ImgGridViewAct.class).setup().get();
    }

    private static AlertDialog confirm(ImgViewActivity viewer, int button, String title) {
        viewer.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each action is confirmed by its own dialog, told apart by exact title.
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the work started by the button finish before the test looks at files and
        // toasts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savedScreenShowsTheSavedPictureSharesItAndGoesHome() throws Exception {
        EditframeAct editor = Flow.editor(5);
        editor.findViewById(R.id.savebtn).performClick();
        Saveactivity saved = Flow.next(editor, Saveactivity.class);
        // The saved screen shows a bitmap as wide as the editor's rl view, the picture that was
        // saved.
        assertEquals(editor.findViewById(R.id.rl).getWidth(), Flow.shown(saved.findViewById(R.id.img_photo)).getWidth());
        assertTrue(saved.findViewById(R.id.img_photo).getHeight() > 0);

        saved.findViewById(R.id.sharethis).performClick();
        Flow.assertSharesFile(saved, new File(EditframeAct.filepath));
        saved.findViewById(R.id.addanotheview).performClick();
        Flow.next(saved, HomeActivity.class);
    }

    @Test
    public void creationsGridListsTheSavedPicturesAndOpensTheTappedOne() throws Exception {
        // Widths 30 and 50 mark the two files.
        File[] saved = {creation("1.jpeg", 30), creation("2.jpeg", 50)};
        ImgGridViewAct grid = grid();
        GridView view = grid.findViewById(R.id.gridview);
        assertEquals(2, view.getAdapter().getCount());
        view.performItemClick(null, 1, 1);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImgViewActivity.class.getName(), open.getComponent().getClassName());
        String[] paths = open.getStringArrayExtra("filepath");
        assertEquals(1, open.getIntExtra("position", -1));
        // The listing order is not fixed by the test, so the paths are checked as a set and the
        // thumbnail width is matched to whichever file came second.
        assertTrue(Arrays.asList(saved).containsAll(Arrays.asList(new File(paths[0]), new File(paths[1]))));
        ImageView thumbnail = (ImageView) view.getAdapter().getView(1, null, view);
        assertEquals(paths[1].endsWith("1.jpeg") ? 30 : 50, Flow.shown(thumbnail).getWidth());

        // Back from the grid opens home.
        grid.onBackPressed();
        Flow.next(grid, HomeActivity.class);
    }

    @Test
    public void creationsGridWithoutStorageSaysSo() {
        // Storage is not marked mounted here, so the grid toasts an error and shows nothing.
        ImgGridViewAct grid = Robolectric.buildActivity(ImgGridViewAct.class).setup().get();
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) grid.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void viewerShowsSharesAndDeletesAfterConfirming() throws Exception {
        File picture = creation("only.jpeg", 70);
        ImgViewActivity viewer = viewerOfFirst(grid());
        assertEquals(70, Flow.shown(viewer.findViewById(R.id.full_image_view)).getWidth());
        viewer.findViewById(R.id.sharebutton).performClick();
        Flow.assertSharesFile(viewer, picture);

        // Declining keeps the file and the viewer.
        answer(confirm(viewer, R.id.deletebutton, "Delete Image"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(picture.exists());
        assertFalse(viewer.isFinishing());

        // Confirming deletes the file, toasts, closes the viewer and reopens the grid, which is
        // now empty.
        answer(confirm(viewer, R.id.deletebutton, "Delete Image"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(picture.exists());
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        assertEquals(0, ((GridView) Flow.next(viewer, ImgGridViewAct.class).findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void viewerSetsThePictureAsWallpaperAfterConfirming() throws Exception {
        creation("wall.jpeg", 60);
        ImgViewActivity viewer = viewerOfFirst(grid());
        answer(confirm(viewer, R.id.setbutton, "Set Wallapaper"), DialogInterface.BUTTON_POSITIVE);
        // assertSame: the wallpaper manager gets the viewer's own bitmap object.
        assertSame(Flow.shown(viewer.findViewById(R.id.full_image_view)),
                shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }
}
