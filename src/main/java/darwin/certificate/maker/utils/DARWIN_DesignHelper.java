/*
 * Converts design-unit sizes and margins into pixels for the screen width read at construction.
 * Each method builds a new LayoutParams of the parent's type and assigns it to the view, replacing
 * whatever params it had. Every method scales through scale, directly or through margins, so the
 * same integer rounding applies everywhere. The shorter overloads delegate to the full forms,
 * passing gravity -1 or adding a second rule afterwards.
 */
package darwin.certificate.maker.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sets layout params in design units of a 1080 px wide screen, scaled to the real width. Sizes
 * come height first, then width; margins come top, bottom, left, right. Each method sets the params
 * of the parent type its name says.
 */
public class DARWIN_DesignHelper {

    /**
     * Read once, so a later change of display width is not seen by an existing helper.
     */
    int screen_width;

    public DARWIN_DesignHelper(Context context) {
        screen_width = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Multiplies before dividing, so integer truncation happens once: 148 on a 720 px screen gives
     * 106560 / 1080 = 98.
     */
    int scale(int value) {
        return value * screen_width / 1080;
    }

    /**
     * Reorders the top, bottom, left, right arguments into Android's left, top, right, bottom
     * order.
     */
    void margins(ViewGroup.MarginLayoutParams params, int top, int bottom, int left, int right) {
        params.setMargins(scale(left), scale(top), scale(right), scale(bottom));
    }

    public void _LinearLayoutMargin(View view, int height, int width, int top, int bottom, int left, int right, int gravity) {
        // The constructor takes width first, so the height-first arguments are swapped here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scale(width), scale(height));
        margins(params, top, bottom, left, right);
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    /**
     * Gravity -1 is LinearLayout's own default: none.
     */
    public void _LinearLayoutMargin(View view, int height, int width, int top, int bottom, int left, int right) {
        _LinearLayoutMargin(view, height, width, top, bottom, left, right, -1);
    }

    public void _LinearLayoutMarginMatch(View view, int top, int bottom, int left, int right) {
        // Both sizes stay MATCH_PARENT; only the margins are scaled.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        margins(params, top, bottom, left, right);
        view.setLayoutParams(params);
    }

    public void WITH(View view, int height, int width, int top, int bottom, int left, int right, int gravity) {
        // Identical to the full _LinearLayoutMargin.
        _LinearLayoutMargin(view, height, width, top, bottom, left, right, gravity);
    }

    /**
     * The height is scaled and the width wraps the content.
     */
    public void WRAP_WIDTH(View view, int height, int width, int top, int bottom, int left, int right, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale(height));
        margins(params, top, bottom, left, right);
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    public void _ViewParamsLinearLayout(View view, int height, int width) {
        _ViewParamsLinearLayout(view, height, width, -1);
    }

    public void _ViewParamsLinearLayout(View view, int height, int width, int gravity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(scale(width), scale(height));
        // With the -1 from the two-size overload, no gravity is set.
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    public void _ViewParamsRelativeLayout(View view, int height, int width, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(width), scale(height));
        // The one-argument addRule sets a parent-relative verb such as CENTER_VERTICAL, which
        // needs no anchor view.
        params.addRule(rule);
        view.setLayoutParams(params);
    }

    public void _RelativeLayoutMargin(View view, int height, int width, int rule, int top, int bottom, int left, int right) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scale(width), scale(height));
        params.addRule(rule);
        margins(params, top, bottom, left, right);
        view.setLayoutParams(params);
    }

    public void _RelativeLayoutMargin(View view, int height, int width, int rule, int rule2, int top, int bottom, int left, int right) {
        // The cast holds because the call above has just set RelativeLayout params on the view.
        _RelativeLayoutMargin(view, height, width, rule, top, bottom, left, right);
        ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(rule2);
    }

    public void _ScrollViewParam(View view, int top, int bottom, int left, int right) {
        // A ScrollView is a FrameLayout, so its child takes FrameLayout params, wrapping its
        // content in both directions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        margins(params, top, bottom, left, right);
        view.setLayoutParams(params);
    }
}
