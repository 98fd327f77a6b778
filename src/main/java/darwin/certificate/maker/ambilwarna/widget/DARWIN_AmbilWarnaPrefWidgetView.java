/*
 * Draws a white square outline, 24 dp on a side with a 1 dp stroke, for a colour-picker preference
 * row. Both sizes are turned into whole pixels once in the constructor, and onDraw reuses them
 * with a single shared Paint.
 */
package darwin.certificate.maker.ambilwarna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A preference widget view for the Ambilwarna color picker preference.
 */
public class DARWIN_AmbilWarnaPrefWidgetView extends View {
    float rectSize;
    float strokeWidth;
    Paint paint;

    public DARWIN_AmbilWarnaPrefWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Adding 0.5 before the floor rounds to the nearest pixel: at density 1.5 the box is
        // floor(36.5) = 36 px and the stroke is floor(2.0) = 2 px.
        final float density = context.getResources().getDisplayMetrics().density;
        
        rectSize = (float) Math.floor(24 * density + 0.5f);
        strokeWidth = (float) Math.floor(1 * density + 0.5f);
        
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // The stroke is centred on the path, so insetting by a full stroke width keeps all of the
        // line inside the box, e.g. from 2 to 46 px at density 2.
        canvas.drawRect(strokeWidth, strokeWidth, rectSize - strokeWidth, rectSize - strokeWidth, paint);
    }
}
