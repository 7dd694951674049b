/*
 * Groups unrelated static helpers: mapping a language setting to a short code, converting dip to
 * pixels, RSA-encrypting bytes with an embedded public key into Base64, and reporting a failed AES
 * encryption of video bytes as a tracked event. It also reads a whole file into memory and picks a
 * random CJK character. reportEncryptError feeds EventTracker.trackCustomKvEvent, so its reports
 * pass through that method's enable and init checks.
 */
package face.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.widget.h_2;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.normal.tools.secure.AESEncrypt;
import com.tencent.cloud.huiyansdkface.normal.tools.secure.GetEncryptKeyException;
import com.tencent.cloud.huiyansdkface.normal.tools.secure.RSAEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Random;

public final class LanguageUtil {
    /**
     * 语言编码
     */
    public static
    String languageCode(String language) {
        // Any unknown string, including the zh_cn value, maps to cn. A null argument throws,
        // because a switch on a String dereferences it.
        switch (language) {
            case "WBFaceVerifyLanguage_en":
                return "en";
            case "WBFaceVerifyLanguage_id":
                return "id";
            case "WBFaceVerifyLanguage_ja":
                return "ja";
            case "WBFaceVerifyLanguage_ko":
                return "ko";
            case "WBFaceVerifyLanguage_th":
                return "th";
            case "WBFaceVerifyLanguage_zh_hk":
                return "hk";
            case "WBFaceVerifyLanguage_zh_cn":
            default: {
                return "cn";
            }
        }
    }

    /**
     * dip转成px值
     */
    public static
    int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dip at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dipValue * scale + 0.5F);
    }

    public static
    String rsaEncryptBase64(byte[] plaintext) throws GetEncryptKeyException {
        // Any failure in loading the key, encrypting or encoding is printed and rethrown as
        // GetEncryptKeyException, so callers only ever see that one exception type.
        try {
            RSAEncrypt rsaEncrypt = new RSAEncrypt();
            rsaEncrypt.loadPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2OXYSHK17mwXtXP2G0yowfGOG3aYplI/hpc6FnZTl5PjGzZFzCnxi68XAKEtKkmkCDTCvSE13kbRxzw0nyMqEIbKgIZmg8K7G3ylCTUCJPVy8qNZh7WQ7piqSK4aQ74ibby1Jtw8MqWsd41kV5v48lkm1bc596dZcfMBM0KEqlRuMD8uwIzPCVI+rVjLduogMPRQNsV6aLsWLRnFzTTWb2mSXWvhZKQWU/g+XQGE6H1t+NKSJVGdj26F3Q5dzEcZyDzhpbuEWKmCZugmMjXxWjLj6XeuTvvWrAsKzwulOAHZ9nMibBZj6hnLhGbTEFKMtXe9P8jUmEPzRmd6nxVG5wIDAQAB");
            byte[] encrypt = rsaEncrypt.encrypt(plaintext);
            return Base64.encodeToString(encrypt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            throw new GetEncryptKeyException();
        }
    }

    public static
    void reportEncryptError(Activity activity, AESEncrypt aesEncrypt, String aesKey, byte[] video) {
        try {
            // Nothing is returned. The key is taken as UTF-8 bytes, and an exception from
            // encryption or encoding is logged and reported as a facepage_encrypt_error event with
            // no properties.
            byte[] encryptVideo = aesEncrypt.encrypt(video, aesKey.getBytes("utf8"));
            Base64.encodeToString(encryptVideo, Base64.DEFAULT);
        } catch (Exception e) {
            WLogger.w(
                    "Utils",
                    android.support.v4.media.a_2.l(e, "加密本地返回视频失败：")
                            .append(e.toString())
                            .toString()
            );
            EventTracker tracker = EventTracker.getInstance();
            EventTracker.trackCustomKvEvent(
                    activity,
                    "facepage_encrypt_error",
                    h_2.f(e,
                            new StringBuilder("userVideo 加密本地返回视频失败："),
                            tracker),
                    null
            );
        }
    }

    public static
    byte[] readFileBytes(String filePath) throws Exception {
        byte[] fileData = new byte[]{};
        // An empty or null path, or a path that does not exist, yields an empty array rather than
        // an error. Read failures propagate as exceptions.
        if (TextUtils.isEmpty(filePath)) {
            return fileData;
        }
        File file = new File(filePath);
        if (file.exists()) {
            // 获得文件输入流
            FileInputStream fis = new FileInputStream(file);

            // 建立内容数组内存输出流
            ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
            // 申请一个小的读缓冲区
            byte[] readBuffer = new byte[1024];
            int idx;
            // Copies up to 1024 bytes at a time into a growable buffer until read returns -1 at
            // the end of the file.
            while ((idx = fis.read(readBuffer)) != -1) {
                // 将读入缓冲数据写入内存缓冲区
                bos.write(readBuffer, 0, idx);
                bos.flush();
            }

            bos.close();
            fis.close();

            // 获得内容数组
            fileData = bos.toByteArray();
        }

        return fileData;
    }

    public static
    String randomChineseChar() {
        // The range 0x4E00 to 0x9FA5 is the basic CJK Unified Ideographs range. nextInt(end -
        // start + 1), which is nextInt(20902), makes both ends reachable.
        int start = Integer.parseInt("4e00", 16);
        int end = Integer.parseInt("9fa5", 16);

        Random random = new Random();
        // 按照编码范围，选中一个中文字符编码
        int code = random.nextInt(end - start + 1) + start;
        // 获得编码值，就可以转换为字符串了
        return new String(new char[]{(char) code});
    }
}
