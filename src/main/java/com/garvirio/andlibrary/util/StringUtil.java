/*
 * Static helpers for strings, times and device queries. Millisecond values are formatted or parsed
 * with SimpleDateFormat patterns in the default time zone. Strings are tested against regular
 * expressions that are compiled on every call. Chinese names are turned into letters through
 * HanziToPinyin tokens, and a few methods read Android services from a passed Context. The class
 * keeps no state of its own: isNotBlank builds on isBlank, getFirstLetterJoint on getLetters4Name,
 * and isLogin reads a flag from the SharedUtils singleton.
 */
package com.garvirio.andlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 时间格式转换并返回
     *
     * @param paramTime
     */
    public static String formatime(int paramTime) {
        // The int is taken as milliseconds since the epoch and only minutes and seconds are
        // printed, so hours are dropped; in a zone whose offset is a whole number of hours, 125000
        // gives 02:05.
        Date d = new Date(paramTime);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        String result = sdf.format(d);
        return result;
    }

    public static String millisToStringShort2(long paramLong) {
        StringBuilder sb = new StringBuilder();
        long temp;
        // Splits the value into hours, minutes and seconds by integer division, each step working
        // on the remainder of the last. Parts that come out zero are left out, so 3725000 gives
        // "1:2:5 " and 3605000 gives "1:5 ". Values under one second, and negative values, give an
        // empty string.
        temp = paramLong / 60 / 60 / 1000;
        if (temp > 0)
            sb.append(temp).append(":");

        paramLong = paramLong % (60 * 60 * 1000);
        temp = paramLong / 60 / 1000;
        if (temp > 0)
            sb.append(temp).append(":");

        paramLong = paramLong % (60 * 1000);
        temp = paramLong / 1000;
        if (temp > 0)
            sb.append(temp).append(" ");

        return sb.toString();
    }

    public static String millisToStringShort(long paramLong) {
        StringBuilder sb = new StringBuilder();
        long temp;
        // Same breakdown as millisToStringShort2 but with unit suffixes, so 3725000 gives
        // 1小时2分钟5秒. Zero parts are omitted, and values under one second give an empty string.
        temp = paramLong / 60 / 60 / 1000;
        if (temp > 0)
            sb.append(temp).append("小时");

        paramLong = paramLong % (60 * 60 * 1000);
        temp = paramLong / 60 / 1000;
        if (temp > 0)
            sb.append(temp).append("分钟");

        paramLong = paramLong % (60 * 1000);
        temp = paramLong / 1000;
        if (temp > 0)
            sb.append(temp).append("秒");

        return sb.toString();
    }

    public static boolean isBlank(String paramString) {

        // The literal text "null" counts as blank, as do null and the empty string, but
        // whitespace-only text does not. The null test comes last, yet a null input is still
        // handled, because both equals calls are made on the literals.
        return "".equals(paramString) || "null".equals(paramString) || paramString == null;
    }

    public static boolean isNotBlank(String paramString) {
        return !isBlank(paramString);
    }

    public static boolean isMobileNO(String paramString) {
        Pattern localPattern = Pattern
                .compile("^13[0-9]{9}|14[57][0-9]{8}|17[0678][0-9]{8}|18[0-9]{9}|15[012356789][0-9]{8}$");
        // matches() must cover the whole input, so extra characters around the number fail; a null
        // input throws NullPointerException from matcher.
        return localPattern.matcher(paramString).matches();
    }

    public static boolean isIdcard(String paramString) {
        Pattern localPattern = Pattern
                .compile("(^([0-9]{17})([0-9Xx]{1})$)|(^([0-9a-zA-Z]{8})\\-([0-9a-zA-Z]{1})$)");
        return localPattern.matcher(paramString).matches();
    }

    public static boolean isEmail(String paramString) {
        Pattern localPattern = Pattern.compile("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
        return localPattern.matcher(paramString).matches();
    }

    public static boolean isInteger(String paramString) {
        // The digit part uses *, so "", "+" and "-" also match. There is no length limit, so a
        // match does not mean the value fits in an int.
        String regex = "^[-\\+]?[\\d]*$";
        return Pattern.compile(regex).matcher(paramString).matches();
    }

    public static boolean hasDigit(String paramString) {
        // True when at least one digit appears; because "." does not match line breaks, text
        // containing a newline returns false under matches().
        Pattern localPattern = Pattern.compile(".*\\d+.*");
        return localPattern.matcher(paramString).matches();
    }

    public static boolean ischeckEnglish(String paramString) {
        String str = "^[a-zA-Z0-9]+$";
        // The pattern is anchored at both ends, so find() acts as a full match: only non-empty
        // text made solely of ASCII letters and digits passes.
        return Pattern.compile(str).matcher(paramString).find();
    }

    public static boolean ischeckChinese(String paramString) {
        String str = "[\\u4e00-\\u9fa5]+";
        return Pattern.compile(str).matcher(paramString).find();
    }

    public static String getSmsNumber(String message) {
        // Takes the first run of six digits, and only the first six of a longer run, so "code
        // 1234567" yields "123456"; null comes back when there is none.
        Matcher mached = Pattern.compile("\\d{6}").matcher(message);
        if (mached.find()) {
            return mached.group();
        }
        return null;
    }

    public static String getChinese(String message) {
        Matcher mached = Pattern.compile("[\\u4e00-\\u9fa5]+").matcher(message);
        // Only the first run of Chinese characters is replaced, by the URL-encoded form of a fixed
        // Chinese phrase; the one-argument encode uses the platform default charset. indexOf lands
        // where find() matched, because any earlier copy of the same text would itself have been
        // an earlier run. Text without such a run comes back unchanged.
        if (mached.find()) {
            return message.substring(0, message.indexOf(mached.group())) + URLEncoder.encode("个人头像")
                    + message.substring(message.indexOf(mached.group()) + mached.group().length());
        }
        return message;
    }

    public static String getUrl(String mesage) {
        Matcher mached = Pattern.compile("(?=http://)(?:[^.\\s]*?\\.)+(gif)", Pattern.CASE_INSENSITIVE).matcher(mesage);
        if (mached.find()) {
            return mached.group(0);
        }
        return null;
    }

    /**
     * 换行去除
     *
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Because \s* is the first alternative and already covers tab, CR and LF, every
            // whitespace character is removed, spaces included; a null input gives an empty
            // string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public static String getMsToTime(String pamaTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate;
        try {
            Calendar calendar = Calendar.getInstance();
            // Parses in the default time zone and returns epoch milliseconds as decimal text, so
            // the result depends on the device zone. Text that does not parse prints a stack trace
            // and gives an empty string.
            startDate = format.parse(pamaTime);
            calendar.setTime(startDate);
            return calendar.getTimeInMillis() + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTimeToMs(long pamaTime) {
        // This formatter and the three below render epoch milliseconds in the default time zone,
        // differing only in pattern: full date and time, date with minutes, date only, and time
        // only.
        Date d = new Date(pamaTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = sdf.format(d).toString();
        return result;
    }

    public static String getTimeToMs1(long pamaTime) {
        Date d = new Date(pamaTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String result = sdf.format(d).toString();
        return result;
    }

    public static String getTimeToM(long pamaTime) {
        Date d = new Date(pamaTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String result = sdf.format(d).toString();
        return result;
    }

    public static String getTimeToH(long pamaTime) {
        Date d = new Date(pamaTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String result = sdf.format(d).toString();
        return result;
    }

    /**
     * 根据格式返回字符串
     *
     * @param pama_lang
     * @param pama_string
     * @return
     */
    public static String format(String pama_lang, Object pama_string) {
        // Uses the default locale, so numbers follow the device settings; a pattern that needs
        // more than one argument throws MissingFormatArgumentException.
        return String.format(pama_lang, pama_string);
    }

    public static String getAssetsFilePath(String fileName) {

        // The file name is appended exactly as given to a fixed file URI prefix, without escaping.
        return "file:///www/web/" + fileName;
    }

    /**
     * 获取imei
     *
     * @param pm_context
     * @return
     */
    public static String getImei(Context pm_context) {

        // "phone" is the value of Context.TELEPHONY_SERVICE, and getDeviceId needs the
        // READ_PHONE_STATE permission.
        TelephonyManager localTelephonyManager = (TelephonyManager) pm_context.getSystemService("phone");
        return localTelephonyManager.getDeviceId();
    }

    /**
     * List<String> 转 String[]
     *
     * @param pama_list
     * @return
     */
    public static String[] toStringArray(List<String> pama_list) {
        // Sizing the array to the list lets toArray fill this same array rather than allocate a
        // new one, so the array created here is the one returned.
        String[] str = new String[pama_list.size()];
        pama_list.toArray(str);
        return str;
    }

    /**
     * 格式：yyyy年MM月dd日
     *
     * @return
     */
    public static long getDataLong(String pama_date) {
        // Parses text written with the Chinese year, month and day markers, at midnight in the
        // default time zone; text that does not parse returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            return sdf.parse(pama_date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public static String getLetters4Name(String pama_name) {
        // Each token whose type equals 2 contributes its target text, and every other token its
        // source text, so characters HanziToPinyin does not convert pass through unchanged. A null
        // or empty token list gives an empty string.
        ArrayList<HanziToPinyin.Token> arrayList = HanziToPinyin.getInstance().get(pama_name);
        StringBuilder sb = new StringBuilder();
        if (arrayList != null && arrayList.size() > 0) {
            for (HanziToPinyin.Token token : arrayList) {
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString();
    }

    public static String getFirstLetterJoint(String pama_name) {
        StringBuilder sb = new StringBuilder();
        // Converts one character at a time and keeps the first character of each result, so the
        // output has one character per input character. If a character converts to an empty
        // string, charAt(0) throws StringIndexOutOfBoundsException.
        for (int i = 0; i < pama_name.length(); i++) {
            sb.append(getLetters4Name(String.valueOf(pama_name.charAt(i))).charAt(0));
        }
        return sb.toString();
    }

    public static String getFirstLetter4Name(String pama_name) {
        // The body matches getLetters4Name: full target text for type-2 tokens and source text
        // otherwise, not just first letters.
        ArrayList<HanziToPinyin.Token> arrayList = HanziToPinyin.getInstance().get(pama_name);
        StringBuilder sb = new StringBuilder();
        if (arrayList != null && arrayList.size() > 0) {
            for (HanziToPinyin.Token token : arrayList) {
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 检查网络是否可用
     *
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // The lookup goes through the application context. A missing manager, no active network,
        // an unavailable network or an exception from the query all give false, and only the
        // exception is logged.
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            try {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    return true;
                }

            } catch (Exception e) {

                LogUtil.d("The network is not available" + e.getMessage());
            }
        }
        return false;
    }


    /**
     * 是否已经登录
     *
     * @return true: 已登录; false: 未登录
     */
    public static boolean isLogin() {
        // Reads the isLogin key through SharedUtils, giving false when the key has never been
        // stored.
        return SharedUtils.singleton().get("isLogin", false);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     *
     * @return
     */
    public static int dip2px(Context pama_context, float pama_dpValue) {
        final float scale = pama_context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3dp at density
        // 1.5 is 4.5, plus 0.5 is 5.0, giving 5. Negative results are truncated toward zero
        // instead.
        return (int) (pama_dpValue * scale + 0.5f);
    }

    public static int length(String s) {
        int len = 0;
        // Each UTF-16 unit is tested on its own, so "ab中" gives 4. The range runs from the Greek
        // capitals to the full-width forms and includes surrogate halves, so a character outside
        // the Basic Multilingual Plane counts 4.
        for (int i = 0; i < s.length(); i++) {
            // 全角及中文字符按两个长度计算
            if (s.substring(i, i + 1).matches("[\u0391-\uffe5]")) {
                len += 2;
            } else {
                len++;
            }
        }
        return len;
    }

    public static String subStringLeanth(String str, int length) {
        if (str.length() > length) {
            // The result is exactly length characters, the last two being dots, so "abcdef" with 4
            // gives "ab..". When truncation happens, length must be at least 2 or substring
            // throws.
            return str.substring(0, length - 2) + "..";
        }
        return str;
    }

    public static String digest(String paramString) {
        String str = "";
        try {
            // Computes MD5 over the string's bytes in the platform default charset and writes it
            // as lowercase hex. Masking with 0xFF keeps negative bytes from sign-extending, and
            // one-digit values get a leading 0, so byte 0x0A becomes "0a". A failed digest returns
            // an empty string.
            MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
            byte[] arrayOfByte1 = localMessageDigest.digest(paramString.getBytes());
            StringBuilder localStringBuilder1 = new StringBuilder();
            for (byte b : arrayOfByte1) {
                String theInt = Integer.toHexString(b & 0xFF);
                if (theInt.length() < 2)
                    localStringBuilder1.append(0);
                localStringBuilder1.append(theInt);
            }
            str = localStringBuilder1.toString();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return str;
    }

    public static String[] split2(String paramString1, String paramString2) {
        List<String> localArrayList = new ArrayList<String>();
        // Splits on the separator as literal text, unlike String.split, which takes a regex. Empty
        // pieces between separators are kept but a trailing empty piece is not, so split2("a,,b,",
        // ",") gives ["a", "", "b"]. The separator must be non-empty, since indexOf("") is always
        // 0 and the string would never shrink.
        for (; ; ) {
            if (paramString1.indexOf(paramString2) == -1)
                break;
            localArrayList.add(paramString1.substring(0, paramString1.indexOf(paramString2)));
            paramString1 = paramString1.substring(paramString1.indexOf(paramString2) + paramString2.length());
        }
        if (paramString1.length() != 0)
            localArrayList.add(paramString1);
        if (localArrayList.size() > 0) {
            String[] arrayOfString = new String[localArrayList.size()];
            for (int i = 0; i < localArrayList.size(); i++)
                arrayOfString[i] = localArrayList.get(i);
            return arrayOfString;
        } else {
            return new String[0];
        }
    }

    public static int floatToInt(float paramFloat) {
        float localFloat;
        // Adds or subtracts one half, computed as ten times the value plus or minus 5 and then
        // divided by 10, and the cast truncates toward zero. The effect is rounding half away from
        // zero: 2.5 gives 3, 2.4 gives 2 and -2.5 gives -3.
        if (paramFloat > 0.0F) {
            localFloat = 10.0F * paramFloat + 5.0F;
        } else if (paramFloat < 0.0F) {
            localFloat = 10.0F * paramFloat - 5.0F;
        } else {
            return 0;
        }
        paramFloat = localFloat / 10.0F;
        return (int) paramFloat;
    }
}
