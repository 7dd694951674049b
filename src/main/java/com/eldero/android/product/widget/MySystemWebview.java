/*
 * A Cordova SystemWebView that sorts each scroll change into bottom, top or middle and passes it
 * to a single listener with the raw scroll values.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.apache.cordova.engine.SystemWebView;

/**      
 * @Description:  MySystemWebview
 */

public class MySystemWebview extends SystemWebView {
	
    /**
     * Must be set before the first scroll, since onScrollChanged calls it without checking for
     * null.
     */
    private OnScrollChangeListener mOnScrollChangeListener;


	public MySystemWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    /**
     * Bottom is checked before top. Example: content 2000 at scale 1, view height 1800 and scrollY
     * 200 give 2000, so onPageEnd fires. Content that fits the view exactly reports the end even
     * at scrollY 0.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //WebView的缩放倍数   
        float webContent = getContentHeight() * getScale();//实际高度    
        //判断必须是WebView的实际高度减屏幕的高度等于WebView的滑动距离    
        //y轴滑动的距离 + 控件可视高度 = 滑动控件的内容高度时表达滑动到底部
        int webNow = getHeight() + getScrollY();
        //减一防止精度不准造成的误判
        if (Math.abs(webContent - webNow) < 1.0f ) {
            //已经处于底端
        	mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (this.getScrollY() == 0) {
            //处于顶端
        	mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            //中间位置
        	mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        /**
         * 滚到顶部时触发
         */
        void onPageTop(int l, int t, int oldl, int oldt);

        /**
         * 滚到底时触发
         */
        void onPageEnd(int l, int t, int oldl, int oldt);

        /**
         * 滚动改变时触发
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }


}
