/*
 * Shows a full-size preview of one certificate and lets the user either go back or open it in
 * DARWIN_CertificateMakerActivity. loadUi reads the image URL and the folder path from the
 * launching intent, loads the image with Glide and wires both buttons. The folder path is kept in
 * a field so the edit button can forward it later.
 */
package darwin.certificate.maker.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

public class DARWIN_PreviewEditActivity extends AppCompatActivity {
    private Context mContext;
    /**
     * Stays empty when the activity is started without extras, and that empty string is then what
     * the edit button forwards.
     */
    String folderPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.darwin_activity_layout_preview_edit);
        loadUi();
    }

    void loadUi() {
        // Kept as a field because inside the anonymous click listeners "this" refers to the
        // listener, not the activity.
        mContext = this;
        ImageView backIcon = findViewById(R.id.backIcon);
        ImageView editThis = findViewById(R.id.editThis);
        ImageView previewCertificate = findViewById(R.id.previewCertificate);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String selectedCertifiacte = extras.getString("selectedCertifiacte");
            folderPath = extras.getString(DARWIN_MyConstantValues.FOLDER_PATH);

            Glide.with(this).load(selectedCertifiacte).into(previewCertificate);
        }

        new DARWIN_DesignHelper(this)._RelativeLayoutMargin(backIcon, 60, 60, RelativeLayout.CENTER_VERTICAL, 0, 0, 0, 20);
        new DARWIN_DesignHelper(this)._LinearLayoutMargin(editThis, 195, 6521, 0, 0, 0, 0, Gravity.CENTER);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editThis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, DARWIN_CertificateMakerActivity.class);
                i.putExtra(DARWIN_MyConstantValues.FOLDER_PATH, folderPath);
                // Tags the launch with FROM_CERTIFICATE under the FROM_ key alongside the folder
                // path; this screen is not finished here, so backing out of the maker returns to
                // this preview.
                i.putExtra(DARWIN_MyConstantValues.FROM_, DARWIN_MyConstantValues.FROM_CERTIFICATE);
                startActivity(i);
            }
        });
    }
}
