/*
 * Every occurrence of each keyword becomes a ClickableSpan that reports the keyword's array index
 * to one listener and takes its style from an optional MyCharacter. Taps only reach the spans when
 * the text is shown in a TextView whose movement method handles links, such as LinkMovementMethod.
 */
package com.eldero.android.complat;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 把文字中的关键字变成可点击的链接
 */
public class SpannableUtils {
    private SpannableUtils() {
    }

    /** 点击关键字，position 为关键字在数组中的下标 */
    public interface OnSpanClickListener {
        void onClick(int position);
    }

    /** 关键字的画笔样式（颜色、下划线等） */
    public interface MyCharacter {
        void updateDrawState(TextPaint paint);
    }

    /**
     * content 中每个关键字出现的每一处都成为链接；content 为空时返回 null
     */
    public static SpannableString getSpannable(String content, String[] keys, OnSpanClickListener listener, MyCharacter character) {
        // Empty content gives null, but null keys give a plain SpannableString with no links.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        SpannableString spannable = new SpannableString(content);
        if (keys == null) {
            return spannable;
        }
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            // Captured once per keyword, so every span made for keys[i] reports i.
            final int position = i;
            // Example: content "abcab" with key "ab" yields spans [0,2) and [3,5). The search
            // resumes after each match, so matches never overlap: "aaa" with key "aa" gives a
            // single span.
            int start = content.indexOf(key);
            while (start >= 0) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(position);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        if (character != null) {
                            character.updateDrawState(ds);
                        } else {
                            // Without a MyCharacter the default link look applies, which is the
                            // link color with an underline.
                            super.updateDrawState(ds);
                        }
                    }
                }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(key, start + key.length());
            }
        }
        return spannable;
    }
}
