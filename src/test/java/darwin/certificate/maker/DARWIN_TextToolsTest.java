/*
 * Exercises text editing in the certificate editor. The editor is opened either through the
 * category screen's createCustom button or with an intent that loads the first award template.
 * Texts are added and edited through DARWIN_AddTextActivity, and returning from it is modelled by
 * pausing and resuming the editor. The tests also cover the move, copy and edit panel, the
 * opacity, font, shadow and colour tabs, the colour-picker dialog, dragging, resizing and deleting
 * by touch, and fitting the text size to its box. A text must be tapped to select it before the
 * panel or a tab acts on it. The helpers find DARWIN_DragTextView children of certificateLayout in
 * layout order and reach the parts of each box by child index.
 */
package darwin.certificate.maker;

import static darwin.certificate.maker.DARWIN_TestSupport.idle;
import static darwin.certificate.maker.DARWIN_TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import darwin.certificate.maker.activities.DARWIN_AddTextActivity;
import darwin.certificate.maker.activities.DARWIN_CategoryActivity;
import darwin.certificate.maker.activities.DARWIN_CertificateMakerActivity;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.txtview.DARWIN_DragTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DARWIN_TextToolsTest {

    /**
     * Kept so tests can pause, resume and recreate the editor.
     */
    private ActivityController<DARWIN_CertificateMakerActivity> controller;
    /**
     * Has to be re-read from the controller after a recreate, which builds a new activity
     * instance.
     */
    private DARWIN_CertificateMakerActivity editor;

    @Before
    public void setUp() {
        // The static flags read by the editor are reset here, since their values would otherwise
        // carry over from the previous test.
        DARWIN_TestSupport.inlineAsyncTasks();
        DARWIN_MyConstantValues.custom_flag = 0;
        DARWIN_MyConstantValues.from_Stic = 0;
        DARWIN_MyConstantValues.selectedString = null;
    }

    @Test
    public void createCustomOpensCustomEditorAndLoadCustomLaysOutFirstText() {
        DARWIN_CategoryActivity categories = Robolectric.buildActivity(DARWIN_CategoryActivity.class).setup().get();
        categories.findViewById(R.id.createCustom).performClick();
        // Clicking createCustom sets custom_flag to 1 before the editor starts.
        assertEquals(1, DARWIN_MyConstantValues.custom_flag);
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals(DARWIN_CertificateMakerActivity.class.getName(), intent.getComponent().getClassName());
        open(intent);
        // The custom editor starts with no texts; the first one comes from typeAndReturn.
        assertEquals(0, texts().size());

        typeAndReturn("Jane Doe");
        DARWIN_DragTextView text = texts().get(0);
        assertEquals(1, texts().size());
        assertEquals("Jane Doe", text.getTextString());
        // loadCustom's design box, 500 x 70 at top 370 and left 290, on a 320 px wide screen
        assertBox(text, 290 * 320 / 1080, 370 * 320 / 1080);
        // Integer division truncates, so the expected width is 160000 / 1080 = 148 and the height
        // is 22400 / 1080 = 20; rounding would give 21 for the height instead.
        assertEquals(500 * 320 / 1080, text.getTextParams().width);
        assertEquals(70 * 320 / 1080, text.getTextParams().height);
        // 480000 / 1080 truncates to 444, the certificate layout's height.
        assertEquals(1500 * 320 / 1080, editor.findViewById(R.id.certificateLayout).getLayoutParams().height);
        // Adding the text leaves selectedString null.
        assertNull(DARWIN_MyConstantValues.selectedString);
    }

    @Test
    public void addTextDoneAddsTheTextSelectedAndEmptyDoneWarns() {
        openTemplate();
        editor.findViewById(R.id.IconText).performClick();
        DARWIN_AddTextActivity add = next(editor, DARWIN_AddTextActivity.class);
        // Pressing done with an empty field shows a toast and keeps the screen open.
        done(add);
        assertEquals("Please Insert Text", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.inputText)).setText("Best Student");
        done(add);
        assertTrue(add.isFinishing());
        // The new text appears only after the editor is paused and resumed.
        controller.pause().resume();
        // The template has five texts, so the new one is appended as the sixth, at index 5.
        assertEquals(6, texts().size());
        DARWIN_DragTextView added = texts().get(5);
        assertEquals("Best Student", added.getTextString());
        // A visible close icon means the new text is selected, which is why the panel then moves
        // it.
        assertEquals(View.VISIBLE, closeIcon(added).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fragmentLayout).getVisibility());
        // The panel acts on the new text.
        int top = added.getTextParams().topMargin;
        editor.findViewById(R.id.onMoveBottom).performClick();
        // Each move button shifts the selected text by 5 px.
        assertEquals(top + 5, added.getTextParams().topMargin);
    }

    @Test
    public void panelMovesCopiesAndEditsTappedTextAndFirstBackClosesIt() {
        openTemplate();
        DARWIN_DragTextView text = texts().get(0);
        // Tapping a text selects it and shows the tool panel.
        tap(textView(text));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fragmentLayout).getVisibility());
        int left = text.getTextParams().leftMargin;
        int top = text.getTextParams().topMargin;
        editor.findViewById(R.id.onMoveTop).performClick();
        assertBox(text, left, top - 5);
        editor.findViewById(R.id.onMoveLeft).performClick();
        assertBox(text, left - 5, top - 5);
        editor.findViewById(R.id.onMoveRight).performClick();
        editor.findViewById(R.id.onMoveBottom).performClick();
        // Right and bottom undo the earlier left and top moves, leaving the box where it started.
        assertBox(text, left, top);

        // The copy is appended at the end with the same text and the same Typeface instance.
        editor.findViewById(R.id.copySticker).performClick();
        assertEquals(6, texts().size());
        DARWIN_DragTextView copy = texts().get(5);
        assertEquals("CERTIFICATE", copy.getTextString());
        assertSame(text.getTypeFace(), copy.getTypeFace());

        tap(textView(text));
        editor.findViewById(R.id.editText).performClick();
        DARWIN_AddTextActivity add = next(editor, DARWIN_AddTextActivity.class);
        EditText input = add.findViewById(R.id.inputText);
        assertEquals("CERTIFICATE", input.getText().toString());
        // Opening the editor for a text removes the original from the layout at once.
        assertNull(text.getParent());
        input.setText("DIPLOMA");
        done(add);
        controller.pause().resume();
        // The count is still six because the edited text replaces the one that was removed. It
        // comes back at the end of the list, at the original position.
        assertEquals(6, texts().size());
        DARWIN_DragTextView edited = texts().get(5);
        assertEquals("DIPLOMA", edited.getTextString());
        assertBox(edited, left, top);

        // The first back press only hides the panel; the second one finishes the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.fragmentLayout).getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void tabsSetOpacityFontShadowAndColourAndEditTabCopyKeepsThem() {
        openTemplate();
        DARWIN_DragTextView text = texts().get(0);
        tap(textView(text));

        tab(R.id.opacityFrag);
        ((SeekBar) editor.findViewById(R.id.opacitySeek)).setProgress(51);
        // The expected 0.2 equals 51 / 255.
        assertEquals(0.2f, text.getAlpha(), 0.001f);

        tab(R.id.fontFrag);
        RecyclerView fonts = editor.findViewById(R.id.recycler_view);
        // The font tab lists twelve fonts. Row children match positions because the list is
        // unscrolled.
        assertEquals(12, fonts.getAdapter().getItemCount());
        View row = fonts.getChildAt(2);
        row.findViewById(R.id.fontBg).performClick();
        // The text gets the same Typeface object that the row uses for its preview.
        assertSame(((TextView) row.findViewById(R.id.font_st)).getTypeface(), text.getTypeFace());

        tab(R.id.shadowFrag);
        ((SeekBar) editor.findViewById(R.id.shadowSeek)).setProgress(50);
        assertEquals(10f, textView(text).getShadowDx(), 0);
        assertEquals(10f, textView(text).getShadowDy(), 0);
        assertEquals(Color.BLACK, textView(text).getShadowColor());

        tab(R.id.colorFrag);
        // The colour tab uses the same view id as the font list, so the list is looked up again
        // after the tab switch.
        RecyclerView colours = editor.findViewById(R.id.recycler_view);
        // The fourth swatch is red.
        colours.getChildAt(3).findViewById(R.id.fontBg).performClick();
        assertEquals(Color.RED, text.getTextColor());

        // Back on the edit tab, a copy still looks like the tapped text.
        tab(R.id.editFrag);
        // Copying from the edit tab keeps the colour and font set on the other tabs.
        editor.findViewById(R.id.copySticker).performClick();
        DARWIN_DragTextView copy = texts().get(5);
        assertEquals(Color.RED, copy.getTextColor());
        assertSame(text.getTypeFace(), copy.getTypeFace());
    }

    @Test
    public void editorIsRecreatedWithAnyToolTabOpenAndItsPanelStillMovesText() {
        openTemplate();
        for (int id : new int[]{R.id.editFrag, R.id.opacityFrag, R.id.shadowFrag, R.id.colorFrag}) {
            // Each pass taps the text again because a recreate replaces every view, including the
            // selection.
            tap(textView(texts().get(0)));
            tab(id);
            // recreate() destroys the activity and builds a new one, so the editor field is reset
            // on the next line before it is used.
            controller.recreate();
            editor = controller.get();
            idle();
            DARWIN_DragTextView text = texts().get(0);
            tap(textView(text));
            int top = text.getTextParams().topMargin;
            editor.findViewById(R.id.onMoveTop).performClick();
            assertEquals(top - 5, text.getTextParams().topMargin);
        }
    }

    @Test
    public void colourPickerOkGivesChosenColourAndCancelKeepsIt() {
        openTemplate();
        DARWIN_DragTextView text = texts().get(0);
        tap(textView(text));
        tab(R.id.colorFrag);

        // The picker starts at black (hue 0); full saturation and brightness then give red.
        AlertDialog dialog = openPicker();
        View square = dialog.findViewById(R.id.ambilwarna_viewSatBri);
        // The square's top-right corner is full saturation and full brightness.
        touch(square, MotionEvent.ACTION_DOWN, square.getMeasuredWidth(), 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, text.getTextColor());

        dialog = openPicker();
        square = dialog.findViewById(R.id.ambilwarna_viewSatBri);
        // The top-left corner picks a different colour, which cancel then discards.
        touch(square, MotionEvent.ACTION_DOWN, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Color.RED, text.getTextColor());
    }

    @Test
    public void touchesDragAndResizeTheBoxAndCloseIconDeletesIt() {
        openTemplate();
        DARWIN_DragTextView text = texts().get(0);
        TextView view = textView(text);
        tap(view);
        FrameLayout.LayoutParams p = text.getTextParams();
        int left = p.leftMargin, top = p.topMargin, width = p.width, height = p.height;
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 60, 40);
        touch(view, MotionEvent.ACTION_UP, 60, 40);
        // Dragging from (10, 10) to (60, 40) moves the box by (50, 30).
        assertBox(text, left + 50, top + 30);

        resize(text, 40, 20);
        // The box grows by the same (40, 20) that the expand icon was dragged.
        assertEquals(width + 40, text.getTextParams().width);
        assertEquals(height + 20, text.getTextParams().height);

        closeIcon(text).performClick();
        assertNull(text.getParent());
        // Four of the template's five texts remain, and the panel closes with the deleted text.
        assertEquals(4, texts().size());
        assertEquals(View.GONE, editor.findViewById(R.id.fragmentLayout).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longTextFitsItsBoxAndABiggerBoxGivesABiggerSize() {
        openTemplate();
        // The long "Lorem ipsum ..." paragraph
        DARWIN_DragTextView text = texts().get(4);
        TextView view = textView(text);
        tap(view);
        // Lets work posted after the tap, such as fitting the text, run before the size is read.
        idle();
        float size = view.getTextSize();
        assertFits(view);

        resize(text, 100, 60);
        idle();
        // The larger box allows a larger fitted size.
        assertTrue(view.getTextSize() > size);
        assertFits(view);
    }

    private void openTemplate() {
        // The editor reads these static fields along with the intent's folder path and source
        // flag.
        DARWIN_MyConstantValues.selectedCertiName = "award";
        DARWIN_MyConstantValues.selectedCertiPosition = 0;
        open(new Intent(RuntimeEnvironment.getApplication(), DARWIN_CertificateMakerActivity.class)
                .putExtra(DARWIN_MyConstantValues.FOLDER_PATH, "file:///android_asset/CertiCategory/award/1")
                .putExtra(DARWIN_MyConstantValues.FROM_, DARWIN_MyConstantValues.FROM_CERTIFICATE));
        // The award template yields five texts, and "CERTIFICATE" is the first.
        assertEquals(5, texts().size());
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(DARWIN_CertificateMakerActivity.class, intent).setup();
        editor = controller.get();
        // Runs posted work so the template's texts are in the layout before the test looks for
        // them.
        idle();
    }

    private void typeAndReturn(String s) {
        editor.findViewById(R.id.IconText).performClick();
        DARWIN_AddTextActivity add = next(editor, DARWIN_AddTextActivity.class);
        ((EditText) add.findViewById(R.id.inputText)).setText(s);
        done(add);
        controller.pause().resume();
    }

    // The done icon: the top bar's only child, wired to onClickDone in the layout.
    private static void done(DARWIN_AddTextActivity add) {
        // canvasLayout's parent is the screen's root; its first child is the top bar.
        ViewGroup root = (ViewGroup) add.findViewById(R.id.canvasLayout).getParent();
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
    }

    private void tab(int id) {
        editor.findViewById(id).performClick();
        // Idling lets the tab's content be shown before the test looks up its views.
        idle();
    }

    private AlertDialog openPicker() {
        // On the colour tab, minusIcon opens the picker; it is read back as the latest
        // AlertDialog.
        editor.findViewById(R.id.minusIcon).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Only text boxes are collected, in layout order, so the newest text is last.
     */
    private List<DARWIN_DragTextView> texts() {
        ViewGroup certificate = editor.findViewById(R.id.certificateLayout);
        List<DARWIN_DragTextView> texts = new ArrayList<>();
        for (int i = 0; i < certificate.getChildCount(); i++) {
            if (certificate.getChildAt(i) instanceof DARWIN_DragTextView) {
                texts.add((DARWIN_DragTextView) certificate.getChildAt(i));
            }
        }
        return texts;
    }

    // The box holds the TextView, then the close, layer and expand icons.
    private static ViewGroup box(DARWIN_DragTextView text) {
        return (ViewGroup) text.getChildAt(0);
    }

    private static TextView textView(DARWIN_DragTextView text) {
        return (TextView) box(text).getChildAt(0);
    }

    private static View closeIcon(DARWIN_DragTextView text) {
        return box(text).getChildAt(1);
    }

    private static void resize(DARWIN_DragTextView text, int dx, int dy) {
        // The expand icon is the box's fourth child. The drag is given in the icon's own
        // coordinates, so only the difference from (0, 0) matters.
        View expand = box(text).getChildAt(3);
        touch(expand, MotionEvent.ACTION_DOWN, 0, 0);
        touch(expand, MotionEvent.ACTION_MOVE, dx, dy);
        touch(expand, MotionEvent.ACTION_UP, dx, dy);
    }

    private static void tap(View view) {
        // (5, 5) lies inside the view near its top-left corner.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    private static void touch(View view, int action, float x, float y) {
        // Event times are 0, and each event is recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void assertBox(DARWIN_DragTextView text, int left, int top) {
        assertEquals(left, text.getTextParams().leftMargin);
        assertEquals(top, text.getTextParams().topMargin);
    }

    private static void assertFits(TextView view) {
        assertTrue(view.getLayout().getHeight() <= view.getHeight());
        // The text must also wrap onto more than one line, so the fit comes from a multi-line
        // layout.
        assertTrue(view.getLayout().getLineCount() > 1);
    }
}
