/*
 * Grid of certificate category tiles loaded from assets under cat/. Each cell is sized from the
 * screen width and shows its image through Glide. Tapping the image opens
 * DARWIN_SelectedCategoryActivity with the file name, minus ".png", as the selected category
 * extra.
 */
package darwin.certificate.maker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import darwin.certificate.maker.R;
import darwin.certificate.maker.activities.DARWIN_SelectedCategoryActivity;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;

import java.util.ArrayList;

public class DARWIN_CustomCertificateAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<String> imageList;

    public DARWIN_CustomCertificateAdapter(Context context, ArrayList<String> imageList) {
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
        View gridView = inflater.inflate(R.layout.darwin_custom_layout_certificate_adapter, parent, false);

        RelativeLayout colorPicker = gridView.findViewById(R.id.colorPicker);

        int screen_width = mContext.getResources().getDisplayMetrics().widthPixels;

        // Sizes are scaled from a 1080px-wide reference screen
        LinearLayout.LayoutParams ll  = new LinearLayout.LayoutParams((482 * screen_width) / 1080, (497 * screen_width) / 1080);
        // Tile size traced on a 720px-wide screen: 482*720/1080 = 321 by 497*720/1080 = 331
        // pixels, with integer division dropping the fractions.
        ll.gravity = Gravity.CENTER;
        // Only the top margin is non-zero, e.g. 20*720/1080 = 13px on a 720px screen once 13.33 is
        // truncated.
        ll.setMargins((0 * screen_width) / 1080, (20 * screen_width) / 1080, (0 * screen_width) / 1080, (0 * screen_width) / 1080);

        colorPicker.setLayoutParams(ll);

        RelativeLayout colorIcon = gridView.findViewById(R.id.colorIcon);
        ImageView cat_IMG = gridView.findViewById(R.id.certificate);
        String imgName = "file:///android_asset/cat/"+imageList.get(position);

        cat_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent in = new Intent(mContext, DARWIN_SelectedCategoryActivity.class);
                // The extra carries the category key without its extension, e.g. "school.png" is
                // sent as "school" under selectedCategoryKey.
                in.putExtra(DARWIN_MyConstantValues.selectedCategoryKey, imageList.get(position).replaceAll(".png", ""));
                mContext.startActivity(in);
            }
        });

        Glide
                .with(mContext)
                .load(imgName)
                .into(cat_IMG);

        return gridView;
    }

}
