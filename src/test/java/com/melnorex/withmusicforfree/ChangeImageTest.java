/*
 * Tests the image crop screen and the template editor under Robolectric. A content provider
 * registered at the MediaStore authority answers any query with a generated red-and-blue PNG, so a
 * gallery pick resolves to a known file. Helpers build crop intents and press crop, checking the
 * result code and the output path. The first test checks crop size and rotation by pixel colour.
 * The second walks the editor from an empty export through pick, crop and result delivery to a
 * finished video handed to the share screen.
 */
package com.melnorex.withmusicforfree;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.melnorex.withmusicforfree.Mv_CropImg.Mv_CropImg;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_ChangeImageActivity;
import com.melnorex.withmusicforfree.Mv_MagicVideo.Mv_MagicActivity;
import com.melnorex.withmusicforfree.Mv_Other.Mv_Application;
import com.melnorex.withmusicforfree.Mv_SaveShare.Mv_ShareViewActivity;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeImageTest {

    /** The gallery: answers the DATA column of any picked image with the file a test made. */
    public static class Gallery extends ContentProvider {
        /**
         * A test sets this before registering the provider; query returns it for every URI,
         * projection and selection.
         */
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The projection is ignored: the cursor always has just the DATA column and one row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picked});
            return cursor;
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
    public void setUp() throws IOException {
        // The DCIM app folder is wiped so that crop or video output from an earlier test can't
        // satisfy a path or existence check.
        Host.settings();
        FileUtils.deleteDirectory(Mv_Application.dcimAppDir);
    }

    /** A 400x200 picture, red on the left half and blue on the right. */
    private static String picture() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Bitmap right = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        right.eraseColor(Color.BLUE);
        new Canvas(bitmap).drawBitmap(right, 200, 0, null);
        File file = new File(Host.folder(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so the pixel asserts can compare exact Color values.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static Intent crop(String ratio, String resolution) throws IOException {
        // posi 1 makes the crop screen name its output img_1.png, which cropped() asserts; ratio
        // and resolution use the string forms found in template details, such as 1,1 and 100x160.
        return new Intent().putExtra("path", picture()).putExtra("posi", 1)
                .putExtra("vdVideoResolution", resolution).putExtra("vdImgRatio", ratio);
    }

    private static Bitmap cropped(Mv_CropImg crop) {
        crop.findViewById(R.id.img_crop).performClick();
        // The crop button must finish with RESULT_OK and put the output path under finlpath, as
        // img_ followed by posi and .png inside imgCropDir.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getStringExtra("finlpath");
        assertEquals(new File(Mv_Application.imgCropDir, "img_1.png").getAbsolutePath(), path);
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void cropCutsTheTemplateRatioWithinItsResolutionAndRotates() throws IOException {
        // With resolution 100x160 the square comes out 100 a side, while 720x1280 below gives 200,
        // the picture's own height, so the resolution caps the side.
        Mv_CropImg crop = Robolectric.buildActivity(Mv_CropImg.class, crop("1,1", "100x160")).setup().get();
        Bitmap square = cropped(crop);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        assertEquals(Color.RED, square.getPixel(5, 50));
        assertEquals(Color.BLUE, square.getPixel(95, 50));

        // Right turns the picture a quarter clockwise: red comes to the top
        crop = Robolectric.buildActivity(Mv_CropImg.class, crop("1,1", "720x1280")).setup().get();
        crop.findViewById(R.id.img_routed_right).performClick();
        Bitmap turned = cropped(crop);
        // A width of 200 under the larger 720x1280 resolution shows that this crop is not scaled
        // down.
        assertEquals(200, turned.getWidth());
        assertEquals(Color.RED, turned.getPixel(100, 5));
        assertEquals(Color.BLUE, turned.getPixel(100, 195));
        // and left turns it back
        crop.findViewById(R.id.img_routed_left).performClick();
        // The same activity is reused: after turning left and cropping again, img_1.png is
        // overwritten, and red at (5, 100) shows the picture back in its first orientation.
        assertEquals(Color.RED, cropped(crop).getPixel(5, 100));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void imagesPickedAndCroppedFillTheSlotsAndExportMakesTheVideo() throws Exception {
        // serve returns the server's base URL, which builds the preview video address.
        String base = Host.serve();
        // The template list writes the blank image that the command's {def_img} names.
        Robolectric.buildActivity(Mv_MagicActivity.class).setup();
        // The layout detail is read from the server's own data file, so the extras match what the
        // server holds for layout one.
        JSONObject detail = new JSONObject(FileUtils.readFileToString(new File("stubs/server/data.json"), "UTF-8"))
                .getJSONObject("layouts").getJSONObject("one");
        File background = new File(Host.folder(), "bg3.mp4");
        FileUtils.copyFile(new File("stubs/server/media/bg3.mp4"), background);
        Intent intent = new Intent().putExtra("VideoBackPath", background.getAbsolutePath())
                .putExtra("videoUrl", base + "media/preview.mp4")
                .putExtra("vdTotalImage", detail.getString("total_image"))
                .putExtra("vdVideoResolution", detail.getString("video_resolution"))
                .putExtra("vdFfCmd", detail.getString("ff_cmd"))
                .putExtra("vdImgRatio", detail.getString("img_ratio"));
        Mv_ChangeImageActivity editor = Robolectric.buildActivity(Mv_ChangeImageActivity.class, intent).setup().get();
        // Idling runs the editor's posted work before the player's visibility is checked.
        shadowOf(editor.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.playerView.getVisibility());

        editor.findViewById(R.id.img_export).performClick();
        // Export with no image picked only shows a toast; createLayout staying GONE shows that no
        // render started.
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.createLayout.getVisibility());

        // A gallery pick opens the crop screen for the slot
        Gallery.picked = picture();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Tapping slot 0's select button must start the gallery pick with request code 1.
        editor.imageList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectimg).performClick();
        assertEquals(1, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        // The gallery result is delivered by hand with a content URI under the MediaStore
        // authority, so the editor's lookup reaches Gallery and gets picked back.
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult forCrop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(7, forCrop.requestCode);
        assertEquals(Mv_CropImg.class.getName(), forCrop.intent.getComponent().getClassName());
        assertEquals(Gallery.picked, forCrop.intent.getStringExtra("path"));
        // The crop request carries slot 0 as posi and the template's 9,16 ratio.
        assertEquals(0, forCrop.intent.getIntExtra("posi", -1));
        assertEquals("9,16", forCrop.intent.getStringExtra("vdImgRatio"));

        Mv_CropImg crop = Robolectric.buildActivity(Mv_CropImg.class, forCrop.intent).setup().get();
        crop.findViewById(R.id.img_crop).performClick();
        // receiveResult routes the crop's result back to the editor under the crop intent's
        // request code, so slot 0 now holds img_0.png.
        shadowOf(editor).receiveResult(forCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(new File(Mv_Application.imgCropDir, "img_0.png").getAbsolutePath(), editor.imagePaths.get(0));

        // Clearing the queue leaves only activities that the export starts, so the await below
        // sees the share screen and not an earlier launch.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.img_export).performClick();
        assertEquals(View.VISIBLE, editor.createLayout.getVisibility());
        // The progress label reads 0 % before the render reports any progress.
        assertEquals("0 %", editor.createPercent.getText().toString());
        // Rendering finishes off the main thread, so await idles the looper until the share intent
        // appears, giving up after 20 seconds.
        Intent share = Host.await(() -> shadowOf(editor).getNextStartedActivity());
        assertEquals(Mv_ShareViewActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("isonBack", false));
        File video = new File(share.getStringExtra("VidPath"));
        assertEquals(Mv_Application.mvVideoDir, video.getParentFile());
        // The file name is MagicVideo_ followed by eight digits, an underscore and six digits.
        assertTrue(video.getName().matches("MagicVideo_\\d{8}_\\d{6}\\.mp4"));
        assertTrue(video.length() > 0);
        assertEquals(View.GONE, editor.createLayout.getVisibility());
        // After export the crop folder is removed and the editor finishes.
        assertFalse(Mv_Application.imgCropDir.exists());
        assertTrue(editor.isFinishing());
    }
}
