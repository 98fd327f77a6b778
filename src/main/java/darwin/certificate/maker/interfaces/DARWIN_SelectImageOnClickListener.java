/*
 * Callback with one method for each image source: camera or gallery.
 */
package darwin.certificate.maker.interfaces;

public interface DARWIN_SelectImageOnClickListener {
    void fromCamera();
    void fromGallery();
}
