/*
 * Checks the back paths between screens. One goes from the featured covers into a category's
 * certificates, back to featured, then to start; the other goes the same way from the category
 * list. Each back tap must start the screen before it anew and finish the current one. The
 * featured grid's item tap also returns the cover's asset URI as the screen's result.
 */
package darwin.certificate.maker;

import static darwin.certificate.maker.DARWIN_TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import darwin.certificate.maker.activities.DARWIN_CategoryActivity;
import darwin.certificate.maker.activities.DARWIN_FeatureTemplateActivity;
import darwin.certificate.maker.activities.DARWIN_SelectedCategoryActivity;
import darwin.certificate.maker.activities.DARWIN_StartActivity;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DARWIN_NavigationTest {

    @Before
    public void setUp() {
        DARWIN_TestSupport.inlineAsyncTasks();
    }

    /**
     * Builds the cover's cell from the adapter and clicks its certificate view, the view whose
     * click opens that category's certificates.
     */
    private static void tapCover(GridView covers, int position) {
        ((ViewGroup) covers.getAdapter().getView(position, null, covers)).findViewById(R.id.certificate).performClick();
    }

    @Test
    public void featuredCoverOpensItsCertificatesAndBackReturnsToFeaturedThenStart() {
        DARWIN_StartActivity start = Robolectric.buildActivity(DARWIN_StartActivity.class).setup().get();
        start.findViewById(R.id.featuredIcon).performClick();
        DARWIN_FeatureTemplateActivity featured = next(start, DARWIN_FeatureTemplateActivity.class);

        GridView covers = featured.findViewById(R.id.templateGrid);
        // featured_cat holds achivment, award, school, sport
        assertEquals(4, covers.getAdapter().getCount());
        // A tap on the cell around the cover returns the cover's own asset.
        covers.performItemClick(null, 1, 0);
        assertEquals("file:///android_asset/featured_cat/award.png",
                shadowOf(featured).getResultIntent().getStringExtra(DARWIN_MyConstantValues.selectedImage));
        // Index 2 is school: the next screen shows the title School and lists three certificates.
        tapCover(covers, 2);
        DARWIN_SelectedCategoryActivity certificates = next(featured, DARWIN_SelectedCategoryActivity.class);
        assertEquals("School", ((TextView) certificates.findViewById(R.id.selectedCategory)).getText().toString());
        assertEquals(3, ((GridView) certificates.findViewById(R.id.categoryThumb)).getAdapter().getCount());

        // Back from certificates reached through featured must start the featured screen again,
        // not the category list.
        certificates.findViewById(R.id.backIcon).performClick();
        DARWIN_FeatureTemplateActivity featuredAgain = next(certificates, DARWIN_FeatureTemplateActivity.class);
        assertTrue(certificates.isFinishing());
        featuredAgain.findViewById(R.id.backIcon).performClick();
        next(featuredAgain, DARWIN_StartActivity.class);
        assertTrue(featuredAgain.isFinishing());
    }

    @Test
    public void categoryCertificatesBackToCategoriesThenStart() {
        // fea_cat is set to 1 before this flow; with it, back from the certificates is expected to
        // reach the category list.
        DARWIN_MyConstantValues.fea_cat = 1;
        DARWIN_StartActivity start = Robolectric.buildActivity(DARWIN_StartActivity.class).setup().get();
        start.findViewById(R.id.categoryIcon).performClick();
        DARWIN_CategoryActivity categories = next(start, DARWIN_CategoryActivity.class);
        tapCover((GridView) categories.findViewById(R.id.customCertificateGrid), 0);
        DARWIN_SelectedCategoryActivity certificates = next(categories, DARWIN_SelectedCategoryActivity.class);

        certificates.findViewById(R.id.backIcon).performClick();
        DARWIN_CategoryActivity categoriesAgain = next(certificates, DARWIN_CategoryActivity.class);
        categoriesAgain.findViewById(R.id.backIcon).performClick();
        next(categoriesAgain, DARWIN_StartActivity.class);
        assertTrue(categoriesAgain.isFinishing());
    }
}
