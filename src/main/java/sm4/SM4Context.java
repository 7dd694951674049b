/*
 * Mutable per-use state: a context holds one key's round keys and one direction, so encrypting and
 * decrypting need separate contexts or re-keying.
 */
package sm4;

/**
 * 描述 : SM4 运算上下文：mode 1 加密 / 0 解密，isPadding 为 true 时按 PKCS#7 填充，sk 为 32 轮子密钥（由 SM4.setKeyEnc/setKeyDec 填入）
 */
public class SM4Context {
    public int mode = SM4.SM4_ENCRYPT;
    public boolean isPadding = true;
    public final int[] sk = new int[32];
}
