/*
 * Gives each RecyclerView item the same inset on all four sides, a pixel size read once from a
 * dimension resource when the decoration is built.
 */
package darwin.certificate.maker.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the same space, a dimension resource, around each item.
 */
public class DARWIN_ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    int offset;

    public DARWIN_ItemOffsetDecoration(Context context, int dimenRes) {
        offset = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets the full offset, so two neighbouring items sit twice the offset apart,
        // for example 16 px when the resource gives 8 px.
        outRect.set(offset, offset, offset, offset);
    }
}
