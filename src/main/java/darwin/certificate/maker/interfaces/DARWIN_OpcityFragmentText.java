/*
 * Callback for text opacity; the opacity tab sends a fraction from 0 to 1 through setOpacity.
 */
package darwin.certificate.maker.interfaces;

public interface DARWIN_OpcityFragmentText {
    void setOpacity(float opacity);
    int setProgress(int progress);
}
