/*
 * Supplies the four load-state views by looking each one up in the holder by its layout resource
 * id. It does not implement the byte, char, path, text and hash members, which throw
 * AbstractMethodError. As a result, a, b, createFromBytes and createFromString inherited from
 * LoadMoreView also end in that error here, since they all reach createFromBytesWithLength.
 */
package loadmoreview

import android.graphics.Path
import android.graphics.Typeface
import android.view.View

import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.common.hash.HashCode

class DefaultLoadMoreView : LoadMoreView() {

    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        // getView finds the child by id inside the holder's item view, so the layout bound to this
        // holder must contain this id.
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    // Members of the shared base type that this view does not provide.
    override fun createFromBytesWithLength(length: Int, bytes: ByteArray): LoadMoreView {
        // Reached through createFromBytes, createFromString, a and b, so none of those can be used
        // on this class.
        throw AbstractMethodError()
    }

    override fun putChar(ch: Char): LoadMoreView {
        throw AbstractMethodError()
    }

    override fun buildPath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
        throw AbstractMethodError()
    }

    override fun setTextSize(size: Int) {
        throw AbstractMethodError()
    }

    override fun setTypefaceStyle(typeface: Typeface?, applyStyle: Boolean) {
        throw AbstractMethodError()
    }

    override fun hash(): HashCode {
        throw AbstractMethodError()
    }
}
