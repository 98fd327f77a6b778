/*
 * RecyclerView of font samples, one for each file under the assets folder fonts_for_frag/. Each
 * bind sizes the row background through DARWIN_DesignHelper, creates a Typeface from the asset and
 * applies it to the sample text. Tapping the row hands that same Typeface to the
 * DARWIN_FontTextStyle listener. The list holds file names only, and the folder prefix is added at
 * bind time.
 */
package darwin.certificate.maker.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import darwin.certificate.maker.R;
import darwin.certificate.maker.interfaces.DARWIN_FontTextStyle;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

import java.util.ArrayList;

public class DARWIN_FontsAdapter extends RecyclerView.Adapter<DARWIN_FontsAdapter.MyViewHolder> {


    ArrayList<String> fontList;
    Context mContext;
    int next = 0;
    DARWIN_FontTextStyle lis;

    /**
     * Holds the row's views; onBindViewHolder uses only title and fontBg.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, font_st2;
        LinearLayout fontBg, fontBg2;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.font_st);
            font_st2 = view.findViewById(R.id.font_st2);
            fontBg = view.findViewById(R.id.fontBg);
            fontBg2 = view.findViewById(R.id.fontBg2);

        }
    }

    public DARWIN_FontsAdapter(Context mContext, ArrayList<String> fontList, DARWIN_FontTextStyle lis) {
        this.fontList = fontList;
        this.mContext = mContext;
        this.lis = lis;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.darwin_fonts_layout_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(holder.fontBg,72,210,50,0,10,10,Gravity.CENTER);

        // A new Typeface is created from assets on every bind, including each rebind of the same
        // row, and createFromAsset throws if the file is not found.
        final Typeface font = Typeface.createFromAsset(this.mContext.getAssets(),  "fonts_for_frag/" + fontList.get(position));

        holder.title.setTypeface(font);
        holder.fontBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured Typeface is the one made in this bind, so the listener receives
                // exactly the font shown in the tapped row.
                lis.setFont(font);
            }
        });

    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }
}
