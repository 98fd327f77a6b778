/*
 * Checks three helpers. DARWIN_DesignHelper turns design units, based on a 1080 px width, into
 * pixels on a 320 px screen for both the category screen's layout and _LinearLayoutMargin.
 * DARWIN_UtilMini lists asset folders, and the test checks that template thumbnails line up with
 * template folders. DARWIN_PREFRANCE reads the sticker category, which a tap stores and a back
 * press resets to birthday.
 */
package darwin.certificate.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import darwin.certificate.maker.activities.DARWIN_AddStickersActivity;
import darwin.certificate.maker.activities.DARWIN_CategoryActivity;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;
import darwin.certificate.maker.utils.DARWIN_PREFRANCE;
import darwin.certificate.maker.utils.DARWIN_UtilMini;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DARWIN_UtilsTest {

    @Test
    public void designUnitsScaleHeightBeforeWidthAndMarginsTopBottomLeftRight() {
        DARWIN_CategoryActivity categories = Robolectric.buildActivity(DARWIN_CategoryActivity.class).setup().get();
        // 320 px screen: createCustom is 195 high, 916 wide, 30 top; backIcon 60 x 60, rule 15, 20 right
        LinearLayout.LayoutParams custom = (LinearLayout.LayoutParams) categories.findViewById(R.id.createCustom).getLayoutParams();
        // With truncation, 195 × 320 / 1080 gives 57, 916 gives 271 and 30 gives 8.
        assertEquals(57, custom.height);
        assertEquals(271, custom.width);
        assertEquals(8, custom.topMargin);
        assertEquals(Gravity.CENTER, custom.gravity);
        RelativeLayout.LayoutParams back = (RelativeLayout.LayoutParams) categories.findViewById(R.id.backIcon).getLayoutParams();
        // 60 × 320 / 1080 gives 17, and the right margin of 20 gives 5.
        assertEquals(17, back.width);
        assertEquals(RelativeLayout.TRUE, back.getRules()[RelativeLayout.CENTER_VERTICAL]);
        assertEquals(5, back.rightMargin);
        assertEquals(0, back.leftMargin);

        View view = new View(categories);
        // The arguments are height, width, then the top, bottom, left and right margins. Each
        // value is scaled by 320 / 1080, so 1080 becomes 320 and 432 becomes 128.
        new DARWIN_DesignHelper(categories)._LinearLayoutMargin(view, 1080, 540, 108, 216, 324, 432);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        assertEquals(320, params.height);
        assertEquals(160, params.width);
        assertEquals(32, params.topMargin);
        assertEquals(64, params.bottomMargin);
        assertEquals(96, params.leftMargin);
        assertEquals(128, params.rightMargin);
    }

    @Test
    public void assetListingPairsThumbnailNWithTemplateFolderN() {
        DARWIN_UtilMini util = new DARWIN_UtilMini(RuntimeEnvironment.getApplication());
        for (String cover : util.getAssetFolderFiles("cat")) {
            // Each cover image in "cat" names a category folder once ".png" is dropped.
            String category = "CertiCategory/" + cover.replace(".png", "");
            ArrayList<String> thumbs = util.getAssetFolderFiles(category + "/thumbs");
            ArrayList<String> folders = util.getAssetFolderFiles(category);
            // The category name is the failure message, so a failing run names the folder.
            assertTrue(category, thumbs.size() > 1);
            for (int i = 0; i < thumbs.size(); i++) {
                // Thumbnail i without ".png" must equal the first path part of folder i, so both
                // listings come back in the same order. The folder list also needs at least as
                // many entries as the thumbs, or get throws.
                assertEquals(thumbs.get(i).replace(".png", ""), folders.get(i).split("/")[0]);
            }
        }
        // A folder that does not exist gives an empty list rather than an error.
        assertEquals(0, util.getAssetFolderFiles("CertiCategory/missing").size());
    }

    @Test
    public void stickerCategoryIsStoredOnTapAndResetToBirthdayOnBack() {
        DARWIN_AddStickersActivity stickers = Robolectric.buildActivity(DARWIN_AddStickersActivity.class).setup().get();
        RecyclerView strip = stickers.findViewById(R.id.recycler_view_1);
        // birthday, ribbon, star
        strip.getChildAt(1).findViewById(R.id.colorIcon).performClick();
        Context app = RuntimeEnvironment.getApplication();
        String key = DARWIN_MyConstantValues.selectedStickerCategoryKey;
        // The default "birthday" differs from the expected value, so only a stored "ribbon"
        // passes.
        assertEquals("ribbon", new DARWIN_PREFRANCE(app).get_STRING(key, "birthday"));

        stickers.onBackPressed();
        // The default is now "ribbon", so a result of "birthday" shows the back press wrote the
        // value and it was not just missing.
        assertEquals("birthday", new DARWIN_PREFRANCE(app).get_STRING(key, "ribbon"));
    }
}
