/*
 * Shows a grid of the image files found under the featured_cat asset folder and hands the tapped
 * one back to the caller as an asset URL. onCreate sets up the full-screen window, the banner and
 * the grid's click handler, then starts LoadTemplateFromAssets. That task lists the folder on a
 * worker thread and binds the adapter on the main thread. The click handler reads customImages,
 * which that task fills, and can only fire once the adapter is set. Back returns no result and
 * opens DARWIN_StartActivity instead.
 */
package darwin.certificate.maker.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import darwin.certificate.maker.Adapter.DARWIN_CustomCertificateAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;
import darwin.certificate.maker.utils.DARWIN_UtilMini;

import java.util.ArrayList;

public class DARWIN_FeatureTemplateActivity extends AppCompatActivity {

    GridView templateGrid;
    ArrayList<String> customImages;
    private AdView adView1;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the window features are
        // fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.darwin_activity_layout_feature_template);

        loadAdaptiveBanner();
        templateGrid = findViewById(R.id.templateGrid);
        ImageView backIcon = findViewById(R.id.backIcon);
        new DARWIN_DesignHelper(this)._RelativeLayoutMargin(backIcon, 60, 60, RelativeLayout.CENTER_VERTICAL, 0, 0, 20, 20);
        templateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(DARWIN_MyConstantValues.selectedImage, "file:///android_asset/featured_cat/" + customImages.get(position));
                returnIntent.putExtra("key", "template");
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        new LoadTemplateFromAssets().execute();
    }


    public void onClickBack(View view) {
        onBackPressed();
    }

    class LoadTemplateFromAssets extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Assigned on the worker thread and first read in onPostExecute, which runs on the
            // main thread after this returns.
            customImages = new DARWIN_UtilMini(DARWIN_FeatureTemplateActivity.this).getAssetFolderFiles("featured_cat");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With an empty listing no adapter is set, so the grid stays blank and the click
            // handler can never run.
            if (customImages.size() != 0) {
                templateGrid.setAdapter(new DARWIN_CustomCertificateAdapter(DARWIN_FeatureTemplateActivity.this, customImages));
            }
        }
    }

    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        // Create an AdView and set the ad unit ID on it.
        adView1 = new AdView(this);
        adView1.setAdUnitId(getString(R.string.certi_template_banner));

        adContainerView.addView(adView1);

        AdSize adSize1 = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView1.setAdSize(adSize1);

        // Start loading the ad in the background.
        adView1.loadAd(ConsentSDK.getAdRequest(this));

    }


    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to dp for the adaptive size call; for example 1080
        // px at density 2.625 gives 411.43, truncated to 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


    }

    @Override
    public void onBackPressed() {
        // Resets the shared isFromScreen flag before leaving, then starts DARWIN_StartActivity in
        // place of a plain back step and finishes this screen without setting a result.
        DARWIN_UtilMini.isFromScreen = 0;
        Intent intent = new Intent(DARWIN_FeatureTemplateActivity.this, DARWIN_StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
