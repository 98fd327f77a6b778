/*
 * Shows a modal dialog with camera and gallery choices and forwards the chosen option to a
 * DARWIN_SelectImageOnClickListener. Each button first calls its listener method and then
 * dismisses the dialog. Every dismissal, whether from a button or from a cancel (the dialog is
 * cancelable), resets the given ImageView to R.drawable.image. The dialog's sizes come from
 * DARWIN_DesignHelper, and the window is shown with wrap-content size and a transparent
 * background.
 */
package darwin.certificate.maker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import darwin.certificate.maker.R;
import darwin.certificate.maker.interfaces.DARWIN_SelectImageOnClickListener;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

public class DARWIN_SelectImageDialog {

    ImageView fromCamera, fromGallery;
    public DARWIN_SelectImageOnClickListener listner;

    public void showDialog(final Activity activity,
                           final ImageView view, final DARWIN_SelectImageOnClickListener listner) {
        // A new Dialog is built on each call, so the fields only refer to the most recently shown
        // one.
        final Dialog dialog = new Dialog(activity);

        this.listner = listner;

        // Android needs the no-title feature requested before setContentView; the view lookups
        // below need the content set first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.darwin_select_image_layout_dialog);

        final RelativeLayout mainLayout = dialog.findViewById(R.id.mainLayout);
        fromGallery  = dialog.findViewById(R.id.fromGallery);
        fromCamera = dialog.findViewById(R.id.fromCamera);

        /*set component sizes*/
        new DARWIN_DesignHelper(activity)
                .WITH(fromCamera, 185, 134, 40, 0, 30, 0, Gravity.CENTER);

        new DARWIN_DesignHelper(activity)
                .WITH(fromGallery,
                        185, 134, 40, 0, 0, 30, Gravity.CENTER);

        new DARWIN_DesignHelper(activity)
                ._ViewParamsRelativeLayout(mainLayout, 458, 664, RelativeLayout.CENTER_IN_PARENT);


        fromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the image reset in onDismiss happens after
                // the callback returns.
                listner.fromCamera();
                dialog.dismiss();
            }
        });

        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.fromGallery();
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This fires for button taps as well as back-press or outside-tap cancels, so the
                // passed view always ends up showing R.drawable.image once the dialog closes.
                view.setImageResource(R.drawable.image);
            }
        });

        // The current window attributes are copied so that only the width and height change to
        // wrap-content.
        WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width= WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        // The attributes are applied after show, once the dialog's window has been set up.
        dialog.getWindow().setAttributes(lp);
        // The transparent window background removes the default dialog frame around the layout.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

}
