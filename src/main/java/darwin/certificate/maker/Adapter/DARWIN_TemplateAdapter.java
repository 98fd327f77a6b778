/*
 * Supplies grid cells that each show one asset image. Every getView call inflates a new cell from
 * the template layout, sizes the container and the image through DARWIN_DesignHelper, and pads the
 * image in proportion to the screen. It then hands the asset URI to Glide, which fills the
 * ImageView without blocking the caller. getBitmapFromAsset is not part of that path; it decodes
 * an asset synchronously on the calling thread.
 */
package darwin.certificate.maker.Adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import darwin.certificate.maker.R;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Grid adapter that shows one image per entry of templateList, loaded from the "templates/" asset
 * folder. Entries must be bare file names inside that folder.
 */
public class DARWIN_TemplateAdapter extends BaseAdapter {
    /**
     * Used for the layout inflater, display metrics, Glide and the asset manager.
     */
    Context mContext;
    ArrayList<String> templateList;

    public DARWIN_TemplateAdapter(Context context, ArrayList<String> templateList) {
        this.mContext = context;
        this.templateList = templateList;
    }

    public int getCount() {
        return this.templateList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.darwin_template_layout_adapter, parent, false);
        ImageView template = view.findViewById(R.id.template);
        LinearLayout manLay = view.findViewById(R.id.manLay);
        new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(manLay, 324, 250, 20, 0, 0, 0, Gravity.CENTER);
        new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(template, 324, 250, 20, 20, 20, 20, Gravity.CENTER);
        // Scales 10 pixels from a 1080 by 1920 reference to the real screen with integer division,
        // which rounds down. On a 720 by 1280 screen, 7200/1080 and 12800/1920 both give 6 pixels
        // per side.
        template.setPadding((this.mContext.getResources().getDisplayMetrics().widthPixels * 10) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * 10) / 1920, (this.mContext.getResources().getDisplayMetrics().widthPixels * 10) / 1080, (this.mContext.getResources().getDisplayMetrics().heightPixels * 10) / 1920);
        Glide.with(mContext).load("file:///android_asset/templates/" + this.templateList.get(position)).into(template);
        return view;
    }

    /**
     * Takes a path relative to the assets root, not to templates/, and returns null when the asset
     * cannot be opened. Because bitmap is assigned before close, a failure while closing still
     * returns the decoded image.
     */
    public Bitmap getBitmapFromAsset(String fileName) {
        AssetManager assetManager = this.mContext.getAssets();
        Bitmap bitmap = null;
        try {
            InputStream in = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return bitmap;
        }
    }
}
