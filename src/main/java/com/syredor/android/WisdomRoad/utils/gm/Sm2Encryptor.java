package com.syredor.android.WisdomRoad.utils.gm;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2 (GM/T 0003) public-key encryption on the sm2p256v1 curve, through BouncyCastle.
 */
public class Sm2Encryptor {

    /**
     * Encrypts text with a public key given as the hex of its uncompressed point (with or without the
     * leading "04"); the result is the hex of C1C3C2.
     */
    public static String publicEncrypt(String text, String publicKeyHex) throws InvalidCipherTextException {
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        // 128 hex chars are the bare 32-byte x and y. The "04" prefix marks the uncompressed point
        // that decodePoint expects.
        String key = publicKeyHex.length() == 128 ? "04" + publicKeyHex : publicKeyHex;
        ECPublicKeyParameters publicKey = new ECPublicKeyParameters(curve.getCurve().decodePoint(Hex.decode(key)), domain);
        // The decrypting side must use the same C1C3C2 order.
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        // A fresh random ephemeral key each call means the same text gives a different result
        // every time.
        engine.init(true, new ParametersWithRandom(publicKey, new SecureRandom()));
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        return Hex.toHexString(engine.processBlock(in, 0, in.length));
    }
}
