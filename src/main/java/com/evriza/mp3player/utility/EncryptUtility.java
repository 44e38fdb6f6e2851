/*
 * Turns settings server text into plain bytes: Base64 decoding, then AES-CBC decryption, with the
 * padding stripped by the cipher. The caller turns the bytes into text.
 */
package com.evriza.mp3player.utility;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The settings server's answers are Base64 text of AES/CBC/PKCS5Padding with this key and IV.
 */
public class EncryptUtility {
	public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	public static final String KEY = "e7Rz4mP3pLaYeR16";
	public static final String IV = "iMuSiCtUbE000461";

	// Throws on text that is not Base64 or does not decrypt with the key
	public byte[] decrypt(String text) throws Exception {
		// A new Cipher on each call, so calls share no cipher state.
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// Each 16-character string gives 16 UTF-8 bytes: a 128-bit AES key, and the 16-byte IV
		// that CBC needs.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
		return cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
	}
}
