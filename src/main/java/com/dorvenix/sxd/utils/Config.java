/*
 * Holds credentials and identifiers as public static final String constants that other classes
 * read directly without creating an instance. Because each is a compile-time constant, Java copies
 * its value into every class that uses it, so changing a value means recompiling those classes
 * too.
 */
package com.dorvenix.sxd.utils;

public class Config {

    /**
     * 微信
     */
    public static final String APP_ID_WX="YOUR_WX_APP_ID";
    public static final String APP_SECRET_WX = "YOUR_WX_APP_SECRET";

    /**
     * 验证码
     */
    public static final String APP_CAPTCHA_ID_WY = "YOUR_APP_CAPTCHA_ID";

    public static final String DEV_CAPTCHA_ID_WY = "YOUR_DEV_CAPTCHA_ID";

    /**
     * NBCB 账户信息
     */
    public static final String NBCB_APPID = "YOUR_NBCB_APP_ID";
    /**
     * The value is exactly the literal's characters, so any added space or line break changes it.
     */
    public static final String NBCB_PUBLIC_KEY_STR = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApaksriAdsaXpwDBhITgI2/OFLng7cW0qy58Y0zFkq4yk0QugXEoYut1Yw8F0qPTTyJQVD0hF0dAaPe3vVgBrFA3SI1EAnF1WgF2jO20pmtBMgHrlkIQyhvVoF5M1SIrTGTfeWDgDKKz/KlPFASM9k1NO/05JB16n8bStcpDlT3K3v9y+tFIWZLuvu/JtI7jsEZji075rftHjn4TtyQhmJcZH7+O45m3gVowRGxAVK3EPqxrcxPRN+8yFzA54hOdY6CeOT3ijJ2fewqgB5aoXL8JJvayVmcRKnNi6qWPghW6k8ByFRYOcJWQ1ktLtObjocGYBrtswUtBHlKDJZI9VKwIDAQAB";

}
