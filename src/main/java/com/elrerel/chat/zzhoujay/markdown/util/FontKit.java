package com.elrerel.chat.zzhoujay.markdown.util;

import android.graphics.Paint;

/**
 * 字体计算工具
 */
public class FontKit {


    /**
     * 缩放给定的字体计算结果
     * @param fmi   字体计算结果
     * @param scale 缩放系数
     */
    public static void scale(Paint.FontMetricsInt fmi, float scale){
        // Each compound assignment casts the product back to int, truncating toward zero: descent
        // 7 at scale 1.5 becomes 10, ascent -20 becomes -30.
        fmi.top *= scale;
        fmi.bottom *= scale;
        fmi.ascent *= scale;
        fmi.descent *= scale;
        fmi.leading *= scale;
    }

    /**
     * 缩放给定的字体计算结果，并返回到指定对象
     * @param src   源字体数据
     * @param dst   输出目标
     * @param scale 缩放系数
     */
    public static void scaleTo(Paint.FontMetricsInt src, Paint.FontMetricsInt dst, float scale) {
        // src is only read, so src and dst may be the same object. Truncation matches scale().
        dst.top = (int) (src.top * scale);
        dst.bottom = (int) (src.bottom * scale);
        dst.ascent = (int) (src.ascent * scale);
        dst.descent = (int) (src.descent * scale);
        dst.leading = (int) (src.leading * scale);
    }
}
