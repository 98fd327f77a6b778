/*
 * Builds the certificate editor from the intent that the category screen's createCustom button
 * fires, adds stickers through DARWIN_AddStickersActivity, and checks where a sticker is drawn and
 * how DARWIN_StickerView handles touches. setUp runs AsyncTasks inline and clears the static
 * sticker fields, so each test starts with an empty sticker frame. Returning from the sticker
 * screen is modelled by pausing and resuming the editor, after which the frame holds the new
 * sticker as its last child. Colours are checked by drawing a view into a fresh 320 px wide bitmap
 * and comparing one pixel with the same pixel decoded from the asset image.
 */
package darwin.certificate.maker;

import static darwin.certificate.maker.DARWIN_TestSupport.idle;
import static darwin.certificate.maker.DARWIN_TestSupport.next;
import static darwin.certificate.maker.DARWIN_TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import darwin.certificate.maker.activities.DARWIN_AddStickersActivity;
import darwin.certificate.maker.activities.DARWIN_CategoryActivity;
import darwin.certificate.maker.activities.DARWIN_CertificateMakerActivity;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.helper.DARWIN_StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DARWIN_StickerTest {

    /**
     * The controller is kept, not just the activity, because the tests drive pause and resume on
     * it.
     */
    private ActivityController<DARWIN_CertificateMakerActivity> editor;
    /**
     * The container stickers are added to. A ViewGroup draws its children in index order, so the
     * last child appears on top.
     */
    private ViewGroup frame;

    @Before
    public void setUp() {
        // This must run before any activity is built so that tasks started during onCreate finish
        // before setup() returns.
        DARWIN_TestSupport.inlineAsyncTasks();
        // These static fields outlive a single test in the same JVM, so they are cleared so that
        // no earlier selection leaks in.
        DARWIN_MyConstantValues.selectedString = null;
        DARWIN_MyConstantValues.stickerBitmap = null;
        DARWIN_CategoryActivity categories = Robolectric.buildActivity(DARWIN_CategoryActivity.class).setup().get();
        // Taking the intent from the category screen gives the editor the same extras it gets in
        // the app.
        categories.findViewById(R.id.createCustom).performClick();
        editor = Robolectric.buildActivity(DARWIN_CertificateMakerActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup();
        // Runs work posted to the main looper during setup, so the editor's views exist before
        // addFrame is looked up.
        idle();
        frame = editor.get().findViewById(R.id.addFrame);
    }

    @Test
    public void chosenCategoryIsHighlightedAndItsStickerLandsOnTheCertificate() throws Exception {
        editor.get().findViewById(R.id.IconSticker).performClick();
        DARWIN_AddStickersActivity stickers = next(editor.get(), DARWIN_AddStickersActivity.class);
        final RecyclerView strip = stickers.findViewById(R.id.recycler_view_1);
        // The strip lists three categories: birthday, ribbon and star.
        assertEquals(3, strip.getAdapter().getItemCount());

        // birthday, ribbon, star: tap ribbon
        icon(strip, 1).performClick();
        // The choice is stored in the SharedPreferences file named after the package, under
        // selectedStickerCategoryKey.
        assertEquals("ribbon", stickers.getSharedPreferences(stickers.getPackageName(), Context.MODE_PRIVATE)
                .getString(DARWIN_MyConstantValues.selectedStickerCategoryKey, null));
        // The expected colours come from pixel (1, 1) of the selected and unselected asset images,
        // the same pixel that corner() reads from each icon.
        final int orange = asset("sticker_category/category_selected/ribbon_h.png").getPixel(1, 1);
        final int grey = asset("sticker_category/category_unselected/birthday.png").getPixel(1, 1);
        // The icon images load off the main thread, so this polls until both match. The assertions
        // after it then report which icon is wrong if the wait ran out.
        waitFor(() -> corner(icon(strip, 1)) == orange && corner(icon(strip, 0)) == grey);
        assertEquals(orange, corner(icon(strip, 1)));
        assertEquals(grey, corner(icon(strip, 0)));

        GridView grid = stickers.findViewById(R.id.stickerGrid);
        // The ribbon category's grid holds four stickers.
        assertEquals(4, grid.getAdapter().getCount());
        // getView builds a new item view for position 0 outside the grid; clicking its colorPicker
        // picks that sticker and finishes the sticker screen.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.colorPicker).performClick();
        assertTrue(stickers.isFinishing());
        // Pausing and resuming the editor is what puts the chosen sticker into the frame.
        editor.pause().resume();

        assertEquals(1, frame.getChildCount());
        // 150 px sticker scaled to 2/5 of 320 px, centred across, 32 px from the top: centre (160, 96)
        assertEquals(asset("stickers/ribbon/1.png").getPixel(75, 75), pixel(frame.getChildAt(0), 160, 96));
    }

    @Test
    public void stickerIsSelectedMovedScaledRotatedPutOnTopAndDeleted() throws Exception {
        // Both stickers come from the first tile of the current category and start at the same
        // place.
        DARWIN_StickerView a = addSticker();
        DARWIN_StickerView b = addSticker();
        int pink = asset("stickers/birthday/1.png").getPixel(75, 75);
        // both at (96, 32)-(224, 160), b in edit; select a and drag it down by 100: b's close corner goes dead
        assertTrue(touch(a, MotionEvent.ACTION_DOWN, 160, 96));
        touch(a, MotionEvent.ACTION_MOVE, 160, 196);
        touch(a, MotionEvent.ACTION_UP, 160, 196);
        // (90, 26) lies 6 px up and 6 px left of b's top-left corner at (96, 32).
        assertFalse(touch(b, MotionEvent.ACTION_DOWN, 90, 26));
        // After the move the box spans y 132 to 260, so y 230 is inside it and y 96 is now above
        // it.
        assertEquals(pink, pixel(a, 160, 230));
        assertNotEquals(pink, pixel(a, 160, 96));

        // expand corner (224, 260), centre (160, 196): drag it a quarter turn clockwise and 1.5 times out
        assertNotEquals(pink, pixel(a, 235, 196));
        assertTrue(touch(a, MotionEvent.ACTION_DOWN, 224, 260));
        // Measured from the centre (160, 196), the corner goes from offset (64, 64) to (-96, 96).
        // The angle turns 90 degrees with y pointing down, and the length grows from 64√2 to 96√2,
        // a factor of 1.5.
        touch(a, MotionEvent.ACTION_MOVE, 64, 292);
        touch(a, MotionEvent.ACTION_UP, 64, 292);
        // Half the box's width is now 64 × 1.5 = 96, so it reaches x 160 + 96 = 256 and covers x
        // 235.
        assertEquals(pink, pixel(a, 235, 196));

        // top-left corner went to (256, 100), top-right to (256, 292)
        assertSame(b, frame.getChildAt(1));
        // A tap on the corner now at the top right moves a to the end of the frame's children, so
        // it is drawn above b.
        touch(a, MotionEvent.ACTION_DOWN, 256, 292);
        touch(a, MotionEvent.ACTION_UP, 256, 292);
        assertSame(a, frame.getChildAt(1));

        touch(a, MotionEvent.ACTION_DOWN, 256, 100);
        // The delete corner does nothing on the down event; the sticker is only removed when the
        // finger lifts.
        assertEquals(2, frame.getChildCount());
        touch(a, MotionEvent.ACTION_UP, 256, 100);
        assertEquals(1, frame.getChildCount());
        assertSame(b, frame.getChildAt(0));
    }

    // Opens the sticker screen from the editor, taps its first sticker and returns to the editor.
    private DARWIN_StickerView addSticker() {
        editor.get().findViewById(R.id.IconSticker).performClick();
        GridView grid = next(editor.get(), DARWIN_AddStickersActivity.class).findViewById(R.id.stickerGrid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.colorPicker).performClick();
        editor.pause().resume();
        // The newly added sticker is appended, so it is the frame's last child.
        return (DARWIN_StickerView) frame.getChildAt(frame.getChildCount() - 1);
    }

    private static ImageView icon(RecyclerView strip, int position) {
        // getChildAt counts attached rows, not adapter positions. The two are equal here only
        // because the strip is unscrolled and all three rows are attached.
        return strip.getChildAt(position).findViewById(R.id.colorIcon);
    }

    private static int corner(ImageView icon) {
        // Returns 0 instead of throwing while the icon holds no bitmap yet, so waitFor can keep
        // polling.
        return icon.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(1, 1) : 0;
    }

    private static Bitmap asset(String path) throws Exception {
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path));
    }

    private static int pixel(View view, int x, int y) {
        // The view is drawn at the bitmap's origin without its parent's offset, so x and y are in
        // the view's own coordinates. getPixel throws for points outside 320 × 470.
        Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Uses the same time for the down time and the event time. The result is true when the
        // view consumed the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
