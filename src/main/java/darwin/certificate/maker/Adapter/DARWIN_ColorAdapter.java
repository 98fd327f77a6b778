/*
 * Grid adapter that renders one solid colour swatch for each entry in colorArray. Each getView
 * inflates a cell, sizes its outer layout through DARWIN_DesignHelper and paints the inner
 * colorIcon layout with the colour at that position. The count is the array length, so an empty
 * array shows no cells.
 */
package darwin.certificate.maker.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import darwin.certificate.maker.R;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

public class DARWIN_ColorAdapter extends BaseAdapter {

    Context mContext;
    int[] colorArray;

    public DARWIN_ColorAdapter(Context context, int[] colorArray) {
        this.mContext  = context;
        this.colorArray = colorArray;
    }


    @Override
    public int getCount() {
        return colorArray.length;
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
        View gridView = inflater.inflate(R.layout.darwin_maker_layout_color_adapter, parent, false);

        RelativeLayout colorPicker = gridView.findViewById(R.id.colorPicker);

        new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(colorPicker,330,330,30,0,0,0, Gravity.CENTER);

        RelativeLayout colorIcon = gridView.findViewById(R.id.colorIcon);
        // Entries are used as packed ARGB colour ints, which setBackgroundColor expects, not as
        // colour resource ids.
        colorIcon.setBackgroundColor(colorArray[position]);

        return gridView;
    }

}
