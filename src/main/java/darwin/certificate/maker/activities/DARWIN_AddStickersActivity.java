/*
 * Lets the user browse sticker images by category. onCreate fills the sticker list with the files
 * of the "birthday" asset folder and the category list with the files under
 * sticker_category/category_unselected. bindViews then puts the categories in a horizontal
 * RecyclerView and the stickers in a grid. The grid, its list and the asset helper are static so
 * that the static setStickerCategory can replace the grid's contents without an instance, which
 * works only after onCreate has set them. Back press and destruction both store "birthday" as the
 * selected category, the same folder that loads first. An adaptive banner ad fills its own
 * container.
 */
package darwin.certificate.maker.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import darwin.certificate.maker.Adapter.DARWIN_CategoryAdapter;
import darwin.certificate.maker.Adapter.DARWIN_StickerAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;
import darwin.certificate.maker.utils.DARWIN_ItemOffsetDecoration;
import darwin.certificate.maker.utils.DARWIN_PREFRANCE;
import darwin.certificate.maker.utils.DARWIN_UtilMini;

import java.util.ArrayList;

public class DARWIN_AddStickersActivity extends AppCompatActivity {
    private FrameLayout adContainerView;
    private AdView adView1;

    private ImageView backIcon;
    LinearLayout bottomPanel;
    private RecyclerView recyclerView;
    private RelativeLayout topBar;
    /**
     * Static, so it refers to the grid of whichever instance ran bindViews last.
     */
    static GridView stickerGrid;
    static ArrayList<String> stickerList = new ArrayList<>();
    ArrayList<String> stickerCatList = new ArrayList<>();
    static DARWIN_UtilMini helper;

    /**
     * Builds a new sticker adapter for the named folder. Calling it before any onCreate has run
     * throws NullPointerException, because helper and stickerGrid are still null.
     */
    public static void setStickerCategory(Context context, String catName) {

        // Empties the old list object in place, so anything still holding it sees no items, before
        // the field is pointed at a newly read list.
        stickerList.removeAll(stickerList);

        // A category name of "birthday" gives the path "stickers/birthday", the same folder
        // onCreate loads.
        stickerList = helper.getAssetFolderFiles("stickers/" + catName);
        stickerGrid.setAdapter(new DARWIN_StickerAdapter(context, stickerList, catName));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.darwin_activity_layout_add_stickers);
        loadAdaptiveBanner();
        // The helper has to exist before the two folder reads below and before setStickerCategory
        // can be used.
        helper = new DARWIN_UtilMini(this);

        stickerList = helper.getAssetFolderFiles("stickers/birthday");
        stickerCatList = helper.getAssetFolderFiles("sticker_category/category_unselected");

        // Views are bound only after both lists are read, because the two adapters are built from
        // them.
        bindViews();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        new DARWIN_PREFRANCE(DARWIN_AddStickersActivity.this).save_STRING(DARWIN_MyConstantValues.selectedStickerCategoryKey, "birthday");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs after onBackPressed, so a back press writes the key twice. Leaving through
        // onClickBack calls finish directly and reaches only this write.
        new DARWIN_PREFRANCE(DARWIN_AddStickersActivity.this).save_STRING(DARWIN_MyConstantValues.selectedStickerCategoryKey, "birthday");
    }

    private void bindViews() {
        topBar = findViewById(R.id.topBar);
        backIcon = findViewById(R.id.backIcon);
        stickerGrid = findViewById(R.id.stickerGrid);
        bottomPanel = findViewById(R.id.bottomPanel);
        recyclerView = findViewById(R.id.recycler_view_1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        DARWIN_ItemOffsetDecoration itemDecoration = new DARWIN_ItemOffsetDecoration(this, R.dimen.item_offset_);
        recyclerView.addItemDecoration(itemDecoration);

        DARWIN_CategoryAdapter adapter = new DARWIN_CategoryAdapter(this, stickerCatList);
        recyclerView.setAdapter(adapter);

        stickerGrid.setAdapter(new DARWIN_StickerAdapter(this, stickerList, "birthday"));

        DARWIN_DesignHelper designHelper = new DARWIN_DesignHelper(this);
        designHelper._ViewParamsLinearLayout(topBar, 150, 1080);
        designHelper._RelativeLayoutMargin(backIcon, 60, 60, RelativeLayout.CENTER_VERTICAL, 0, 0, 20, 20);
        designHelper._ViewParamsLinearLayout(bottomPanel, 160, 1080);
    }

    public void onClickBack(View v)
    {
        finish();
    }
    /**
     * Called right after setContentView, since the container is looked up in the inflated layout.
     * The AdView is added to the container before its size is set and the request made.
     */
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        adView1 = new AdView(this);
        adView1.setAdUnitId(getString(R.string.certi_sticker_banner));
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

        // Converts the pixel width to density-independent units, truncating the result: 1080
        // pixels at density 3.0 give 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
