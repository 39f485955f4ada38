/*
 * Encrypts and decrypts text with DES under a UTF-8 key, using the transformation and IV text from
 * Constant, and carries ciphertext as Base64 with no line breaks. encode and decode share crypt
 * and turn empty input or any exception into "", so callers cannot tell a failure from empty data.
 */
package com.sysavio.enforcement.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密解密：Constant.ALGORITHM_DES，向量Constant.ALGORITHM_NUMS，密文为Base64文本
 */
public class Encoder {

	private static String crypt(int mode, String key, byte[] data) throws Exception {
		// DESKeySpec takes the first 8 key bytes and throws if there are fewer; encode and decode
		// then return "".
		DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance(Constant.ALGORITHM_DES);
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
				new IvParameterSpec(Constant.ALGORITHM_NUMS.getBytes("UTF-8")));
		byte[] out = cipher.doFinal(data);
		return mode == Cipher.ENCRYPT_MODE ? Base64.encodeToString(out, Base64.NO_WRAP) : new String(out, "UTF-8");
	}

	/** 加密，空文本返回"" */
	public static String encode(String key, String data) {
		if (StringUtils.isEmpty(data)) {
			return "";
		}
		try {
			return crypt(Cipher.ENCRYPT_MODE, key, data.getBytes("UTF-8"));
		} catch (Exception e) {
			return "";
		}
	}

	/** 解密，空文本或无法解密时返回"" */
	public static String decode(String key, String data) {
		if (StringUtils.isEmpty(data)) {
			return "";
		}
		try {
			return crypt(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.NO_WRAP));
		} catch (Exception e) {
			return "";
		}
	}
}
