/*
 * Shadow tab whose seek bar reports its progress divided by 5 to
 * DARWIN_ShadowFragmentText.setShadow on every change. It sizes its plus and minus icons from the
 * screen width the same way the opacity tab does.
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
import darwin.certificate.maker.interfaces.DARWIN_ShadowFragmentText;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

public class DARWIN_FragmentShadow extends Fragment {

    ImageView minus, plus;
    DARWIN_ShadowFragmentText lis;
    SeekBar shadowSeek;

    /**
     * On system recreation this constructor is used and lis stays null; the editor's onCreate then
     * replaces this tab with the edit panel.
     */
    public DARWIN_FragmentShadow() {}
    public DARWIN_FragmentShadow(DARWIN_ShadowFragmentText lis){
        this.lis = lis;
    }

    DARWIN_DesignHelper design;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.darwin_text_shadow_layout, container, false);
        design = new DARWIN_DesignHelper(getActivity());
        plus = v.findViewById(R.id.plusIcon);
        minus = v.findViewById(R.id.minusIcon);

        shadowSeek = v.findViewById(R.id.shadowSeek);
        // No max is set here, so the range comes from the layout or the SeekBar default.
        shadowSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress/5 is integer division done before the result widens to float, so the
                // shadow moves in whole steps. Progress 0 to 4 gives 0, and 12 gives 2.
                lis.setShadow(progress/ 5);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int width = getResources().getDisplayMetrics().widthPixels;
        // On a 1080-pixel-wide screen this yields 80-pixel icons with 20-pixel side margins. On a
        // 1440-pixel screen it yields 106 and 26.
        int size = width * 80 / 1080;
        int margin = width * 20 / 1080;
        LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(size, size);
        la.setMargins(margin,0,margin,0);
        plus.setLayoutParams(la);
        minus.setLayoutParams(la);


        return v;
    }
}
