/*
 * Shows the images listed in the "cat" asset folder in a grid through
 * DARWIN_CustomCertificateAdapter, with a button that opens the certificate maker in custom mode.
 * The back icon and the system back both go through onBackPressed. That method resets
 * DARWIN_UtilMini.isFromScreen to 0 and opens a fresh start screen instead of returning to the
 * previous one. An adaptive banner ad loads into its container as soon as the layout is set.
 */
package darwin.certificate.maker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

public class DARWIN_CategoryActivity extends AppCompatActivity {

    GridView customCertificateGrid;
    ArrayList<String> customImages;
    ImageView backIcon, createCustom;
    private FrameLayout adContainerView;
    private AdView adView1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.darwin_activity_layout_category);
        // Must follow setContentView, because the ad container is looked up in the layout.
        loadAdaptiveBanner();
        createCustom = findViewById(R.id.createCustom);
        backIcon = findViewById(R.id.backIcon);

        DARWIN_DesignHelper designHelper = new DARWIN_DesignHelper(this);
        designHelper._RelativeLayoutMargin(backIcon, 60, 60, RelativeLayout.CENTER_VERTICAL, 0, 0, 0, 20);
        designHelper._LinearLayoutMargin(createCustom, 195, 916,  30, 0, 0, 0, Gravity.CENTER);
        // Routing the icon to onBackPressed keeps the isFromScreen reset and the start-screen
        // launch in one place.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        DARWIN_UtilMini util = new DARWIN_UtilMini(this);

        customImages = util.getAssetFolderFiles("cat");

        customCertificateGrid = findViewById(R.id.customCertificateGrid);

        customCertificateGrid.setAdapter(new DARWIN_CustomCertificateAdapter(this, customImages));

    }

    public void onClickCustom(View v) {
        // The static flag is set to 1 before the maker starts. This screen is not finished, so it
        // stays beneath the maker.
        DARWIN_MyConstantValues.custom_flag = 1;
        startActivity(new Intent(this, DARWIN_CertificateMakerActivity.class));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs. The screen always starts
        // the start activity and then finishes itself.
        DARWIN_UtilMini.isFromScreen = 0;
        Intent s = new Intent(DARWIN_CategoryActivity.this, DARWIN_StartActivity.class);
        s.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(s);
        finish();
    }
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView1 = new AdView(this);
        adView1.setAdUnitId(getString(R.string.certi_category_banner));
        adContainerView.addView(adView1);

        AdSize adSize = getAdSize();
        adView1.setAdSize(adSize);
        adView1.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // 1080 pixels at density 2.625 give 411 after truncation.
        int adWidth = (int) (widthPixels/density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
