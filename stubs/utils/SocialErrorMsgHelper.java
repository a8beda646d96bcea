package utils;

public class SocialErrorMsgHelper {
}
