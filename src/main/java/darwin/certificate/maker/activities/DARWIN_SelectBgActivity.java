/*
 * Lets the user pick a background source from three ViewPager pages: template (page 0), gallery
 * (page 1) and solid colour (page 2), with one icon per page. A tap on an icon moves the pager,
 * and a swipe is tracked by the page listener, so the highlighted icon follows the visible page
 * either way. Every highlight goes through unSelectAll first, which resets all three icons to
 * their plain images before the chosen one gets its _h image. onCreate must run loadUi before
 * loadClick, since the listeners attach to the views loadUi looks up.
 */
package darwin.certificate.maker.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import darwin.certificate.maker.Adapter.DARWIN_PagerAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

public class DARWIN_SelectBgActivity extends AppCompatActivity {
    /**
     * The three tab icons; their plain and highlighted drawables are swapped by unSelectAll and by
     * the handlers in loadClick.
     */
    ImageView galleryIcon, solidColorIcon, templateIcon;
    ViewPager bgPager;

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
        setContentView(R.layout.darwin_activity_layout_select_bg);
        loadUi();
        loadClick();
        loadAdaptiveBanner();
    }

    void loadUi() {
        templateIcon = findViewById(R.id.templateIcon);
        galleryIcon = findViewById(R.id.galleryIcon);
        solidColorIcon = findViewById(R.id.solidColorIcon);
        bgPager = findViewById(R.id.bgPager);
        // The page numbers used by the icon handlers and by onPageSelected (0 template, 1 gallery,
        // 2 solid colour) must match the order in which DARWIN_PagerAdapter serves its pages.
        bgPager.setAdapter(new DARWIN_PagerAdapter(getSupportFragmentManager()));
        ImageView backIcon = findViewById(R.id.backIcon);
        new DARWIN_DesignHelper(this)._LinearLayoutMargin(galleryIcon, 148, 339, 20, 0, 10, 10, Gravity.CENTER);
        new DARWIN_DesignHelper(this)._LinearLayoutMargin(solidColorIcon, 148, 339, 20, 0, 10, 10, Gravity.CENTER);
        new DARWIN_DesignHelper(this)._LinearLayoutMargin(templateIcon, 148, 339, 20, 0, 10, 10, Gravity.CENTER);
        new DARWIN_DesignHelper(this)._RelativeLayoutMargin(backIcon, 60, 60, RelativeLayout.CENTER_VERTICAL, 0, 0, 20, 20);

    }

    void loadClick() {
        galleryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                galleryIcon.setImageResource(R.drawable.gallery_h);
                // When this changes the page, onPageSelected also fires and repeats the same
                // highlight, setting the same images a second time.
                bgPager.setCurrentItem(1);
            }
        });
        templateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                templateIcon.setImageResource(R.drawable.template_h);
                bgPager.setCurrentItem(0);
            }
        });
        solidColorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectAll();
                solidColorIcon.setImageResource(R.drawable.solid_color_h);
                bgPager.setCurrentItem(2);
            }
        });
        bgPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 to 2 leave the icons unchanged; an added page would need
                // its own branch here.
                if (position == 0) {
                    unSelectAll();
                    templateIcon.setImageResource(R.drawable.template_h);
                } else if (position == 1) {
                    unSelectAll();
                    galleryIcon.setImageResource(R.drawable.gallery_h);
                } else if (position == 2) {
                    unSelectAll();
                    solidColorIcon.setImageResource(R.drawable.solid_color_h);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Resets every icon to its plain drawable; callers set the single highlighted drawable
     * afterwards, so this must be called first.
     */
    void unSelectAll() {
        galleryIcon.setImageResource(R.drawable.gallery);
        solidColorIcon.setImageResource(R.drawable.solid_color_new);
        templateIcon.setImageResource(R.drawable.template);
    }

    public void onClickBack(View view) {
        // Closes this screen and returns to whichever activity is beneath it in the back stack.
        finish();
    }

    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        // Create an AdView and set the ad unit ID on it.
        adView1 = new AdView(this);
        adView1.setAdUnitId(getString(R.string.certi_selectbg_banner));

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

        // Screen width in dp for the adaptive banner: 720 px at density 2.0 gives 360 dp, and the
        // cast drops any fraction.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


    }
}
