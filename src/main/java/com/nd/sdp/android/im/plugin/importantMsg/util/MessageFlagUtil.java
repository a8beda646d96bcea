/*
 * Stores an important-message marker in the upper 16 bits of an int flag and leaves the lower 16
 * bits alone. updateImportantLevel writes a level code from 0x0101 to 0x0103 into that upper half.
 * updateImportantStatusConfirmed sets bit 0b100 of the upper half, which turns 0x0101 into 0x0105,
 * and getImportantStatus tests that same bit. getImportantLevel maps both the unconfirmed and
 * confirmed codes back to one level, and isImportant builds on it, so any flag of zero or below
 * reads as NORMAL.
 */
package com.nd.sdp.android.im.plugin.importantMsg.util;

import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;

public final class MessageFlagUtil {

    private MessageFlagUtil() {
    }

    /**
     * 更新重要消息级别
     *
     * @param importantLevel
     * @param currentFlag
     * @return
     */
    public static int updateImportantLevel(ImportantLevel importantLevel, int currentFlag) {
        int result = 0;
        // Each named level becomes a code with 0x01 in its high byte and 1 to 3 in its low byte; a
        // null level throws NullPointerException from the enum switch.
        switch (importantLevel) {
            case IMPORTANT:
                result = 0x0101;
                break;
            case MORE_IMPORTANT:
                result = 0x0102;
                break;
            case MOST_IMPORTANT:
                result = 0x0103;
                break;
            default:
                // getImportantLevel matches this code to none of its cases, so a flag written with
                // it reads back as NORMAL.
                result = 0x7FFF;
                break;
        }
        // The level code replaces the upper half of the existing flag; the lower half is kept. Example:
        // IMPORTANT with currentFlag 0x0001 gives 0x01010001. The default 0x7FFF gives 0x7FFF0000,
        // which stays positive.
        return (result << 16) | (currentFlag & 0xFFFF);
    }

    /**
     * 获取用户重要消息状态
     *
     * @param flag 消息的localFlag
     * @return
     */
    public static ImportantStatus getImportantStatus(int flag) {
        // [    |    |    | x |] [    |    |    |    ]（从左到右）
        //         16 bits              16 bits
        boolean isConfirmed = (0b100 == ((flag >> 16) & 0b100));
        // This tests bit 18 of the flag, which is bit 2 of the upper half: 0x01050000 >> 16 is
        // 0x0105, and & 0b100 gives 4, so CONFIRMED; 0x01010000 gives 0, so UN_CONFIRMED.
        return isConfirmed ? ImportantStatus.CONFIRMED : ImportantStatus.UN_CONFIRMED;
    }

    /**
     * 获取消息被标记的重要级别
     *
     * @param flag 消息的localFlag
     * @return
     */
    public static ImportantLevel getImportantLevel(int flag) {
        ImportantLevel result = ImportantLevel.NORMAL;

        // Zero, and any flag with the sign bit set, is NORMAL without decoding.
        if (flag <= 0) {
            return result;
        }

        // 无论是否确认，都要读取实际标记，才能了解消息实际被设置的重要级别
        int importantLevel = flag >> 16;
        // The whole upper half is compared, so the lower 16 bits never affect the level; for
        // example 0x01060003 >> 16 is 0x0106, which is MORE_IMPORTANT.
        switch (importantLevel) {
            // 未确认的
            case 0x0101:
                result = ImportantLevel.IMPORTANT;
                break;
            case 0x0102:
                result = ImportantLevel.MORE_IMPORTANT;
                break;
            case 0x0103:
                result = ImportantLevel.MOST_IMPORTANT;
                break;
            // 确认过的
            case 0x0105:
                result = ImportantLevel.IMPORTANT;
                break;
            case 0x0106:
                result = ImportantLevel.MORE_IMPORTANT;
                break;
            case 0x0107:
                result = ImportantLevel.MOST_IMPORTANT;
                break;
            default:
                result = ImportantLevel.NORMAL;
                break;

        }

        return result;
    }

    /**
     * 是否重要消息
     *
     * @param flag 消息的localFlag
     * @return
     */
    public static boolean isImportant(int flag) {
        boolean res = false;
        if (flag <= 0) {
            return res;
        }

        // Only the three important levels return true, so unknown codes such as 0x7FFF count as
        // not important.
        ImportantLevel importantLevel = getImportantLevel(flag);
        switch (importantLevel) {
            case MOST_IMPORTANT:
            case MORE_IMPORTANT:
            case IMPORTANT:
                res = true;
                break;
            default:
                break;
        }

        return res;
    }

    /**
     * 变更为确认过的重要消息
     *
     * @param flag 消息的localFlag
     * @return
     */
    public static int updateImportantStatusConfirmed(int flag) {
        // 1. 设置确认标识 100
        int importantLevel = flag >> 16;
        // Example: flag 0x01020005 has upper half 0x0102, which becomes 0x0106; ORed back it gives
        // 0x01060005. OR only sets bits, so the lower half is kept and a second call changes
        // nothing.
        importantLevel |= 0b100;

        // 2. 合并到原有flag中
        flag = flag | (importantLevel << 16);
        return flag;
    }
}
