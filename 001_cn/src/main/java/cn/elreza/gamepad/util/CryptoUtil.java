/*
 * Hashes strings to lowercase hex (MD5, SHA-1) and encrypts or decrypts bytes with DES in CBC mode
 * with PKCS5 padding, using the one static key and IV that both DES methods read. encryptToBase64
 * and decryptFromBase64 are the paired text forms: encode to UTF-8, encrypt, then Base64-encode,
 * and the reverse. Checked exceptions from the cipher path are rethrown unchecked through
 * sneakyThrow, so callers of the Base64 and decrypt methods can receive them without a throws
 * clause.
 */
package cn.elreza.gamepad.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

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

public class CryptoUtil {
    /**
     * Read on each encrypt and decrypt call; DESKeySpec uses its first 8 bytes and rejects a key
     * shorter than 8 bytes.
     */
    private static String secretKey = "CHANGE_ME_DES_KEY";
    private static final byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0};
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns the 32-character hex MD5 of the string's bytes in the platform default charset; if
     * MD5 is unavailable, the input is returned unchanged.
     */
    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] input = string.getBytes();
            md.update(input, 0, input.length);
            byte[] digest = md.digest();

            StringBuilder ret = new StringBuilder(32);
            for (byte val : digest) {
                // The shift keeps the byte's sign, so the mask is needed: byte 0xAB (-85) shifts
                // to -6, and -6 & 0x0f is 10, giving 'a'; the low nibble 0xB then gives 'b'.
                ret.append(hexDigits[(val >> 4) & 0x0f]);
                ret.append(hexDigits[(val) & 0x0f]);
            }

            return ret.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return string;
    }

    @SuppressLint("TrulyRandom")
    public static byte[] desEncrypt(byte[] string) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Null input yields null rather than an exception; a fresh key and cipher are built on
        // each call, so no cipher object is shared between callers.
        byte[] ret = null;

        if (string != null) {
            DESKeySpec dks = new DESKeySpec(secretKey.getBytes());
            SecretKeyFactory skeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = skeyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
            // PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 output bytes and 8
            // give 16.
            ret = cipher.doFinal(string);
        }
        return ret;
    }

    /**
     * Same hex encoding as md5 but 40 characters long; returns null if SHA-1 is unavailable.
     */
    public static String sha1(String in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] result = digest.digest(in.getBytes());
            StringBuilder ret = new StringBuilder();
            if(result != null) {
                for(byte Byte : result) {
                    ret.append(hexDigits[(Byte >> 4) & 0x0f]);
                    ret.append(hexDigits[(Byte >> 0) & 0x0f]);
                }
            }
            return ret.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors desEncrypt with the same key and IV; a wrong key or corrupted input surfaces as an
     * exception such as BadPaddingException, thrown unchecked through sneakyThrow.
     */
    public static byte[] desDecrypt(byte[] string) {
        try {
            DESKeySpec dks = new DESKeySpec(secretKey.getBytes());
            SecretKeyFactory skeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = skeyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);

            return cipher.doFinal(string);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static String encryptToBase64(String string) {
        try {
            String ret = null;
            // Null and empty strings both return null, not an encrypted empty string.
            if (!TextUtils.isEmpty(string)) {
                ret = base64Encode(desEncrypt(string.getBytes("UTF-8")));
            }
            return ret;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static String base64Encode(byte[] data) {
        if (data == null)
            return null;

        // Base64.DEFAULT wraps lines at 76 characters and ends the output with a newline.
        return new String(Base64.encode(data, Base64.DEFAULT));
    }

    public static String decryptFromBase64(String base64) {
        String ret = null;
        // Null or empty input returns null; input that is not valid Base64 makes Base64.decode
        // throw IllegalArgumentException, and the decrypted bytes are turned into text with the
        // platform default charset.
        if (!TextUtils.isEmpty(base64)) {
            ret = new String(desDecrypt(base64Decode(base64)));
        }
        return ret;
    }

    public static byte[] base64Decode(String data) {
        if (data == null)
            return null;
        return Base64.decode(data, Base64.DEFAULT);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
