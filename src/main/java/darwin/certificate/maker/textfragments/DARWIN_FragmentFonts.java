/*
 * Font tab that lists the files in the fonts_for_frag asset folder in a horizontal RecyclerView.
 * The names go to DARWIN_FontsAdapter along with the DARWIN_FontTextStyle listener, whose setFont
 * takes the Typeface applied to the text.
 */
package darwin.certificate.maker.textfragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import darwin.certificate.maker.Adapter.DARWIN_FontsAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.interfaces.DARWIN_FontTextStyle;
import darwin.certificate.maker.utils.DARWIN_UtilMini;

import java.util.ArrayList;

public class DARWIN_FragmentFonts extends Fragment {

    RecyclerView recycler_view;
    ArrayList<String> fontList;
    DARWIN_FontTextStyle lis;

    public DARWIN_FragmentFonts() {}
    /**
     * SuppressLint silences the lint check against fragments with non-default constructors. The
     * listener passed here is not kept when the system recreates the fragment through the empty
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public DARWIN_FragmentFonts(DARWIN_FontTextStyle lis) { this.lis = lis; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.darwin_text_font_layout, container, false);
        recycler_view = rootView.findViewById(R.id.recycler_view);
        // The asset list is read again each time the view is created.
        fontList = new DARWIN_UtilMini(getActivity()).getAssetFolderFiles("fonts_for_frag");
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view.setAdapter(new DARWIN_FontsAdapter(getActivity(), fontList, lis));
        return rootView;
    }


}
