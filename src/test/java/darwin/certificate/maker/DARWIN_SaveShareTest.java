/*
 * Covers saving and sharing. Done on a loaded template writes a PNG of the certificate layout into
 * the external Certificate Maker folder and opens the share screen; Done on an empty editor only
 * shows a toast. The creations grid lists saved files newest first, and its share button sends a
 * content URI while delete removes the file. Statics in DARWIN_MyConstantValues carry the saved
 * path and from_act between screens, so setUp clears them first.
 */
package darwin.certificate.maker;

import static darwin.certificate.maker.DARWIN_TestSupport.idle;
import static darwin.certificate.maker.DARWIN_TestSupport.next;
import static darwin.certificate.maker.DARWIN_TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import darwin.certificate.maker.activities.DARWIN_CategoryActivity;
import darwin.certificate.maker.activities.DARWIN_CertificateMakerActivity;
import darwin.certificate.maker.activities.DARWIN_CreationActivity;
import darwin.certificate.maker.activities.DARWIN_PreviewEditActivity;
import darwin.certificate.maker.activities.DARWIN_SelectedCategoryActivity;
import darwin.certificate.maker.activities.DARWIN_ShareDeleteActivity;
import darwin.certificate.maker.activities.DARWIN_StartActivity;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DARWIN_SaveShareTest {

    @Before
    public void setUp() {
        DARWIN_TestSupport.inlineAsyncTasks();
        DARWIN_TestSupport.clearFileProviderRoots();
        DARWIN_MyConstantValues.selectedString = null;
        DARWIN_MyConstantValues.from_Stic = 0;
        DARWIN_MyConstantValues.SavedImage = null;
    }

    private DARWIN_CategoryActivity categories() {
        DARWIN_StartActivity start = Robolectric.buildActivity(DARWIN_StartActivity.class).setup().get();
        start.findViewById(R.id.categoryIcon).performClick();
        return next(start, DARWIN_CategoryActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneSavesRenderedCertificateThenShareScreenBackGoesToStart() throws Exception {
        DARWIN_CategoryActivity categories = categories();
        GridView covers = categories.findViewById(R.id.customCertificateGrid);
        ((ViewGroup) covers.getAdapter().getView(2, null, covers)).findViewById(R.id.certificate).performClick();
        DARWIN_SelectedCategoryActivity certificates = next(categories, DARWIN_SelectedCategoryActivity.class);
        ((GridView) certificates.findViewById(R.id.categoryThumb)).performItemClick(null, 0, 0);
        DARWIN_PreviewEditActivity preview = next(certificates, DARWIN_PreviewEditActivity.class);
        preview.findViewById(R.id.editThis).performClick();
        DARWIN_CertificateMakerActivity editor = next(preview, DARWIN_CertificateMakerActivity.class);
        final ImageView bg = editor.findViewById(R.id.bgImage);
        waitFor(() -> bg.getDrawable() != null);

        editor.findViewById(R.id.saveIcon).performClick();
        // The save runs through queued work, so idle lets it finish before SavedImage is read.
        idle();
        File saved = new File(DARWIN_MyConstantValues.SavedImage);
        // The folder is named after app_name, which resolves to Certificate Maker.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Certificate Maker"), saved.getParentFile());
        Bitmap image = BitmapFactory.decodeStream(new FileInputStream(saved));
        View certificate = editor.findViewById(R.id.certificateLayout);
        // The image size must equal the certificate layout's size, so only that layout is drawn,
        // not the whole screen.
        assertEquals(certificate.getWidth(), image.getWidth());
        assertEquals(certificate.getHeight(), image.getHeight());
        Bitmap canvas = BitmapFactory.decodeStream(editor.getAssets().open("CertiCategory/award/1/canvas.png"));
        // The colour at the canvas asset's centre is taken as the colour of the plain certificate
        // area.
        int canvasColour = canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2);
        int canvasPixels = 0, textPixels = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                canvasPixels += image.getPixel(x, y) == canvasColour ? 1 : 0;
                textPixels += image.getPixel(x, y) == 0xFF000000 ? 1 : 0;
            }
        }
        // More than half of all pixels must match that colour, and over 100 must be opaque black,
        // 0xFF000000, from the template's texts.
        assertTrue(canvasPixels > image.getWidth() * image.getHeight() / 2);
        assertTrue(textPixels > 100);
        assertTrue(editor.isFinishing());
        // After a save from the editor, from_act must be 1; the creations path below expects it to
        // be reset to 0.
        assertEquals(1, DARWIN_MyConstantValues.from_act);

        DARWIN_ShareDeleteActivity share = next(editor, DARWIN_ShareDeleteActivity.class);
        share.findViewById(R.id.backIcon).performClick();
        next(share, DARWIN_StartActivity.class);
        assertTrue(share.isFinishing());
    }

    @Test
    public void doneWithoutBackgroundToastsAndStays() {
        DARWIN_CategoryActivity categories = categories();
        categories.findViewById(R.id.createCustom).performClick();
        DARWIN_CertificateMakerActivity editor = next(categories, DARWIN_CertificateMakerActivity.class);

        editor.findViewById(R.id.saveIcon).performClick();
        idle();
        // The toast text is compared exactly, and nothing is started or saved.
        assertEquals("Please Make Certificate", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertNull(DARWIN_MyConstantValues.SavedImage);
    }

    @Test
    public void creationsNewestFirstThenShareAndDelete() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Certificate Maker");
        dir.mkdirs();
        // names in another order than their times: newest a, then c, then b
        String[] newestFirst = {"a", "c", "b"};
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, newestFirst[i] + ".png");
            FileOutputStream out = new FileOutputStream(f);
            out.write(newestFirst[i].getBytes());
            out.close();
            // Each file is a minute older than the one before: a at 1 600 000 000 000 ms, c 60 000
            // ms earlier and b 120 000 ms earlier, so a sort by time differs from a sort by name.
            f.setLastModified(1_600_000_000_000L - i * 60_000L);
        }
        DARWIN_StartActivity start = Robolectric.buildActivity(DARWIN_StartActivity.class).setup().get();
        start.findViewById(R.id.creationIcon).performClick();
        ActivityController<DARWIN_CreationActivity> creations = Robolectric.buildActivity(
                DARWIN_CreationActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        // The creations list loads asynchronously, and idle lets it fill before the grid is
        // counted.
        idle();
        GridView grid = creations.get().findViewById(R.id.creationGrid);
        assertEquals(3, grid.getAdapter().getCount());
        // Set to 1 so the taps below can show that a tap on a creation resets it to 0.
        DARWIN_MyConstantValues.from_act = 1;
        // Taps go from position 2 down to 0, so a, the newest, is the last saved image. The share
        // screens started by the earlier taps are taken off the queue, so next() below gets the
        // one from position 0.
        for (int i = 2; i >= 0; i--) {
            grid.performItemClick(null, i, 0);
            assertEquals(new File(dir, newestFirst[i] + ".png").getAbsolutePath(), DARWIN_MyConstantValues.SavedImage);
            if (i > 0) {
                shadowOf(creations.get()).getNextStartedActivity();
            }
        }
        assertEquals(0, DARWIN_MyConstantValues.from_act);
        DARWIN_ShareDeleteActivity share = next(creations.get(), DARWIN_ShareDeleteActivity.class);

        share.findViewById(R.id.shareIcon).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI from the app's provider, not a file URI; reading it
        // must give the single byte a, then end of stream.
        assertEquals("content", uri.getScheme());
        assertEquals("darwin.certificate.maker.provider", uri.getAuthority());
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
        assertEquals('a', in.read());
        assertEquals(-1, in.read());

        share.findViewById(R.id.deleteIcon).performClick();
        assertFalse(new File(dir, "a.png").exists());
        // Delete removes a.png and finishes the share screen without starting another one.
        assertTrue(share.isFinishing());
        assertNull(shadowOf(share).getNextStartedActivity());
        // A tap while the reload still runs gets the shown list.
        List<Runnable> reload = new ArrayList<>();
        // Queues the reload's AsyncTask work instead of running it, so the grid still shows three
        // files when it is tapped.
        ShadowPausedAsyncTask.overrideExecutor(reload::add);
        // Pausing and resuming the creations screen starts the reload.
        creations.pause().resume();
        grid.performItemClick(null, 1, 0);
        // Position 1 of the shown list is still c, though a.png is already gone from disk.
        assertEquals(new File(dir, "c.png").getAbsolutePath(), DARWIN_MyConstantValues.SavedImage);
        // Running the queued reload and idling leaves only the two remaining files in the grid.
        reload.forEach(Runnable::run);
        idle();
        assertEquals(2, grid.getAdapter().getCount());
    }
}
