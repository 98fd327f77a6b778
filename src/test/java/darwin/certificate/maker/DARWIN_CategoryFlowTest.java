/*
 * Walks one path through the app: start screen, category covers, the award certificates, a
 * preview, then the editor. The editor must load the chosen template's background, five texts and
 * one sticker. The test then pauses and resumes the editor to check that the template is not
 * loaded a second time.
 */
package darwin.certificate.maker;

import static darwin.certificate.maker.DARWIN_TestSupport.idle;
import static darwin.certificate.maker.DARWIN_TestSupport.next;
import static darwin.certificate.maker.DARWIN_TestSupport.nextController;
import static darwin.certificate.maker.DARWIN_TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import darwin.certificate.maker.activities.DARWIN_CategoryActivity;
import darwin.certificate.maker.activities.DARWIN_CertificateMakerActivity;
import darwin.certificate.maker.activities.DARWIN_PreviewEditActivity;
import darwin.certificate.maker.activities.DARWIN_SelectedCategoryActivity;
import darwin.certificate.maker.activities.DARWIN_StartActivity;
import darwin.certificate.maker.helper.DARWIN_StickerView;
import darwin.certificate.maker.txtview.DARWIN_DragTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DARWIN_CategoryFlowTest {

    @Before
    public void setUp() {
        DARWIN_TestSupport.inlineAsyncTasks();
    }

    @Test
    public void categoryCoverToCertificatesToPreviewToEditorWithTemplate() throws Exception {
        DARWIN_StartActivity start = Robolectric.buildActivity(DARWIN_StartActivity.class).setup().get();
        start.findViewById(R.id.categoryIcon).performClick();
        DARWIN_CategoryActivity categories = next(start, DARWIN_CategoryActivity.class);

        GridView covers = categories.findViewById(R.id.customCertificateGrid);
        // Eight category covers are expected in the grid.
        assertEquals(8, covers.getAdapter().getCount());
        // achivment, appreciations, award, ...: the third cover is award
        ViewGroup cell = (ViewGroup) covers.getAdapter().getView(2, null, covers);
        // The cell is built straight from the adapter and its certificate view is clicked, which
        // is what opens the category.
        cell.findViewById(R.id.certificate).performClick();
        DARWIN_SelectedCategoryActivity certificates = next(categories, DARWIN_SelectedCategoryActivity.class);

        final GridView thumbs = certificates.findViewById(R.id.categoryThumb);
        // Award holds three certificate thumbnails; position 0 opens the first one in the preview.
        assertEquals(3, thumbs.getAdapter().getCount());
        thumbs.performItemClick(null, 0, 0);
        DARWIN_PreviewEditActivity preview = next(certificates, DARWIN_PreviewEditActivity.class);

        preview.findViewById(R.id.editThis).performClick();
        // The controller is kept, not just the activity, so that lifecycle steps can be driven
        // later.
        ActivityController<DARWIN_CertificateMakerActivity> controller = nextController(preview, DARWIN_CertificateMakerActivity.class);
        DARWIN_CertificateMakerActivity editor = controller.get();

        final ImageView bg = editor.findViewById(R.id.bgImage);
        // The background loads asynchronously, so the test waits for the drawable before checking
        // the texts and sticker.
        waitFor(() -> bg.getDrawable() != null);
        assertNotNull(bg.getDrawable());
        ViewGroup certificate = editor.findViewById(R.id.certificateLayout);
        // The template gives five DARWIN_DragTextView children in the certificate layout and one
        // DARWIN_StickerView in the frame.
        assertEquals(5, texts(certificate));
        ViewGroup frame = editor.findViewById(R.id.addFrame);
        assertEquals(1, frame.getChildCount());
        assertEquals(DARWIN_StickerView.class, frame.getChildAt(0).getClass());

        // Leaving and coming back (home, or an ad) does not load the template a second time.
        controller.pause().stop().restart().start().resume();
        // Runs anything the restart queued; a second load would show as ten texts or two stickers.
        idle();
        assertEquals(5, texts(certificate));
        assertEquals(1, frame.getChildCount());
    }

    /**
     * Counts only direct children that are drag text views; other children of the layout are
     * skipped.
     */
    private static int texts(ViewGroup certificate) {
        int texts = 0;
        for (int i = 0; i < certificate.getChildCount(); i++) {
            if (certificate.getChildAt(i) instanceof DARWIN_DragTextView) {
                texts++;
            }
        }
        return texts;
    }
}
