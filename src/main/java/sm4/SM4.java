/*
 * Implements the SM4 block cipher on 16-byte blocks. setKeyEnc or setKeyDec expand a 16-byte key
 * into 32 round keys in ctx.sk, and then cryptEcb or cryptCbc run the same 32-round block routine
 * over the input. Encryption and decryption share that routine and differ only in the order of the
 * round keys. With padding on, prepare pads before encryption and the decrypt path checks and
 * strips the padding after the blocks are processed, so plaintext may be any length but ciphertext
 * must be a multiple of 16 bytes.
 */
package sm4;

import java.util.Arrays;

/**
 * 描述 : SM4 分组密码（GB/T 32907-2016，128 位分组、128 位密钥、32 轮），支持 ECB 与 CBC，填充方式 PKCS#7
 */
public class SM4 {
    /**
     * Stored in SM4Context.mode by setKeyEnc and setKeyDec; cryptCbc takes the encrypt path only
     * for SM4_ENCRYPT and the decrypt chain for any other value.
     */
    public static final int SM4_ENCRYPT = 1;
    public static final int SM4_DECRYPT = 0;

    /**
     * Length in bytes of a block, the key and the IV.
     */
    private static final int BLOCK = 16;

    /**
     * 256-entry substitution table that tau indexes byte by byte; it is built once from hex when
     * the class loads.
     */
    private static final byte[] SBOX = toBytes(
            "d690e9fecce13db716b614c228fb2c05"
            + "2b679a762abe04c3aa44132649860699"
            + "9c4250f491ef987a33540b43edcfac62"
            + "e4b31ca9c908e89580df94fa758f3fa6"
            + "4707a7fcf37317ba83593c19e6854fa8"
            + "686b81b27164da8bf8eb0f4b70569d35"
            + "1e240e5e6358d1a225227c3b01217887"
            + "d40046579fd327524c3602e7a0c4c89e"
            + "eabf8ad240c738b5a3f7f2cef96115a1"
            + "e0ae5da49b341a55ad933230f58cb1e3"
            + "1df6e22e8266ca60c02923ab0d534e6f"
            + "d5db3745defd8e2f03ff6a726d6c5b51"
            + "8d1baf92bbddbc7f11d95c411f105ad8"
            + "0ac13188a5cd7bbd2d74d012b8e5b4b0"
            + "8969974a0c96777e65b9f109c56ec684"
            + "18f07dec3adc4d2079ee5f3ed7cb3948");

    /**
     * Parameter words XORed into the four key words before expansion.
     */
    private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

    /**
     * One round constant per key-expansion round, filled by the static block below.
     */
    private static final int[] CK = new int[32];

    static {
        // CK 的第 i 个字由字节 (4i+j)*7 mod 256（j = 0..3）组成
        for (int i = 0; i < 32; i++) {
            int v = 0;
            for (int j = 0; j < 4; j++) {
                // For i = 1 the bytes are 28, 35, 42 and 49, so CK[1] = 0x1c232a31; the & 0xff
                // keeps products above 255 within one byte.
                v = (v << 8) | (((4 * i + j) * 7) & 0xff);
            }
            CK[i] = v;
        }
    }

    private static byte[] toBytes(String hex) {
        // Two hex digits per byte; out.length rounds down, so an odd trailing digit would be
        // ignored.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // parseInt gives 0..255 and the byte cast keeps the low eight bits, so values above
            // 127 become negative bytes that readers mask with & 0xff.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static int tau(int a) {
        // Substitutes each of the four bytes of a on its own; the & 0xff on each index keeps
        // shifted sign bits out, and the one on each entry undoes byte sign extension.
        return ((SBOX[(a >>> 24) & 0xff] & 0xff) << 24) | ((SBOX[(a >>> 16) & 0xff] & 0xff) << 16)
                | ((SBOX[(a >>> 8) & 0xff] & 0xff) << 8) | (SBOX[a & 0xff] & 0xff);
    }

