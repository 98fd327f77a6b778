package darwin.certificate.maker.ambilwarna;

import android.content.Context;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The colour picker dialog, handed on to the ambilwarna library.
 */
public class DARWIN_AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(DARWIN_AmbilWarnaDialog dialog);

        void onOk(DARWIN_AmbilWarnaDialog dialog, int color);
    }

    AmbilWarnaDialog dialog;

    public DARWIN_AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
        dialog = new AmbilWarnaDialog(context, color, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog d) {
                listener.onCancel(DARWIN_AmbilWarnaDialog.this);
            }

            @Override
            public void onOk(AmbilWarnaDialog d, int color) {
                listener.onOk(DARWIN_AmbilWarnaDialog.this, color);
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
