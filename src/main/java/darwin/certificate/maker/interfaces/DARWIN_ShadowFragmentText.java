/*
 * Callback that receives the shadow amount the shadow tab derives from its seek bar.
 */
package darwin.certificate.maker.interfaces;

public interface DARWIN_ShadowFragmentText {
    void setShadow(float shadow);
}
