package darwin.certificate.maker.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * The colours of the solid background tab and the text colour row, one array in one order for both.
 */
public class DARWIN_ColorUtil {

    public DARWIN_ColorUtil(Context context) {
    }

    public int[] getColorArray() {
        return new int[]{
                Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFFFFD700,
                Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE, 0xFF3F51B5, 0xFF9C27B0, Color.MAGENTA,
                0xFF795548, 0xFFF5F5DC
        };
    }

    /**
     * The certificate's default background colour.
     */
    public int getSinleColor() {
        return Color.WHITE;
    }
}
