package darwin.certificate.maker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import darwin.certificate.maker.R;
import darwin.certificate.maker.constant.DARWIN_MyConstantValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DARWIN_UtilMini {

    public static int isFromScreen;

    Context mContext;

    public DARWIN_UtilMini(Context context) {
        mContext = context;
    }

    /**
     * Names in the asset folder, sorted by name, so thumbnail N meets template folder N. An
     * unreadable folder gives an empty list.
     */
    public ArrayList<String> getAssetFolderFiles(String folder) {
        ArrayList<String> files = new ArrayList<>();
        try {
            files.addAll(Arrays.asList(mContext.getAssets().list(folder)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(files);
        return files;
    }

    /**
     * The view as it shows, background, stickers and texts included.
     */
    public Bitmap getDrawingCache(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes a new PNG in the external storage folder named app_name, the one my creations reads,
     * and points SavedImage at it.
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        dir.mkdirs();
        try {
            File file = File.createTempFile("Certificate_" + System.currentTimeMillis() + "_", ".png", dir);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            DARWIN_MyConstantValues.SavedImage = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the system for an image, for a result to the calling activity with requestCode.
     */
    public void startGallary(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * Null when the image can't be opened or decoded.
     */
    public Bitmap getBitmapFromUri(Uri uri) {
        try {
            InputStream in = mContext.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
