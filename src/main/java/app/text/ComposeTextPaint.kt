package app.text

import android.graphics.Paint
import android.text.TextPaint

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.nativePaint
import androidx.compose.ui.graphics.toArgb

import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

import androidx.compose.ui.text.style.TextDecoration

/**
 * A [TextPaint] that applies brush, draw style, shadow and text decoration values.
 * Each value is only applied when it differs from the one applied before.
 */
@Suppress("ConvertSecondaryConstructorToPrimary")
class ComposeTextPaint : TextPaint {

    /**
     * Wrapper around this paint, used to apply brush and stroke settings.
     */
    val paintDelegate: AndroidPaint = AndroidPaint(this)

    /**
     * holds a [DrawStyle] object.
     */
    var drawStyle: DrawStyle? = null

    /**
     * Holds a [TextDecoration] object.
     */
    var textDecoration: TextDecoration = TextDecoration.None

    /**
     * Holds a [Shadow] object.
     */
    var shadowHolder: Shadow = Shadow.None

    /**
     * The paint is anti-aliased; density is set after super so it overrides the default the
     * constructor leaves.
     */
    constructor(density: Float) : super(Paint.ANTI_ALIAS_FLAG) {
        this.density = density
    }

    /**
     * Applies a [DrawStyle] object to the paint's style and stroke settings.
     */
    fun applyDrawStyle(drawStyle: DrawStyle?) {
        // A null style returns early, leaving both the paint and drawStyle as they were.
        val style = drawStyle ?: return

        // Skipped when equal to the last applied style, so repeated calls with the same value do
        // no work.
        if (this.drawStyle != style) {
            this.drawStyle = style

            // A style that is neither Fill nor a Stroke is stored in drawStyle but changes
            // nothing on the paint.
            when {
                this.drawStyle == Fill -> {
                    this.paintDelegate.style = PaintingStyle.Fill
                }

                this.drawStyle is Stroke -> {
                    val defaultStroke = this.drawStyle as Stroke
                    this.paintDelegate.style = PaintingStyle.Stroke
                    this.paintDelegate.strokeWidth = defaultStroke.width
                    this.paintDelegate.nativePaint.strokeMiter = defaultStroke.miter
                    this.paintDelegate.strokeJoin = defaultStroke.join
                    this.paintDelegate.strokeCap = defaultStroke.cap
                    // The stroke's own path effect replaces any earlier one whenever a Stroke is applied.
                    this.paintDelegate.pathEffect = defaultStroke.pathEffect
                }
            }
        }
    }

    /**
     * Applies a [TextDecoration] object to the current TextPaint.
     */
    fun applyTextDecoration(decoration: TextDecoration?) {
        val dec = decoration ?: return

        if (this.textDecoration != dec) {
            this.textDecoration = dec

            // Both flags are recomputed from the new value, so an earlier underline or
            // strike-through is cleared when the new value lacks it.
            isUnderlineText = this.textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText = this.textDecoration.contains(TextDecoration.LineThrough)
        }
    }

    /**
     * Applies a [Shadow] to the current paint.
     */
    fun applyShadow(shadow: Shadow?) {
        val shadow2 = shadow ?: return
        if (shadowHolder != shadow2) {
            shadowHolder = shadow2

            // The Shadow.None value removes the shadow instead of drawing one.
            if (shadowHolder == Shadow.None) {
                clearShadowLayer()
            } else {
                // Android removes the shadow layer when radius is 0, so a zero blur is replaced by
                // Float.MIN_VALUE to keep the shadow drawn.
                setShadowLayer(
                    if (shadowHolder.blurRadius == 0.0f) Float.MIN_VALUE else shadowHolder.blurRadius,
                    shadowHolder.offset.x,
                    shadowHolder.offset.y,
                    shadowHolder.color.toArgb(),
                )
            }
        }
    }

    /**
     * Applies a [Brush] to the current paint.
     * A [SolidColor] is skipped when its value equals [Color.Unspecified], a [ShaderBrush] when [size] equals [Size.Unspecified];
     * a null brush clears the shader.
     *
     * @param size Size of the area that is going to be drawn.
     */
    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush is SolidColor) {
            if (brush.value != Color.Unspecified) {
                // A NaN alpha falls back to paintDelegate.alpha; any other alpha goes through coerceIn
                // with bounds 0 and 1.
                brush.applyTo(size, this.paintDelegate, if (!alpha.isNaN()) alpha.coerceIn(0.0f, 1.0f) else paintDelegate.alpha)
                return
            }
        }

        if (brush is ShaderBrush) {
            if (size != Size.Unspecified) {
                brush.applyTo(size, this.paintDelegate, if (!alpha.isNaN()) alpha.coerceIn(0.0f, 1.0f) else paintDelegate.alpha)
                return
            }
        }

        // Only a null brush clears the shader; a non-null brush skipped by both checks above
        // leaves the paint unchanged.
        if (brush == null) {
            this.paintDelegate.shader = null
        }
    }
}
