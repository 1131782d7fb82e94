/*
 * A clickable text span that keeps a URL and hands it to a listener when the span is clicked.
 */
package com.meldebex.games.QTDL.SDK;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Filename: CustomClickUrlSpan.java
 */
public class CustomClickUrlSpan extends ClickableSpan {

    private OnLinkClickListener mListener;

    public interface OnLinkClickListener {
        /**
         * 点击超链接监听.
         */
        public void onLinkClick(String url);
    }

    private String url;

    public CustomClickUrlSpan(String url, OnLinkClickListener listener) {
        this.url = url;
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener the click is ignored, and the span itself opens nothing.
        if (mListener != null) {
            mListener.onLinkClick(url);
        }
    }

}
