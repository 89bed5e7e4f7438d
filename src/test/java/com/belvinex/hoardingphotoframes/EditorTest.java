/*
 * Robolectric tests that reach the editor as a user does, through Flow.editor with a 200x150
 * gallery photo and a tapped frame thumbnail. They check the frame over the photo, drag, pinch and
 * twist on the photo's image matrix, the text dialog's styling and remembered choices, the frame
 * popup, and saving a JPEG that sharing then offers.
 */
package com.belvinex.hoardingphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private static void assertFrame(EditframeAct editor, int frame) {
        // Frame drawables are named with two digits, so frame 7 is looked up as frame07 and 25 as
        // frame25; the shadow then tells which resource the fg view's drawable was built from.
        int id = editor.getResources().getIdentifier(String.format("frame%02d", frame), "drawable", editor.getPackageName());
        assertEquals(id, shadowOf(((ImageView) editor.findViewById(R.id.fg)).getDrawable()).getCreatedFromResId());
    }

    /**
     * xy holds one x,y pair per pointer, given ids 0, 1 and so on in order; the view must be an
     * ImageView, and the nine image-matrix values read after dispatch give translation, scale and
     * skew.
     */
    private static float[] touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        float[] values = new float[9];
        ((ImageView) view).getImageMatrix().getValues(values);
        return values;
    }

    private static Dialog openTextDialog(EditframeAct editor) {
        editor.findViewById(R.id.btn_2).performClick();
        // Idling runs whatever the click posted, so the dialog is in place before it is fetched.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void frameListOpensTheEditorWithThatFrameOverThePhoto() throws Exception {
        EditframeAct editor = Flow.editor(7);
        assertFrame(editor, 7);
        // assertSame: the photo view holds the very bitmap object the selection screen keeps in
        // its static bp1.
        assertSame(SelectphotoActivity.bp1, Flow.shown(editor.findViewById(R.id.imageView1)));
        assertFrame(Flow.editor(25), 25);
    }

    @Test
    public void photoIsDraggedZoomedAndRotated() throws Exception {
        View photo = Flow.editor(1).findViewById(R.id.imageView1);
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        // Dragging one finger from (10,10) to (60,40) must move the photo by exactly the finger's
        // travel, (50,30).
        float[] m = touch(photo, MotionEvent.ACTION_MOVE, 60, 40);
        assertEquals(50, m[Matrix.MTRANS_X], 0.01);
        assertEquals(30, m[Matrix.MTRANS_Y], 0.01);
        touch(photo, MotionEvent.ACTION_UP, 60, 40);

        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger goes down at pointer index 1, packed into the action above
        // ACTION_POINTER_INDEX_SHIFT.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The fingers spread from 100 apart (100 to 200) to 200 apart (50 to 250) about the same
        // midpoint and stay level, so the scale doubles to 2 and the skew slot, which carries
        // rotation, stays 0.
        m = touch(photo, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        assertEquals(2, m[Matrix.MSCALE_X], 0.01);
        assertEquals(0, m[Matrix.MSKEW_X], 0.01);

        // Against the two-finger start (100 apart, level) the fingers are now 100 apart and
        // vertical: factor 1 and a quarter turn, so the scale slot holds cos 90° = 0 and the skew
        // slot ±sin 90°; abs leaves the direction of turn open.
        m = touch(photo, MotionEvent.ACTION_MOVE, 150, 50, 150, 150);
        assertEquals(0, m[Matrix.MSCALE_X], 0.01);
        assertEquals(1, Math.abs(m[Matrix.MSKEW_X]), 0.01);
    }

    @Test
    public void textDialogPutsStyledTextOnThePictureAndRemembersIt() throws Exception {
        EditframeAct editor = Flow.editor(3);
        TextView onPicture = editor.findViewById(R.id.img2);
        Dialog dialog = openTextDialog(editor);
        EditText text = dialog.findViewById(R.id.txt1);
        // A first open shows the sample text, the first spinner entry and seekbar progress 10.
        assertEquals("Sample Studio Apps", text.getText().toString());
        assertEquals(0, ((Spinner) dialog.findViewById(R.id.spinner1)).getSelectedItemPosition());
        assertEquals(10, ((SeekBar) dialog.findViewById(R.id.seekBar1)).getProgress());
        text.setText("Grand Opening");
        assertEquals("Grand Opening", ((TextView) dialog.findViewById(R.id.entertx)).getText().toString());

        // btn_1 opens an alert dialog; accepting it unchanged leads to the colorAccent text colour
        // checked below.
        dialog.findViewById(R.id.btn_1).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isShowing());
        ((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(2);
        ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(20);
        // Idling delivers the spinner's selection callback, which Android posts, before OK is
        // pressed.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.okbtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Grand Opening", onPicture.getText().toString());
        // Seekbar progress 20 must end as a text size of 36 pixels.
        assertEquals(36, onPicture.getTextSize(), 0.01);
        assertEquals(editor.getResources().getColor(R.color.colorAccent), onPicture.getCurrentTextColor());
        assertNotNull(onPicture.getTypeface());

        long now = SystemClock.uptimeMillis();
        // A lone MOVE at x 150, with no DOWN before it, must still move the label to a left margin
        // of 100.
        onPicture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 150, 120, 0));
        assertEquals(100, ((android.widget.FrameLayout.LayoutParams) onPicture.getLayoutParams()).leftMargin);

        // A new editor on the same frame restores the spinner and seekbar choices, so they outlive
        // the activity that made them.
        EditframeAct later = Flow.editor(3);
        dialog = openTextDialog(later);
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinner1)).getSelectedItemPosition());
        assertEquals(20, ((SeekBar) dialog.findViewById(R.id.seekBar1)).getProgress());
        // OK applies the restored settings, and the next open shows the text applied earlier.
        dialog.findViewById(R.id.okbtn).performClick();
        dialog = openTextDialog(later);
        assertEquals("Grand Opening", ((EditText) dialog.findViewById(R.id.txt1)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txt1)).setText("Cancelled");
        // Cancel closes the dialog without applying the edited text.
        dialog.findViewById(R.id.cancelbtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Grand Opening", ((TextView) later.findViewById(R.id.img2)).getText().toString());
    }

    @Test
    public void frameButtonSwapsTheFrame() throws Exception {
        EditframeAct editor = Flow.editor(2);
        editor.findViewById(R.id.framebtn).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 1; i <= 25; i++) {
            assertNotNull(popup.findViewById(editor.getResources().getIdentifier("image" + i, "id", editor.getPackageName())));
        }
        // Tapping thumbnail 18 swaps the frame and closes the popup in one step.
        popup.findViewById(R.id.image18).performClick();
        assertFrame(editor, 18);
        assertFalse(popup.isShowing());
    }

    @Test
    public void saveWritesTheFramedPictureAsJpegAndShareOffersIt() throws Exception {
        EditframeAct editor = Flow.editor(4);
        View picture = editor.findViewById(R.id.rl);
        editor.findViewById(R.id.savebtn).performClick();
        assertEquals("Image Saved Successfully.", ShadowToast.getTextOfLatestToast());
        File saved = new File(EditframeAct.filepath);
        // Compared as File objects, so the picture must land directly in this external storage
        // folder.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Hoarding Photo Frames"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpeg"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG has the rl view's size, so the framed picture is captured at its on-screen
        // size.
        assertEquals(picture.getWidth(), written.getWidth());
        assertEquals(picture.getHeight(), written.getHeight());
        Flow.next(editor, Saveactivity.class);

        editor.findViewById(R.id.sharebtn).performClick();
        Flow.assertSharesFile(editor, new File(EditframeAct.filepath));
        assertTrue(new File(EditframeAct.filepath).exists());
    }
}
