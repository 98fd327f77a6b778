/*
 * Panel of six image buttons that forward taps to a DARWIN_EditFragmentText listener. Four buttons
 * move the text in a direction, one copies it and one starts editing. onCreateView inflates the
 * layout, then loadUI finds and sizes the buttons through DARWIN_DesignHelper, and loadCLICK wires
 * each button to one listener method. loadUI must run before loadCLICK, because the listeners are
 * attached to the views that loadUI looks up.
 */
package darwin.certificate.maker.textfragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import darwin.certificate.maker.R;
import darwin.certificate.maker.interfaces.DARWIN_EditFragmentText;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

public class DARWIN_FragmentEdit extends Fragment {

    /**
     * Listener that each button's onClick calls; only the one-argument constructor sets it.
     */
    DARWIN_EditFragmentText click;
    ImageView onMoveTop,
            onMoveLeft,
            onMoveRight,
            onMoveBottom,
            copySticker,
            editText;

    DARWIN_DesignHelper design;

    /**
     * On system recreation this constructor is used and click stays null; the editor's onCreate
     * then replaces this panel with one that has its listener.
     */
    public DARWIN_FragmentEdit() {}
    public DARWIN_FragmentEdit(DARWIN_EditFragmentText click){
        this.click = click;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.darwin_text_layout_adjust_penal, container, false);

        loadUI(rootView);
        loadCLICK();

        return rootView;
    }

    /**
     * Each button gets its own listener that calls exactly one method of click; top maps to moveUp
     * and bottom maps to moveBottom.
     */
    void loadCLICK(){
        onMoveTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.moveUp();
            }
        });
        onMoveLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.moveLeft();
            }
        });
        onMoveRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.moveRight();
            }
        });
        onMoveBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.moveBottom();
            }
        });
        copySticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.copyText();
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.editText();
            }
        });
    }

    void loadUI(View view){
        // The helper is built from the hosting activity, which is available here because this runs
        // from onCreateView.
        design = new DARWIN_DesignHelper(getActivity());
        onMoveTop = view.findViewById(R.id.onMoveTop);
        onMoveLeft = view.findViewById(R.id.onMoveLeft);
        onMoveRight = view.findViewById(R.id.onMoveRight);
        onMoveBottom = view.findViewById(R.id.onMoveBottom);
        copySticker = view.findViewById(R.id.copySticker);
        editText = view.findViewById(R.id.editText);

        // The four arrow buttons share identical size and spacing arguments, so they stay the same
        // size as one another.
        design.WITH(onMoveTop, 60, 60, 0,0,20,20, Gravity.CENTER);
        design.WITH(onMoveBottom, 60, 60, 0,0,20,20, Gravity.CENTER);
        design.WITH(onMoveRight, 60, 60, 0,0,20,20, Gravity.CENTER);
        design.WITH(onMoveLeft, 60, 60, 0,0,20,20, Gravity.CENTER);

        // Edit and copy are larger, 112 by 80. Their last two arguments mirror each other, 40,20
        // against 20,40.
        design.WITH(editText, 112, 80, 0,0,40,20, Gravity.CENTER);
        design.WITH(copySticker, 112, 80, 0,0,20,40, Gravity.CENTER);

    }

}
