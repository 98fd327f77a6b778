/*
 * Checks that the package's launch intent opens DARWIN_StartActivity, saves a PNG of the drawn
 * start screen, and then clicks its three icons in turn. For each click it checks which activity
 * is started next, and for the category and featured icons it also checks the value written to the
 * static DARWIN_MyConstantValues.fea_cat. The three clicks share one activity instance, and each
 * started intent is taken off the shadow's queue before the next click.
 */
package darwin.certificate.maker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;



import darwin.certificate.maker.activities.DARWIN_CategoryActivity;
import darwin.certificate.maker.activities.DARWIN_CreationActivity;
import darwin.certificate.maker.activities.DARWIN_FeatureTemplateActivity;
import darwin.certificate.maker.activities.DARWIN_StartActivity;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DARWIN_StartActivityTest {

    @Test
    public void launcherOpensStartScreenAndItsThreeWaysIn() throws Exception {
        // getLaunchIntentForPackage reads the manifest's launcher entry; if there is none it
        // returns null, and the next line then throws instead of failing an assertion.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("darwin.certificate.maker");
        assertEquals(DARWIN_StartActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view has been measured and laid out before it is drawn below.
        Activity start = Robolectric.buildActivity(DARWIN_StartActivity.class, launch).setup().get();

        View root = start.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so this line also fails if the
        // window was never laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the test's working directory, and FileOutputStream
        // throws if the target folder does not exist there.
        FileOutputStream out = new FileOutputStream("target/start-screen.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // Starting from 5 rather than the default means the following assertion of 0 can only pass
        // if the click wrote the field.
        DARWIN_MyConstantValues.fea_cat = 5;
        start.findViewById(R.id.categoryIcon).performClick();
        assertEquals(0, DARWIN_MyConstantValues.fea_cat);
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // activity started by the click just before it.
        assertEquals(DARWIN_CategoryActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.findViewById(R.id.featuredIcon).performClick();
        assertEquals(1, DARWIN_MyConstantValues.fea_cat);
        assertEquals(DARWIN_FeatureTemplateActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.findViewById(R.id.creationIcon).performClick();
        assertEquals(DARWIN_CreationActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
