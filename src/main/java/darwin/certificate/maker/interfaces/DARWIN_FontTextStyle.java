/*
 * Callback that receives a Typeface for the text; the fonts tab hands it to its adapter.
 */
package darwin.certificate.maker.interfaces;

import android.graphics.Typeface;

public interface DARWIN_FontTextStyle {
    void setFont(Typeface font_style);
}
