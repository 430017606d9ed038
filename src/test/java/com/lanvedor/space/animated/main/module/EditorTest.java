/*
 * Walks the sticker editor under Robolectric on a fixed 360 x 640 dp xhdpi screen, so view sizes,
 * touch points and bitmap sizes stay the same from run to run. The in-test provider, registered
 * under authority "media", supplies the gallery rows. grant() gives the storage permission
 * PackListener names; pick() selects the first gallery row and moves to the cut step; drag() feeds
 * touch paths as fractions of a view's size. Tests then check which fragment the activity shows
 * (currentFragment), the dialogs via ShadowDialog, and the result intent the editor returns to
 * CreatePackActivity.
 */
package com.lanvedor.space.animated.main.module;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvedor.space.animated.AppTest;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.MainApplication;
import com.lanvedor.space.animated.main.module.edit.CreateStickerActivity;
import com.lanvedor.space.animated.main.module.edit.CutePicFragment;
import com.lanvedor.space.animated.main.module.edit.MaskPicFragment;
import com.lanvedor.space.animated.main.module.edit.view.DragTextView;
import com.lanvedor.space.animated.main.module.pack.view.CreatStickerPackFragment;
import com.lanvedor.space.animated.main.module.pack.view.CreatePackActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import app.edit.dialog.EmojiDialog;
import app.edit.dialog.TextEditDialog;
import app.storage.PackListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sticker editor, opened from the create-pack screen's add tile: pick a picture of the
 * device's media store, cut it, add text, an emoji and a background, and save it.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest extends AppTest {

    /** The device's media store with three pictures: one on shared storage, one too small, one elsewhere. */
    public static class MediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are matched by position to the projection the editor asks for;
            // MatrixCursor.addRow throws if the projection does not have six columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "/storage/emulated/0/DCIM/cat.jpg", 9000, "cat.jpg", 800, 600});
            cursor.addRow(new Object[]{2, "/storage/emulated/0/DCIM/icon.png", 900, "icon.png", 64, 64});
            cursor.addRow(new Object[]{3, "/data/misc/dog.jpg", 9000, "dog.jpg", 800, 600});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; only query serves the editor.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void mediaStore() {
        // Registered before each test, so the editor's media query resolves to these rows through
        // authority "media".
        Robolectric.setupContentProvider(MediaStore.class, "media");
    }

    private static void grant() {
        // Granted on the application's shadow, so permission checks succeed in activities created
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PackListener.storagePermission());
    }

    private static CreateStickerActivity editor(Intent intent) {
        // idle(50) gives the gallery's asynchronous loading time to post its rows before the test
        // reads them.
        CreateStickerActivity activity = Robolectric.buildActivity(CreateStickerActivity.class, intent).setup().get();
        idle(50);
        return activity;
    }

    /** Picks the gallery's first picture; the cut step shows it, drawn once. */
    private static CutePicFragment pick(CreateStickerActivity activity) {
        // performClick runs the same listener a tap on the first gallery row would.
        row(activity.choisePicFragment.recyclerView, 0).performClick();
        idle(50);
        CutePicFragment cut = activity.cutePicFragment;
        assertSame(cut, activity.currentFragment);
        frame(cut.cuteImageView);
        return cut;
    }

    private static void frame(View view) {
        // Robolectric does not run draw passes by itself, so the view is drawn into a bitmap of
        // its own size; a view of zero width or height would make createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * A finger down at the first point, through the others, up at the last (as parts of the view's
     * width and height); a frame is drawn after each step.
     */
    private static void drag(View view, float... xy) {
        // xy holds x,y pairs, and last is the index of the final pair's x: for six values last =
        // 4, and the loop sends down at 0, move at 2 and up at 4.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The up event is stamped 1000 ms after the others, so the gesture is not a quick tap;
            // coordinates are scaled, for example 0.5 of a 720-pixel width gives x = 360.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i == last ? 1000 : 0, action,
                    xy[i] * view.getWidth(), xy[i + 1] * view.getHeight(), 0));
            frame(view);
        }
    }

    @Test
    public void madeStickerJoinsThePackScreen() throws Exception {
        grant();
        CreatePackActivity packs = PackTest.open(null);
        // Row 0 of the local list is the add tile, which starts the editor for a result.
        row(PackTest.page(packs, 0).localStickerRecyclerView, 0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(packs).getNextStartedActivityForResult();
        // Request code 66 identifies the editor's result, and receiveResult below reuses this
        // intent so the result reaches the same request.
        assertEquals(66, started.requestCode);
        CreateStickerActivity activity = editor(started.intent);
        assertEquals(2, activity.choisePicFragment.adapter.getItemCount());

        CutePicFragment cut = pick(activity);
        cut.rectModeText.performClick();
        // In rectangle mode the drag from (0.2, 0.3) to (0.8, 0.7) spans 60% by 40% of the view,
        // enough for the cut to go straight on to the mask step.
        drag(cut.cuteImageView, .2f, .3f, .5f, .5f, .8f, .7f);
        MaskPicFragment mask = activity.maskPicFragment;
        assertSame(mask, activity.currentFragment);
        // The cut picture is handed on scaled to a width of 512.
        assertEquals(512, mask.sourceBitmap.getWidth());
        // the picture goes behind the labels in onDraw, which a FrameLayout skips unless told
        assertFalse(mask.maskImageView.willNotDraw());
        // idle lets the mask step finish its setup before its editing views are used.
        idle(50);

        mask.addTextView.performClick();
        TextEditDialog text = (TextEditDialog) ShadowDialog.getLatestDialog();
        // each swatch keeps its own colour
        for (int position = 1; position <= 2; position++) {
            GradientDrawable swatch = (GradientDrawable) row(text.colorList, position).findViewById(R.id.back_ground_img).getBackground();
            assertEquals(ContextCompat.getColor(activity, position == 1 ? R.color.pick_color_1 : R.color.pick_color_2),
                    swatch.getColor().getDefaultColor());
        }
        text.inputView.setText("Hi");
        // Colour row 1 is pick_color_1 and font row 2 is "Wishing rainbow.ttf", which the label
        // checks below read back.
        row(text.colorList, 1).performClick();
        row(text.fontList, 2).performClick();
        text.doneView.performClick();
        // The emoji becomes a second label, so the image view holds two children: the text and the
        // emoji.
        mask.addEmojiView.performClick();
        row(((EmojiDialog) ShadowDialog.getLatestDialog()).emojiList, 0).performClick();
        assertEquals(2, mask.maskImageView.getChildCount());
        DragTextView label = mask.textInfos.get(0);
        assertEquals("Hi", label.getText().toString());
        // The label keeps the colour's resource id, not the resolved colour value.
        assertEquals(R.color.pick_color_1, label.getTextInfo().color);
        assertEquals("Wishing rainbow.ttf", label.getTextInfo().font);
        // The emoji label is read-only, so it is not edited like a text label.
        assertTrue(mask.textInfos.get(1).getTextInfo().readOnly);

        mask.addBackgroundView.performClick();
        // Background row 3 sets pick_color_2 as a solid ColorDrawable behind the labels.
        row(mask.backgroundRecycler, 3).performClick();
        assertEquals(ContextCompat.getColor(activity, R.color.pick_color_2),
                ((ColorDrawable) mask.maskImageView.getBackground()).getColor());
        idle(50);
        mask.doneView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        byte[] sticker = result.getByteArrayExtra("sticker_bitmap");
        // The saved sticker stays within 100 KB (102,400 bytes) and decodes to 512 pixels high.
        assertTrue(sticker.length <= 100 * 1024);
        assertEquals(512, BitmapFactory.decodeByteArray(sticker, 0, sticker.length).getHeight());

        // Handing the result back puts the new sticker at position 1, just after the add tile,
        // under a generated stk_wa_...webp name.
        shadowOf(packs).receiveResult(started.intent, Activity.RESULT_OK, result);
        CreatStickerPackFragment page = PackTest.page(packs, 0);
        String name = page.localStickerAdapter.stickers.get(1).getStickerName();
        assertTrue(name, name.startsWith("stk_wa_") && name.endsWith(".webp"));
        File file = new File(MainApplication.instance.getFilesDir(), name);
        // The file written to filesDir holds exactly the bytes the editor returned.
        assertTrue(Arrays.equals(sticker, java.nio.file.Files.readAllBytes(file.toPath())));
    }

    @Test
    public void galleryWaitsForTheStoragePermission() {
        // Without the permission the editor asks for it and lists nothing.
        CreateStickerActivity activity = editor(null);
        assertEquals(0, activity.choisePicFragment.adapter.getItemCount());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PackListener.storagePermission(), asked.requestedPermissions[0]);
        grant();
        // Robolectric does not answer the request by itself, so the test grants the permission and
        // delivers the result with the same request code; the gallery then loads its two rows.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, activity.choisePicFragment.adapter.getItemCount());
        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());
        // Closing sets no result intent, so the pack screen gets nothing to add.
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void cutStepGoesBackAndForthAndDropsTinyShapes() {
        grant();
        CreateStickerActivity activity = editor(null);
        CutePicFragment cut = pick(activity);
        // The trace tip shows at first and is hidden after about 1.6 s of idle time.
        assertEquals(View.VISIBLE, cut.traceTip.getVisibility());
        idle(1600);
        assertEquals(View.INVISIBLE, cut.traceTip.getVisibility());

        // A drag spanning only 0.02 by 0.01 of the view is too small a shape, so the cut step
        // stays.
        drag(cut.cuteImageView, .5f, .5f, .51f, .51f, .52f, .5f);
        assertSame(cut, activity.currentFragment);
        // The path returns to its start at (0.2, 0.3), tracing a triangle large enough to move on
        // to the mask step.
        drag(cut.cuteImageView, .2f, .3f, .8f, .3f, .5f, .7f, .2f, .3f);
        assertSame(activity.maskPicFragment, activity.currentFragment);
        // mask_back returns to the cut step and back_tv to the picker, reusing the same fragment
        // objects.
        activity.findViewById(R.id.mask_back).performClick();
        assertSame(cut, activity.currentFragment);
        activity.findViewById(R.id.back_tv).performClick();
        assertSame(activity.choisePicFragment, activity.currentFragment);

        CutePicFragment again = pick(activity);
        // The tip is not shown again on a second pick.
        assertFalse(again.traceTip.getVisibility() == View.VISIBLE);
        // next_btn moves on without a traced shape, and the source then comes out 512 pixels high.
        activity.findViewById(R.id.next_btn).performClick();
        assertSame(activity.maskPicFragment, activity.currentFragment);
        assertEquals(512, activity.maskPicFragment.sourceBitmap.getHeight());
    }

    @Test
    public void labelReopensOnTapAndGoesOverTheDeleteButton() {
        grant();
        CreateStickerActivity activity = editor(null);
        pick(activity);
        activity.findViewById(R.id.next_btn).performClick();
        idle(50);
        MaskPicFragment mask = activity.maskPicFragment;
        mask.addTextView.performClick();
        TextEditDialog first = (TextEditDialog) ShadowDialog.getLatestDialog();
        first.inputView.setText("Yo");
        first.doneView.performClick();
        idle(50);
        DragTextView label = mask.textInfos.get(0);

        // A down and an up at the same point 10 ms apart count as a tap, which reopens the dialog
        // with the label's text instead of adding a label.
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        TextEditDialog edit = (TextEditDialog) ShadowDialog.getLatestDialog();
        assertTrue(edit != first && edit.isShowing());
        assertEquals("Yo", edit.inputView.getText().toString());
        edit.inputView.setText("Yo!");
        edit.doneView.performClick();
        // The edit replaces the text of the existing label, so textInfos still has one entry.
        assertEquals(1, mask.textInfos.size());
        assertEquals("Yo!", label.getText().toString());
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // Cancel leaves the label visible with its text unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        idle(10);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Yo!", label.getText().toString());

        int[] at = new int[2];
        int[] bin = new int[2];
        label.getLocationOnScreen(at);
        mask.deleteButton.getLocationOnScreen(bin);
        // Touch points are in the label's own coordinates, so the bin's screen offset from the
        // label is added: a label at (100, 200) and a bin at (300, 1100) give (205, 905).
        float dx = bin[0] - at[0] + 5;
        float dy = bin[1] - at[1] + 5;
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The delete button shows during the drag; letting go over it removes the label from
        // textInfos and from the image view.
        label.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_MOVE, dx, dy, 0));
        assertEquals(View.VISIBLE, mask.deleteButton.getVisibility());
        label.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, dx, dy, 0));
        assertEquals(0, mask.textInfos.size());
        assertEquals(0, mask.maskImageView.getChildCount());
    }
}
