/*
 * Holds process-wide static values: fixed strings used as extra or preference keys, plus mutable
 * fields that screens use to pass state to one another. Every field is public and non-final, so
 * any class can overwrite any value, and all of them are lost when the process dies.
 */
package darwin.certificate.maker.constant;

import android.graphics.Bitmap;

public class DARWIN_MyConstantValues {

    public static String SavedImage;
    public static String SelectedTextTemp;
    public static String EditText = "edtiText";
    /**
     * It has no initial value, so while unset it is null, and the fragments use whatever it holds
     * when they call putExtra as their extra key.
     */
    public static String selectedImage;
    public static String FOLDER_PATH = "folderSelected";

    public static String selectedCategoryKey = "selectedCategory";
    public static String selectedStickerCategoryKey = "selectedCategory";

    public static String FROM_ = "from";
    public static String FROM_CERTIFICATE = "from_certificate";
    
    /**
     * A static Bitmap stays in memory until it is replaced or set to null.
     */
    public static Bitmap stickerBitmap;

    public static int from_act;

    public static int from_Stic=0;

    public static int custom_flag = 0;

    public static int fea_cat=0;
    public static int selectedCertiPosition;

    public static int lay_wid;
    public static int lay_hei;
    public static int view_alpha;
    public static String Sav_Path;
    public static String selectedString;
    public static String selectedCertiName;
}
