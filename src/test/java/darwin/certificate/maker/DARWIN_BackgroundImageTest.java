/*
 * Robolectric tests for the editor's image and background tools. The gallery and camera buttons
 * must each add one sticker to the frame. The background screen's template, media-store gallery
 * and solid-colour tabs must return a result that the editor then applies. Each test starts from
 * the category screen's custom button and builds the editor from the intent it started for a
 * result. Every screen result is handed back by hand through receiveResult. The nested Media
 * provider answers media-store queries from the static images list and keeps its last cursor, so a
 * test can check that the cursor was closed.
 */
package darwin.certificate.maker;

import static darwin.certificate.maker.DARWIN_TestSupport.idle;
import static darwin.certificate.maker.DARWIN_TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;


import darwin.certificate.maker.activities.DARWIN_CategoryActivity;
import darwin.certificate.maker.activities.DARWIN_CertificateMakerActivity;
import darwin.certificate.maker.activities.DARWIN_SelectBgActivity;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Native graphics mode gives real Bitmap, Canvas and PNG decoding, so pixel colours read back in
 * these tests match what was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DARWIN_BackgroundImageTest {

    // DATA paths of the images the device's media store holds
    static ArrayList<String> images = new ArrayList<>();
    /**
     * Set on every query, so a test can check afterwards that the screen closed the cursor it was
     * given.
     */
    static Cursor lastQuery;

    /**
     * setUp registers this provider under the authority media, the media store's own, so
     * MediaStore content URIs reach it; only query gives data.
     */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is offered, with one row per path in images, in list order; an
            // empty list gives a cursor with no rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : images) {
                cursor.addRow(new Object[]{path});
            }
            lastQuery = cursor;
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

    private DARWIN_CertificateMakerActivity editor;
    private ViewGroup frame;

    @Before
    public void setUp() {
        DARWIN_TestSupport.inlineAsyncTasks();
        // These statics are cleared so no selection, sticker or image path from an earlier test
        // carries into this one.
        DARWIN_MyConstantValues.selectedString = null;
        DARWIN_MyConstantValues.stickerBitmap = null;
        images.clear();
        DARWIN_TestSupport.clearFileProviderRoots();
        // Registered before the editor is built, so any media query made by it or by the
        // background screen reaches Media.
        Robolectric.setupContentProvider(Media.class, "media");
        DARWIN_CategoryActivity categories = Robolectric.buildActivity(DARWIN_CategoryActivity.class).setup().get();
        categories.findViewById(R.id.createCustom).performClick();
        // taken from the for-result queue, so it holds only what the editor starts
        editor = Robolectric.buildActivity(DARWIN_CertificateMakerActivity.class,
                shadowOf(categories).getNextStartedActivityForResult().intent).setup().get();
        idle();
        // Stickers are added as children of this frame, so the tests count its children.
        frame = editor.findViewById(R.id.addFrame);
    }

    @Test
    public void galleryImageBecomesSticker() throws Exception {
        // The gallery button must start ACTION_PICK on the external images URI, for a result the
        // test answers itself.
        openImageDialog().findViewById(R.id.fromGallery).performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // A 40 × 20 red PNG in the cache dir; its file URI comes back as the picked data.
        File png = png(new File(editor.getCacheDir(), "pick.png"), Color.RED);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Exactly one sticker must appear. The check below draws it on a 320 × 470 bitmap, where x
        // 160 falls in columns 140 to 179 and y 42 in rows 32 to 51 of the sticker.
        assertEquals(1, frame.getChildCount());
        // 40 x 20, unscaled, centred across and 32 px from the top
        assertEquals(Color.RED, pixel(frame.getChildAt(0), 160, 42));
    }

    @Test
    public void cameraPhotoGoesThroughProviderAndCompressorToSticker() throws Exception {
        PackageManager pm = editor.getPackageManager();
        // The camera feature flag and a ResolveInfo for ACTION_IMAGE_CAPTURE let the capture
        // intent resolve to an activity in this test.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Shoot";
        shadowOf(pm).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        openImageDialog().findViewById(R.id.fromCamera).performClick();
        IntentForResult shot = shadowOf(editor).getNextStartedActivityForResult();
        // EXTRA_OUTPUT is the content URI the camera writes to, and it must come from the app's
        // provider authority.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("darwin.certificate.maker.provider", out.getAuthority());

        // the camera app writes the photo into the file the provider named
        File file = new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        // The file must already exist when the URI is handed out; the test then fills it with a
        // blue PNG, as a camera would.
        assertTrue(file.exists());
        png(file, Color.BLUE);
        // A camera result here carries no data intent, so the editor must read the photo from the
        // file it named.
        shadowOf(editor).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle();
        // Right after the result a progress dialog is showing and no sticker exists yet, because
        // the work is still pending on the main looper.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog && wait.isShowing());
        assertEquals(0, frame.getChildCount());

        // Advancing the main looper two seconds runs what idle() left pending; that closes the
        // dialog and adds the sticker.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(wait.isShowing());
        assertEquals(1, frame.getChildCount());
        // Robolectric's MediaStore.getBitmap gives a blank bitmap, not the photo; it went through Compressor
        assertTrue(new File(DARWIN_MyConstantValues.Sav_Path).length() > 0);
    }

    @Test
    public void templateBackgroundIsApplied() throws Exception {
        DARWIN_SelectBgActivity bg = openBackground();
        GridView templates = bg.findViewById(R.id.templateGrid);
        // The template grid lists four assets; position 1 is checked against templates/bg2.png
        // below.
        assertEquals(4, templates.getAdapter().getCount());
        // A tap finishes the background screen with its result, and applyResult then hands that
        // result to the editor.
        templates.performItemClick(null, 1, 0);
        final ImageView bgImage = applyResult(bg);
        // The drawable is set asynchronously, so the test waits for it before reading it.
        waitFor(() -> bgImage.getDrawable() != null);
        Bitmap bg2 = BitmapFactory.decodeStream(bg.getAssets().open("templates/bg2.png"));
        Bitmap shown = ((BitmapDrawable) bgImage.getDrawable()).getBitmap();
        // Compares one asset pixel with the centre of the shown bitmap, a check that still holds
        // if the shown bitmap is a scaled copy.
        assertEquals(bg2.getPixel(270, 180), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void galleryBackgroundFromMediaStoreIsApplied() throws Exception {
        // Red then green; Media returns their paths in this order.
        images.add(png(new File(editor.getCacheDir(), "one.png"), Color.RED).getPath());
        images.add(png(new File(editor.getCacheDir(), "two.png"), Color.GREEN).getPath());
        DARWIN_SelectBgActivity bg = openBackground();
        bg.findViewById(R.id.galleryIcon).performClick();
        // The gallery tab queries the media store, and idle lets that load finish before the grid
        // is read.
        idle();
        GridView gallery = bg.findViewById(R.id.galleryGrid);
        assertEquals(2, gallery.getAdapter().getCount());
        assertTrue(lastQuery.isClosed());
        // Position 1 is the second path, so the applied background must be green.
        gallery.performItemClick(null, 1, 0);
        ImageView bgImage = applyResult(bg);
        assertEquals(Color.GREEN, ((BitmapDrawable) bgImage.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void emptyGalleryShowsSignAndSolidColourIsApplied() throws Exception {
        DARWIN_SelectBgActivity bg = openBackground();
        // The empty sign is looked up on the gallery grid's parent page.
        View galleryPage = (View) bg.findViewById(R.id.galleryGrid).getParent();
        // images is empty in this test, so the query gives no rows and the sign must show.
        assertEquals(View.VISIBLE, galleryPage.findViewById(R.id.emptyLogo).getVisibility());
        bg.findViewById(R.id.solidColorIcon).performClick();
        idle();
        GridView colours = bg.findViewById(R.id.colorGrid);
        // white, black, grey, red, ...
        colours.performItemClick(null, 3, 0);
        ImageView bgImage = applyResult(bg);
        // A solid colour goes on the certificate layout's own background, and bgImage must be
        // hidden so no picture covers that colour.
        assertEquals(Color.RED, ((ColorDrawable) editor.findViewById(R.id.certificateLayout).getBackground()).getColor());
        assertEquals(View.GONE, bgImage.getVisibility());
    }

    private Dialog openImageDialog() {
        // The image icon opens a dialog with the gallery and camera buttons, read back as the
        // latest dialog.
        editor.findViewById(R.id.Iconimage).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Kept by openBackground so that applyResult answers the same request, since receiveResult
     * finds the request by its started intent.
     */
    private IntentForResult bgRequest;

    private DARWIN_SelectBgActivity openBackground() {
        editor.findViewById(R.id.IconBg).performClick();
        bgRequest = shadowOf(editor).getNextStartedActivityForResult();
        DARWIN_SelectBgActivity bg = Robolectric.buildActivity(DARWIN_SelectBgActivity.class, bgRequest.intent).setup().get();
        idle();
        return bg;
    }

    // Hands the finished background screen's result to the editor, as the system does.
    private ImageView applyResult(DARWIN_SelectBgActivity bg) {
        // The tap must have finished the screen before its result code and intent are read.
        assertTrue(bg.isFinishing());
        shadowOf(editor).receiveResult(bgRequest.intent, shadowOf(bg).getResultCode(), shadowOf(bg).getResultIntent());
        return editor.findViewById(R.id.bgImage);
    }

    private static File png(File file, int colour) throws Exception {
        // Writes a 40 × 20 PNG of one colour and returns the same file.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static int pixel(View view, int x, int y) {
        // The 320 × 470 size is fixed, so any part of the view beyond it is cut off.
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
