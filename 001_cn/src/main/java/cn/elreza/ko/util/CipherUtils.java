/*
 * Provides static helpers for MD5 and SHA-1 hex digests, DES/CBC encryption, and Base64 wrapping.
 * encryptToBase64 turns a string into UTF-8 bytes, DES-encrypts them and Base64-encodes the
 * result. decryptFromBase64 runs the reverse path: it decodes Base64, decrypts, then builds a
 * String. Both directions read the same desKey and iv fields, so a value only round-trips while
 * those stay unchanged. Checked crypto exceptions in the string paths escape unchecked through
 * sneakyThrow.
 */
package cn.elreza.ko.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 加密工具.
 */
public class CipherUtils {
    private static final Logger LOG = Logger.getLogger(CipherUtils.class);
    /**
     * DESKeySpec uses only the first 8 bytes of this key's platform-charset bytes, and throws
     * InvalidKeyException if fewer than 8 are present.
     */
    private static String desKey = "DES_KEY_PLACEHOLDER";
    /**
     * The same IV is used for encryption and decryption; DES in CBC mode requires exactly 8 bytes
     * here.
     */
    private static final byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Lower-case hex lookup; each digest byte becomes two characters, high nibble first.
     */
    private static final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 计算MD5摘要.
     *
     * @param str 输入字符串
     * @return 十六进制摘要, 失败时返回原字符串
     */
    public static String md5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on it, and a null
            // str throws NullPointerException.
            byte[] strTemp = str.getBytes();
            messageDigest.update(strTemp, 0, strTemp.length);
            byte tmp[] = messageDigest.digest();
            StringBuilder builder = new StringBuilder(32);
            for (byte b : tmp) {
                // Masking after the shift discards sign extension: byte 0xFF is -1, and -1 >> 4 is
                // still -1, but & 0x0F gives 15, so the pair is "ff".
                builder.append(hexDigits[(b >> 4) & 0x0F]).append(hexDigits[(b >> 0) & 0x0F]);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            LOG.error("md5", e);
        }
        // Reached only when MD5 is unavailable, so callers then get the input back instead of a
        // digest.
        return str;
    }

    @SuppressLint("TrulyRandom")
    public static byte[] encryptDes(byte[] src) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedData = null;
        IvParameterSpec iv = null;
        // A null src skips all key setup and returns null rather than throwing.
        if (src != null) {
            DESKeySpec dks = new DESKeySpec(desKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            iv = new IvParameterSpec(CipherUtils.iv);
            cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
            // PKCS5 padding always adds 1 to 8 bytes, so a 5-byte input yields 8 bytes and an
            // 8-byte input yields 16.
            encryptedData = cipher.doFinal(src);
        }
        return encryptedData;
    }

    public static String sha1(String input) {
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            byte[] result = mDigest.digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            if (result != null) {
                for (byte b : result) {
                    sb.append(hexDigits[(b >> 4) & 0x0F]).append(hexDigits[(b >> 0) & 0x0F]);
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null only when SHA-1 is unavailable, unlike md5, which returns its input.
        return null;
    }

    public static byte[] decryptDes(byte[] buf) {
        DESKeySpec dks;
        try {
            dks = new DESKeySpec(desKey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(CipherUtils.iv);
            cipher.init(Cipher.DECRYPT_MODE, securekey, iv);
            // A wrong key or corrupt ciphertext fails here with a checked exception such as
            // BadPaddingException, which is rethrown unchecked below.
            return cipher.doFinal(buf);
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw CipherUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    public static String encryptToBase64(final String data) {
        String encryptedData = null;
        try {
            // Null or empty input returns null without encrypting.
            if (!TextUtils.isEmpty(data))
                encryptedData = encodeBase64(encryptDes(data.getBytes("UTF-8")));
        } catch (Throwable e) {
            throw CipherUtils.<RuntimeException>sneakyThrow(e);
        }
        return encryptedData;
    }

    public static String encodeBase64(byte[] data) {
        String encodedData = null;
        if (data == null)
            return null;
        // Base64.DEFAULT inserts line breaks and a trailing newline, which decodeBase64 with the
        // same flag accepts.
        encodedData = new String(android.util.Base64.encode(data, android.util.Base64.DEFAULT));
        return encodedData;
    }

    public static String decryptFromBase64(String data) {
        String decryptedData = null;
        if (!TextUtils.isEmpty(data))
            decryptedData = new String(decryptDes(decodeBase64(data)));
        return decryptedData;
    }

    public static byte[] decodeBase64(String data) {
        byte[] decrtptedData = null;
        if (data == null)
            return null;
        // Malformed Base64 makes decode throw IllegalArgumentException.
        decrtptedData = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        return decrtptedData;
    }

    /**
     * 不声明受检异常而直接抛出原异常.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged, letting checked
        // exceptions pass without a throws clause.
        throw (T) thrown;
    }

}
