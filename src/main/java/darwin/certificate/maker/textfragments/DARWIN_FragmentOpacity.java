/*
 * Opacity tab with a seek bar from 0 to 255. On every change, its position is turned into a
 * fraction and sent to DARWIN_OpcityFragmentText.setOpacity. It also sizes the plus and minus
 * icons in proportion to the screen width. The icons get no click listeners here.
 */
package darwin.certificate.maker.textfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import darwin.certificate.maker.R;
import darwin.certificate.maker.interfaces.DARWIN_OpcityFragmentText;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

public class DARWIN_FragmentOpacity extends Fragment {

    ImageView minus, plus;
    DARWIN_OpcityFragmentText lis;
    SeekBar opacitySeek;

    /**
     * On system recreation this constructor is used and lis stays null; the editor's onCreate then
     * replaces this tab with the edit panel.
     */
    public DARWIN_FragmentOpacity() {}
    public DARWIN_FragmentOpacity(DARWIN_OpcityFragmentText lis){
        this.lis = lis;
    }

    DARWIN_DesignHelper design;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.darwin_text_opacity_layout, container, false);
        design = new DARWIN_DesignHelper(getActivity());

        opacitySeek = v.findViewById(R.id.opacitySeek);
        // A max of 255 gives 256 positions, 0 through 255.
        opacitySeek.setMax(255);
        opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dividing by the max gives 0.0 to 1.0; for example, progress 128 gives 128/255,
                // about 0.502. The float cast avoids integer division, which would yield only 0 or
                // 1.
                float opacity = progress / (float)seekBar.getMax();
                // fromUser is ignored, so changes made in code are reported too, not only drags.
                lis.setOpacity(opacity);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        plus = v.findViewById(R.id.plusIcon);
        minus = v.findViewById(R.id.minusIcon);

        int width = getResources().getDisplayMetrics().widthPixels;
        // Icons scale against a 1080-pixel-wide reference, with integer division truncating. On a
        // 720-pixel screen, size is 720*80/1080 = 53 and margin is 720*20/1080 = 13.
        int size = width * 80 / 1080;
        int margin = width * 20 / 1080;
        // Both icons share one LayoutParams object and so get the same size and side margins. It
        // is a LinearLayout type, so their parent must be a LinearLayout.
        LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(size, size);
        la.setMargins(margin,0,margin,0);
        plus.setLayoutParams(la);
        minus.setLayoutParams(la);
        return v;
    }
}
