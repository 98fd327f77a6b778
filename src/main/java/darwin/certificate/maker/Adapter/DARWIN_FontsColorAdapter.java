/*
 * RecyclerView of circular colour swatches used to pick a text colour. Each bind sizes the row
 * from the screen width, then starts a loadCircleColor task. That task builds an oval
 * GradientDrawable filled with color[position] and sets it on the row's image once it finishes on
 * the main thread. Tapping the row passes the raw colour int to the DARWIN_FontTextColor listener.
 */
package darwin.certificate.maker.Adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import darwin.certificate.maker.R;
import darwin.certificate.maker.interfaces.DARWIN_FontTextColor;

public class DARWIN_FontsColorAdapter extends RecyclerView.Adapter<DARWIN_FontsColorAdapter.MyViewHolder> {


    int[] color;
    Context mContext;
    int next = 0;
    DARWIN_FontTextColor lis;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView circleColor;
        LinearLayout fontBg;

        public MyViewHolder(View view) {
            super(view);
            circleColor = view.findViewById(R.id.circleColor);
            fontBg = view.findViewById(R.id.fontBg);

        }
    }

    public DARWIN_FontsColorAdapter(Context mContext, int[] color, DARWIN_FontTextColor lis) {
        this.color = color;
        this.mContext = mContext;
        this.lis = lis;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.darwin_fonts_color_layout_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        int screen_width = mContext.getResources().getDisplayMetrics().widthPixels;

        // Scaled from a 1080px reference width: on a 720px screen the swatch is 80*720/1080 = 53px
        // square with 10*720/1080 = 6px side margins, fractions truncated.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams((80 * screen_width) / 1080, (80 * screen_width) / 1080);
        ll.setMargins((10 * screen_width) / 1080, 0, (10 * screen_width) / 1080, 0);

        holder.fontBg.setLayoutParams(ll);

        // The task captures this holder's ImageView and the bound position at creation, and fills
        // the image only after the background step completes.
        new loadCircleColor(position, holder.circleColor).execute();

        holder.fontBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the colour value itself, taken from color at the position
                // this row was bound to.
                lis.setFontColor(color[position]);
            }
        });

    }

    @Override
    public int getItemCount() {
        return color.length;
    }


    /**
     * AsyncTask whose background step only builds the drawable. The view is touched only in
     * onPostExecute, which AsyncTask runs on the main thread.
     */
    class loadCircleColor extends AsyncTask<Void, Void, Void> {

        int position;
        ImageView imgView;
        GradientDrawable gd;

        public loadCircleColor(int position, ImageView imgView) {
            this.position = position;
            this.imgView = imgView;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            int borderColor = mContext.getResources().getColor(R.color.white);
            // The fill colour is read from the adapter's array, so the array must not change
            // length while tasks are pending.
            int fillColor = color[position];

            gd = new GradientDrawable();
            gd.setColor(fillColor);
            gd.setShape(GradientDrawable.OVAL);
            gd.setStroke(0, borderColor);

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The drawable built in the background is applied here on the main thread, the only
            // place this task accesses a view.
            imgView.setImageDrawable(gd);
        }

    }

}
