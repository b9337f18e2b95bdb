/*
 * Builds a Spanned from markdown one line at a time: fromMarkdown splits on newlines, picks a
 * block style from each line's prefix, and passes the rest to inline. inline walks INLINE matches,
 * copies the text between them unchanged and appends each match as a styled run. Colours are read
 * once per call from the TextView's context, or taken from Theme defaults when there is no
 * TextView. Markdown inside a match is not parsed again, so styles do not nest.
 */
package com.elrerel.chat.zzhoujay.markdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.elrerel.chat.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Markdown to styled text, the part the chat messages use: headings (# to ######), quotes (&gt;), list items
 * (- or *), **bold**, *italic* or _italic_, `code`, images ![alt](source) through the image getter, links
 * [text](url); a link to question:&lt;id&gt; is a question: tapping it hands its text and id to the listener.
 * Colours come from the MarkdownTheme attributes of style Markdown.Light.
 */
public class MarkDown {

    /** A tapped question link: its text and question id. */
    public interface OnQuestionClickListener {
        void onClick(String message, String questionId);
    }

    /**
     * Marks a link as a question; the rest of the url is the question id.
     */
    private static final String QUESTION = "question:";
    /**
     * One to six # followed by whitespace; "#Title" and "####### x" stay plain text.
     */
    private static final Pattern HEADING = Pattern.compile("^(#{1,6})\\s+(.*)$");
    /**
     * At each position the alternatives are tried left to right, so "![" is read as an image, not
     * a link, and "**" as bold, not italic. Only the groups of the alternative that matched are
     * non-null. A url cannot contain ")" or whitespace.
     */
    private static final Pattern INLINE = Pattern.compile(
            "!\\[([^\\]]*)\\]\\(([^)\\s]+)\\)"          // 1,2 image
                    + "|\\[([^\\]]+)\\]\\(([^)\\s]+)\\)"   // 3,4 link
                    + "|\\*\\*(.+?)\\*\\*"                 // 5 bold
                    + "|`([^`]+)`"                          // 6 code
                    + "|\\*([^*\\s][^*]*)\\*|_([^_\\s][^_]*)_"); // 7,8 italic

    /**
     * Defaults used when there is no TextView or the style lacks an attribute.
     */
    private static class Theme {
        int h1 = Color.BLACK, h6 = Color.DKGRAY, link = Color.BLUE, codeText = Color.DKGRAY, codeBackground = Color.LTGRAY,
                quota = Color.GRAY, quotaText = Color.DKGRAY;
    }

    public static Spanned fromMarkdown(String source, Html.ImageGetter imageGetter, TextView textView,
                                       OnQuestionClickListener listener) {
        Theme theme = theme(textView == null ? null : textView.getContext());
        SpannableStringBuilder out = new SpannableStringBuilder();
        // The -1 limit keeps trailing empty lines, so "a\n" gives ["a", ""] and keeps its newline;
        // a null source becomes one empty line and yields empty output.
        String[] lines = (source == null ? "" : source).split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // Block spans run from here to the end of this line's text, never into the next line.
            int start = out.length();
            Matcher h = HEADING.matcher(line);
            if (h.matches()) {
                int level = h.group(1).length();
                inline(out, h.group(2), imageGetter, textView, listener, theme);
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Level 1 gives 1.5, level 3 gives 1.3, level 6 gives 1.5 - 0.5 = 1.0.
                out.setSpan(new RelativeSizeSpan(1.5f - (level - 1) * 0.1f), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only level 1 uses h1; levels 2 to 6 share h6.
                out.setSpan(new ForegroundColorSpan(level == 1 ? theme.h1 : theme.h6), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (line.startsWith(">")) {
                // One ">" is removed and the text trimmed, so ">> x" becomes a single quote
                // showing "> x".
                inline(out, line.substring(1).trim(), imageGetter, textView, listener, theme);
                out.setSpan(new QuoteSpan(theme.quota), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new ForegroundColorSpan(theme.quotaText), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (line.startsWith("- ") || line.startsWith("* ")) {
                inline(out, line.substring(2), imageGetter, textView, listener, theme);
                // The marker needs a trailing space, so "-x" stays plain; 12 is the gap in pixels.
                out.setSpan(new BulletSpan(12), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                inline(out, line, imageGetter, textView, listener, theme);
            }
            // The newline is added after this line's spans are set and lies outside them, and none
            // is added after the last line.
            if (i < lines.length - 1) out.append('\n');
        }
        return out;
    }

    private static void inline(SpannableStringBuilder out, String text, Html.ImageGetter imageGetter, TextView textView,
                               OnQuestionClickListener listener, Theme theme) {
        Matcher m = INLINE.matcher(text);
        int last = 0;
        while (m.find()) {
            out.append(text, last, m.start());
            last = m.end();
            int start = out.length();
            if (m.group(2) != null) {
                Drawable d = imageGetter == null ? null : imageGetter.getDrawable(m.group(2));
                // With no getter or no drawable the alt text is shown unstyled; last was already
                // advanced, so skipping is safe.
                if (d == null) {
                    out.append(m.group(1));
                    continue;
                }
                int size = textView != null ? textView.getLineHeight() : d.getIntrinsicHeight();
                // Keeps the aspect ratio at line height: a 200 by 100 drawable with line height 40
                // becomes 80 by 40. A zero intrinsic height gives a square; with no TextView the
                // intrinsic size is kept.
                int w = d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * size / d.getIntrinsicHeight() : size;
                d.setBounds(0, 0, w, size);
                // The ImageSpan draws over this single placeholder character.
                out.append("\uFFFC");
                out.setSpan(new ImageSpan(d), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(4) != null) {
                final String label = m.group(3), url = m.group(4);
                out.append(label);
                Object span;
                if (url.startsWith(QUESTION)) {
                    final String id = url.substring(QUESTION.length());
                    // "[Why?](question:42)" shows "Why?" and a tap passes "Why?" and "42"; with a
                    // null listener the tap does nothing.
                    span = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (listener != null) listener.onClick(label, id);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Runs after the default drawing so the theme colour replaces the
                            // default link colour.
                            ds.setColor(theme.link);
                        }
                    };
                } else {
                    span = new URLSpan(url);
                    // The URL label also gets the theme link colour through a separate span.
                    out.setSpan(new ForegroundColorSpan(theme.link), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                out.setSpan(span, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(5) != null) {
                out.append(m.group(5));
                out.setSpan(new StyleSpan(Typeface.BOLD), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (m.group(6) != null) {
                out.append(m.group(6));
                out.setSpan(new TypefaceSpan("monospace"), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new ForegroundColorSpan(theme.codeText), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                out.setSpan(new BackgroundColorSpan(theme.codeBackground), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Group 7 is *x* and group 8 is _x_; the text may not start with whitespace or the
                // marker character.
                out.append(m.group(7) != null ? m.group(7) : m.group(8));
                out.setSpan(new StyleSpan(Typeface.ITALIC), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Appends the tail after the last match, or the whole text when nothing matched.
        out.append(text, last, text.length());
    }

    private static Theme theme(Context context) {
        Theme t = new Theme();
        if (context == null) return t;
        // Values are read from the Markdown.Light style, not from the context's current theme; a
        // missing attribute keeps its default.
        TypedArray a = context.obtainStyledAttributes(R.style.Markdown_Light, R.styleable.MarkdownTheme);
        t.h1 = a.getColor(R.styleable.MarkdownTheme_h1TextColor, t.h1);
        t.h6 = a.getColor(R.styleable.MarkdownTheme_h6TextColor, t.h6);
        t.link = a.getColor(R.styleable.MarkdownTheme_linkColor, t.link);
        t.codeText = a.getColor(R.styleable.MarkdownTheme_codeTextColor, t.codeText);
        t.codeBackground = a.getColor(R.styleable.MarkdownTheme_codeBackgroundColor, t.codeBackground);
        t.quota = a.getColor(R.styleable.MarkdownTheme_quotaColor, t.quota);
        t.quotaText = a.getColor(R.styleable.MarkdownTheme_quotaTextColor, t.quotaText);
        a.recycle();
        return t;
    }
}
