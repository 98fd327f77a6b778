package darwin.certificate.maker.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;
import darwin.certificate.maker.dialog.DARWIN_SelectImageDialog;
import darwin.certificate.maker.helper.DARWIN_StickerView;
import darwin.certificate.maker.interfaces.DARWIN_EditFragmentText;
import darwin.certificate.maker.interfaces.DARWIN_FontTextColor;
import darwin.certificate.maker.interfaces.DARWIN_FontTextStyle;
import darwin.certificate.maker.interfaces.DARWIN_OpcityFragmentText;
import darwin.certificate.maker.interfaces.DARWIN_SelectImageOnClickListener;
import darwin.certificate.maker.interfaces.DARWIN_ShadowFragmentText;
import darwin.certificate.maker.textfragments.DARWIN_FragmentEdit;
import darwin.certificate.maker.textfragments.DARWIN_FragmentFontColor;
import darwin.certificate.maker.textfragments.DARWIN_FragmentFonts;
import darwin.certificate.maker.textfragments.DARWIN_FragmentOpacity;
import darwin.certificate.maker.textfragments.DARWIN_FragmentShadow;
import darwin.certificate.maker.txtview.DARWIN_DragTextView;
import darwin.certificate.maker.txtview.DARWIN_TextManagerListener;
import darwin.certificate.maker.utils.DARWIN_ColorUtil;
import darwin.certificate.maker.utils.DARWIN_DesignHelper;
import darwin.certificate.maker.utils.DARWIN_UtilMini;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Implements DARWIN_TextManagerListener, so add, tap and delete events from text views arrive in
 * the callbacks near the end of the class. Those callbacks keep selectview current and show or
 * hide the text tool panel, and the tool fragments act on that selection.
 */
@SuppressWarnings({"ConstantConditions", "unused"})
public class DARWIN_CertificateMakerActivity extends AppCompatActivity implements DARWIN_TextManagerListener
{


    // Held by this instance alone, so it goes with the activity.
    ArrayList<View> sticker_Views = new ArrayList<>();
    // Bottom bar buttons. A click on one first resets all four to their plain icons through
    // unSelectAllMainIcon and then shows its own highlighted icon. onResume puts the plain icons
    // back when the user returns.
    ImageView IconImage,IconText,IconSticker,IconBg;
    // The canvas. Text views are added to it directly, its size is set per template from the
    // screen width, and saveImageAsync renders it into the saved image.
    RelativeLayout certificateLayout;
    // Tinted on Lollipop and later. It is shown inside progressLayout only while saveImageAsync
    // runs.
    ProgressBar progressBar;
    // Starts hidden in initViews. saveImageAsync shows it in onPreExecute and hides it again in
    // onPostExecute.
    RelativeLayout progressLayout;
    ImageView certificateImage;
    // fragmentLayoutBottom is the container whose fragment replaceFregment swaps for each tool
    // tab. addFrame holds the sticker views, and a touch on it clears both the sticker and text
    // selections.
    FrameLayout fragmentLayoutBottom,addFrame;
    // fragmentLayout is the text tool panel. It appears on a single tap on a text or after a text
    // is added, and it hides on a canvas click, the panel's back icon, a delete or the back key.
    LinearLayout fragmentLayoutUpper,fragmentLayout;
    // Shown whenever fragmentLayout is hidden and hidden whenever it is shown, so only one of the
    // two bars is visible at a time.
    LinearLayout lowerBG;
    // bgImage receives the template background through Glide, or a gallery or template background
    // from the picker. onClickDone refuses to save while it holds no drawable.
    ImageView backIconFrag,editFrag,opacityFrag,fontFrag,shadowFrag,colorFrag,bgImage;
    // The text view currently selected, or null. onAddViewListener and onTapListener set it. A
    // canvas click, a touch on addFrame, the panel back icon, a delete or the back key clears it.
    // The tool callbacks check it before they act.
    private DARWIN_DragTextView selectview;
    // The edit panel's moves, copy and edit, for the panel installed at start and the Edit tab.
    DARWIN_EditFragmentText editListener;

    // Set to this activity in onCreate. It is used as the Context for views, Glide, Intents and
    // Toasts, and it is cast back to Activity for the image dialog.
    Context mContext;
    DARWIN_UtilMini helper;
    // Layout of a text that is being replaced. editText stores the removed view's params here, so
    // tempText puts the edited text back in the same spot. IconText and copyText set it to null so
    // the new view keeps its default placement.
    FrameLayout.LayoutParams editedPARAMS;
    // Font that tempText gives to the next text it builds. It starts with the default from
    // myResize, and each template text, copy and edit overwrites it.
    Typeface editFONT;
    Bundle extras;
    // Created and loading from onCreate. onClickDone shows it only if isLoaded() reports true at
    // that moment.
    InterstitialAd interstitialAd;
    // Request codes passed to startActivityForResult and matched in onActivityResult: fromCAMERA
    // for the photo capture and fromGALLERY for the gallery pick, which helper.startGallary
    // receives.
    int fromCAMERA = 44;
    int fromGALLERY = 55;
    // Points at a file in external storage when it is mounted, otherwise at one in the app's
    // internal files directory.
    File mFileTemp;
    // Request code for the background picker, DARWIN_SelectBgActivity. Its result branches on the
    // "key" extra in onActivityResult.
    private int reqBG = 3;
    // Colour that tempText applies together with editFONT. It is applied only when editFONT is
    // non-null.
    int editColor = Color.BLACK;
    boolean isClickable = true;
    // Counts taps on IconBg since the last reset. Only the tap that makes it 1 opens the picker;
    // onResume and a gallery background result put it back to 0.
    int bg_flag = 0;
    // Sticker that is in edit mode, which is the most recently added or the last one edited. The
    // template loaders call setSize on it right after each addStickerView, so that call sizes the
    // sticker just added.
    private DARWIN_StickerView mCurrentView;
    // Created in initViews. Its calls size the icons, panels and canvas from numeric design
    // values.
    DARWIN_DesignHelper design;

    // Starts as mColor.getSinleColor(). A "color" result from the background picker replaces it
    // and paints the canvas with it.
    int bgColor;
    DARWIN_ColorUtil mColor;
    // Static camera output URI, copied from out_uri when the photo result arrives. Both the
    // synchronous load in onActivityResult and LoadBitmapAsync read the photo through it.
    public static Uri fileUri;
    String currentPhotoPath;
    // Working photo bitmap. It is written on the main thread in onActivityResult, in the
    // background by LoadBitmapAsync and CompressAsync, and again on the main thread when
    // CompressAsync rotates it and adds it as a sticker.
    Bitmap bmp;
    // URI handed to the camera app as EXTRA_OUTPUT in captureImage. It is kept so the result
    // handler knows where the photo was written.
    Uri out_uri;

