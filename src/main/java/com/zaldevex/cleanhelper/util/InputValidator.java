package com.zaldevex.cleanhelper.util;

public class InputValidator {

    /** 2 to 20 Chinese characters (a middle dot allowed) or letters and spaces. */
    public static boolean isValidName(String name) {
        // The Latin form must start with a letter and is 2 to 20 characters in all.
        return name != null && (name.matches("^[\\u4e00-\\u9fa5·]{2,20}$") || name.matches("^[A-Za-z][A-Za-z ]{1,19}$"));
    }

    public static boolean isValidPhone(String phone) {
        return PhoneUtils.isValidPhoneNumber(phone);
    }
}
