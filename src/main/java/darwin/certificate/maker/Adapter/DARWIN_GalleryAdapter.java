/*
 * Grid adapter for template images. Each getView inflates a cell and sizes both the outer layout
 * and the image view through DARWIN_DesignHelper. It then pads the image by a share of the screen
 * width and height before Glide loads the entry into it. getBitmapFromAsset decodes an asset
 * synchronously and is separate from the Glide path.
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
 * Grid of template images. Each imageList entry goes to Glide unchanged, so it must already be a
 * loadable path or URI; no asset prefix is added.
 */
public class DARWIN_GalleryAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<String> imageList;


    public DARWIN_GalleryAdapter(Context context, ArrayList<String> imageList) {
        this.mContext  = context;
        this.imageList = imageList;

    }


    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View gridView = inflater.inflate(R.layout.darwin_template_layout_adapter, parent, false);

        ImageView template = gridView.findViewById(R.id.template);

        LinearLayout manLay = gridView.findViewById(R.id.manLay);

        new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(manLay,324,250,20,0,0,0, Gravity.CENTER);
        new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(template,324,250,20,20,20,20, Gravity.CENTER);

        // Horizontal padding scales with width over 1080 and vertical padding with height over
        // 1920. On a 720x1280 screen, 10*720/1080 and 10*1280/1920 both truncate from 6.67 to 6
        // pixels.
        template.setPadding((10 * mContext.getResources().getDisplayMetrics().widthPixels) / 1080, (10 * mContext.getResources().getDisplayMetrics().heightPixels) / 1920,(10 * mContext.getResources().getDisplayMetrics().widthPixels) / 1080,(10 * mContext.getResources().getDisplayMetrics().heightPixels) / 1920);

        String imgName = imageList.get(position);

        Glide
                .with(mContext)
                .load(imgName)
                .into(template);

        return gridView;
    }

    /**
     * Opens the asset, decodes it and closes the stream. It returns null when the asset can't be
     * opened or decoded, because bitmap stays null in those cases.
     */
    public Bitmap getBitmapFromAsset(String fileName)
    {
        AssetManager assetManager = mContext.getAssets();
        InputStream isr = null;

        Bitmap bitmap = null;

        try
        {
            isr = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(isr);
            isr.close();
        }

        catch (IOException e) { }

        return bitmap;

    }


}
