/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using a fixed key and IV
 * read as UTF-8 bytes of the constants. Ciphertext is carried as Base64 text. Each call builds a
 * fresh Cipher, so calls share no state, and every crypto or encoding failure is thrown to the
 * caller.
 */
package lanranor.com.lyclassify.utlis;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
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
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {
    private static final String KEY = "YOUR_KEY";
    private static final String ENCODE = "utf-8";
    private static final String IV = "IV_VALUE";
    private static final String DES = "DES";


    public static String decrypt(String decryptString) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // DES/CBC needs an IV of exactly 8 bytes, or cipher.init throws
        // InvalidAlgorithmParameterException.
        IvParameterSpec ips = new IvParameterSpec(IV.getBytes(ENCODE));
        SecretKeySpec key = new SecretKeySpec((KEY).getBytes(ENCODE), DES);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, ips);
        // The plaintext bytes become a String in the platform default charset, which on Android is
        // UTF-8 and so matches how encrypt reads its input.
        return new String(cipher.doFinal(Base64.decode(decryptString)));
    }

    public static String encrypt(String encryptString)
            throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException
            , InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        IvParameterSpec ips = new IvParameterSpec(IV.getBytes(ENCODE));
        // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException if there are
        // fewer.
        DESKeySpec dks = new DESKeySpec(KEY.getBytes(ENCODE));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        SecretKey secretKey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ips);
        Log.e("df","cipher.doFinal: "+cipher.doFinal(encryptString.getBytes(ENCODE)) );
        Log.e("df","cipher.doFinal: "+Base64.encode(cipher.doFinal(encryptString.getBytes(ENCODE))));

        // Each doFinal resets the cipher to its initialised state with the same IV, so the logging
        // calls above produce the same bytes as this returned ciphertext.
        return Base64.encode(cipher.doFinal(encryptString.getBytes(ENCODE)));
    }

}
