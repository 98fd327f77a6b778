/*
 * Grid adapter that shows the certificate thumbnails of one category from assets under
 * CertiCategory/<category>/thumbs/. Each getView inflates a cell, sizes its container through
 * DARWIN_DesignHelper and has Glide load the thumbnail by asset URI. thumbList holds only file
 * names; the category and the path prefix are added per cell.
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

public class DARWIN_CertificateAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<String> thumbList;
    String category;

    public DARWIN_CertificateAdapter(Context context, ArrayList<String> thumbList, String category) {
        this.mContext  = context;
        this.thumbList = thumbList;
        this.category = category;
    }


    @Override
    public int getCount() {
        return thumbList.size();
    }

    /**
     * Items are never looked up by object or id; getView reads thumbList directly.
     */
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
        View gridView = inflater.inflate(R.layout.darwin_certificate_layout_adapter, parent, false);

        LinearLayout colorPicker = gridView.findViewById(R.id.mainLayout);

        ImageView cet = gridView.findViewById(R.id.certificate);

        // CENTER_CROP fills the image view and trims whatever overflows, so thumbnails of any
        // aspect ratio cover the whole cell.
        cet.setScaleType(ImageView.ScaleType.CENTER_CROP);

        new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(colorPicker,370,520,15,0,0,0, Gravity.CENTER);

        String url = "file:///android_asset/CertiCategory/"+category+"/thumbs/"+thumbList.get(position);



        Glide
                .with(mContext)
                .load(url)
                .into(cet);

        return gridView;
    }

    /**
     * Decodes the named asset and returns only the decoded image's pixel height, not the bitmap
     * itself.
     */
    public int getBitmapFromAsset(String fileName)
    {
        AssetManager assetManager = mContext.getAssets();
        InputStream isr = null;

        Bitmap bitmp = null;

        try
        {
            isr = assetManager.open(fileName);
            bitmp = BitmapFactory.decodeStream(isr);
            isr.close();
        }

        catch (IOException e) { }

        return bitmp.getHeight();

    }
}
