package app.shared.core.security.crypto;

import android.util.Base64;

import app.api.ServerConfig;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts what the app sends of accounts and passwords: RSA with the server's public key, in
 * Base64 behind the server's prefix. The system property saas.rsaPublicKey, when set, is that key
 * (the stub server's, on this machine); ServerConfig's otherwise.
 */
public class EncryptUtils {

    public static String encrypt(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(System.getProperty("saas.rsaPublicKey", ServerConfig.getRsaPublicKey()), Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return ServerConfig.getEncryptedPrefix() + Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
