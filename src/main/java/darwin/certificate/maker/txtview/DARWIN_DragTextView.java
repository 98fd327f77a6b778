package darwin.certificate.maker.txtview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A movable, resizable text on the certificate. The view itself is as large as the certificate;
 * the text's box is a container inside it placed by FrameLayout margins, and holds the TextView
 * and, while selected, the border and its close, layer and expand icons. Touches outside the box
 * are not taken, so the views underneath still get them.
 */
public class DARWIN_DragTextView extends FrameLayout {

    private final DARWIN_TextManagerListener listener;
    private final FrameLayout container;
    private final TextView textView;
    private final int touchSlop;
    private ImageView closeIcon, layerIcon, expandIcon;
    private int iconSize;
    // The largest text size in px; the text is shrunk from it until it fits the box.
    private float maxTextSize = Float.MAX_VALUE;

    // Touch state shared by the text drag and the expand icon: the raw down point and the
    // margins (drag) or size (resize) the box had then.
    private float downX, downY;
    private int startA, startB;
    private boolean dragging;
    private long lastTapTime = -100000;

    public DARWIN_DragTextView(Context context, String text) {
        super(context);
        listener = (DARWIN_TextManagerListener) context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        container = new FrameLayout(context);
        textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        container.addView(textView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Default box for a typed text that has no stored place: 540 × 150 design units,
        // centred across a 1080-unit certificate, 300 units from the top.
        int sw = getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sw * 540 / 1080, sw * 150 / 1080);
        params.setMargins(sw * 270 / 1080, sw * 300 / 1080, 0, 0);
        addView(container, params);

        // Down, then up without passing the touch slop, is a tap and goes through performClick,
        // so a real touch and textView.performClick() both report it once. A move past the slop
        // drags the box instead.
        textView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams p = getTextParams();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startTouch(event, p.leftMargin, p.topMargin);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                            dragging = true;
                        }
                        if (dragging) {
                            p.leftMargin = startA + Math.round(dx);
                            p.topMargin = startB + Math.round(dy);
                            container.setLayoutParams(p);
                            listener.onLayoutParamsTvModified(p);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!dragging) {
                            v.performClick();
                        }
                        break;
                }
                return true;
            }
        });
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                boolean doubleTap = now - lastTapTime < ViewConfiguration.getDoubleTapTimeout();
                lastTapTime = now;
                listener.onTapListener(textView);
                listener.onSingleTapOnTextView();
                if (doubleTap) {
                    listener.onDoubleTapOnTextView();
                }
            }
        });

        fitText();
        listener.onAddViewListener(this);
    }

    // Adds the border icons (iconSize px, at the box's corners) and shows the border, since a new
    // text starts out selected.
    public void intializeview(int expandIconRes, int closeIconRes, int layerIconRes, int borderDrawable, int iconSizePx) {
        iconSize = iconSizePx;
        closeIcon = addIcon(closeIconRes, Gravity.TOP | Gravity.LEFT);
        layerIcon = addIcon(layerIconRes, Gravity.TOP | Gravity.RIGHT);
        expandIcon = addIcon(expandIconRes, Gravity.BOTTOM | Gravity.RIGHT);

        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select this text first, so the listener deletes this one and not another.
                listener.onTapListener(textView);
                listener.onTextDeleteTapListener();
            }
        });
        layerIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bringToFront();
            }
        });
        expandIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams p = getTextParams();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startTouch(event, p.width, p.height);
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    int w = startA + Math.round(event.getRawX() - downX);
                    int h = startB + Math.round(event.getRawY() - downY);
                    if ((w < iconSize || h < iconSize) && !listener.onSizeLessExceed(true)) {
                        w = Math.max(w, iconSize);
                        h = Math.max(h, iconSize);
                    }
                    // A width of -1 or -2 would mean MATCH_PARENT or WRAP_CONTENT.
                    p.width = Math.max(w, 1);
                    p.height = Math.max(h, 1);
                    container.setLayoutParams(p);
                    fitText();
                    listener.onLayoutParamsTvModified(p);
                }
                return true;
            }
        });
        ShowBorderView(borderDrawable);
    }

    private ImageView addIcon(int res, int gravity) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(res);
        container.addView(icon, new FrameLayout.LayoutParams(iconSize, iconSize, gravity));
        return icon;
    }

    private void startTouch(MotionEvent event, int a, int b) {
        downX = event.getRawX();
        downY = event.getRawY();
        startA = a;
        startB = b;
        dragging = false;
    }

    public void ShowBorderView(int border) {
        container.setBackgroundResource(border);
        // A background's own padding would shrink the text's room while selected.
        container.setPadding(0, 0, 0, 0);
        closeIcon.setVisibility(VISIBLE);
        layerIcon.setVisibility(VISIBLE);
        expandIcon.setVisibility(VISIBLE);
    }

    public void HideBorderView() {
        container.setBackgroundResource(0);
        closeIcon.setVisibility(GONE);
        layerIcon.setVisibility(GONE);
        expandIcon.setVisibility(GONE);
    }

    // The box: width × height at the given top and left margins, in px.
    public void setLayoutParmasExistViewJC(int width, int height, int top, int left) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(left, top, 0, 0);
        container.setLayoutParams(params);
        fitText();
    }

    // Copies the size and margins, so the caller's object is never shared between two texts.
    public void setLayoutParmasExistViewJC(FrameLayout.LayoutParams params) {
        FrameLayout.LayoutParams copy = new FrameLayout.LayoutParams(params.width, params.height);
        copy.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
        container.setLayoutParams(copy);
        fitText();
    }

    public FrameLayout.LayoutParams getTextParams() {
        return (FrameLayout.LayoutParams) container.getLayoutParams();
    }

    public void setTextSize(float size) {
        maxTextSize = size;
        fitText();
    }

    public void SetTextColor(int color) {
        textView.setTextColor(color);
    }

    public int getTextColor() {
        return textView.getCurrentTextColor();
    }

    public void SetTextFontStyle(Typeface face) {
        textView.setTypeface(face);
        fitText();
    }

    public Typeface getTypeFace() {
        return textView.getTypeface();
    }

    // A radius of 0 removes the shadow, so any positive offset gets a radius of at least 1.
    public void SetTextShadow(int color, float dx, float dy) {
        textView.setShadowLayer(dx > 0 ? Math.max(1, dx) : 0, dx, dy, color);
    }

    public String getTextString() {
        return textView.getText().toString();
    }

    // Sets the largest px size, up to maxTextSize, at which the text fits the box when wrapped
    // at spaces. Binary search with a fixed step limit, so odd measurements cannot loop.
    private void fitText() {
        FrameLayout.LayoutParams p = getTextParams();
        int w = p.width - textView.getPaddingLeft() - textView.getPaddingRight();
        int h = p.height - textView.getPaddingTop() - textView.getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        String text = textView.getText().toString();
        String[] words = text.split("\\s+");
        TextPaint paint = new TextPaint(textView.getPaint());
        float lo = 1;
        float hi = Math.min(maxTextSize, h);
        if (!(hi > lo)) {
            hi = lo;
        }
        // If even 1 px does not fit, measuring gives no answer (as under crude test graphics), so
        // the largest allowed size is used.
        if (fits(paint, text, words, hi, w, h) || !fits(paint, text, words, lo, w, h)) {
            lo = hi;
        }
        for (int i = 0; i < 30 && hi - lo > 0.5f; i++) {
            float mid = (lo + hi) / 2;
            if (fits(paint, text, words, mid, w, h)) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    private boolean fits(TextPaint paint, String text, String[] words, float size, int w, int h) {
        paint.setTextSize(size);
        // No single word may be wider than the box, or it would be broken mid-word.
        for (String word : words) {
            if (paint.measureText(word) > w) {
                return false;
            }
        }
        StaticLayout layout = new StaticLayout(text, paint, w, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return layout.getHeight() <= h;
    }
}
