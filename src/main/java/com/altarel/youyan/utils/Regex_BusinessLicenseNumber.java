package com.altarel.youyan.utils;

/**
 * Checks of business registration numbers: the 15-digit licence number (check digit by ISO 7064
 * MOD 11,10) and the 18-character unified social credit code (GB 32100-2015).
 */
public class Regex_BusinessLicenseNumber {
    private static final String CODE_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";

    /**
     * Returns "true" when the number is made of 15 digits, otherwise a message saying why not.
     */
    public static String isBusinesslicense(String license) {
        if (license == null || !license.matches("\\d{15}")) {
            return "营业执照注册号应为15位数字";
        }
        return "true";
    }

    /**
     * Whether the last of the 15 digits is the right ISO 7064 MOD 11,10 check digit.
     */
    public static boolean isLicense15(String license) {
        if (license == null || !license.matches("\\d{15}")) {
            return false;
        }
        int p = 10;
        for (int i = 0; i < 14; i++) {
            int s = p % 11 + (license.charAt(i) - '0');
            p = (s % 10 == 0 ? 10 : s % 10) * 2;
        }
        return (p % 11 + (license.charAt(14) - '0')) % 10 == 1;
    }

    /**
     * Whether the 18-character code has the GB 32100-2015 shape and check character.
     */
    public static boolean isLicense18(String code) {
        if (code == null || !code.matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}")) {
            return false;
        }
        int sum = 0;
        int weight = 1;
        for (int i = 0; i < 17; i++) {
            sum += CODE_CHARS.indexOf(code.charAt(i)) * weight;
            weight = weight * 3 % 31;
        }
        int check = (31 - sum % 31) % 31;
        return code.charAt(17) == CODE_CHARS.charAt(check);
    }
}
