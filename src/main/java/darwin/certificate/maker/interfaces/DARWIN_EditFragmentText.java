/*
 * Callback contract the edit panel calls when one of its four move buttons, its copy button or its
 * edit button is tapped.
 */
package darwin.certificate.maker.interfaces;

public interface DARWIN_EditFragmentText {

    void moveUp();
    void moveLeft();
    void moveRight();
    void moveBottom();

    void copyText();
    void editText();

}
