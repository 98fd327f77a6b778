/*
 * Color tab for the text, offering a horizontal list of preset swatches from DARWIN_ColorUtil and
 * a palette icon that opens an AmbilWarna color picker. Both routes end at the same
 * DARWIN_FontTextColor listener. The picker calls setFontColor when OK is pressed, and the list
 * gets the listener through DARWIN_FontsColorAdapter. Cancelling the picker changes nothing.
 */
package darwin.certificate.maker.textfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import darwin.certificate.maker.Adapter.DARWIN_FontsColorAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.interfaces.DARWIN_FontTextColor;
import darwin.certificate.maker.utils.DARWIN_ColorUtil;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

import yuku.ambilwarna.AmbilWarnaDialog;

public class DARWIN_FragmentFontColor extends Fragment {

    RecyclerView recycler_view;
    DARWIN_FontTextColor lis;
    /**
     * Start color handed to the picker. Nothing in this class assigns it, so it keeps the int
     * default of 0.
     */
    private int COLOR;
    ImageView colorplate;

    /**
     * On system recreation this constructor is used and lis stays null; the editor's onCreate then
     * replaces this tab with the edit panel.
     */
    public DARWIN_FragmentFontColor() {}
    public DARWIN_FragmentFontColor(DARWIN_FontTextColor lis) { this.lis = lis; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.darwin_text_color_layout, container, false);
        recycler_view = v.findViewById(R.id.recycler_view);
        // The palette button is the view with the minusIcon id in this layout.
        colorplate = v.findViewById(R.id.minusIcon);
        colorplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, and it opens at COLOR.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), COLOR, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // The chosen int is passed on unchanged. COLOR is not updated, so the next
                        // dialog opens at the same start color.
                        lis.setFontColor(color);
                    }
                });
                dialog.show();
            }
        });

        // The palette icon's size and margins go through the helper, as the edit panel's buttons
        // do.
        new DARWIN_DesignHelper(getActivity())._LinearLayoutMargin(colorplate,80,80,0,0,10,10);

        DARWIN_ColorUtil clrUtil = new DARWIN_ColorUtil(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the same listener, so a tapped swatch reports its color the same
        // way the picker's OK does.
        recycler_view.setAdapter(new DARWIN_FontsColorAdapter(getActivity(), clrUtil.getColorArray(), lis));
        return v;
    }
}
