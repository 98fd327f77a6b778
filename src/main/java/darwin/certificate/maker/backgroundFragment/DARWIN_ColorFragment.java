/*
 * Shows a grid of colours from DARWIN_ColorUtil and hands the tapped one back to the hosting
 * activity as its result, then closes that activity. The grid's adapter and the click handler each
 * build their own DARWIN_ColorUtil, so both must give the same array in the same order.
 */
package darwin.certificate.maker.backgroundFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import darwin.certificate.maker.Adapter.DARWIN_ColorAdapter;
import darwin.certificate.maker.R;
import darwin.certificate.maker.utils.DARWIN_ColorUtil;

public class DARWIN_ColorFragment extends Fragment {
    GridView colorGrid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.darwin_fragment_layout_color, container, false);
        colorGrid = view.findViewById(R.id.colorGrid);

        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent selectedIntent = new Intent();
                // The grid position indexes a freshly built colour array, so position 3 returns
                // element 3 only if it matches the array the adapter shows.
                selectedIntent.putExtra("JC", new DARWIN_ColorUtil(getActivity()).getColorArray()[position]);
                // The "key" extra tags the result's source; the sibling fragments send
                // "fromGallery" and "template" instead.
                selectedIntent.putExtra("key", "color");

                // getActivity() is used without a null check, so this relies on the fragment still
                // being attached when the tap arrives.
                getActivity().setResult(Activity.RESULT_OK, selectedIntent);
                getActivity().finish();
            }
        });

        colorGrid.setAdapter(new DARWIN_ColorAdapter(getActivity(), new DARWIN_ColorUtil(getActivity()).getColorArray()));

        return view;
    }

}
