// Local stand-in for the TextDrawable library (com.amulyakhare.textdrawable): no registry serves it in the form the app calls.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A round drawable: a circle filled with a colour, an optional border ring in a darker shade of
 * that colour, and a short text (such as initials) centred on it.
 *
 * <p>Built with {@code TextDrawable.builder().beginConfig().textColor(c).withBorder(px)
 * .endConfig().buildRound(text, color)}.
 */
public class TextDrawable extends Drawable {

    /** Text size as a fraction of the bounds' height. */
    private static final float TEXT_SIZE_FRACTION = 0.4f;
    /** Factor applied to the fill colour's RGB channels to get the border colour. */
    private static final float BORDER_SHADE = 0.9f;

    private final String text;
    private final int color;
    private final int textColor;
    private final int borderWidth;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int alpha = 255;

    private TextDrawable(String text, int color, int textColor, int borderWidth) {
        this.text = text == null ? "" : text;
        this.color = color;
        this.textColor = textColor;
        this.borderWidth = Math.max(0, borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        applyColors();
    }

    /** Starts building a drawable. */
    public static Builder builder() {
        return new Builder();
    }

    private static int darker(int c) {
        return Color.argb(Color.alpha(c),
                (int) (Color.red(c) * BORDER_SHADE),
                (int) (Color.green(c) * BORDER_SHADE),
                (int) (Color.blue(c) * BORDER_SHADE));
    }

    private static int withAlpha(int c, int alpha) {
        int a = Color.alpha(c) * alpha / 255;
        return (c & 0x00FFFFFF) | (a << 24);
    }

    private void applyColors() {
        fillPaint.setColor(withAlpha(color, alpha));
        borderPaint.setColor(withAlpha(darker(color), alpha));
        textPaint.setColor(withAlpha(textColor, alpha));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int width = b.width();
        int height = b.height();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float radius = Math.min(width, height) / 2f;

        canvas.drawCircle(cx, cy, radius, fillPaint);
        if (borderWidth > 0) {
            // The stroke is centred on the path, so inset by half its width to stay inside bounds.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }

        if (!text.isEmpty()) {
            // Text is 0.4 of the height here; the library's default is half the smaller side of
            // the bounds.
            textPaint.setTextSize(height * TEXT_SIZE_FRACTION);
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, cx, baseline, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        applyColors();
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    /** Builds a drawable once its configuration is done. */
    public static final class Builder {
        private int textColor = Color.WHITE;
        private int borderWidth = 0;

        private Builder() {
        }

        /** Opens the configuration of text colour and border. */
        public ConfigBuilder beginConfig() {
            return new ConfigBuilder(this);
        }

        /** A round drawable filled with {@code color}, showing {@code text}. */
        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color, textColor, borderWidth);
        }
    }

    /** Configuration step of {@link Builder}. */
    public static final class ConfigBuilder {
        private final Builder builder;

        private ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        /** Colour of the text. */
        public ConfigBuilder textColor(int color) {
            builder.textColor = color;
            return this;
        }

        /** Width of the border ring, in pixels. */
        public ConfigBuilder withBorder(int thickness) {
            builder.borderWidth = thickness;
            return this;
        }

        /** Ends the configuration and returns to the shape step. */
        public Builder endConfig() {
            return builder;
        }
    }
}
