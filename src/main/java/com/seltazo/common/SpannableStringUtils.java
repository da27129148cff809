package com.seltazo.common;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * 分段拼接文字: setUnderline / setClickSpan 作用于最近一次 append 的文字
 */
public class SpannableStringUtils {

    public static Builder getBuilder(Context context, String text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int start;

        private Builder(CharSequence text) {
            append(text);
        }

        public Builder append(CharSequence text) {
            start = builder.length();
            builder.append(text);
            return this;
        }

        public Builder setUnderline(boolean underline) {
            if (underline) {
                builder.setSpan(new UnderlineSpan(), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            builder.setSpan(clickSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * 设置到 TextView, 使链接可以点击
         */
        public SpannableStringBuilder create(TextView textView) {
            textView.setText(builder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
            return builder;
        }
    }

    /**
     * 链接颜色, 无下划线的可点击文字
     */
    public abstract static class ColorClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#1E88E5"));
            ds.setUnderlineText(false);
        }
    }
}
