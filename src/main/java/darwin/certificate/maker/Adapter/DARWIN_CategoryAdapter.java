/*
 * Shows sticker category icons in a RecyclerView and lets the user pick one. Each bind loads the
 * unselected icon from assets. If the row's name matches the category saved in preferences
 * (default "birthday"), the bind then swaps in the highlighted "_h.png" icon and sizes the view to
 * that image. A click saves the new name, passes the lowercased name to
 * DARWIN_AddStickersActivity.setStickerCategory and calls notifyDataSetChanged. Every row is then
 * rebound against the saved preference, so the highlight moves to the rows whose name matches.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import darwin.certificate.maker.R;
import darwin.certificate.maker.activities.DARWIN_AddStickersActivity;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;
import darwin.certificate.maker.utils.DARWIN_PREFRANCE;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DARWIN_CategoryAdapter extends RecyclerView.Adapter<DARWIN_CategoryAdapter.MyViewHolder> {


    ArrayList<String> categoryNames;
    DARWIN_PREFRANCE pref;

    private Context mContext;

    /**
     * categoryNames holds file names from sticker_category/category_unselected. The same names,
     * minus ".png", are the keys stored as the selected category.
     */
    public DARWIN_CategoryAdapter(Context mContext, ArrayList<String> categoryNames) {
        this.categoryNames = categoryNames;
        this.mContext = mContext;
        // Stable ids here are the positions themselves, because getItemId returns position
        // unchanged.
        setHasStableIds(true);
        pref = new DARWIN_PREFRANCE(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.darwin_sticker_category_layout_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // This runs before the selection check, so for the selected row the _LinearLayoutMargin
        // call below runs after it on the same view.
        new DARWIN_DesignHelper(mContext).WRAP_WIDTH(holder.colorIcon, 120, 220, 25, 0, 0, 0, Gravity.CENTER);


        // Glide loads by asset URI. For the selected row, a second Glide call below targets the
        // same view, and Glide cancels this earlier request for that view.
        Glide
                .with(mContext)
                .load("file:///android_asset/sticker_category/category_unselected/" + categoryNames.get(position))
                .into(holder.colorIcon);

        // Strips ".png" to get the category key, e.g. "party.png" becomes "party". This form, with
        // its case unchanged, is what gets saved and compared.
        final String name = categoryNames.get(position).replaceAll(".png","");

        holder.colorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The highlighted asset is the key plus "_h.png", e.g. "party" gives
                // sticker_category/category_selected/party_h.png. It is decoded synchronously, so
                // the tapped icon changes before the list rebinds.
                Bitmap bit = getBitmapFromAsset("sticker_category/category_selected/"+ name +"_h.png");

                holder.colorIcon.setImageBitmap(bit);

                // The save must come before notifyDataSetChanged, because the rebind reads this
                // preference to decide which row to highlight.
                pref.save_STRING(DARWIN_MyConstantValues.selectedStickerCategoryKey, name);


                new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(holder.colorIcon,holder.colorIcon.getHeight(), holder.colorIcon.getWidth(),25,0,0,0, Gravity.CENTER);

                // The activity receives the key lowercased, while the preference keeps the
                // original case that onBindViewHolder compares against.
                DARWIN_AddStickersActivity.setStickerCategory(mContext, name.toLowerCase());

                // Rebinding every row also returns the previously selected row to its unselected
                // icon.
                notifyDataSetChanged();
            }
        });

        System.out.println("ALEX Selected DARWIN_CategoryActivity : " + name);

        // Show the highlighted icon for the currently selected category
        if (pref.get_STRING(DARWIN_MyConstantValues.selectedStickerCategoryKey, "birthday").equals(name)) {

            System.out.println("ALEX Selected DARWIN_CategoryActivity : " + pref.get_STRING(DARWIN_MyConstantValues.selectedStickerCategoryKey, "birthday")+name + "true");

             // The bitmap is decoded only for its height and width, which size the view; Glide
             // then draws the same highlighted asset.
             Bitmap bit = getBitmapFromAsset("sticker_category/category_selected/"+ name +"_h.png");



            new DARWIN_DesignHelper(mContext)._LinearLayoutMargin(holder.colorIcon,bit.getHeight(),bit.getWidth(),25,0,0,0, Gravity.CENTER);


            Glide
                    .with(mContext)
                    .load("file:///android_asset/sticker_category/category_selected/"+ name +"_h.png")
                    .into(holder.colorIcon);
        }


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout colorPicker;
        ImageView colorIcon;


        public MyViewHolder(View itemView) {
            super(itemView);
            colorPicker = itemView.findViewById(R.id.colorPicker);
            colorIcon = itemView.findViewById(R.id.colorIcon);
        }
    }

    /**
     * Opens the asset, decodes it and closes the stream. It returns null when the asset can't be
     * opened, because the IOException is caught and bitmap stays null.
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


    @Override
    public int getItemCount() {
        return categoryNames.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView only
     * reuses a holder for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
