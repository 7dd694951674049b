/*
 * Shows exactly one of four load-state views (loading, complete, failed, end) for the status
 * passed to convert, and hides the other three. Subclasses decide which views these are through
 * the abstract getters. The a and b overrides pass through createFromString and createFromBytes
 * down to the abstract createFromBytesWithLength, so every byte or string entry point ends in that
 * one subclass method. The companion object holds static helpers: a random key generator, a Base64
 * DES decrypter, and the visibility toggle that convert relies on.
 */
package loadmoreview

import android.graphics.Path
import android.graphics.Typeface
import android.util.Base64
import android.view.View

import face.config.EventTracker

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.imagepipeline.producers.k0_2
import com.google.common.hash.HashCode
import com.google.common.hash.g_2
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger
import com.tencent.cloud.huiyansdkface.normal.tools.secure.SecureRandomStringUtils

import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

abstract class LoadMoreView : k0_2, g_2 {

    companion object {

        /**
         * 生成可用于加解密的随机字符串.
         * @return 随机字符串
         */
        @JvmStatic
        fun generateRandomKey(): String? {
            // Stays null if any step below throws, so callers must handle a null key.
            var result: String? = null
            try {
                // number与alpha的随机区段相连
                val number = SecureRandomStringUtils.randomNumeric(10)
                val alpha = SecureRandomStringUtils.randomAlphabetic(6)
                // 将数字插入到字母的随机某位
                val pos = SecureRandomStringUtils.randomNum(6)
                // For example, alpha "abcdef" with pos 2 gives "ab" + the ten digits + "cdef", a
                // 16-character string.
                result = alpha.substring(0, pos) + number + alpha.substring(pos)
            } catch (e: Exception) {
                e.printStackTrace()
                // Failure is both logged and reported as a custom event, then the method falls
                // through and returns null.
                WLogger.w(
                    "AESEncryptUtil",
                    "generateKey failed!" + e.toString())
                EventTracker.getInstance()
                    .trackCustomKvEvent(null,
                        "faceservice_generate_key_fail",
                        "generateKey failed!" + e.toString(), null)
            }

            return result
        }

        @JvmStatic
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * Both arguments are Base64 text; the key is decoded into a DES key spec and the data is
         * decoded and decrypted, with any crypto failure thrown to the caller.
         */
        fun decryptDes(data: String, key: String): String {
            val cipher = Cipher.getInstance("DES")
            // DESKeySpec takes the first 8 decoded bytes and throws InvalidKeyException if fewer
            // than 8 are given.
            val spec = DESKeySpec(Base64.decode(key, Base64.DEFAULT))
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val secretKey = keyFactory.generateSecret(spec)
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            val raw = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
            // Decodes with the platform default charset and trims spaces and control characters
            // from both ends of the plaintext.
            return String(raw, Charset.defaultCharset()).trim { it <= ' ' }
        }

        @JvmStatic
        fun setViewVisible(view: View, isVisible: Boolean) {
            // GONE rather than INVISIBLE, so hidden state views take no layout space.
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun a(bytes: ByteArray): g_2 {
        // Forwards to createFromBytes, which in turn calls createFromBytesWithLength with the full
        // array length.
        return createFromBytes(bytes)
    }

    override fun b(sequence: CharSequence, charset: Charset): LoadMoreView {
        // Encodes the text with the given charset first, so the same string in different charsets
        // yields different bytes.
        return createFromString(sequence, charset)
    }

    /**
     * Convert Function
     * @param holder BaseViewHolder
     * @param loadMoreStatus LoadMoreStatus
     */
    open fun convert(holder: BaseViewHolder, loadMoreStatus: LoadMoreStatus) {
        // Every branch sets all four views, so the result never depends on which views were
        // visible before.
        when (loadMoreStatus) {
            LoadMoreStatus.Complete -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), true)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Fail -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), true)
                setViewVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.End -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), true)
            }
        }
    }

    open fun createFromBytes(bytes: ByteArray): LoadMoreView {
        // Passes the whole array, so length always equals bytes.size on this path.
        return createFromBytesWithLength(bytes.size, bytes)
    }

    open fun createFromString(sequence: CharSequence, charset: Charset): LoadMoreView {
        return createFromBytes(sequence.toString().toByteArray(charset))
    }


    abstract fun getLoadCompleteView(holder: BaseViewHolder): View
    abstract fun getLoadingView(holder: BaseViewHolder): View
    abstract fun getLoadFailView(holder: BaseViewHolder): View
    abstract fun getLoadEndView(holder: BaseViewHolder): View
    /**
     * Every byte and string entry point of this class ends here, so a subclass that throws here
     * makes all of them throw.
     */
    abstract fun createFromBytesWithLength(length: Int, bytes: ByteArray): LoadMoreView
    abstract fun putChar(ch: Char): LoadMoreView
    abstract fun buildPath(x1: Float, y1: Float, x2: Float, y2: Float): Path
    abstract fun setTextSize(size: Int)
    abstract fun setTypefaceStyle(typeface: Typeface?, applyStyle: Boolean)
    abstract fun hash(): HashCode
}
