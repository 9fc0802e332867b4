/*
 * Static helpers that reach resources, inflation, dp and px conversion, threading and input-method
 * services through BaseApp.baseContext and BaseApp.baseHandler, plus visibility and parent helpers
 * for views. The three measureTextWidth overloads lay a list of strings out left to right across
 * the full display width. They use either a TextView's paint or a fresh TextPaint of a given size,
 * and either count rows or find where a row limit is passed. dp values use the density of
 * BaseApp's resources, while the display width comes from the Context passed in.
 */
package com.garvirio.andlibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garvirio.andlibrary.base.BaseApp;

import java.util.List;

public class UIUtil {
    /**
     * Private, so the class only serves as a holder of static methods.
     */
    private UIUtil() {
    }

    public static Context getContext() {
        return BaseApp.baseContext;
    }

    public static Handler getMainHandler() {
        return BaseApp.baseHandler;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * 加载布局
     */
    public static LayoutInflater getInflater() {
        return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static View inflate(int layoutId, ViewGroup root, boolean attachToRoot) {
        return getInflater().inflate(layoutId, root, attachToRoot);
    }

    public static View inflate(int layoutId) {
        return getInflater().inflate(layoutId, null);
    }

    public static Display getDisplay(Context pama_context) {
        WindowManager e = getWindowManager(pama_context);
        return e.getDefaultDisplay();

    }

    public static WindowManager getWindowManager(Context pama_context) {
        return (WindowManager) pama_context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static int getColor(int pama_id) {
        return getContext().getResources().getColor(pama_id);
    }

    public static String getString(int pama_id) {
        return getResources().getString(pama_id);
    }

    public static String[] getStringArray(int id) {
        return getContext().getResources().getStringArray(id);
    }

    public static float getDimension(int pama_id) {
        return getContext().getResources().getDimension(pama_id);
    }

    public static int getInt(int pama_id) {
        return getResources().getInteger(pama_id);
    }

    public static int[] getIntArray(int pama_id) {
        return getResources().getIntArray(pama_id);
    }

    public static Drawable getDrawable(int pama_id) {
        return getResources().getDrawable(pama_id);
    }

    /**
     * 判断当前是否运行在Ui主线程
     *
     * @return
     */
    public static boolean isUiThread() {
        // Compares the id of the calling thread with that of the main looper's thread of BaseApp's
        // context.
        return Thread.currentThread().getId() == getContext().getMainLooper().getThread().getId();
    }

    public static void runOnUiThread(Runnable r) {
        // On the main thread the runnable runs at once, before this method returns; on any other
        // thread it is posted to BaseApp.baseHandler and runs later on that handler's thread.
        if (isUiThread())
            r.run();
        else {
            getMainHandler().post(r);
        }
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncation rounds positive values: 3dp at density 1.5 is 4.5, giving
        // 5.
        return (int) (dp2pxF(dp) + 0.5);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context pama_context, float pama_dpValue) {
        // Same rounding as dp2px, but using the density of the given context rather than
        // BaseApp's.
        final float scale = pama_context.getResources().getDisplayMetrics().density;
        return (int) (pama_dpValue * scale + 0.5f);
    }

    /**
     * 字体适配
     */
    public static int spAdapt(Activity activity, float sp, float w) {
        // Scales sp by the ratio of the screen's shorter side in dp to w. On a 1440x2560 display
        // at density 3.5 the width is about 411.4dp, so 14sp with w 360 gives 16.0, plus 0.5,
        // truncated to 16.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        float density = dm.density;
        float heightDp = height / density;
        float widthDp = width / density;
        // In landscape the height is the shorter side, so it replaces the width and the result
        // does not change with orientation.
        if (widthDp > heightDp) {
            widthDp = height / density;
        }
        int result = (int) (sp * widthDp / w + 0.5f);
        return result;
    }


    public static float dp2pxF(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return dp * scale;
    }


    public static int px2dp(float px) {
        // Rounds like dp2px: 5px at density 1.5 is 3.33, and adding 0.5 then truncating gives 3.
        return (int) (px2dpF(px) + 0.5);
    }

    public static float px2dpF(float px) {
        final float scale = getResources().getDisplayMetrics().density;
        return px / scale;
    }

    public static Dialog createDialog(Activity mActivity, int theme, View view) {
        // Back presses and touches outside both leave the dialog open, so it must be dismissed
        // from code.
        Dialog dialog = new Dialog(mActivity, theme);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() without a view asks whether any view is the input target; HIDE_NOT_ALWAYS
        // does not hide a keyboard that was shown with SHOW_FORCED.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the isActive result is logged; it has no effect on whether showSoftInput is called.
        LogUtil.d("isactive" + manager.isActive(view));
        // Requests the keyboard for this view, even when it is already the active input target.
        manager.showSoftInput(view, 0);
    }
    /**
     * 设置控件显示隐藏
     * @param view
     * @param visibility
     */
    public static void  visualize( View view, int visibility) {
        // Null views are ignored, and the visibility is set only when it differs, so repeated
        // calls leave the view untouched.
        if (view == null) {
            return;
        }
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
    public static void visible(View view) {
        visualize(view, View.VISIBLE);
    }
    public static void invisible(View view) {
        visualize(view, View.INVISIBLE);
    }
    public static void gone(View view) {
        visualize(view, View.GONE);
    }
    public static boolean  isVisible(View view) {
        // Unlike visualize, this needs a non-null view.
        return view.getVisibility() == View.VISIBLE;
    }
    /**
     * 把view从父控件异动
     *
     * @param view
     */
    public static void removeParent(View view) {
        // Only a ViewGroup parent can remove the view; a view without a parent is left as it is.
        ViewParent viewParent = view.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewParent;
            parent.removeView(view);
        }
    }

    /**
     * 计算字符串集合中最长字符串的长度
     *
     * @param minWidth
     * @param arr
     * @param paint
     * @return
     */
    public static int computeMaxStringWidth(int minWidth, String[] arr, Paint paint) {
        // Takes the widest measured string, rounded to the nearest pixel, but never less than
        // minWidth. Widths 40.3 and 55.6 with minWidth 50 give 56, and an empty array gives
        // minWidth when minWidth is not negative.
        float maxValue = 0;
        for (String text : arr) {
            maxValue = Math.max(paint.measureText(text), maxValue);
        }
        int maxStrWidth = (int) (maxValue + 0.5);

        return maxStrWidth >= minWidth ? maxStrWidth : minWidth;
    }

    /**
     * 计算一个集合的字符在文本属性相同的textview中换行个数
     *
     * @param items
     * @param context
     * @param textView
     * @param leftDP     左边距
     * @param rightDP    文章的右边距，加上textview的右边距
     * @return 文章在控件里的换行个数
     */
    public static int measureTextWidth(List<String> items, Context context, TextView textView, int leftDP, int rightDP) {
        // Rows span the whole display width in pixels. leftDP is taken off once per row, and
        // rightDP is charged once per item, both in the room an item needs and as the gap it takes
        // when joining an open row. A residue of 0 means no row is open.
        WindowManager manage = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int  windWidth = manage.getDefaultDisplay().getWidth();
        manage.getDefaultDisplay().getHeight();
        TextPaint p = textView.getPaint();
        //剩余宽度
        float residueWidth = 0;
        //换行计数器
        int length = 0;
        for (int i = 0; i < items.size(); i++) {
            float width = p.measureText(items.get(i));//测出字符的长度
            int vW = windWidth - dp2px(leftDP);
            if (width < vW - dp2px(rightDP)) {
                // The first item of a row opens it without counting, so this overload counts line
                // breaks rather than rows. On a 1080 px display with leftDP 0 and rightDP giving
                // 30 px, three 500 px items leave 550 after the first. The second joins (550 >
                // 530), and the third wraps, so the result is 1.
                if (residueWidth == 0) {
                    residueWidth = windWidth - dp2px(leftDP) - dp2px(rightDP) - width;
                    continue;
                }

                if (residueWidth > dp2px(rightDP) + width) {
                    residueWidth = residueWidth - dp2px(rightDP) - width;
                } else {
                    // An item that does not fit raises the count and takes its room on the new row.
                    residueWidth = windWidth - dp2px(leftDP) - dp2px(rightDP) - width;
                    length = length + 1;
                }

            } else {
                // An item at least as wide as a row counts a break and leaves no row open, so the
                // next item starts a fresh row without counting.
                length = length + 1;
                residueWidth = 0;
            }


        }


        return length;
    }

    /**
     * 计算一个集合的字符在文本属性相同的textview中换行个数
     *
     * @param items
     * @param context
     * @param leftDP     左边距
     * @param rightDP    文章的右边距，加上textview的右边距
     * @param textSizeDP 文章的文字大小
     * @return 文章在控件里的换行个数
     */
    public static int measureTextWidth(List<String> items, Context context, int leftDP, int rightDP, int textSizeDP) {
        WindowManager manage = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int  windWidth = manage.getDefaultDisplay().getWidth();
        manage.getDefaultDisplay().getHeight();
        // A fresh TextPaint sized to textSizeDP converted to px replaces a TextView's paint, so
        // the typeface and other paint settings keep their defaults.
        TextPaint p = new TextPaint();
        p.setTextSize(dp2px(textSizeDP));
        //剩余宽度
        float residueWidth = 0;
        //换行计数器
        int length = 0;
        for (int i = 0; i < items.size(); i++) {
            float width = p.measureText(items.get(i));//测出字符的长度
            int vW = windWidth - dp2px(leftDP);
            if (width < vW - dp2px(rightDP)) {
                if (residueWidth == 0) {
                    residueWidth = windWidth - dp2px(leftDP) - dp2px(rightDP) - width;
                    // Here opening a row counts too, so the result is the number of rows: the
                    // three 500 px items from the TextView overload give 2.
                    length = length + 1;
                    continue;
                }

                if (residueWidth > dp2px(rightDP) + width) {
                    residueWidth = residueWidth - dp2px(rightDP) - width;
                } else {
                    residueWidth = windWidth - dp2px(leftDP) - dp2px(rightDP) - width;
                    length = length + 1;
                }

            } else {
                length = length + 1;
                residueWidth = 0;
            }


        }


        return length;
    }

    /**
     * 计算一个集合的字符在文本属性相同的textview中是否不违规（控制在规定的行数里）
     *
     * @param items
     * @param context
     * @param leftDP     左边距
     * @param rightDP    文章的右边距，加上textview的右边距
     * @param textSizeDP 文章的文字大小
     * @param background 规定行数
     * @return 在规定范围内返回集合的大小，否则返回开始超过行数的字符下标
     */
    public static int measureTextWidth(List<String> items, Context context, int leftDP, int rightDP, int textSizeDP, int background) {
        // Runs the row layout of the overload above and stops at the first item whose row number
        // exceeds background, returning that item's index; when every row fits, items.size() is
        // returned.
        WindowManager manage = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int  windWidth = manage.getDefaultDisplay().getWidth();
        manage.getDefaultDisplay().getHeight();
        TextPaint p = new TextPaint();
        p.setTextSize(dp2px(textSizeDP));
        //剩余宽度
        float residueWidth = 0;
        //换行计数器
        int length = 0;
        for (int i = 0; i < items.size(); i++) {
            float width = p.measureText(items.get(i));//测出字符的长度
            int vW = windWidth - dp2px(leftDP);
            if (width < vW - dp2px(rightDP)) {
                if (residueWidth == 0) {
                    residueWidth = windWidth - dp2px(leftDP) - dp2px(rightDP) - width;
                    length = length + 1;
                    if(length> background){
                        return i;
                    }
                    continue;
                }

                if (residueWidth > dp2px(rightDP) + width) {
                    residueWidth = residueWidth - dp2px(rightDP) - width;
                } else {
                    // A wrap here clears the residue instead of placing the item on the new row,
                    // so the next item opens another row and is counted again. With four 500 px
                    // items and the widths above, the row count reaches 3 at index 3, so a limit
                    // of 2 returns 3.
                    residueWidth = 0;
                    length = length + 1;
                    if(length> background){
                        return i;
                    }
                }

            } else {
                length = length + 1;

                residueWidth = 0;
                if(length> background){
                    return i;
                }
            }
        }
        return items.size();
    }
}
