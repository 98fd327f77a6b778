/*
 * Full-screen viewer for the image file whose path is in DARWIN_MyConstantValues.SavedImage. Glide
 * shows it, the share icon sends it as a FileProvider content URI to a chooser, and the delete
 * icon removes the file. Delete, the back icon and the system back key all go through
 * onBackPressed, which reads from_act to pick between opening a start screen and the default back.
 */
package darwin.certificate.maker.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

import java.io.File;

/**
 * Shows the image at SavedImage, to share or delete. from_act 1 means it came from the editor,
 * which has finished, so back goes to the start screen; otherwise back returns to my creations.
 */
public class DARWIN_ShareDeleteActivity extends AppCompatActivity {

    ImageView savedImage, shareIcon, deleteIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.darwin_activity_layout_share_delete);

        savedImage = findViewById(R.id.savedImage);
        shareIcon = findViewById(R.id.shareIcon);
        deleteIcon = findViewById(R.id.deleteIcon);
        ImageView backIcon = findViewById(R.id.backIcon);

        DARWIN_DesignHelper designHelper = new DARWIN_DesignHelper(this);
        // Sizes are design units of a 1080-wide screen, so on a 720 px screen the 60 × 60 back
        // icon becomes 40 × 40 px.
        designHelper._RelativeLayoutMargin(backIcon, 60, 60, RelativeLayout.CENTER_VERTICAL, 0, 0, 20, 20);
        // The height is 148 and the width 339; on a 720 px screen the height truncates to 98 px.
        designHelper._LinearLayoutMargin(shareIcon, 148, 339, 20, 20, 20, 20, Gravity.CENTER);
        designHelper._LinearLayoutMargin(deleteIcon, 148, 339, 20, 20, 20, 20, Gravity.CENTER);

        // The path is read once here and the final file is captured by both listeners, so a later
        // change to SavedImage does not reach this screen.
        final File file = new File(DARWIN_MyConstantValues.SavedImage);
        Glide.with(this).load(file).into(savedImage);

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must match a declared FileProvider and the file must lie under one
                // of its paths, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(DARWIN_ShareDeleteActivity.this, "darwin.certificate.maker.provider", file);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // The receiving app gets read access only to this content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getString(R.string.app_name)));
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of delete is not checked, so the screen leaves whether or not the
                // file was removed.
                file.delete();
                onBackPressed();
            }
        });
    }

    /**
     * Goes through onBackPressed so the from_act rule applies to this icon as well.
     */
    public void onClickBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (DARWIN_MyConstantValues.from_act == 1) {
            Intent intent = new Intent(this, DARWIN_StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Finishing removes this screen, so back from the new start screen does not return
            // here.
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
