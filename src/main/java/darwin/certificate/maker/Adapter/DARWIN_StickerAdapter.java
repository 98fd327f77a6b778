/*
 * Grid of stickers from assets under stickers/<cat>/. Each cell shows its sticker through Glide by
 * asset URI. Tapping a cell decodes the same asset to a Bitmap, stores it with a flag in static
 * fields of DARWIN_MyConstantValues and finishes the hosting activity. The selection is therefore
 * handed back through those statics rather than through an Intent.
 */
package darwin.certificate.maker.Adapter;

import android.app.Activity;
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
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DARWIN_StickerAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<String> stickerList;
    String cat;

    public DARWIN_StickerAdapter(Context context, ArrayList<String> stickerList, String cat) {
        this.mContext  = context;
        this.stickerList = stickerList;
        this.cat = cat;

    }


    @Override
    public int getCount() {
        return stickerList.size();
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

        View gridView = inflater.inflate(R.layout.darwin_stickers_layout_adapter, parent, false);

        RelativeLayout colorPicker = gridView.findViewById(R.id.colorPicker);

        new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(colorPicker,248,248,20,0,0,0, Gravity.CENTER);

        ImageView colorIcon = gridView.findViewById(R.id.colorIcon);

        // The listener sits on the outer layout, so a tap anywhere in the cell selects the
        // sticker.
        colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the bitmap are both set before the activity finishes, so they are
                // already in place when it closes.
                DARWIN_MyConstantValues.from_Stic = 1;
                // The asset is decoded synchronously on the main thread. mContext must be an
                // Activity, because the next line casts it in order to finish it, and any other
                // Context throws ClassCastException on tap.
                DARWIN_MyConstantValues.stickerBitmap = getBitmapFromAsset("stickers/"+ cat +"/"+ stickerList.get(position));
                ((Activity)mContext).finish();
            }
        });

        String imgName = "file:///android_asset/stickers/"+ cat +"/"+ stickerList.get(position);

        Glide
                .with(mContext)
                .load(imgName)
                .into(colorIcon);

        return gridView;
    }

    /**
     * Returns null when the asset can't be opened or decoded, and in that case a tap stores a null
     * stickerBitmap.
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
