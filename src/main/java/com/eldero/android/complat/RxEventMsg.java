/*
 * Immutable pair of an event tag and its content, created by RxBus.post and read by subscribers
 * after they filter on the tag.
 */
package com.eldero.android.complat;

/**
 * RxBus 事件：事件名 tag 与携带的内容 content（可为 null）
 */
public class RxEventMsg<T> {
    private final String tag;
    private final T content;

    public RxEventMsg(String tag, T content) {
        this.tag = tag;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public T getContent() {
        return content;
    }
}
