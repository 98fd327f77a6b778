package darwin.certificate.maker.txtview;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Callbacks from a DARWIN_DragTextView to the screen that holds it. The text view reaches the
 * listener through its context, so that context must implement this interface.
 */
public interface DARWIN_TextManagerListener {

    // A new text view reports itself as it is made, so it becomes the selection.
    void onAddViewListener(DARWIN_DragTextView customView);

    // view is the tapped TextView; its grandparent is the DARWIN_DragTextView.
    void onTapListener(View view);

    void onSingleTapOnTextView();

    void onDoubleTapOnTextView();

    void onTextDeleteTapListener();

    // The text's box was moved or resized.
    void onLayoutParamsTvModified(FrameLayout.LayoutParams params);

    // Asked when a resize would take the box below its minimum; false keeps it at the minimum.
    boolean onSizeLessExceed(boolean lessorexceed);
}
