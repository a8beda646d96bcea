/*
 * Checks a password the user wants to set against a strength level read from the login page
 * config. checkPassword and getPasswordTipResId each have a form without a level argument; it
 * calls getPasswordLevel and passes the result on. At level middle or above, checkPassword needs
 * eight characters and calls checkPasswordStrength, which counts how many of three character
 * classes the password contains: digits, ASCII letters and special characters. At level low it
 * needs six characters and no match on the black list. Results are string resource ids, and 0
 * means the password passed.
 */
package com.nd.sdp.uc.adapter.utils;

import android.text.TextUtils;

import com.nd.sdp.uc.adapter.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UcPasswordUtil {

    /**
     * Matched by exact text only, and checked only at level low.
     */
    private static final String[] PASSWORD_BLACK_LIST = new String[]{"123456", "654321", "111111", "aaaaaa"};

    /**
     * The levels are compared as numbers, so checkPassword relies on the order low < middle <
     * strong when it compares a strength with a level.
     */
    public static int PASSWORD_LOW = 0;
    public static int PASSWORD_MIDDLE = 1;
    public static int PASSWORD_STRONG = 2;

    /**
     * 密码设置时的规则检测,使用配置中的密码等级
     * @param password 密码
     * @return 检测通过返回0;否则返回错误消息对应的字符串id;
     */
    public static int checkPassword(String password) {
        return checkPassword(password, getPasswordLevel());
    }

    /**
     * 密码设置时的规则检测. 等级为中及以上时长度至少8位且强度大于等于passwordLevel;
     * 否则长度至少6位且不在黑名单中
     * 
     * @param password 密码
     * @return 检测通过返回0;否则返回错误消息对应的字符串id;
     */
    public static int checkPassword(String password, int passwordLevel) {
        // A null or empty password is reported before any length rule is applied.
        if (TextUtils.isEmpty(password)) {
            return R.string.uc_component_input_password;
        }

        if (passwordLevel >= PASSWORD_MIDDLE) {
            // Example at level 1: "abcdefgh" passes the length check but has only letters, so its
            // strength is 0 and it gets the too-low message. "abcd1234" has two classes, so its
            // strength is 1; it passes level 1 but fails level 2.
            if (password.length() < 8) {
                return (passwordLevel == PASSWORD_MIDDLE) ? R.string.uc_component_password_too_short_middle
                    : R.string.uc_component_password_too_short_strong;
            }

            if (checkPasswordStrength(password) < passwordLevel) {
                return R.string.uc_component_password_too_low;
            }
        } else {
            // Example at level 0: "12345" is too short, and "123456" is long enough but is on the
            // black list.
            if (password.length() < 6) {
                return R.string.uc_component_password_too_short_low;
            }
            if (isPasswordInBlackList(password)) {
                return R.string.uc_component_password_too_simple;
            }
        }

        return 0;
    }

    public static int getPasswordTipResId() {
        return getPasswordTipResId(getPasswordLevel());
    }

    /**
     * 获取密码提示语（字符串id）
     */
    public static int getPasswordTipResId(int passwordLevel) {
        return passwordLevel >= PASSWORD_MIDDLE ? R.string.uc_component_password_tip_middle
            : R.string.uc_component_password_tip_low;
    }

    /**
     * 密码校验规则,6到32位的数字/字母/特殊字符
     */
    public static boolean isPasswordValid(String password) {
        // The whole string must be 6 to 32 characters from the listed set, because matches()
        // anchors the pattern at both ends; a single space or any other unlisted character fails.
        return isMatch(
            password,
            "^[a-zA-Z0-9\\-\\/\\:\\;\\(\\)\\¥\\￥\\@\\“\\”\\。\\、\\,\\?\\!\\.\\[\\]\\{\\}\\%\\^\\*\\+\\\\\\~"
                + "\\#\\$\\&\\=\\_\\—\\|]{6,32}+$");
    }

    public static boolean isPasswordInBlackList(String pass) {
        for (String pass2 : PASSWORD_BLACK_LIST) {
            if (TextUtils.equals(pass, pass2)) {
                return true;
            }
        }
        return false;
    }

    public static int getPasswordLevel() {
        int mPasswordLevel = PASSWORD_LOW;
        if (AppFactory.instance().getConfigManager() != null) {
            IConfigBean loginConfig = UcComponentUtils.getLoginPageConfig();
            if (loginConfig != null) {
                // Falls back to low when the key is absent, and the level also stays low when
                // there is no config manager or login config.
                mPasswordLevel = loginConfig.getPropertyInt("password_level", PASSWORD_LOW);
            }
        }
        return mPasswordLevel;
    }

    private static boolean hasDigit(String content) {
        return isMatch(content, ".*\\d+.*");
    }

    private static boolean hasLetter(String content) {
        return isMatch(content, ".*[a-zA-Z]+.*");
    }

    private static boolean hasSpecialCharacter(String content) {
        return isMatch(
            content,
            ".*[\\-\\/\\:\\;\\(\\)\\¥\\￥\\@\\“\\”\\。\\、\\,\\?\\!\\.\\[\\]\\{\\}\\%\\^\\*\\+\\\\\\~\\"
                + "#\\$\\&\\=\\_\\—\\|]+.*");
    }

    private static boolean isMatch(String regEx, String reg) {
        // A new Pattern is compiled on each call; the first argument is the text and the second is
        // the regex.
        Pattern patten = Pattern.compile(reg);
        Matcher matcher = patten.matcher(regEx);
        return matcher.matches();
    }

    public static int checkPasswordStrength(String password) {
        int result = PASSWORD_LOW;
        final int count = 8;

        // Passwords shorter than eight characters are rated low whatever their mix, which is the
        // same length the middle and strong rules ask for.
        if (!TextUtils.isEmpty(password) && password.length() >= count) {
            int typeCount = 0;
            if (hasDigit(password)) {
                typeCount += 1;
            }
            if (hasLetter(password)) {
                typeCount += 1;
            }

            if (hasSpecialCharacter(password)) {
                typeCount += 1;
            }

            // One class stays low, as does none when every character falls outside all three sets;
            // two classes give middle and all three give strong.
            if (typeCount == 2) {
                result = PASSWORD_MIDDLE;
            } else if (typeCount == 3) {
                result = PASSWORD_STRONG;
            }
        }
        return result;
    }
}
