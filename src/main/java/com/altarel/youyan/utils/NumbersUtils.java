/*
 * Stamps photos with an address, coordinates and a time and saves them as JPEG files, and also
 * turns a stored code dictionary into a pick-list dialog. addWaterMark inflates watermark_layout,
 * fills its four text views, renders that view to a bitmap and draws it near the bottom-left of a
 * copy of the photo. savaBitmap calls it and writes the result into a fixed subfolder, returning
 * the file path or null. The overloads taking a long stamp that time, read as seconds, in place of
 * the current time. getDiuck reads a JSON dictionary from shared preferences, and showDialogSSV
 * lists its texts and writes the chosen text and code onto a TextView.
 */
package com.altarel.youyan.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altarel.youyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NumbersUtils {


    /**
     * 添加水印
     */

    public static Bitmap addWaterMark(AppCompatActivity activity, Bitmap bitmap, String lat, String lon, String address) {
        /**
         * 加载水印图片
         */
        View view1 = LayoutInflater.from(activity).inflate(R.layout.watermark_layout, null);
        TextView tv_address = view1.findViewById(R.id.tv_address);
        TextView tv_lat = view1.findViewById(R.id.tv_lat);
        TextView tv_lon = view1.findViewById(R.id.tv_lon);
        TextView tv_time = view1.findViewById(R.id.tv_time);
        /**
         * 获取当前时间
         */
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The stamp is the moment of this call, formatted in the device's default time zone and
        // locale.
        String msg=simpleDateFormat.format(new Date());
        tv_address.setText("地址：" + address);
        tv_lat.setText("纬度：" + lat);
        tv_lon.setText("经度：" + lon);
        tv_time.setText("时间："+msg);
        // Rendering the filled view to a bitmap lets it be drawn onto the canvas like any image.
        Bitmap btshuiyin = ImageUtils.view2Bitmap(view1);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Drawing onto a new bitmap leaves the caller's bitmap unchanged and gives an output the
        // same size as the photo.
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
        Canvas mCanvas = new Canvas(newb);
        //画入原图
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        mCanvas.save();
        // The mark sits 25 px from the left, with its bottom edge 25 px above the photo's bottom:
        // with h 1000 and a mark 200 high, y is 775 and the mark ends at 975. A mark taller than h
        // - 25 gets a negative y and its top is cut off.
        mCanvas.drawBitmap(btshuiyin, 25, h - btshuiyin.getHeight() - 25, null);
        mCanvas.restore();
        return newb;

    }

    public static String savaBitmap(AppCompatActivity activity, Bitmap mbitmap, String jingdu, String weidu, String location) {

        // Arguments are passed on in the same order, so the third and fourth fill the lat and lon
        // labels of the watermark.
        Bitmap bitmap = addWaterMark(activity, mbitmap, jingdu, weidu, location);

        String fileName = "";
        String path = "";
        // On API 29 and above the file goes to the app's own external Pictures directory; below
        // that it goes to a folder at the root of external storage.
        if (Build.VERSION.SDK_INT >= 29) {
            fileName = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            path = fileName + "/运维图片/";
        } else {
            fileName = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = fileName
                    + "/运维图片/";
        }

        // mkdirs also creates any missing parent folders of the target path.
        File file = new File(path); // 外部存储
        if (!file.exists()) {
            file.mkdirs();
        }

        // The file name is the current time in milliseconds plus .jpg.
        File homeFile = new File(file, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(homeFile)) {
            // If compress reports failure, null is returned; the try-with-resources still closes
            // the stream on that path.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) // 压缩保存图片
            {
                return null;
            } else {
                fos.flush();
                fos.close();
            }

        } catch (Exception e) {
            // Any failure opening or writing the file shows a short toast, logs and returns null,
            // so callers need to check for null.
            ToastUtils.showShort("重新选择");
            LogUtil.e("NumbersUtils savaBitmap Exception  " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
        // The path is returned only when writing succeeded.
        return homeFile.getAbsolutePath();
    }

    public static String savaBitmap(AppCompatActivity activity, Bitmap mbitmap, String jingdu, String weidu, String location, long time) {

        // time is forwarded so the watermark shows that moment instead of the current time.
        Bitmap bitmap = addWaterMark(activity, mbitmap, jingdu, weidu, location, time);

        String fileName = "";
        String path = "";
        if (Build.VERSION.SDK_INT >= 29) {
            fileName = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            path = fileName + "/运维图片/";
        } else {
            fileName = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = fileName
                    + "/运维图片/";
        }
        File file = new File(path); // 外部存储
        if (!file.exists()) {
            file.mkdirs();
        }

        File homeFile = new File(file, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(homeFile)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) // 压缩保存图片
            {
                return null;
            } else {
                fos.flush();
                fos.close();
            }

        } catch (Exception e) {
            ToastUtils.showShort("重新选择");
            LogUtil.e("NumbersUtils savaBitmap Exception  " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
        return homeFile.getAbsolutePath();
    }

    public static Bitmap addWaterMark(AppCompatActivity activity, Bitmap bitmap, String lat, String lon, String address, long timeData) {

        /**
         * 加载水印图片
         */
        View view1 = LayoutInflater.from(activity).inflate(R.layout.watermark_layout, null);
        TextView tv_address = view1.findViewById(R.id.tv_address);
        TextView tv_lat = view1.findViewById(R.id.tv_lat);
        TextView tv_lon = view1.findViewById(R.id.tv_lon);
        TextView tv_time = view1.findViewById(R.id.tv_time);
        /**
         * 格式化传入的时间（秒）
         */
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // timeData is in seconds and is turned into milliseconds: 90 becomes 90000 ms, ninety
        // seconds after the epoch.
        String msg = simpleDateFormat.format(new Date(timeData * 1000L));

        tv_address.setText("地址：" + address);
        tv_lat.setText("纬度：" + lat);
        tv_lon.setText("经度：" + lon);
        tv_time.setText("时间：" + msg);
        Bitmap btshuiyin = ImageUtils.view2Bitmap(view1);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
        Canvas mCanvas = new Canvas(newb);
        //画入原图
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        mCanvas.save();
        mCanvas.drawBitmap(btshuiyin, 25, h - btshuiyin.getHeight() - 25, null);
        mCanvas.restore();
        return newb;

    }


    //获取码值
    public static Map<String, String> getDiuck(String classifyCode) {
        // With nothing stored, the default empty string makes the JSONObject constructor throw, so
        // an empty map is returned.
        String json = SharedUtils.singleton().get("LoginKeys_sysAllDictItems", "");
        // android.util.ArrayMap keeps keys ordered by hash code, so iteration order, and thus the
        // dialog order, follows the hashes rather than the JSON order.
        Map<String, String> map = new ArrayMap<>();
        try {
            JSONObject data = new JSONObject(json);
            // If classifyCode is absent, optJSONArray gives null, the length call throws and the
            // catch returns the map still empty.
            JSONArray array = data.optJSONArray(classifyCode);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Each item maps its value field to its text field; a repeated value keeps the
                // last text, and missing fields become empty strings through optString.
                map.put(item.optString("value"), item.optString("text"));
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage() + "");
        }
        return map;
    }

    /**
     * 查询码值  并弹框 回显由tag 提交
     */
    public static void showDialogSSV(String classifyCode, String primaryText, TextView textView, Context context) {
        Map<String, String> codeResults = getDiuck(classifyCode);
        Set<String> keys = codeResults.keySet();
        // texts and values are filled from one key list, so index i in both refers to the same
        // entry, which the click handler relies on.
        List<String> keyLists = new ArrayList<>(keys);
        String[] texts = new String[keyLists.size()];
        String[] values = new String[keyLists.size()];
        for (int i = 0; i < keyLists.size(); i++) {
            String val = codeResults.get(keyLists.get(i));
            texts[i] = val;
            values[i] = keyLists.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置标题
        builder.setTitle(primaryText);
        // An empty dictionary yields a dialog with only the title and no items.
        builder.setItems(texts, new DialogInterface.OnClickListener() {
            //点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The visible label is the text, while the code goes into the tag for the caller
                // to read back later.
                textView.setText(texts[which]);
                textView.setTag(values[which]);
            }
        }).create().show();
    }
}