    /** 轮函数中的合成置换 T = L(τ(.)) */
    private static int t(int a) {
        int b = tau(a);
        // L mixes the substituted word with its rotations by 2, 10, 18 and 24 bits; the key
        // schedule uses the 13/23 mix in tKey, and the two must not be swapped.
        return b ^ Integer.rotateLeft(b, 2) ^ Integer.rotateLeft(b, 10) ^ Integer.rotateLeft(b, 18) ^ Integer.rotateLeft(b, 24);
    }

    /** 密钥扩展中的 T' = L'(τ(.)) */
    private static int tKey(int a) {
        int b = tau(a);
        return b ^ Integer.rotateLeft(b, 13) ^ Integer.rotateLeft(b, 23);
    }

    private static int getInt(byte[] b, int off) {
        // Reads four bytes big-endian: bytes 01 02 03 04 at off give 0x01020304.
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static void putInt(int v, byte[] b, int off) {
        // Inverse of getInt: writes the most significant byte first.
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }

    private static void expandKey(int[] sk, byte[] key) throws Exception {
        // A null key or any length other than 16 throws before ctx.sk is touched, but setKeyEnc
        // and setKeyDec have already changed ctx.mode by then.
        if (key == null || key.length != BLOCK) {
            throw new Exception("key error!");
        }
        int[] k = new int[4];
        for (int i = 0; i < 4; i++) {
            // K0..K3 are the key words XORed with FK.
            k[i] = getInt(key, 4 * i) ^ FK[i];
        }
        for (int i = 0; i < 32; i++) {
            // Each round key is K[i] ^ T'(K[i+1] ^ K[i+2] ^ K[i+3] ^ CK[i]); the four-word window
            // then slides left so that the new key becomes K[i+4].
            int rk = k[0] ^ tKey(k[1] ^ k[2] ^ k[3] ^ CK[i]);
            sk[i] = rk;
            k[0] = k[1];
            k[1] = k[2];
            k[2] = k[3];
            k[3] = rk;
        }
    }

    public static void setKeyEnc(SM4Context ctx, byte[] key) throws Exception {
        if (ctx == null) {
            throw new Exception("ctx is null!");
        }
        // mode is written first; the later crypt calls read it to decide on padding and on the CBC
        // direction.
        ctx.mode = SM4_ENCRYPT;
        expandKey(ctx.sk, key);
    }

    public static void setKeyDec(SM4Context ctx, byte[] key) throws Exception {
        if (ctx == null) {
            throw new Exception("ctx is null!");
        }
        ctx.mode = SM4_DECRYPT;
        expandKey(ctx.sk, key);
        // 解密即按相反顺序使用子密钥
        for (int i = 0; i < 16; i++) {
            // Swapping i with 31 - i for i below 16 reverses all 32 keys exactly once; running the
            // loop to 32 would swap them back.
            int tmp = ctx.sk[i];
            ctx.sk[i] = ctx.sk[31 - i];
            ctx.sk[31 - i] = tmp;
        }
    }

    /**
     * Runs all 32 rounds over the 16-byte block at inOff and writes the result at outOff; in and
     * out may be the same block, because all four words are read before any write.
     */
    private static void oneRound(int[] sk, byte[] in, int inOff, byte[] out, int outOff) {
        int x0 = getInt(in, inOff), x1 = getInt(in, inOff + 4), x2 = getInt(in, inOff + 8), x3 = getInt(in, inOff + 12);
        for (int i = 0; i < 32; i++) {
            // X(i+4) = X(i) ^ T(X(i+1) ^ X(i+2) ^ X(i+3) ^ rk(i)), and then the window shifts by
            // one word.
            int x4 = x0 ^ t(x1 ^ x2 ^ x3 ^ sk[i]);
            x0 = x1;
            x1 = x2;
            x2 = x3;
            x3 = x4;
        }
        // 反序变换 R
        putInt(x3, out, outOff);
        putInt(x2, out, outOff + 4);
        putInt(x1, out, outOff + 8);
        putInt(x0, out, outOff + 12);
    }

    /**
     * For SM4_ENCRYPT it appends p bytes of value p, where p = 16 - length % 16, so a 5-byte input
     * gains eleven 0x0b bytes and a 16-byte input gains a full block of 0x10 bytes; any other mode
     * checks and strips.
     */
    private static byte[] padding(byte[] input, int mode) throws Exception {
        if (input == null) {
            return null;
        }
        if (mode == SM4_ENCRYPT) {
            int p = BLOCK - input.length % BLOCK;
            byte[] out = Arrays.copyOf(input, input.length + p);
            Arrays.fill(out, input.length, out.length, (byte) p);
            return out;
        }
        // The last byte gives the pad length; empty input yields 0 and fails the range check
        // below.
        int p = input.length == 0 ? 0 : input[input.length - 1] & 0xff;
        // p must be between 1 and 16 and no longer than the data, and each of the last p bytes
        // must equal p; otherwise this throws instead of returning truncated data.
        if (p < 1 || p > BLOCK || p > input.length) {
            throw new Exception("padding error!");
        }
        for (int i = input.length - p; i < input.length; i++) {
            if ((input[i] & 0xff) != p) {
                throw new Exception("padding error!");
            }
        }
        return Arrays.copyOf(input, input.length - p);
    }

    private static byte[] prepare(SM4Context ctx, byte[] input) throws Exception {
        if (input == null) {
            throw new Exception("input is null!");
        }
        // Only encryption pads here; for decryption the input passes unchanged and the output is
        // unpadded afterwards.
        if (ctx.isPadding && ctx.mode == SM4_ENCRYPT) {
            input = padding(input, SM4_ENCRYPT);
        }
        // Checked after padding: padded plaintext always passes, while unpadded plaintext or
        // ciphertext must already be a multiple of 16 bytes, so 20 bytes throws.
        if (input.length % BLOCK != 0) {
            throw new Exception("input length error!");
        }
        return input;
    }

    public static byte[] cryptEcb(SM4Context ctx, byte[] input) throws Exception {
        input = prepare(ctx, input);
        // Each block is transformed on its own at the same offset, so equal plaintext blocks give
        // equal ciphertext blocks.
        byte[] out = new byte[input.length];
        for (int off = 0; off < input.length; off += BLOCK) {
            oneRound(ctx.sk, input, off, out, off);
        }
        // Unpadding runs on the whole decrypted output, so only the pad at the end is removed.
        if (ctx.isPadding && ctx.mode == SM4_DECRYPT) {
            out = padding(out, SM4_DECRYPT);
        }
        return out;
    }

    public static byte[] cryptCbc(SM4Context ctx, byte[] iv, byte[] input) throws Exception {
        // The IV must be 16 bytes; it is cloned, so chaining never changes the caller's array.
        if (iv == null || iv.length != BLOCK) {
            throw new Exception("iv error!");
        }
        input = prepare(ctx, input);
        byte[] out = new byte[input.length];
        byte[] chain = iv.clone();
        byte[] block = new byte[BLOCK];
        for (int off = 0; off < input.length; off += BLOCK) {
            // Encryption XORs the plaintext with the previous ciphertext block (the IV for the
            // first block) before the cipher, then keeps the new ciphertext as the chain.
            if (ctx.mode == SM4_ENCRYPT) {
                for (int i = 0; i < BLOCK; i++) {
                    block[i] = (byte) (input[off + i] ^ chain[i]);
                }
                oneRound(ctx.sk, block, 0, out, off);
                System.arraycopy(out, off, chain, 0, BLOCK);
            } else {
                // Decryption runs the cipher first and XORs with the previous ciphertext; chain is
                // updated from input only after the XOR, so the earlier block is used before it is
                // replaced.
                oneRound(ctx.sk, input, off, block, 0);
                for (int i = 0; i < BLOCK; i++) {
                    out[off + i] = (byte) (block[i] ^ chain[i]);
                }
                System.arraycopy(input, off, chain, 0, BLOCK);
            }
        }
        if (ctx.isPadding && ctx.mode == SM4_DECRYPT) {
            out = padding(out, SM4_DECRYPT);
        }
        return out;
    }
}
