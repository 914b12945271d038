/*
 * Converts dp and sp to pixels with the system display metrics, reads screen or window sizes, dims
 * a window and snapshots a view into a bitmap. screenWidth and screenHeight stay 0 until init runs
 * with a context.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen size and unit conversions.
 */
public class DensityUtils {
    public static int screenWidth;
    public static int screenHeight;
    /** How far a list scrolls before its back-to-top button shows. */
    public static int scrollThreshold = dp2px(400);

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * The cast truncates, so 1.5 dp at density 3 gives 4.5 and then 4 pixels; it uses the system
     * resources, so it works without a context and before init.
     */
    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Measures the activity's default display through its window manager, rather than the
     * resources metrics that init reads.
     */
    public static int width(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int height(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** Dims (alpha below 1) or restores the window behind a popup. */
    public static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** The view as it is drawn now. */
    public static Bitmap getViewBitmap(View view) {
        // A view that has not been laid out has width or height 0, which createBitmap rejects with
        // an exception.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
