/*
 * Callback that receives a picked text color as an int, from the picker dialog or the swatch
 * adapter.
 */
package darwin.certificate.maker.interfaces;

public interface DARWIN_FontTextColor {
    void setFontColor(int Color);
}