    // Sets up the window and views only. The template content is added later, on the first
    // onResume, from the extras saved here.
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView. Requesting one after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake for as long as the editor is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.darwin_activity_layout_certificate_maker);

        mContext = this;

        // Starts the ad request right away, so the ad has the whole editing session to load before
        // onClickDone checks isLoaded().
        loadInterstitial();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Chooses the external storage root when the storage state is MEDIA_MOUNTED. In every
        // other state it falls back to the app's private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "xyz");
        }
        else
        {
            mFileTemp = new File(getFilesDir(), "xyz");
        }

        // Kept until the first onResume, which reads FROM_ to decide whether to build a template
        // and then sets it to null.
        extras = getIntent().getExtras();

        // initViews has to run first, because myResize and initOnClick use the views and helpers
        // it looks up. Calling initOnClick earlier would dereference null view fields.
        initViews();
        myResize();
        initOnClick();

    }





    // Takes the current sticker, if any, out of edit mode. No sticker exists yet when onCreate
    // calls it. It also loads the default font into editFONT, which tempText uses until a template
    // text, copy or edit replaces it.
    private void myResize()
    {
        if (mCurrentView != null)
        {
            mCurrentView.setInEdit(false);
        }
        editFONT = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Regular.ttf");
    }


    // Builds an achievement template when selectedCertiName matches, ignoring case. Each position
    // branch sizes the canvas, loads its background asset, adds its texts and sometimes stickers,
    // and records the design size in lay_wid and lay_hei for texts added later. An unknown
    // position adds nothing, and an exception inside a branch is printed and stops the rest of
    // that branch.
    void loadAchievement()
    {
        // for achievement
        if (DARWIN_MyConstantValues.selectedCertiName.equalsIgnoreCase("achivment"))
        {
            if (DARWIN_MyConstantValues.selectedCertiPosition == 0)
            {
                try
                {
                    // Every size in this branch is a design value on a 1080-wide grid, converted
                    // to pixels as screen_width * value / 1080 with int division.
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 720;
                    // Shared design size that tempText later uses for the container of added or
                    // copied texts, so it has to match this template's canvas.
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    // Example on a 720 px wide screen: 720*1080/1080 = 720 wide and 720*720/1080 =
                    // 480 tall, centred in the parent.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/achivment/1/canvas.png");

                    // Glide loads asynchronously, so the texts added below appear before the
                    // background image arrives.
                    Glide.with(mContext).load(uri1).into(bgImage);
                    // After the colour come width, height and two margins, then the container's
                    // design width and height; all of them are scaled in addTextFromCreated. The
                    // last argument names the asset folder that holds the font file.
                    addTextFromCreated("CERTIFICATE OF ACHIEVEMENT",2.1310998E09F,"Montserrat-ExtraBold.otf",
                            getResources().getColor(R.color.black),740,60,200,180,
                            1080,720,"fonts");
                    addTextFromCreated("YOUR NAME HERE",2.1310998E09F,"Montserrat-Regular.otf",
                            getResources().getColor(R.color.name_here),540,45,280,260,
                            1080,720,"fonts");
                    addTextFromCreated("certificate text for the multiline example certificate text for the multiline example",2.1310998E09F,"Montserrat-Regular.otf",
                            getResources().getColor(R.color.name_here),550,60,130,270,
                            1080,720,"fonts");
                    addTextFromCreated("certificate text for the multiline example certificate text for the multiline example " +
                                    "examplecertificate text for the multiline example certificate" +
                                    "text for the multiline example example",
                            2.1310996E09F,"Montserrat-Regular.otf",
                            getResources().getColor(R.color.black),710,100,370,180,
                            1080,720,"fonts");

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else if (DARWIN_MyConstantValues.selectedCertiPosition == 1)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 720;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/achivment/4/canvas.png");

                    Glide.with(mContext).load(uri1).into(bgImage);
                    // This branch uses the same 1080x720 canvas as position 0 but a different
                    // background asset, five texts and one sticker.
                    addTextFromCreated("C E R T I F I C A T E  O F", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.azure), 440, 50, 100, 325,
                            1080, 720,"fonts");
                    addTextFromCreated("A C H I E V E M E N T", 2.1310998E09F, "Montserrat-ExtraBold.otf",
                            getResources().getColor(R.color.gold), 650, 60, 150, 220,
                            1080, 720,"fonts");
                    addTextFromCreated("THIS   CERTIFICATE   IS   PRESENTED   TO", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.black), 650, 30, 290, 210,
                            1080, 720,"fonts");
                    addTextFromCreated("NAME  HERE", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.black_alpha_95), 450, 55, 350, 310,
                            1080, 720,"fonts");
                    addTextFromCreated("certificate text for the multiline example certificate text for the multiline example " +
                                    "examplecertificate text for the multiline example certificate" +
                                    "text for the multiline example examplecertificate text for the multiline example certificate",
                            2.1310996E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.black), 710, 60, 460, 180,
                            1080, 720,"fonts");
                    // addStickerView makes the new sticker mCurrentView, so the setSize right
                    // after it changes this sticker.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.obj1));


                    // The offsets are scaled like the text values. On a 720 px screen, 340 becomes
                    // 720*340/1080 = 226 (226.67 truncated) and 400 becomes 266.
                    mCurrentView.setSize(0.35f,screen_width*340/1080,screen_width*400/1080);
                    // Takes the last added sticker out of the edit state that addStickerView gave
                    // it, so the template opens with no sticker in edit.
                    if (mCurrentView != null)
                    {
                        mCurrentView.setInEdit(false);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (DARWIN_MyConstantValues.selectedCertiPosition == 2)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    // This canvas is taller: on a 720 px screen it is 720 by 720*780/1080 = 520
                    // px. The texts below still pass 720 as their container height.
                    int layoutHeight = 780;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/achivment/5/canvas.png");


                    Glide.with(mContext).load(uri1).into(bgImage);
                    // The font file name is combined with the folder named by the last argument,
                    // here "fonts" and elsewhere "fonts_for_frag". A wrong pair makes the font
                    // lookup throw and ends this branch early.
                    addTextFromCreated("CeRTIFICATe", 2.1310998E09F, "Adlery-Pro-Blockletter-trial.ttf",
                            getResources().getColor(R.color.cer_blue), 350, 105, 105, 350,
                            1080, 720,"fonts");
                    addTextFromCreated("THIS   CERTIFICATE   IS   PRESENTED   TO", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.cer_blue), 400, 20, 365, 315,
                            1080, 720,"fonts");
                    addTextFromCreated("Your Name Here", 2.1310998E09F, "Montserrat-ExtraBold.otf",
                            getResources().getColor(R.color.cer_blue), 400, 50, 390, 315,
                            1080, 720,"fonts");
                    addTextFromCreated("certificate text for the multiline example certificate text for the multiline example " +
                                    "examplecertificate text for the multiline example certificate" +
                                    "text for the multiline example example",
                            2.1310996E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.cer_blue), 600, 100, 530, 230,
                            1080, 720,"fonts");
                    addTextFromCreated("Lorem ipsum dolor sit", 2.1310998E09F, "Adlery-Pro-Blockletter-trial.ttf",
                            getResources().getColor(R.color.cer_blue), 200, 85, 630, 420,
                            1080, 720,"fonts");

                    // Each addStickerView is followed by setSize for that same sticker. A negative
                    // offset scales with truncation toward zero, so -270 on a 720 px screen gives
                    // -180.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.achiv_cert3_obj1));
                    mCurrentView.setSize(0.8f,screen_width*90/1080,screen_width*-270/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.achv_cert3_obj2));
                    mCurrentView.setSize(0.7f,screen_width*140/1080,screen_width*-50/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.achiv_cert3_obj3));
                    mCurrentView.setSize(0.35f,screen_width*50/1080,screen_width*120/1080);
                    // The same drawable is decoded a second time and placed as a separate sticker.
                    // The two copies differ only in the first offset, 50 against 600.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.achiv_cert3_obj3));
                    mCurrentView.setSize(0.35f,screen_width*600/1080,screen_width*120/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.achiv_cert3_obj4));
                    mCurrentView.setSize(0.8f,screen_width*90/1080,screen_width*50/1080);


                    // At this point mCurrentView is the fifth sticker, so only that one leaves
                    // edit mode here. The earlier ones left it when the next sticker was added.
                    if (mCurrentView != null)
                    {
                        mCurrentView.setInEdit(false);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (DARWIN_MyConstantValues.selectedCertiPosition == 3)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 720;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/achivment/6/canvas.png");

                    Glide.with(mContext).load(uri1).into(bgImage);
                    // The remaining texts of this branch mix fonts from both asset folders, so
                    // each call must pair its file name with the right folder.
                    addTextFromCreated("CERTIFICATE OF ACHIEVEMENT",2.1310998E09F,"RIGHTEOUS-REGULAR.TTF",
                            getResources().getColor(R.color.black),710,75,160,200,
                            1080,720,"fonts_for_frag");
                    addTextFromCreated("PROUDLY  PRESENTED  TO",2.1310998E09F,"Montserrat-Regular.otf",
                            getResources().getColor(R.color.cer_blue),400,60,210,330,
                            1080,720,"fonts");
                    addTextFromCreated("Name Surname",2.1310998E09F,"mtscriptcapitals.ttf",
                            getResources().getColor(R.color.cer_blue),400,120,290,330,
                            1080,720,"fonts_for_frag");
                    addTextFromCreated("certificate text for the multiline example certificate text for the multiline example " +
                                    "examplecertificate text for the multiline example certificate" +
                                    "text for the",
                            2.1310996E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.black), 740, 140, 400, 180,
                            1080, 720,"fonts");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

    }
    // Builds an appreciation template. The name match here is exact and case-sensitive, unlike the
    // achievement loader. Positions 0 to 2 are handled; any other position adds nothing.
    void loadAppreciation()
    {
        // for appreciation
        if (DARWIN_MyConstantValues.selectedCertiName.equals("appreciations"))
        {
            if (DARWIN_MyConstantValues.selectedCertiPosition == 0)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1500;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    // Portrait canvas. On a 720 px screen, 1080x1500 becomes 720 by 720*1500/1080
                    // = 1000 px.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/appreciations/3/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);
                    addTextFromCreated("CERTIFICATE", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.cer_red), 740, 90, 190, 180,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Company Name", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.cer_brown), 440, 40, 110, 320,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Of", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.cer_red), 440, 40, 290, 320,
                            1080, 1500,"fonts_for_frag");

                    addTextFromCreated("Appreciation", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.cer_red), 740, 70, 340, 180,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("This Certificate is proudly presented to", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.cer_red), 530, 70, 790, 290,
                            1080, 1500,"fonts_for_frag");
                    // Long body text in a 900 by 220 design box. How it wraps or fits is up to
                    // DARWIN_DragTextView.
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Consequuntur debitis fugit laborum nam nisi quibusdam quo temporibus? Ab amet asperiores assumenda atque beatae, blanditiis cum cumque exercitationem harum ipsa iure laudantium maxime modi molestias necessitatibus perferendis praesentium provident quas qui repellat repellendus repudiandae, sed soluta suscipit unde veniam vero", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.cer_red), 900, 220, 950, 100,
                            1080, 1500,"fonts_for_frag");

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            else if (DARWIN_MyConstantValues.selectedCertiPosition == 1)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1500;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/appreciations/4/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);

                    addTextFromCreated("CERTIFICATE", 2.1310998E09F, "Roboto-Medium.ttf",
                            getResources().getColor(R.color.appr_blue), 740, 130, 450, 180,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("of appreciation", 2.1310998E09F, "BACK_TO_BLACK_DEMO_REGULAR.TTF",
                            getResources().getColor(R.color.appr_blue), 540, 100, 570, 280,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("THIS CERTIFICATE IS PROUDLY PRESENTED FOR HONORABLE ACHIEVEMENT TO", 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.appr_blue), 470, 60, 660, 310,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet consectetur", 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.appr_blue), 570, 80, 880, 270,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Consequuntur debitis fugit laborum nam nisi quibusdam quo temporibus? Ab amet asperiores assumenda atque beatae, blanditiis cum cumque exercitationem harum ipsa iure laudantium maxime modi molestias necessitatibus perferendis praesentium provident quas qui repellat repellendus repudiandae, sed soluta suscipit unde veniam vero", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.appr_blue), 830, 220, 960, 140,
                            1080, 1500,"fonts_for_frag");
                    // One sticker follows the texts. With a 720 px screen its setSize offsets are
                    // 73 (79200/1080 = 73.33) and -66.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.appr_cert2_obj1));
                    mCurrentView.setSize(0.8f,screen_width*110/1080,screen_width*-100/1080);

                    if (mCurrentView != null)
                    {
                        mCurrentView.setInEdit(false);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (DARWIN_MyConstantValues.selectedCertiPosition == 2)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 750;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    // On a 720 px screen, 1080x750 becomes 720 by 500 px.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/appreciations/5/canvas.png");

                    // In this branch the texts are added before the background request is made
                    // further down. Glide still loads the background asynchronously, so the order
                    // only decides when the request starts.
                    addTextFromCreated(" 2020 AWARD", 2.1310998E09F, "Roboto-Bold.ttf",
                            getResources().getColor(R.color.appr_sky_blue), 130, 65, 85, 550,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("CERTIFICATE", 2.1310998E09F, "Roboto-Light.ttf",
                            getResources().getColor(R.color.white_c), 400, 75, 60, 30,
                            1080, 750,"fonts_for_frag");
                    // A negative design value passes through the scaling unchanged in sign: -35 on
                    // a 720 px screen gives -25200/1080 = -23 after truncation.
                    addTextFromCreated("OF APPRECIATION", 2.1310998E09F, "Roboto-Bold.ttf",
                            getResources().getColor(R.color.white), 400, 30, 135, -35,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("INNOVATION  AWARD", 2.1310998E09F, "Roboto-Light.ttf",
                            getResources().getColor(R.color.appr_sky_blue), 400, 75, 230, 70,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("THIS CERTIFICATE IS PRESENTED TO", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.white), 400, 30, 300, 60,
                            1080, 750,"fonts");
                    addTextFromCreated("Name  Surname", 2.1310998E09F, "Roboto-Light.ttf",
                            getResources().getColor(R.color.white), 400, 70, 370, 60,
                            1080, 750,"fonts_for_frag");

                    addTextFromCreated("LOREM IPSUM DOLOR SIT AMET", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.appr_sky_blue), 400, 30, 500, 40,
                            1080, 750,"fonts");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Incidunt neque provident", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.white_c), 410, 50, 530, 64,
                            1080, 750,"fonts");

                    Glide.with(mContext).load(uri1).into(bgImage);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        }
    }
    // Builds an award template, using an exact name match and positions 0 to 2. Position 0 adds
    // one large sticker, and the other positions add texts only.
    void loadAward()
    {
        // for award
        if (DARWIN_MyConstantValues.selectedCertiName.equals("award"))
        {
            if (DARWIN_MyConstantValues.selectedCertiPosition == 0)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1500;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/award/1/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);

                    addTextFromCreated("CERTIFICATE", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.black), 740, 90, 490, 162,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("OF APPRECIATION", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.awa_c), 740, 40, 580, 170,
                            1080, 1500,"fonts_for_frag");

                    addTextFromCreated("THIS CERTIFICATE IS PROUDLY PRESENTED TO", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.black), 530, 23, 660, 270,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("L O R E M  I P S U M  D O L O R  S I T  A M E T", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.black), 530, 28, 870, 270,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Amet assumenda commodi consequatur corporis cumque delectus deserunt eius error ex incidunt itaque labore laborum minima", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.black), 630, 70, 920, 220,
                            1080, 1500,"fonts_for_frag");

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.awa_cert1_obj1));


                    // Scale 1.2 with both offsets negative. On a 720 px screen they become -80 and
                    // -266 (-266.67 truncated toward zero).
                    mCurrentView.setSize(1.2f,screen_width*-120/1080,screen_width*-400/1080);

                    if (mCurrentView != null)
                    {
                        mCurrentView.setInEdit(false);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (DARWIN_MyConstantValues.selectedCertiPosition == 1)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1500;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/award/2/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);

                    addTextFromCreated("C E R T I F I C A T E", 2.1310998E09F, "RifficFree-Bold.ttf",
                            getResources().getColor(R.color.black), 740, 80, 360, 170,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("O F  A C H I V E M E N T", 2.1310998E09F, "RifficFree-Bold.ttf",
                            getResources().getColor(R.color.black), 700, 58, 440, 188,
                            1080, 1500,"fonts_for_frag");

                    addTextFromCreated("THIS CERTIFICATE IS PROUDLY PRESENTED TO", 2.1310998E09F, "Raleway-Regular.ttf",
                            getResources().getColor(R.color.black), 530, 23, 540, 270,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("L O R E M   I P S U M   D O L O R   S I T   A M E T", 2.1310998E09F, "Roboto-Bold.ttf",
                            getResources().getColor(R.color.black), 530, 30, 780, 280,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Consequuntur debitis fugit laborum nam nisi quibusdam quo temporibus? Ab amet asperiores assumenda atque beatae, blanditiis cum cumque exercitationem harum ipsa iure laudantium maxime modi molestias necessitatibus perferendis praesentium provident quas qui repellat repellendus repudiandae", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.appr_blue), 740, 150, 850, 170,
                            1080, 1500,"fonts_for_frag");


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (DARWIN_MyConstantValues.selectedCertiPosition == 2)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 750;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    // Landscape canvas, 720 by 500 px on a 720 px screen. The texts in this branch
                    // pass 750 as their container height to match it.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/award/3n/canvas.png");


                    addTextFromCreated("Name Surname", 2.1310998E09F, "BACK_TO_BLACK_DEMO_REGULAR.TTF",
                            getResources().getColor(R.color.awa_y), 540, 130, 315, 380,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit.", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.awa_y), 740, 60, 440, 90,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Con seq    uuntur debitis fugit laborum nam nisi quibusdam quo temporibus? Ab amet asperiores assumenda atque beatae, blanditiis cum cumque", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.white), 850, 120, 475, 70,
                            1080, 750,"fonts_for_frag");

                    // Background request made after the texts, as in the other 1080x750 branches
                    // that end this way.
                    Glide.with(mContext).load(uri1).into(bgImage);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        }
    }
    // Builds a company template for positions 0 and 1. Position 0 adds two stickers after its
    // texts.
    void loadCompany()
    {
        // for company
        if (DARWIN_MyConstantValues.selectedCertiName.equals("company"))
        {
            if (DARWIN_MyConstantValues.selectedCertiPosition == 0)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1500;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/company/1/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);


                    addTextFromCreated("CERTIFICATE OF", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.comp_b), 520, 58, 420, 280,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("ACHIEVEMENT", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.comp_g), 640, 130, 460, 220,
                            1080, 1500,"fonts_for_frag");

                    addTextFromCreated("T H I S   C E R T I F Y   T H A T", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.comp_s), 520, 30, 570, 280,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Name Surname", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.comp_g), 640, 90, 650, 210,
                            1080, 1500,"fonts_for_frag");

                    addTextFromCreated("L O R E M  I P S U M  D O L O R  S I T  A M E T  C O N S E C T E T U R", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.comp_b), 650, 50, 810, 210,
                            1080, 1500,"fonts_for_frag");

                    addTextFromCreated("LOREM IPSUM DOLOR SIT AMET CONSECTETUR LOREM IPSUM DOLOR SIT AMET " +
                                    "CONSECTETUR LOREM IPSUM DOLOR SIT AMET CONSECTETUR", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.comp_s), 430, 50, 855, 330,
                            1080, 1500,"fonts_for_frag");

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.comp_cert1_obj1));
                    // Each setSize follows its own addStickerView. On a 720 px screen, offsets 260
                    // and 10 become 173 and 6, and offsets 160 and 700 for the second sticker
                    // become 106 and 466.
                    mCurrentView.setSize(0.5f,screen_width*260/1080,screen_width*10/1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.comp_cert1_obj2));
                    mCurrentView.setSize(0.7f,screen_width*160/1080,screen_width*700/1080);

                    // Only the second sticker is still in edit here, since adding it already took
                    // the first out of edit mode.
                    if (mCurrentView != null)
                    {
                        mCurrentView.setInEdit(false);
                    }


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (DARWIN_MyConstantValues.selectedCertiPosition == 1)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 750;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/company/2/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);
                    addTextFromCreated("OF LOREM IPSUM", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.white), 300, 30, 140, 380,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("P  R  O  U  D  L  Y    P  R  E  S  E  N  T  E  D    T  O", 2.1310998E09F, "Roboto-Bold.ttf",
                            getResources().getColor(R.color.comp_bl), 400, 50, 290, 345,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("Name Surname", 2.1310998E09F, "BACK_TO_BLACK_DEMO_REGULAR.TTF",
                            getResources().getColor(R.color.comp_bl), 540, 110, 325, 265,
                            1080, 750,"fonts_for_frag");
                    // The concatenated empty string leaves the text unchanged. The font here comes
                    // from the "fonts" folder, while the other texts of this branch use
                    // fonts_for_frag.
                    addTextFromCreated("LOREM IPSUM DOLOR SIT AMET CONSECTETUR LOREM IPSUM DOLOR SIT AMET " +
                                    "", 2.1310998E09F, "Montserrat-ExtraBold.otf",
                            getResources().getColor(R.color.black), 800, 24, 443, 150,
                            1080, 750,"fonts");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Amet " +
                                    "atque consequuntur, eius eum expedita facere fugiat ipsam magni maiores neque omnis, " +
                                    "quaerat reiciendis, voluptates? Adipisci dolor nulla optio ratione voluptas? Blanditiis" +
                                    " dicta, doloribus eius neque odit praesentium quae rem velit. Aperiam ducimus fuga hic " +
                                    "non perspiciatis possimus quam ratione unde.", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.black), 760, 94, 470, 150,
                            1080, 750,"fonts");

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


        }
    }
    // Builds a course template. Unlike the other loaders, the two position checks are separate if
    // statements, but a single position value can match only one of them.
    void loadCourse()
    {
        // for course
        if (DARWIN_MyConstantValues.selectedCertiName.equals("courses"))
        {
            if (DARWIN_MyConstantValues.selectedCertiPosition == 0)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1500;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/courses/1/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);

                    addTextFromCreated("Course Completion", 2.1310998E09F, "dancingScript-Regular.otf",
                            getResources().getColor(R.color.cour_or), 720, 190, 380, 190,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Name Surname", 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.red), 520, 80, 590, 290,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. A atque aut blanditiis corporis dolor dolorum " +
                                    "ducimus eaque eligendi exercitationem, expedita inventore ipsum maiores, nulla numquam porro " +
                                    "quisquam sunt totam veniam? Eaque expedita explicabo neque quidem repudiandae tempora voluptas! " +
                                    "Assumenda deleniti dolor enim esse magni natus numquam porro quas quia tempore?", 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.black), 920, 300, 760, 85,
                            1080, 1500,"fonts_for_frag");

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.cour_cert1_obj1));
                    // A scale above 1 with a negative first offset. On a 720 px screen it is
                    // placed at -33, 60.
                    mCurrentView.setSize(1.1f,screen_width*-50/1080,screen_width*90/1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.line_2));
                    // The line_2 drawable is decoded twice and placed as two independent stickers
                    // that share the second offset, 940, and differ in the first, 20 against 320.
                    mCurrentView.setSize(0.7f,screen_width*20/1080,screen_width*940/1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.line_2));
                    mCurrentView.setSize(0.7f,screen_width*320/1080,screen_width*940/1080);

                    if (mCurrentView != null)
                    {
                        mCurrentView.setInEdit(false);
                    }


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            if (DARWIN_MyConstantValues.selectedCertiPosition == 1)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    // On a 720 px screen, a design height of 830 gives 720*830/1080 = 553 px
                    // (553.33 truncated).
                    int layoutHeight = 830;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/courses/2/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);


                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. A atque aut blanditiis corporis dolor dolorum " +
                                    "ducimus eaque eligendi exercitationem, expedita inventore ipsum maiores, nulla numquam porro",
                            2.1310998E09F, "mtscriptcapitals.ttf",
                            getResources().getColor(R.color.cour_bl), 690, 125, 380, 190,
                            1080, 830,"fonts_for_frag");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


        }
    }
    // Builds a participation template. Both positions add the same three texts and differ only in
    // the background asset and the third design number of each text, which is larger by 60 in
    // position 1.
    void loadParticiaption()
    {
        // for participation
        if (DARWIN_MyConstantValues.selectedCertiName.equals("participation"))
        {
            if (DARWIN_MyConstantValues.selectedCertiPosition == 0)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 750;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);
                    // No blank line separates the sizing from the background here, but the order
                    // is the same as in the other branches: size the canvas, then load the
                    // background.
                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/participation/1/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);

                    addTextFromCreated("Company Name", 2.1310998E09F, "Raleway-Regular.ttf",
                            getResources().getColor(R.color.black), 520, 40, 130, 280,
                            1080, 750,"fonts");

                    addTextFromCreated("Name Surname", 2.1310998E09F, "BACK_TO_BLACK_DEMO_REGULAR.TTF",
                            getResources().getColor(R.color.black), 540, 80, 345, 270,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. A atque aut blanditiis corporis dolor dolorum " +
                            "ducimus eaque eligendi exercitationem, expedita inventore ipsum maiores, nulla numquam porro " +
                            "quisquam sunt totam veniam? Eaque expedita explicabo neque quidem repudiandae tempora voluptas! " , 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.black), 720, 120, 400, 190,
                            1080, 750,"fonts_for_frag");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (DARWIN_MyConstantValues.selectedCertiPosition == 1)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 750;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/participation/2/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);

                    addTextFromCreated("Company Name", 2.1310998E09F, "Raleway-Regular.ttf",
                            getResources().getColor(R.color.black), 520, 40, 190, 280,
                            1080, 750,"fonts");

                    addTextFromCreated("Name Surname", 2.1310998E09F, "BACK_TO_BLACK_DEMO_REGULAR.TTF",
                            getResources().getColor(R.color.black), 540, 80, 405, 270,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. A atque aut blanditiis corporis dolor dolorum " +
                                    "ducimus eaque eligendi exercitationem, expedita inventore ipsum maiores, nulla numquam porro " +
                                    "quisquam sunt totam veniam? Eaque expedita explicabo neque quidem repudiandae tempora voluptas! " , 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.black), 720, 120, 460, 190,
                            1080, 750,"fonts_for_frag");

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


        }
    }
    // Builds a school template for positions 0 to 2. Position 0 has the most texts and one
    // sticker, and the others add texts only.
    void loadSchool()
    {
        // for school
        if (DARWIN_MyConstantValues.selectedCertiName.equals("school"))
        {
            if (DARWIN_MyConstantValues.selectedCertiPosition == 0)
            {

                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1500;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/school/1/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);

                    // The short labels in this branch use small design boxes, such as 200 by 70,
                    // and design margins up to 1290 that are scaled like the rest.
                    addTextFromCreated("Class of 2018", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.sch_g), 500, 70, 370, 290,
                            1080, 1500,"fonts");
                    addTextFromCreated("Graduation Celebration", 2.1310998E09F, "Raleway-Regular.ttf",
                            getResources().getColor(R.color.sch_g), 800, 80, 490, 140,
                            1080, 1500,"fonts");

                    addTextFromCreated("Honoring :", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.sch_g), 300, 40, 590, 390,
                            1080, 1500,"fonts_for_frag");

                    addTextFromCreated("FULL NAME", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.sch_g), 800, 130, 680, 160,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("Please Join Us :", 2.1310998E09F, "Raleway-Regular.ttf",
                            getResources().getColor(R.color.sch_g), 300, 40, 950, 400,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("TIME", 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.sch_g), 200, 70, 985, 440,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("ADDRESS", 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.sch_g), 200, 70, 1040, 440,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("SWEET WORDS", 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.sch_g), 300, 87, 1088, 390,
                            1080, 1500,"fonts_for_frag");

                    addTextFromCreated("Regards :", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.sch_g), 300, 40, 1250, 395,
                            1080, 1500,"fonts_for_frag");
                    addTextFromCreated("TEXT HERE/CHOICE", 2.1310998E09F, "Raleway-SemiBold.ttf",
                            getResources().getColor(R.color.sch_g), 300, 40, 1290, 395,
                            1080, 1500,"fonts_for_frag");

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.school_cert1_obj1));

                    // Scale 0.45. On a 720 px screen the offsets 300 and -20 become 200 and -13.
                    mCurrentView.setSize(0.45f,screen_width*300/1080,screen_width*-20/1080);
                    if (mCurrentView != null)
                    {
                        mCurrentView.setInEdit(false);
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            else if (DARWIN_MyConstantValues.selectedCertiPosition == 1)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 750;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/school/2/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);
                    addTextFromCreated("Diploma / School", 2.1310998E09F, "dancingScript-Regular.otf",
                            getResources().getColor(R.color.sch_ora), 300, 60, 93, 400,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("Name Surname", 2.1310998E09F, "BACK_TO_BLACK_DEMO_REGULAR.TTF",
                            getResources().getColor(R.color.sch_ka), 540, 80, 280, 270,
                            1080, 750,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Aliquam explicabo, itaque non sed veritatis " +
                                    "voluptates? Accusamus alias aspernatur", 2.1310998E09F, "RIGHTEOUS-REGULAR.TTF",
                            getResources().getColor(R.color.sch_ka), 500, 130, 380, 310,
                            1080, 750,"fonts_for_frag");

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
           else if (DARWIN_MyConstantValues.selectedCertiPosition == 2)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1080;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    // Square canvas: 1080x1080 scales to 720x720 on a 720 px screen.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/school/3/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);



                    addTextFromCreated("D I P L O M A", 2.1310998E09F, "RifficFree-Bold.ttf",
                            getResources().getColor(R.color.sch_l_b), 400, 130, 165, 335,
                            1080, 1080,"fonts_for_frag");
                    addTextFromCreated("name Here", 2.1310998E09F, "BACK_TO_BLACK_DEMO_REGULAR.TTF",
                            getResources().getColor(R.color.cer_blue), 540, 140, 300, 270,
                            1080, 1080,"fonts_for_frag");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Aliquam explicabo, itaque non " +
                            "sed veritatis voluptates? Accusamus alias aspernatur " +
                            "Lorem ipsum dolor sit amet, consectetur adipisicing elit. Aliquam explicabo, itaque non sed veritatis " +
                            "voluptates? Accusamus alias aspernatur " +
                            "Lorem ipsum dolor sit amet, consectetur adipisicing elit. Aliquam explicabo, itaque non sed veritatis " +
                            "voluptates? Accusamus alias aspernatur " +
                            "Aliquam explicabo, itaque non sed veritatis voluptates? Accusamus alias aspernatur", 2.1310998E09F, "Roboto-Regular.ttf",
                            getResources().getColor(R.color.sch_l_b), 480, 450, 410, 300,
                            1080, 1080,"fonts_for_frag");

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


        }
    }
    // Builds a sport template. Positions 0 and 1 add identical texts over different background
    // assets, and position 2 has its own texts and three stickers.
    void loadSport()
    {
        // for sport
        if (DARWIN_MyConstantValues.selectedCertiName.equals("sport"))
        {
            if (DARWIN_MyConstantValues.selectedCertiPosition == 0)
            {

                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1400;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/sport/1/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);

                    addTextFromCreated("CERTIFICATE", 2.1310998E09F, "Montserrat-ExtraBold.otf",
                            getResources().getColor(R.color.white), 700, 100, 120, 210,
                            1080, 1400,"fonts");
                    addTextFromCreated("SPORT DAY EXCELLENCE", 2.1310998E09F, "Montserrat-ExtraBold.otf",
                            getResources().getColor(R.color.white), 670, 60, 210, 210,
                            1080, 1400,"fonts");
                    addTextFromCreated("This Certificate Is Presented To :", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.white), 670, 60, 375, 215,
                            1080, 1400,"fonts");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Aliquam amet autem dolor dolorem " +
                                    "dolores excepturi facere impedit mollitia, nesciunt numquam quo quos ratione reprehenderit " +
                                    "sit temporibus voluptatem voluptatum. Accusamus dolor dolorum facere fugiat iure natus, " +
                                    "nesciunt nihil nostrum officia omnis optio placeat porro quaerat", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.white), 1000, 450, 540, 40,
                            1080, 1400,"fonts");

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            else if (DARWIN_MyConstantValues.selectedCertiPosition == 1)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 1400;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/sport/2/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);

                    addTextFromCreated("CERTIFICATE", 2.1310998E09F, "Montserrat-ExtraBold.otf",
                            getResources().getColor(R.color.white), 700, 100, 120, 210,
                            1080, 1400,"fonts");
                    addTextFromCreated("SPORT DAY EXCELLENCE", 2.1310998E09F, "Montserrat-ExtraBold.otf",
                            getResources().getColor(R.color.white), 670, 60, 210, 210,
                            1080, 1400,"fonts");
                    addTextFromCreated("This Certificate Is Presented To :", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.white), 670, 60, 375, 215,
                            1080, 1400,"fonts");
                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Aliquam amet autem dolor dolorem " +
                                    "dolores excepturi facere impedit mollitia, nesciunt numquam quo quos ratione reprehenderit " +
                                    "sit temporibus voluptatem voluptatum. Accusamus dolor dolorum facere fugiat iure natus, " +
                                    "nesciunt nihil nostrum officia omnis optio placeat porro quaerat", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.white), 1000, 450, 540, 40,
                            1080, 1400,"fonts");






                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


            else if (DARWIN_MyConstantValues.selectedCertiPosition == 2)
            {
                try
                {
                    int screen_width = getResources().getDisplayMetrics().widthPixels;
                    int layoutWidth = 1080;
                    int layoutHeight = 850;
                    DARWIN_MyConstantValues.lay_wid = layoutWidth;
                    DARWIN_MyConstantValues.lay_hei = layoutHeight;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);


                    Uri uri1 = Uri.parse("file:///android_asset/CertiCategory/sport/3/canvas.png");
                    Glide.with(mContext).load(uri1).into(bgImage);


                    addTextFromCreated("C E R T I F I C A T E", 2.1310998E09F, "Roboto-Condensed.ttf",
                            getResources().getColor(R.color.white), 700, 80, 20, 200,
                            1080, 850,"fonts_for_frag");
                    addTextFromCreated("F O R  W I N N E R", 2.1310998E09F, "Roboto-Condensed.ttf",
                            getResources().getColor(R.color.white), 300, 40, 90, 390,
                            1080, 850,"fonts_for_frag");
                    // This text's container height is 1400 while the other texts of the branch use
                    // 850. Each text's container is sized from its own arguments, independently of
                    // the canvas size set above.
                    addTextFromCreated("This Certificate Is Proudly Presented To", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.white), 670, 50, 235, 205,
                            1080, 1400,"fonts");
                    addTextFromCreated("N A M E   S U R N A M E", 2.1310998E09F, "Roboto-Condensed.ttf",
                            getResources().getColor(R.color.black), 700, 70, 310, 200,
                            1080, 850,"fonts_for_frag");


                    addTextFromCreated("Lorem ipsum dolor sit amet, consectetur adipisicing elit. Aliquam amet autem dolor dolorem " +
                                    "dolores excepturi facere impedit mollitia, nesciunt numquam quo quos ratione reprehenderit " +
                                    "sit temporibus voluptatem voluptatum. Accusamus dolor dolorum facere fugiat iure natu", 2.1310998E09F, "Montserrat-Regular.otf",
                            getResources().getColor(R.color.white), 1000, 250, 380, 40,
                            1080, 850,"fonts");
                    // Stickers are added from obj3 to obj1. Each setSize targets the one just
                    // added: on a 720 px screen the first two go to -186,-413 and -186,-310, and
                    // the last to 145,249.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.spo_cert3_obj3));
                    mCurrentView.setSize(1.5f,screen_width*-280/1080,screen_width*-620/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.spo_cert3_obj2));
                    mCurrentView.setSize(1.5f,screen_width*-280/1080,screen_width*-465/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.spo_cert3_obj1));
                    mCurrentView.setSize(0.6f,screen_width*218/1080,screen_width*374/1080);
                    if (mCurrentView != null)
                    {
                        mCurrentView.setInEdit(false);
                    }


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


        }
    }





    // Custom mode, taken when custom_flag is 1. It sizes the canvas to 1080x1500 design units with
    // 20-unit side margins (13 px on a 720 px screen) and adds the pending selectedString as one
    // text. Unlike the template loaders it has no try/catch, and onResume calls it only while
    // selectedString is non-null.
    void loadCustom()
    {
        if(DARWIN_MyConstantValues.custom_flag == 1)
        {
            int screen_width = getResources().getDisplayMetrics().widthPixels;
            int layoutWidth = 1080;
            int layoutHeight = 1500;
            DARWIN_MyConstantValues.lay_wid = layoutWidth;
            DARWIN_MyConstantValues.lay_hei = layoutHeight;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.setMargins(screen_width * 20 / 1080, 0, screen_width * 20 / 1080, 0);
            certificateLayout.setLayoutParams(params);


            addTextFromCreated(DARWIN_MyConstantValues.selectedString,2.1310998E09F, "Montserrat-Regular.otf",
                    getResources().getColor(R.color.black), 500, 70, 370, 290,
                    1080, 1500,"fonts");

        }

    }

    // Creates one draggable text and adds it to the canvas. Every size argument is a design value
    // scaled by screen_width/1080. The font file is loaded from the folder named by font_type. The
    // new font and colour become the defaults for the next tempText, and any selection is cleared
    // afterwards.
    void addTextFromCreated(String __text, float _text_size, String font_style, int _color, int _width ,
                            int _height, int _left_margin, int _top_margin, int _lay_wid, int _lay_hei, String font_type)
    {
        int screen_width = getResources().getDisplayMetrics().widthPixels;
        DARWIN_DragTextView tv_view = new DARWIN_DragTextView(mContext, __text);
        // The last argument is 24 dp in pixels, for example 48 px at density 2.0. The three
        // mipmaps and the border drawable are handed to the text view for its controls and frame.
        tv_view.intializeview(R.mipmap.expand, R.mipmap.close, R.mipmap.layer, R.drawable.border_textview, dpToPx(24));
        tv_view.SetTextColor(_color);
        tv_view.setTextSize(_text_size);
        // Container params for the view inside certificateLayout, from _lay_wid and _lay_hei. The
        // view's own box and margins come from the next call.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((screen_width * _lay_wid / 1080), (screen_width * _lay_hei / 1080));
        // The third and fourth design values are scaled and forwarded in the order the caller gave
        // them. On a 720 px screen, width 740 and height 60 become 493 and 40.
        tv_view.setLayoutParmasExistViewJC((screen_width * _width / 1080), (screen_width * _height / 1080),
                (screen_width * _left_margin / 1080), (screen_width * _top_margin / 1080));
        // Typeface.createFromAsset throws when the asset does not exist. Inside a template loader,
        // that exception is caught and the remaining items of that template are skipped.
        Typeface face = Typeface.createFromAsset(mContext.getAssets(), font_type+"/" + font_style);
        tv_view.SetTextFontStyle(face);
        // Overwritten by each template text, so after a template loads, the font and colour of its
        // last text become the defaults for texts added later.
        editFONT = face;
        editColor = _color;
        certificateLayout.addView(tv_view, params);
        if (mCurrentView != null)
        {
            mCurrentView.setInEdit(false);
        }
        // A text added from a template does not stay selected, and it does not open the tool
        // panel.
        if (selectview != null)
        {
            selectview.HideBorderView();
            selectview = null;
        }
    }

    // Rounds dp times display density. For example, 24 dp at density 2.75 gives 66 px.
    public int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    // Looks up every view, creates the helpers, applies the sizes, wires the back button and
    // installs the Edit panel. onCreate calls it before myResize and initOnClick, which rely on
    // these fields.
    void initViews()
    {

        IconImage = findViewById(R.id.Iconimage);
        IconText = findViewById(R.id.IconText);
        IconSticker = findViewById(R.id.IconSticker);
        IconBg = findViewById(R.id.IconBg);
        certificateLayout = findViewById(R.id.certificateLayout);
        progressBar = findViewById(R.id.progressBar);
        progressLayout = findViewById(R.id.progressLayout);
        certificateImage = findViewById(R.id.certificateImage);
        fragmentLayout = findViewById(R.id.fragmentLayout);
        fragmentLayoutUpper = findViewById(R.id.fragmentLayoutUpper);
        backIconFrag = findViewById(R.id.backIconFrag);
        editFrag = findViewById(R.id.editFrag);
        opacityFrag = findViewById(R.id.opacityFrag);
        fontFrag = findViewById(R.id.fontFrag);
        shadowFrag = findViewById(R.id.shadowFrag);
        colorFrag = findViewById(R.id.colorFrag);
        lowerBG = findViewById(R.id.lowerBG);

        bgImage = findViewById(R.id.bgImage);

        // The text tool panel starts hidden. It only appears once a text is tapped or added.
        fragmentLayout.setVisibility(View.GONE);
        fragmentLayoutBottom = findViewById(R.id.fragmentLayoutBottom);
        addFrame = findViewById(R.id.addFrame);

        design = new DARWIN_DesignHelper(this);
        helper = new DARWIN_UtilMini(this);
        mColor = new DARWIN_ColorUtil(mContext);
        // The canvas colour starts from the helper's single colour. A "color" background result
        // can replace it later.
        bgColor = mColor.getSinleColor();
        int screen_width = getResources().getDisplayMetrics().widthPixels;
        design._LinearLayoutMarginMatch(fragmentLayoutBottom, 10, 0, 0, 0);

        design._LinearLayoutMargin(colorFrag, 80, 210, 0, 0, 10, 10);


        // backIconFrag is sized by hand rather than through the helper. On a 720 px screen, 80
        // design units give 53 px and the 10-unit left margin gives 6 px.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams((screen_width * 80 / 1080), (screen_width * 80 / 1080));
        parms.setMargins(screen_width*10/1080,0,0,0);
        backIconFrag.setLayoutParams(parms);

        design._LinearLayoutMargin(editFrag, 80, 190, 0, 0, 10, 40);

        design._LinearLayoutMargin(shadowFrag, 80, 230, 0, 0, 10, 10);

        design._LinearLayoutMargin(opacityFrag, 80, 230, 0, 0, 10, 10);
        design._LinearLayoutMargin(fontFrag, 80, 200, 0, 0, 10, 10);
        design._ScrollViewParam(fragmentLayoutUpper, 12, 0, 0, 0);
        design._ViewParamsLinearLayout(fragmentLayout, 272, 1080, Gravity.CENTER);

        ImageView backIcon = findViewById(R.id.backIcon);
        ImageView saveIcon = findViewById(R.id.saveIcon);



        // The top-left back icon closes the editor directly, without the panel check that
        // onBackPressed makes.
        backIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        design._RelativeLayoutMargin(backIcon, 60, 60, RelativeLayout.CENTER_VERTICAL, 0, 0, 20, 20);
        design._RelativeLayoutMargin(saveIcon, 86, 86, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL, 0, 0, 20, 20);

        // setIndeterminateTintList needs API 21, so older devices keep the default spinner colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            int toolColor = getResources().getColor(R.color.DarkYellow);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(toolColor));
        }


        design._ViewParamsLinearLayout(lowerBG, 202, 1080, Gravity.CENTER);

        progressLayout.setVisibility(View.GONE);
        design._ViewParamsLinearLayout(IconImage, 98, 119, Gravity.CENTER);
        design._ViewParamsLinearLayout(IconBg, 98, 119, Gravity.CENTER);
        design._ViewParamsLinearLayout(IconText, 98, 119, Gravity.CENTER);
        design._ViewParamsLinearLayout(IconSticker, 98, 119, Gravity.CENTER);
        // Default canvas size through the helper. A template or custom load in onResume replaces
        // these params with its own size.
        design._ViewParamsRelativeLayout(certificateLayout, 1500, 1020, RelativeLayout.CENTER_IN_PARENT);

        // Tab listeners are wired before editListener is created. That works because the Edit
        // tab's click reads the editListener field only when it is tapped.
        onClickFragmentButton();
        editListener = new DARWIN_EditFragmentText()
        {
            @Override
            public void moveUp()
            {
                // Shifts the selected text up by subtracting 5 from its top margin. The step is
                // raw pixels and is not scaled by screen width.
                setTextStickerAtPostion(5, 0, 0, 0);

            }

            @Override
            public void moveLeft()
            {
                // Shifts the selected text left by taking 5 px off its left margin.
                setTextStickerAtPostion(0, 0, 5, 0);
            }

            @Override
            public void moveRight()
            {
                // Right and down add 5 px to the left and top margins through their own helpers,
                // while up and left subtract through setTextStickerAtPostion.
                GoveRight(5);
            }

            @Override
            public void moveBottom()
            {
                GoveBottom(5);
            }

            @Override
            public void copyText()
            {
                // Duplicates the selected text. Its font and colour become the defaults, and
                // editedPARAMS is set to null so the copy gets tempText's default placement
                // instead of the original's.
                if (selectview != null)
                {
                    editFONT = selectview.getTypeFace();
                    editColor = selectview.getTextColor();
                    selectview.HideBorderView();
                    editedPARAMS = null;
                    // The text comes from SelectedTextTemp, which onSingleTapOnTextView filled.
                    // The copy's container uses the last loaded template's lay_wid and lay_hei.
                    tempText(DARWIN_MyConstantValues.SelectedTextTemp, DARWIN_MyConstantValues.lay_wid, DARWIN_MyConstantValues.lay_hei);


                }
            }

            @Override
            public void editText()
            {
                // Opens the text editor with the selected text. startActivity returns at once, so
                // the lines below run before the editor appears.
                Intent intent = new Intent(mContext, DARWIN_AddTextActivity.class);
                intent.putExtra(DARWIN_MyConstantValues.EditText, DARWIN_MyConstantValues.SelectedTextTemp);
                startActivity(intent);
                // The old view is removed now and its params, font and colour are saved. When
                // onResume later finds selectedString set, tempText rebuilds the text in the same
                // spot with the same style.
                if (selectview != null)
                {
                    // Setting extras to null means no template load can happen on the coming
                    // onResume, even if the first one had not run yet.
                    extras = null;
                    editedPARAMS = selectview.getTextParams();
                    editFONT = selectview.getTypeFace();
                    editColor = selectview.getTextColor();
                    certificateLayout.removeView(selectview);
                    selectview = null;
                }
            }
        };
        // Installs the Edit panel as the initial tool fragment before any tab is tapped.
        replaceFregment(new DARWIN_FragmentEdit(editListener));


    }

    // Wires the five tool tabs. Each tab resets the tab icons, highlights itself and replaces the
    // bottom fragment with a panel whose callback acts on selectview.
    void onClickFragmentButton()
    {
        editFrag.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without the reset, the highlighted icon of the previous tab would stay lit next
                // to the new one.
                unSelectFragment();
                editFrag.setImageResource(R.drawable.edit_h);
                replaceFregment(new DARWIN_FragmentEdit(editListener));
            }
        });

        opacityFrag.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                unSelectFragment();
                opacityFrag.setImageResource(R.drawable.opacity_h);
                replaceFregment(new DARWIN_FragmentOpacity(new DARWIN_OpcityFragmentText()
                {
                    @Override
                    public void setOpacity(float opacity)
                    {
                        // View alpha runs from 0 (transparent) to 1 (opaque). With no selection
                        // the slider has no effect.
                        if (selectview != null)
                        {
                            selectview.setAlpha(opacity);
                        }
                    }

                    @Override
                    public int setProgress(int old_progress)
                    {
                        if (selectview != null)
                        {
                            // Stores the selected text's alpha, as 0..255 progress, in the shared
                            // view_alpha and returns it. With no selection the previous shared
                            // value is returned.
                            DARWIN_MyConstantValues.view_alpha = (int) (selectview.getAlpha() * 255);
                        }

                        // For example, a selected text at alpha 0.5 gives (int) 127.5 = 127 as the
                        // progress value.
                        return DARWIN_MyConstantValues.view_alpha;
                    }
                }));
            }
        });

        fontFrag.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                unSelectFragment();
                fontFrag.setImageResource(R.drawable.font_h);
                replaceFregment(new DARWIN_FragmentFonts(new DARWIN_FontTextStyle()
                {
                    @Override
                    public void setFont(Typeface face)
                    {
                        // The typeface picked in the font panel is applied to the selected text
                        // only. editFONT is not changed, so later texts keep their default.
                        if (selectview != null)
                        {
                            selectview.SetTextFontStyle(face);
                        }
                    }
                }));

            }
        });

        shadowFrag.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                unSelectFragment();
                shadowFrag.setImageResource(R.drawable.shadow_h);
                replaceFregment(new DARWIN_FragmentShadow(new DARWIN_ShadowFragmentText()
                {
                    @Override
                    public void setShadow(float rises)
                    {
                        if (selectview != null)
                        {
                            // The shadow colour is fixed to black, and the slider value is passed
                            // for both of the last two arguments.
                            selectview.SetTextShadow(Color.BLACK, rises, rises);
                        }
                    }
                }));
            }
        });

        colorFrag.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                unSelectFragment();
                colorFrag.setImageResource(R.drawable.color_h);
                replaceFregment(new DARWIN_FragmentFontColor(new DARWIN_FontTextColor()
                {
                    @Override
                    public void setFontColor(int color)
                    {
                        if (selectview != null)
                        {
                            // The colour is applied to the selected text alone. Unlike copyText,
                            // this leaves editColor unchanged.
                            selectview.SetTextColor(color);
                        }
                    }
                }));
            }
        });
    }

    // Builds a text for a later add, copy or edit rather than a template. It reuses editedPARAMS
    // when set, applies editFONT and editColor when a font is set, and sizes its container from
    // the custom or template design size.
    void tempText(String __text, int _lay_wid, int _lay_hei)
    {

        DARWIN_DragTextView tv_view = new DARWIN_DragTextView(mContext, __text);
        tv_view.intializeview(R.mipmap.expand, R.mipmap.close, R.mipmap.layer, R.drawable.border_textview, dpToPx(24));

        // Set only by editText. A new or copied text arrives with it null and keeps the view's
        // default layout.
        if (editedPARAMS != null)
        {
            tv_view.setLayoutParmasExistViewJC(editedPARAMS);
        }
        // The colour is applied only together with the font. editFONT is set from myResize onward,
        // so in practice both apply.
        if (editFONT != null)
        {
            tv_view.SetTextFontStyle(editFONT);
            tv_view.SetTextColor(editColor);
        }

        // In custom mode the container is always 1080x1500 design units, which matches
        // loadCustom's canvas, regardless of lay_wid and lay_hei.
        if(DARWIN_MyConstantValues.custom_flag == 1)
        {
            int screen_width = getResources().getDisplayMetrics().widthPixels;
            int layoutWidth = 1080;
            int layoutHeight = 1500;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((screen_width * layoutWidth / 1080), (screen_width * layoutHeight / 1080));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            certificateLayout.addView(tv_view, params);

        }
        else
            {
                int screen_width = getResources().getDisplayMetrics().widthPixels;

                // Otherwise the container uses the size of the last template that loaded. Example:
                // 1080x750 on a 720 px screen gives 720x500.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((screen_width * _lay_wid / 1080), (screen_width * _lay_hei / 1080));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.addView(tv_view, params);
            }

    }

    // Nudges the selected text by changing its margins: t is taken off top, l off left, r added to
    // right and b added to bottom. Example: top 100 with t = 5 becomes 95. Width and height are
    // copied unchanged.
    void setTextStickerAtPostion(int t, int b, int l, int r)
    {

        if (selectview != null)
        {

            FrameLayout.LayoutParams params = selectview.getTextParams();
            int _height = params.height;
            int _width = params.width;
            int _left = params.leftMargin - l;
            int _right = params.rightMargin + r;
            int _top = params.topMargin - t;
            int _bottom = params.bottomMargin + b;
            // New params are built and handed back, instead of editing the object returned by
            // getTextParams.
            FrameLayout.LayoutParams _params = new FrameLayout.LayoutParams(_width, _height);
            _params.setMargins(_left, _top, _right, _bottom);
            selectview.setLayoutParmasExistViewJC(_params);
        }
    }

    // Replaces whatever fragment is in fragmentLayoutBottom, so only one tool panel exists at a
    // time. commit() schedules the transaction and it runs on a later pass of the main loop.
    void replaceFregment(Fragment fragment)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentLayoutBottom, fragment);
        transaction.commit();
    }

    // Puts all five tab icons back to their plain drawables. Callers then highlight the chosen
    // one.
    void unSelectFragment()
    {
        editFrag.setImageResource(R.drawable.edit);
        opacityFrag.setImageResource(R.drawable.opacity);
        fontFrag.setImageResource(R.drawable.font);
        shadowFrag.setImageResource(R.drawable.shadow);
        colorFrag.setImageResource(R.drawable.color);
    }

    // Moves the selected text right by adding move pixels to its left margin and keeping the other
    // margins. Called with 5 from the Edit panel.
    void GoveRight(int move)
    {
        if (selectview != null)
        {

            FrameLayout.LayoutParams params = selectview.getTextParams();
            int _height = params.height;
            int _width = params.width;
            int _left = params.leftMargin + move;
            int _right = params.rightMargin;
            int _top = params.topMargin;
            int _bottom = params.bottomMargin;
            FrameLayout.LayoutParams _params = new FrameLayout.LayoutParams(_width, _height);
            _params.setMargins(_left, _top, _right, _bottom);
            selectview.setLayoutParmasExistViewJC(_params);
        }

    }

    // Moves the selected text down by adding move pixels to its top margin.
    void GoveBottom(int move)
    {
        if (selectview != null)
        {
            FrameLayout.LayoutParams params = selectview.getTextParams();
            int _height = params.height;
            int _width = params.width;
            int _left = params.leftMargin;
            int _right = params.rightMargin;
            int _top = params.topMargin + move;
            int _bottom = params.bottomMargin;
            FrameLayout.LayoutParams _params = new FrameLayout.LayoutParams(_width, _height);
            _params.setMargins(_left, _top, _right, _bottom);
            selectview.setLayoutParmasExistViewJC(_params);
        }
    }

    // Wires the canvas, addFrame, the four main buttons and the panel back icon. It runs after
    // initViews so that every view reference is set.
    private void initOnClick()
    {
        addFrame.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                if (mCurrentView != null)
                {
                    mCurrentView.setInEdit(false);
                }

                if (selectview != null)
                {
                    selectview.HideBorderView();
                    selectview = null;
                }
                // Returning false leaves the touch unconsumed, so the stickers inside addFrame
                // still receive it after the selections are cleared.
                return false;
            }
        });

        IconImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each main button acts only while isClickable is true.
                if (isClickable)
                {
                    // Setting from_Stic to 0 stops onResume from adding a pending stickerBitmap
                    // when the user comes back from the camera or gallery.
                    DARWIN_MyConstantValues.from_Stic = 0;
                    unSelectAllMainIcon();
                    IconImage.setImageResource(R.drawable.image_h);
                    DARWIN_SelectImageDialog dialog = new DARWIN_SelectImageDialog();
                    // The dialog offers camera or gallery. Both routes end in onActivityResult,
                    // where the image becomes a sticker.
                    dialog.showDialog((Activity) mContext, IconImage, new DARWIN_SelectImageOnClickListener()
                    {
                        @Override
                        public void fromCamera()
                        {
                            captureImage();
                        }

                        @Override
                        public void fromGallery()
                        {
                            // The gallery result returns under the fromGALLERY request code and is
                            // decoded through helper.getBitmapFromUri.
                            helper.startGallary(fromGALLERY);
                        }


                    });
                }

            }
        });

        IconText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isClickable)
                {
                    // Cleared so the new text is placed by default, not at the spot of a text that
                    // was edited earlier.
                    editedPARAMS = null;
                    unSelectAllMainIcon();
                    IconText.setImageResource(R.drawable.text_h);
                    // No result code is used here: the entered text comes back through
                    // selectedString, which onResume reads.
                    startActivity(new Intent(mContext, DARWIN_AddTextActivity.class));
                }

            }
        });

        IconSticker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isClickable)
                {
                    unSelectAllMainIcon();
                    IconSticker.setImageResource(R.drawable.sticker_h);
                    // The chosen sticker is expected back through stickerBitmap and from_Stic,
                    // which onResume checks.
                    startActivity(new Intent(mContext, DARWIN_AddStickersActivity.class));
                }

            }
        });
        IconBg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isClickable)
                {
                    // Example: three quick taps raise bg_flag to 1, 2 and 3, but only the first
                    // opens the picker. The counter returns to 0 in onResume.
                    bg_flag++;
                    if (bg_flag == 1)
                    {
                        unSelectAllMainIcon();
                        IconBg.setImageResource(R.drawable.bg_h);
                        // The result arrives under reqBG with a "key" extra of fromGallery,
                        // template or color.
                        startActivityForResult(new Intent(mContext, DARWIN_SelectBgActivity.class), reqBG);
                    }
                }
            }
        });

        // A click on empty canvas ends editing: the sticker leaves edit mode, the text loses its
        // border and selection, and the bottom bar replaces the tool panel.
        certificateLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (mCurrentView != null)
                {
                    mCurrentView.setInEdit(false);
                }

                if (selectview != null)
                {
                    selectview.HideBorderView();
                    selectview = null;
                }

                fragmentLayout.setVisibility(View.GONE);
                lowerBG.setVisibility(View.VISIBLE);
            }
        });

        // The panel's back icon does the same as a canvas click: it clears both selections and
        // swaps the panel for the bottom bar.
        backIconFrag.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mCurrentView != null)
                {
                    mCurrentView.setInEdit(false);
                }

                if (selectview != null)
                {
                    selectview.HideBorderView();
                    selectview = null;
                }

                fragmentLayout.setVisibility(View.GONE);
                lowerBG.setVisibility(View.VISIBLE);
            }
        });

    }

    // Adds a sticker that fills addFrame and makes it the current sticker, so the caller's next
    // setSize targets it.
    private void addStickerView(Bitmap bitmap)
    {

        final DARWIN_StickerView stickerView = new DARWIN_StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new DARWIN_StickerView.OperationListener()
        {
            @Override
            public void onDeleteClick()
            {
                // Removing the sticker from the list as well keeps sticker_Views in step with the
                // views in addFrame.
                sticker_Views.remove(stickerView);
                addFrame.removeView(stickerView);

            }

            @Override
            public void onEdit(DARWIN_StickerView stickerView)
            {
                // mCurrentView is non-null here, because the sticker raising this callback was
                // made current when it was added and nothing sets the field back to null.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(DARWIN_StickerView stickerView)
            {
                // Moves the sticker to the end of sticker_Views unless it is already last. Only
                // the list order changes here; addFrame's child order stays as it was.
                int position = sticker_Views.indexOf(stickerView);
                if (position == sticker_Views.size() - 1)
                {
                    return;
                }
                DARWIN_StickerView stickerTemp = (DARWIN_StickerView) sticker_Views.remove(position);
                sticker_Views.add(sticker_Views.size(), stickerTemp);
            }
        });
        // Each sticker view fills the whole addFrame.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addFrame.addView(stickerView, lp);
        sticker_Views.add(stickerView);
        // The new sticker goes into edit mode and the previous one leaves it, so the template
        // loaders' next setSize targets it.
        setCurrentEdit(stickerView);

    }

    // Keeps at most one sticker in edit mode by switching the previous mCurrentView off before the
    // given sticker takes over.
    private void setCurrentEdit(DARWIN_StickerView stickerView)
    {
        if (mCurrentView != null)
        {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    // Called when a text view reports itself as added, and it becomes the selection.
    @Override
    public void onAddViewListener(DARWIN_DragTextView customView)
    {
        this.selectview = customView;
    }

    // Selects the tapped text and draws its border, then hides the border of every other text on
    // the canvas. A tap on the already selected text changes nothing.
    @Override
    public void onTapListener(View view)
    {
        // The tapped view sits two levels inside its DARWIN_DragTextView, so its parent's parent
        // is cast to get the text view itself.
        DARWIN_DragTextView _view = (DARWIN_DragTextView) view.getParent().getParent();
        if (_view != selectview)
        {
            selectview = _view;
            selectview.ShowBorderView(R.drawable.border_textview);
            (new Runnable()
            {

                @Override
                public void run()
                {
                    // run() is called directly, so this loop runs at once on the tapping thread
                    // rather than being posted for later.
                    int child = certificateLayout.getChildCount();
                    for (int i = 0; i < child; i++)
                    {
                        if (certificateLayout.getChildAt(i) instanceof DARWIN_DragTextView)
                        {
                            DARWIN_DragTextView temp = (DARWIN_DragTextView) certificateLayout.getChildAt(i);
                            if (temp != selectview)
                            {
                                temp.HideBorderView();
                            }

                        }
                    }
                }
            }).run();
        }
    }

    // Double taps are ignored.
    @Override
    public void onDoubleTapOnTextView()
    {

    }

    // Stores the selected text's string for copyText and editText, then opens the tool panel. The
    // panel opens even when nothing is selected.
    @Override
    public void onSingleTapOnTextView()
    {
        if (selectview != null)
        {
            DARWIN_MyConstantValues.SelectedTextTemp = selectview.getTextString();
        }
        fragmentLayout.setVisibility(View.VISIBLE);
        lowerBG.setVisibility(View.GONE);
    }

    // Removes the selected text from the canvas and closes the tool panel.
    @Override
    public void onTextDeleteTapListener()
    {
        if (selectview != null)
        {
            certificateLayout.removeView(selectview);
            selectview = null;
        }
        fragmentLayout.setVisibility(View.GONE);
        lowerBG.setVisibility(View.VISIBLE);
    }

    // Layout changes from a text view are not tracked here. The nudges read fresh params from
    // selectview each time.
    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams params)
    {
    }

    // Always returns false for the size callback.
    @Override
    public boolean onSizeLessExceed(boolean lessorexceed)
    {
        return false;
    }

    // Handles results with RESULT_OK only, so a cancelled picker or camera leaves the screen as it
    // was. The three request codes are checked one after another, and the branches do not overlap.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
        {


            if (requestCode == reqBG)
            {

                // The picker must return a "key" extra. getStringExtra returns null without one,
                // and the equals call would then throw.
                String from = data.getStringExtra("key");
                if (from.equals("fromGallery"))
                {
                    bgImage.setVisibility(View.VISIBLE);
                    String selectUri = data.getStringExtra(DARWIN_MyConstantValues.selectedImage);
                    // A gallery background is set straight from its URI and resets bg_flag so
                    // IconBg works again.
                    bgImage.setImageURI(Uri.parse(selectUri));
                    bg_flag = 0;
                }
                else if (from.equals("template"))
                {
                    bgImage.setVisibility(View.VISIBLE);
                    String selectUri = data.getStringExtra(DARWIN_MyConstantValues.selectedImage);
                    RequestOptions options = new RequestOptions();
                    options.fitCenter();
                    // A template background is loaded through Glide with fitCenter, and the Bg
                    // icon goes back to plain.
                    Glide.with(mContext).load(selectUri).apply(options).into(bgImage);
                    IconBg.setImageResource(R.drawable.bg);
                }
                else if (from.equals("color"))
                {
                    // A colour result paints the canvas, falling back to getSinleColor when the
                    // "JC" extra is missing, and hides bgImage. The save check in hasImage looks
                    // only at bgImage's drawable, not at its visibility.
                    bgColor = data.getIntExtra("JC",mColor.getSinleColor());
                    certificateLayout.setBackgroundColor(bgColor);
                    bgImage.setVisibility(View.GONE);

                }
            }

            if (requestCode == fromGALLERY)
            {
                // The picked image is decoded, kept in the shared stickerBitmap and added as a
                // sticker at once.
                DARWIN_MyConstantValues.stickerBitmap = helper.getBitmapFromUri(data.getData());
                addStickerView(DARWIN_MyConstantValues.stickerBitmap);
            }

            if (requestCode == fromCAMERA)
            {
                // out_uri was set in captureImage before the camera started, and it is where the
                // camera wrote the photo.
                fileUri = out_uri;
                File photo = new File(Environment.getExternalStorageDirectory()
                        .toString() + "/savedscan");
                photo.mkdirs();
                // Builds a name with a random number from 0 to 9999 in a savedscan folder at the
                // storage root and deletes any file already there.
                File file = new File(photo, "Image-" + new Random().nextInt(10000) + ".jpg");
                if (file.exists())
                {
                    file.delete();
                }

                try
                {
                    // Reads the photo synchronously on the main thread. LoadBitmapAsync then reads
                    // it again in the background before compression.
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                // Starts the chain: LoadBitmapAsync loads bmp, its onPostExecute starts
                // CompressAsync, and that task adds the sticker after a delay.
                new LoadBitmapAsync().execute();


            }

        }
    }

    // Writes bmp to disk, compresses it back into bmp, rotates it on some devices and then adds it
    // as a sticker. A modal dialog blocks the screen until the sticker is added.
    class CompressAsync extends AsyncTask<Void,Void,Void>
    {
        ProgressDialog dialog;

        public CompressAsync()
        {

        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Not cancelable, so the dialog stays until the delayed runnable dismisses it.
            dialog = new ProgressDialog(DARWIN_CertificateMakerActivity.this);
            dialog.setMessage("Please Wait");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // saveBitmap has to run first: it writes the JPEG and sets Sav_Path, which the
            // Compressor reads on the next line.
            saveBitmap(bmp);
            try
            {
                // On an IOException, bmp keeps the uncompressed photo and the error is only
                // logged.
                bmp = new Compressor(DARWIN_CertificateMakerActivity.this).compressToBitmap(new File(DARWIN_MyConstantValues.Sav_Path));
            }

            catch (IOException e)
            {
                Log.e("compress",e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // Rotates by 90 degrees only on the manufacturer named in the check, and only on API
            // levels P or KITKAT. Photos from other devices are added as decoded.
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung"))
            {

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT )
                {

                    bmp = rotateBitmap(bmp,90);
                }
             }
                    // onPostExecute runs on the main thread, so this Handler posts to the main
                    // looper. The sticker is added and the dialog dismissed 1000 ms later.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            DARWIN_MyConstantValues.stickerBitmap = bmp;
                            addStickerView(DARWIN_MyConstantValues.stickerBitmap);
                            if (dialog.isShowing())
                            {
                                dialog.dismiss();
                            }
                        }
                    },1000);
        }
    }

    // Reloads the camera photo from fileUri on a worker thread into bmp. An IOException is
    // printed; anything else is caught by the outer block and logged.
    class LoadBitmapAsync extends  AsyncTask<Void,Void,Void>
    {
        @Override
        protected Void doInBackground(Void... voids)
        {

            try
            {
                try
                {
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

            }
            catch (Exception e)
            {
                Log.e("XXX", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
                // Compression starts only after this load finishes, because CompressAsync reads
                // bmp.
                new CompressAsync().execute();
        }
    }

    // Writes bitmap as a JPEG at quality 100 to a fixed file in an Android folder at the storage
    // root, replacing any earlier file, and records its path in Sav_Path for the Compressor.
    public void saveBitmap(Bitmap bitmap)
    {
        String storage = Environment.getExternalStorageDirectory().toString();

        File path = new File(storage + "/Android");

        path.mkdirs();

        File newfile = new File(path, "xxx" + ".jpg");
        // Sav_Path is set before the write, so it names the file whether or not the write
        // succeeds. Exceptions from the write are caught with no action.
        DARWIN_MyConstantValues.Sav_Path = newfile.getPath();

        // Any previous file is deleted first, and createNewFile below then makes an empty one to
        // write into.
        if (newfile.exists())
        {
            newfile.delete();
        }

        try
        {
            if (!newfile.exists())
            {
                newfile.createNewFile();
            }
            // The stream is closed after compress returns. If compress throws, the catch runs
            // without closing it.
            FileOutputStream out = new FileOutputStream(newfile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        }
        catch (Exception e)
        {

        }
    }

    // Returns a new bitmap rotated by degree around the origin with filtering on. For 90 degrees,
    // width and height swap: 4000x3000 becomes 3000x4000.
    public Bitmap rotateBitmap(Bitmap bitmap, float degree)
    {
        Matrix m = new Matrix();
        m.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }


    // Starts the camera with an output file. On API levels above KITKAT the file is shared through
    // a FileProvider URI, and only when an app can handle the capture intent. On KITKAT and below
    // a plain file URI is passed. Without a camera, a Toast is shown instead.
    private void captureImage()
    {
        if (checkCameraHardware(mContext))
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


            // On the newer branch, resolveActivity returning null means no app can take the
            // picture, and then nothing is started.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            {
                if (intent.resolveActivity(getPackageManager()) != null)
                {
                    File photoFile = null;
                    try
                    {
                        photoFile = createImageFile();
                    }
                    catch (IOException exception)
                    {
                        exception.printStackTrace();
                    }

                    if (photoFile != null)
                    {
                        // FileProvider.getUriForFile needs this authority string to match a
                        // provider declared for the app. The returned content URI is kept in
                        // out_uri for the result.
                        out_uri = FileProvider.getUriForFile(mContext, "darwin.certificate.maker.provider", photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, out_uri);
                        startActivityForResult(intent, fromCAMERA);
                    }
                }
            } else
            {
                File photoFile = null;
                try
                {
                    photoFile = createImageFile();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                if (photoFile != null)
                {
                    // On KITKAT and below, the file URI is passed directly and the intent is
                    // started without the resolveActivity check.
                    out_uri = Uri.fromFile(photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, out_uri);
                    startActivityForResult(intent, fromCAMERA);
                }
            }
        } else
        {
            // Shown when the device reports no camera feature.
            Toast.makeText(mContext, "Device does not support camera_btn", Toast.LENGTH_SHORT).show();
        }


    }

    // Creates an empty .jpg in the app's external Pictures directory, with a name that starts with
    // a timestamp. createTempFile adds random characters to the prefix, so two captures in the
    // same second still get separate files.
    private File createImageFile() throws IOException
    {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // If getExternalFilesDir returns null, createTempFile falls back to the system temp
        // directory.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        currentPhotoPath = image.getAbsolutePath();
        return image;

    }

    // Returns whether the package manager reports FEATURE_CAMERA. captureImage shows a Toast
    // instead of starting the camera when it is false.
    private boolean checkCameraHardware(Context context)
    {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    // Runs after onCreate and after each return from the pickers and editors. It re-enables
    // IconBg, adds a pending sticker or text, builds the template once from extras, and resets the
    // main icons.
    @Override
    protected void onResume()
    {
        super.onResume();
        // Resetting here lets the next IconBg tap open the picker again after the user comes back
        // from it.
        bg_flag = 0;
        // The shared sticker is added only when from_Stic is 1, and it is set to null right after,
        // so a later resume does not add it twice.
        if(DARWIN_MyConstantValues.from_Stic == 1)
        {
            if(DARWIN_MyConstantValues.stickerBitmap != null )
            {
                addStickerView(DARWIN_MyConstantValues.stickerBitmap);
                DARWIN_MyConstantValues.stickerBitmap = null;
            }
        }

        // Outside custom mode, a pending text is built by tempText using the template's design
        // size and then cleared, and the tool panel opens for it.
        if (DARWIN_MyConstantValues.custom_flag != 1)
        {
            if (DARWIN_MyConstantValues.selectedString != null)
            {
                tempText(DARWIN_MyConstantValues.selectedString, DARWIN_MyConstantValues.lay_wid, DARWIN_MyConstantValues.lay_hei);
                DARWIN_MyConstantValues.selectedString = null;
                fragmentLayout.setVisibility(View.VISIBLE);
                lowerBG.setVisibility(View.GONE);
            }
        }

        else if(DARWIN_MyConstantValues.custom_flag == 1)
        {
            // In custom mode, the pending text goes through loadCustom, which also resizes the
            // canvas, and is then cleared.
            if (DARWIN_MyConstantValues.selectedString != null)
            {
                loadCustom();
                DARWIN_MyConstantValues.selectedString = null;
                fragmentLayout.setVisibility(View.VISIBLE);
                lowerBG.setVisibility(View.GONE);
            }
        }

        // The template loads on the first resume only: extras is set to null once the loaders have
        // run, so coming back to this screen does not stack a second copy of the template's texts
        // and stickers.
        if (extras != null)
        {
            // Any extras bundle that reaches this point must hold FROM_; getString returns null
            // otherwise and equals would throw. When FROM_ matches FROM_CERTIFICATE, every loader
            // is called.
            if (extras.getString(DARWIN_MyConstantValues.FROM_).equals(DARWIN_MyConstantValues.FROM_CERTIFICATE))
            {
                // All eight loaders run, but each first checks its own category name, so at most
                // one of them builds anything.
                loadAchievement();
                loadAppreciation();
                loadAward();
                loadCompany();
                loadCourse();
                loadParticiaption();
                loadSchool();
                loadSport();


            }
            extras = null;
        }

        // Puts the plain icons back after any picker visit, so the highlight shown on tap does not
        // stay.
        IconBg.setImageResource(R.drawable.bg);
        IconSticker.setImageResource(R.drawable.stciker);
        IconText.setImageResource(R.drawable.text);
        IconImage.setImageResource(R.drawable.image);
    }

    // Resets the four main icons and takes the current sticker out of edit mode. Setting extras to
    // null here stops a template load on the next onResume.
    void unSelectAllMainIcon()
    {
        extras = null;
        IconImage.setImageResource(R.drawable.image);
        IconText.setImageResource(R.drawable.text);
        IconSticker.setImageResource(R.drawable.stciker);
        IconBg.setImageResource(R.drawable.bg);
        if (mCurrentView != null)
        {
            mCurrentView.setInEdit(false);
        }
    }

    // Ends editing and saves. It clears the sticker edit state and text selection first, refuses
    // to save while bgImage has no drawable, and otherwise saves either after the interstitial
    // closes or at once.
    public void onClickDone(View v)
    {

        if (mCurrentView != null)
        {
            mCurrentView.setInEdit(false);
        }

        if (selectview != null)
        {
            selectview.HideBorderView();
            selectview = null;
        }

        // The Toast is the only effect in this case; the screen stays open.
        if (!hasImage(bgImage))
        {
            Toast.makeText(mContext, "Please Make Certificate", Toast.LENGTH_SHORT).show();
        }
        else if (interstitialAd.isLoaded())
        {
            // The save starts from onAdClosed, so the image is written only after the user
            // dismisses the ad.
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    DARWIN_MyConstantValues.custom_flag = 0;
                    new saveImageAsync().execute();
                }
            });
            interstitialAd.show();
        }
        else
        {
            // With no ad ready, the shared custom_flag is reset and the save starts right away.
            DARWIN_MyConstantValues.custom_flag = 0;
            new saveImageAsync().execute();
        }

    }

    // Returns true when the view has a drawable, except a BitmapDrawable whose bitmap is null,
    // which counts as empty. Any other drawable type counts as an image.
    private boolean hasImage(@NonNull ImageView view)
    {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable))
        {
            hasImage = ((BitmapDrawable) drawable).getBitmap() != null;
        }

        return hasImage;
    }

    // Renders the canvas to an image on a worker thread, then closes this screen and opens the
    // share screen.
    public class saveImageAsync extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // The helper takes a drawing of certificateLayout in its current state, which
            // onClickDone has already cleared of selection, and saves it.
            helper.saveBitmap(mContext, helper.getDrawingCache(certificateLayout));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            progressLayout.setVisibility(View.GONE);
            // finish() comes before startActivity. The share activity still starts, and this
            // editor is not left on the back stack.
            finish();
            DARWIN_MyConstantValues.from_act = 1;
            Intent intent = new Intent(mContext, DARWIN_ShareDeleteActivity.class);
            startActivity(intent);

        }
    }

    // When the tool panel is open, back only closes it and clears the selections. Otherwise the
    // shared sticker and custom state are reset and the screen closes.
    @Override
    public void onBackPressed()
        {
            if (fragmentLayout.getVisibility() == View.VISIBLE)
            {
                fragmentLayout.setVisibility(View.GONE);
                lowerBG.setVisibility(View.VISIBLE);
                if (mCurrentView != null)
                {
                    mCurrentView.setInEdit(false);
                }
                if (selectview != null)
                {
                    selectview.HideBorderView();
                    selectview = null;
                }
            }
            else
            {
                // Clearing these statics keeps a stale sticker or custom mode from carrying into
                // the next time the editor opens.
                DARWIN_MyConstantValues.custom_flag = 0;
                DARWIN_MyConstantValues.stickerBitmap = null;
                DARWIN_MyConstantValues.from_Stic = 0;
                super.onBackPressed();
            }
        }

    // Builds the interstitial with the ad unit id from resources and starts loading it with the
    // request from ConsentSDK.getAdRequest. onClickDone later checks isLoaded before showing it.
    private void loadInterstitial()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.certy_maker_intertial));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
