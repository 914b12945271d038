/*
 * Encrypts a string's UTF-8 bytes with AES in CBC mode with PKCS5 padding, using a key and IV
 * built into the method, and returns the ciphertext as Base64 text via Base64Utils.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * des: aes加密
 */
public class AesCrypto {


    public static String encryptAES(String data) throws Exception {
        //数据
        byte[] text = data.getBytes("UTF-8");

        //aes128的key和iv
        byte[] aes128Key = "YOUR_AES_KEY_16B".getBytes();
        SecretKeySpec aes128KeySpec = new SecretKeySpec(aes128Key, "AES");
        byte[] aes128Iv = "justdoit12345678".getBytes();
        IvParameterSpec aes128IvSpec = new IvParameterSpec(aes128Iv);
        //开始加密
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aes128KeySpec, aes128IvSpec);
        // PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte input gives 16 bytes and a
        // 16-byte input gives 32.
        byte[] encText = cipher.doFinal(text);
        return Base64Utils.encode(encText);
    }
}
