/*
 * Home screen whose three icon buttons are sized on the 1080-unit design scale. The category and
 * featured buttons set DARWIN_MyConstantValues.fea_cat to 0 or 1 before starting their screen and
 * finishing this one. The creations button leaves this screen on the back stack.
 */
package darwin.certificate.maker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

/**
 * The launcher: categories, featured templates and my creations. Categories and featured finish
 * this screen, because their back opens a new start screen.
 */
public class DARWIN_StartActivity extends AppCompatActivity {

    ImageView categoryIcon, featuredIcon, creationIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.darwin_activity_layout_start);

        categoryIcon = findViewById(R.id.categoryIcon);
        featuredIcon = findViewById(R.id.featuredIcon);
        creationIcon = findViewById(R.id.creationIcon);

        DARWIN_DesignHelper designHelper = new DARWIN_DesignHelper(this);
        // 195 high, 916 wide and 60 from the top; on a 1440 px screen that is 260 × 1221 px.
        designHelper._LinearLayoutMargin(categoryIcon, 195, 916, 60, 0, 0, 0, Gravity.CENTER);
        designHelper._LinearLayoutMargin(featuredIcon, 195, 916, 60, 0, 0, 0, Gravity.CENTER);
        designHelper._LinearLayoutMargin(creationIcon, 195, 916, 60, 0, 0, 0, Gravity.CENTER);

        categoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity, so the value is already in place when the next screen
                // is created.
                DARWIN_MyConstantValues.fea_cat = 0;
                startActivity(new Intent(DARWIN_StartActivity.this, DARWIN_CategoryActivity.class));
                finish();
            }
        });
        featuredIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DARWIN_MyConstantValues.fea_cat = 1;
                startActivity(new Intent(DARWIN_StartActivity.this, DARWIN_FeatureTemplateActivity.class));
                finish();
            }
        });
        creationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without finish, back from the creations list returns to this screen.
                startActivity(new Intent(DARWIN_StartActivity.this, DARWIN_CreationActivity.class));
            }
        });
    }
}
