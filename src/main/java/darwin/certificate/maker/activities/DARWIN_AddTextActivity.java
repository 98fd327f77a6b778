/*
 * Collects one piece of text for the editor. The screen opens with the keyboard raised and the
 * field pre-filled from an intent extra, and a hint view shows only while the field is empty. Done
 * stores non-empty text in two static fields of DARWIN_MyConstantValues and closes the screen, or
 * shows a toast when the field is empty. Back stores non-empty text the same way and always
 * closes.
 */
package darwin.certificate.maker.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;

public class DARWIN_AddTextActivity extends AppCompatActivity  {

    RelativeLayout canvasLayout;
    EditText inputText;
    TextView hintTextView;
    Bundle extras;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.darwin_activity_layout_add_text);


        canvasLayout = findViewById(R.id.canvasLayout);

        inputText = findViewById(R.id.inputText);

        hintTextView = findViewById(R.id.hintTextView);

        // The keyboard request is queued before the extras are read, and its delayed part runs
        // after onCreate has returned.
        showKeyboard(this,inputText);

        extras = getIntent().getExtras();
        if (extras != null) {

            inputText.setText(extras.getString(DARWIN_MyConstantValues.EditText));

            // Moves the cursor to the end of the pre-filled text.
            inputText.setSelection(inputText.getText().length());

            // Visibility is set by hand here because the watcher is attached only below and did
            // not see this setText. Without extras, the hint keeps the visibility given in the
            // layout.
            if (inputText.getText().toString().equals("")) {

                hintTextView.setVisibility(View.VISIBLE);

            } else {
                hintTextView.setVisibility(View.GONE);
            }


        }

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact empty string shows the hint, so a field holding just spaces hides
                // it.
                if (inputText.getText().toString().equals("")) {

                    hintTextView.setVisibility(View.VISIBLE);

                } else {
                    hintTextView.setVisibility(View.GONE);
                }
            }

        });

        DARWIN_DesignHelper designHelper = new DARWIN_DesignHelper(this);
        designHelper._LinearLayoutMargin(canvasLayout,1020, 1020,50,0,0,0, Gravity.CENTER);
    }

    public void showKeyboard(final Context mContext , final EditText editText) {
        editText.requestFocus();
        // The 200 ms delay makes showSoftInput run after onCreate has finished and after the field
        // has requested focus.
        editText.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }

        }, 200);
    }

    public void onClickDone(View v)
    {
        // Whitespace-only text counts as non-empty and is stored. Both fields receive the same
        // string.
        if (!inputText.getText().toString().equals("")){

            DARWIN_MyConstantValues.selectedString = inputText.getText().toString();
            DARWIN_MyConstantValues.SelectedTextTemp = inputText.getText().toString();
            finish();

        }
        else{
            Toast.makeText(this, "Please Insert Text", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * super is not called, and finish ends the screen. With empty text, the static values stored
     * earlier stay unchanged.
     */
    @Override
    public void onBackPressed() {

        if (!inputText.getText().toString().equals("")){

            DARWIN_MyConstantValues.selectedString      =   inputText.getText().toString();
            DARWIN_MyConstantValues.SelectedTextTemp    =   inputText.getText().toString();

        }

        finish();

    }
}
