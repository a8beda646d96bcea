package utils;

public class SocialShareUtils {
}
