package darwin.certificate.maker.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import darwin.certificate.maker.R;

/**
 * A sticker that fills its parent and draws one bitmap through a matrix. In edit mode it shows a
 * border around the transformed bitmap with three controls centred on its corners: close (delete)
 * at the top left, layer (bring to front) at the top right and expand (scale and rotate about the
 * centre) at the bottom right. Dragging the bitmap moves it. Touches that miss the bitmap and the
 * controls are not taken, so views below still get them.
 */
public class DARWIN_StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(DARWIN_StickerView stickerView);

        void onTop(DARWIN_StickerView stickerView);
    }

    private static final int NONE = 0, DRAG = 1, EXPAND = 2, DELETE = 3, TOP = 4;

    private Bitmap mBitmap;
    private final Bitmap deleteBitmap, expandBitmap, topBitmap;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF iconRect = new RectF();
    private final int screenWidth;
    // Side of each control's square, in pixels; the square is centred on its corner.
    private final float iconSize;
    private boolean isInEdit;
    private int mode = NONE;
    private float lastX, lastY;
    private OperationListener operationListener;

    public DARWIN_StickerView(Context context) {
        super(context);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        iconSize = screenWidth * 90 / 1080f;
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.close);
        expandBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.expand);
        topBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.layer);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1, screenWidth * 3 / 1080f));
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Shows the bitmap with its longer side at most 2/5 of the screen width (never upscaled),
     * centred across the screen width and 1/10 of the screen width from the top. The screen width
     * is used because the view may not be measured yet.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        matrix.reset();
        if (bitmap != null) {
            float scale = Math.min(1f, screenWidth * 0.4f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.postScale(scale, scale);
            matrix.postTranslate((screenWidth - bitmap.getWidth() * scale) / 2f, screenWidth / 10f);
        }
        invalidate();
    }

    /**
     * Draws the bitmap at scale times its pixel size with its top left at (x, y) in this view's
     * pixels; negative places are allowed.
     */
    public void setSize(float scale, int x, int y) {
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(x, y);
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, bitmapPaint);
        if (!isInEdit) {
            return;
        }
        float[] p = corners();
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
        }
        drawIcon(canvas, deleteBitmap, p[0], p[1]);
        drawIcon(canvas, topBitmap, p[2], p[3]);
        drawIcon(canvas, expandBitmap, p[4], p[5]);
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        iconRect.set(x - iconSize / 2, y - iconSize / 2, x + iconSize / 2, y + iconSize / 2);
        canvas.drawBitmap(icon, null, iconRect, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = hitTest(x, y);
                if (mode == NONE) {
                    return false;
                }
                if (!isInEdit) {
                    // The editor takes edit mode from the old sticker and gives it to this one.
                    operationListener.onEdit(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                } else if (mode == EXPAND && !expand(x, y)) {
                    // Keeps the last applied point, so the next move scales from there.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == DELETE) {
                    operationListener.onDeleteClick();
                } else if (mode == TOP) {
                    bringToFront();
                    operationListener.onTop(this);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    // Controls are only live in edit mode; where they overlap, expand wins, then close, then layer.
    private int hitTest(float x, float y) {
        if (mBitmap == null) {
            return NONE;
        }
        if (isInEdit) {
            float[] p = corners();
            if (onIcon(p[4], p[5], x, y)) {
                return EXPAND;
            }
            if (onIcon(p[0], p[1], x, y)) {
                return DELETE;
            }
            if (onIcon(p[2], p[3], x, y)) {
                return TOP;
            }
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return NONE;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        boolean inside = point[0] >= 0 && point[1] >= 0
                && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
        return inside ? DRAG : NONE;
    }

    // Scales and rotates about the bitmap's centre so the dragged corner follows the finger. It
    // stops shrinking once the finger is within one icon of the centre; returns false then.
    private boolean expand(float x, float y) {
        float[] c = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        float oldDistance = (float) Math.hypot(lastX - c[0], lastY - c[1]);
        float newDistance = (float) Math.hypot(x - c[0], y - c[1]);
        if (oldDistance == 0 || newDistance < iconSize) {
            return false;
        }
        float scale = newDistance / oldDistance;
        float degrees = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]));
        matrix.postScale(scale, scale, c[0], c[1]);
        matrix.postRotate(degrees, c[0], c[1]);
        invalidate();
        return true;
    }

    private boolean onIcon(float cx, float cy, float x, float y) {
        return Math.abs(x - cx) <= iconSize / 2 && Math.abs(y - cy) <= iconSize / 2;
    }

    // The bitmap's top left, top right, bottom right and bottom left in view pixels.
    private float[] corners() {
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(p);
        return p;
    }
}
