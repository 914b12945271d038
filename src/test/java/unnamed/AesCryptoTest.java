/*
 * Checks that the AES helper encrypts deterministically and gives different output for different
 * input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCryptoTest {

    @Test
    public void sameInputSameCiphertextOtherInputOther() throws Exception {
        // Equal output for equal input means no per-call random value enters the ciphertext; 11
        // bytes pad to one 16-byte block, which Base64 writes as 24 characters.
        String first = AesCrypto.encryptAES("13800138000");
        assertEquals(first, AesCrypto.encryptAES("13800138000"));
        assertNotEquals(first, AesCrypto.encryptAES("13800138001"));
        // one AES block for 11 bytes, as Base64 text
        assertEquals(24, first.length());
    }
}
