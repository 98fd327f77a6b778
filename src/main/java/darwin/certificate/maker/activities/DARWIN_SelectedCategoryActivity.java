/*
 * Lists the certificate thumbnails of one category and opens the tapped one in
 * DARWIN_PreviewEditActivity, showing an interstitial first when one is ready. The category name
 * arrives in the intent extras: getBundle reads it on create and onNewIntent reads it again when
 * the activity is reused. Each read updates the title and starts a new LoadSubCategory. That task
 * lists the thumbs folder and the category folder on a worker thread, then swaps both lists and
 * rebinds the grid on the main thread. The click handler builds asset URLs from mCategory and
 * those two lists, and back chooses its target from the shared fea_cat flag.
 */
package darwin.certificate.maker.activities;

import android.content.Context;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import darwin.certificate.maker.Adapter.DARWIN_CertificateAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;
import darwin.certificate.maker.utils.DARWIN_UtilMini;

import java.util.ArrayList;

public class DARWIN_SelectedCategoryActivity extends AppCompatActivity {
    TextView selectedCategory;
    GridView categoryThumb;
    Context mContext;
    Bundle mBundle;
    String mCategory = "";
    ArrayList<String> subCatList = new ArrayList<>();
    ArrayList<String> folderList = new ArrayList<>();

    InterstitialAd interstitialAd;
    private AdView adView1;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.darwin_activity_layout_selected_category);
        loadAdaptiveBanner();
        mContext = this;
        // createUi must run before getBundle, since getBundle writes the title into the view that
        // createUi looks up.
        createUi();
        getBundle();
        loadOnClick();
        // Requested after the click handler exists; the handler checks isLoaded on each tap, so
        // the ad can become available at any later tap.
        loadInterstitial();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this new intent rather than the one the
        // activity was first started with.
        setIntent(intent);
        mBundle = intent.getExtras();
        if (mBundle != null) {
            mCategory = mBundle.getString(DARWIN_MyConstantValues.selectedCategoryKey);
            // Capitalises only the first letter, so "birthday" becomes "Birthday"; mCategory must
            // be a non-null, non-empty string, because substring(0, 1) needs one character.
            selectedCategory.setText(mCategory.substring(0, 1).toUpperCase() + mCategory.substring(1));
            new LoadSubCategory().execute();
        }
    }

    void createUi() {
        ImageView backIcon = findViewById(R.id.backIcon);
        new DARWIN_DesignHelper(this)._RelativeLayoutMargin(backIcon, 60, 60, RelativeLayout.CENTER_VERTICAL, 0, 0, 20, 20);
        selectedCategory = findViewById(R.id.selectedCategory);
        categoryThumb = findViewById(R.id.categoryThumb);
    }

    void getBundle() {
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mCategory = mBundle.getString(DARWIN_MyConstantValues.selectedCategoryKey);
            selectedCategory.setText(mCategory.substring(0, 1).toUpperCase() + mCategory.substring(1));
            new LoadSubCategory().execute();
        }
    }

    class LoadSubCategory extends AsyncTask<Void, Void, Void> {
        /**
         * Built when the task is created, so each task lists the thumbs of the category set at
         * that moment, for example CertiCategory/wedding/thumbs.
         */
        String thumbPath = "CertiCategory/" + mCategory + "/thumbs";
        // Read on the worker; they replace subCatList and folderList only in onPostExecute, so the
        // grid and its click handler keep the shown lists until then.
        ArrayList<String> thumbs, folders;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            thumbs = new DARWIN_UtilMini(mContext).getAssetFolderFiles(thumbPath);
            // folderList holds the entries directly under the category folder. The click handler
            // pairs folderList.get(position) with subCatList.get(position), so both listings must
            // line up by index, and folderList must have at least as many entries as subCatList.
            folders = new DARWIN_UtilMini(mContext).getAssetFolderFiles("CertiCategory/" + mCategory);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            subCatList = thumbs;
            folderList = folders;
            System.out.println("CANVAS " + folderList.toString());
            // A new adapter is built on every load, so a category switch through onNewIntent
            // replaces the grid contents rather than adding to them.
            categoryThumb.setAdapter(new DARWIN_CertificateAdapter(mContext, subCatList, mCategory));
        }
    }

    void loadOnClick() {
        categoryThumb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The interstitial is requested once in loadInterstitial; until that load
                // completes this check fails and the tap navigates straight away through the else
                // branch.
                if (interstitialAd.isLoaded()) {
                    // The listener is set at tap time so that the navigation for this position
                    // runs only after the user closes the ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            String selectedCertifiacte = "file:///android_asset/CertiCategory/" + mCategory + "/thumbs/" + subCatList.get(position);
                            // Records the chosen index and category in shared static fields before
                            // launching the preview.
                            DARWIN_MyConstantValues.selectedCertiPosition = position;
                            DARWIN_MyConstantValues.selectedCertiName = mCategory;
                            Intent i = new Intent(mContext, DARWIN_PreviewEditActivity.class);
                            i.putExtra(DARWIN_MyConstantValues.FOLDER_PATH, "file:///android_asset/CertiCategory/" + mCategory + "/" + folderList.get(position));
                            i.putExtra("selectedCertifiacte", selectedCertifiacte);
                            startActivity(i);
                        }
                    });
                    interstitialAd.show();
                } else {
                    // Same navigation as in onAdClosed above, taken when no interstitial is ready.
                    String selectedCertifiacte = "file:///android_asset/CertiCategory/" + mCategory + "/thumbs/" + subCatList.get(position);
                    DARWIN_MyConstantValues.selectedCertiPosition = position;
                    DARWIN_MyConstantValues.selectedCertiName = mCategory;
                    Intent i = new Intent(mContext, DARWIN_PreviewEditActivity.class);
                    i.putExtra(DARWIN_MyConstantValues.FOLDER_PATH, "file:///android_asset/CertiCategory/" + mCategory + "/" + folderList.get(position));
                    i.putExtra("selectedCertifiacte", selectedCertifiacte);
                    startActivity(i);
                }
            }
        });
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.certy_category_intertial));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    @Override
    public void onBackPressed() {
        // fea_cat is a shared static: 0 sends the user to DARWIN_CategoryActivity and any other
        // value to DARWIN_FeatureTemplateActivity. Both branches start a fresh activity and finish
        // this one rather than popping the back stack.
        if (DARWIN_MyConstantValues.fea_cat == 0) {
            Intent intent = new Intent(DARWIN_SelectedCategoryActivity.this, DARWIN_CategoryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(DARWIN_SelectedCategoryActivity.this, DARWIN_FeatureTemplateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        // Create an AdView and set the ad unit ID on it.
        adView1 = new AdView(this);
        adView1.setAdUnitId(getString(R.string.certi_sub_category_banner));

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

        // Converts the screen width to dp: 1440 px at density 3.5 gives 411.43, stored as 411.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


    }
}
