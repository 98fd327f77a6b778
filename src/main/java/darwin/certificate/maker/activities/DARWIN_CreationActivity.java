/*
 * Lists the files saved in the folder named after the app on external storage, newest first, in a
 * grid. Each onResume starts a SetData task that reads the folder off the UI thread. Back on the
 * UI thread, the task replaces templateList and the grid adapter together, so grid positions match
 * list indexes. Tapping a cell stores that file's absolute path in
 * DARWIN_MyConstantValues.SavedImage, sets from_act to 0 and opens the share-and-delete screen.
 * Both back paths reset DARWIN_UtilMini.isFromScreen to 0.
 */
package darwin.certificate.maker.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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

import darwin.certificate.maker.Adapter.DARWIN_GalleryAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;
import darwin.certificate.maker.utils.DARWIN_UtilMini;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class DARWIN_CreationActivity extends AppCompatActivity {
    GridView creationGrid;
    File file;
    Context mContext;
    DARWIN_GalleryAdapter galleryAdapter;
    /**
     * Starts empty and is replaced, never modified, by each finished load.
     */
    ArrayList<String> templateList = new ArrayList<>();
    private FrameLayout adContainerView;
    private AdView adView1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.darwin_activity_layout_creation);

        mContext = DARWIN_CreationActivity.this;
        loadAdaptiveBanner();
        creationGrid = findViewById(R.id.creationGrid);
        creationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the list the current adapter was built from, so this is the
                // absolute path of the tapped file.
                DARWIN_MyConstantValues.SavedImage = templateList.get(position);
                DARWIN_MyConstantValues.from_act = 0;
                startActivity(new Intent(DARWIN_CreationActivity.this, DARWIN_ShareDeleteActivity.class));
            }
        });
        ImageView backView = findViewById(R.id.backIcon);
        DARWIN_DesignHelper designHelper = new DARWIN_DesignHelper(this);
        designHelper._RelativeLayoutMargin(backView, 60, 60, RelativeLayout.CENTER_VERTICAL, 0,0,  20, 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so images saved or deleted on other screens show up. The grid
        // keeps its list until the reload is done.
        new SetData().execute();

    }

    /**
     * Goes through onBackPressed, so the isFromScreen reset happens here too.
     */
    public void onClickBack(View v) {
        onBackPressed();
    }

    /**
     * Reads the folder on a worker thread into its own list. The grid and templateList are touched
     * only in onPostExecute on the UI thread.
     */
    public class SetData extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute on the UI thread, before doInBackground fills it.
         */
        ArrayList<String> paths;

        protected void onPreExecute() {
            super.onPreExecute();

            paths = new ArrayList<>();
        }

        protected Void doInBackground(Void... arg0) {

            // A missing folder leaves the list empty, and the grid gets an empty adapter.
            File dir = new File(Environment.getExternalStorageDirectory(), "/" + mContext.getResources().getString(R.string.app_name));
            // The folder is the external storage root followed by "/" and the app_name string.
            if (dir.exists()) {

                File[] files = dir.listFiles();
                // listFiles returns null when the path is not a readable directory. The early
                // return still leads to onPostExecute, which installs an empty list.
                if (files == null) {
                    return null;
                }
                // Newest files first
                Arrays.sort(files, new Comparator() {
                    public int compare(Object o1, Object o2) {
                        // Returning -1 when the first file is newer sorts in descending order, so
                        // times 200 and 100 come out as 200 then 100. Ties return 0, and because
                        // Arrays.sort on objects is stable, equal times keep the order listFiles
                        // gave.
                        if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                // Every entry is added, subdirectories included, with no filter on type.
                for (int i = 0; i < files.length; i++) {
                    file = files[i];

                    String path = file.getAbsolutePath();

                    paths.add(path);


                }
            }

            return null;
        }

        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // A new adapter is built on each load from the new list.
            templateList = paths;
            galleryAdapter = new DARWIN_GalleryAdapter(mContext, templateList);

            // The adapter and templateList are set in the same UI-thread step, so a tap can never
            // index a list that differs from the grid's.
            creationGrid.setAdapter(galleryAdapter);

            galleryAdapter.notifyDataSetChanged();
        }
    }
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        adView1 = new AdView(this);
        adView1.setAdUnitId(getString(R.string.certi_collection_banner));
        adContainerView.addView(adView1);

        AdSize adSize = getAdSize();
        adView1.setAdSize(adSize);
        adView1.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // 1440 pixels at density 3.5 give 411.43, which truncates to 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    public void onBackPressed() {
        // The reset happens before the default back handling finishes the screen.
        DARWIN_UtilMini.isFromScreen = 0;
        super.onBackPressed();
    }
}
