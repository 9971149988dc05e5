package app.text

import android.text.TextPaint

import b1.c0_2
import b1.g0_2
import b1.n_2
import b1.r_2

import d1.j_2

import g2.m_2

import on.k_2

/**
 * A [TextPaint] that applies brush, draw style, shadow and text decoration values.
 * Each value is only applied when it differs from the one applied before.
 */
@Suppress("ConvertSecondaryConstructorToPrimary")
class ComposeTextPaint : TextPaint {

    /**
     * Wrapper around this paint, used to apply brush and stroke settings.
     */
    val paintDelegate: b1.e_2 = b1.e_2(this)

    /**
     * holds a [d1.h_2] object.
     */
    var brushHolder: d1.h_2? = null

    /**
     * Holds a [m_2] object.
     */
    var fontWeightHolder: m_2 = m_2.c

    /**
     * Holds a [c0_2] object.
     */
    var shadowHolder: c0_2 = c0_2.e

    /**
     * Flag 0x1 passed to TextPaint is Paint.ANTI_ALIAS_FLAG; density is set after super so it
     * overrides the default the constructor leaves.
     */
    constructor(density: Float) : super(0x1) {
        this.density = density
    }

    /**
     * Applies a [d1.h_2] object to the paint's style and stroke settings.
     */
    fun setPathEffectStyle(pathEffectStyle: d1.h_2?) {
        // A null style returns early, leaving both the paint and brushHolder as they were.
        val style = pathEffectStyle ?: return

        // Skipped when equal to the last applied style, so repeated calls with the same value do
        // no work.
        if (this.brushHolder != style) {
            this.brushHolder = style

            // A style that is neither j_2.a nor a d1.k_2 is stored in brushHolder but changes
            // nothing on the paint.
            when {
                this.brushHolder == j_2.a -> {
                    this.paintDelegate.n(0)
                }

                this.brushHolder is d1.k_2 -> {
                    val defaultStroke = this.brushHolder as d1.k_2
                    this.paintDelegate.n(1)
                    this.paintDelegate.m(defaultStroke.a)
                    this.paintDelegate.a.strokeMiter = defaultStroke.b
                    this.paintDelegate.l(defaultStroke.d)
                    this.paintDelegate.k(defaultStroke.c)
                    // Any earlier path effect is cleared whenever a d1.k_2 is applied.
                    this.paintDelegate.a.pathEffect = null
                }
            }
        }
    }

    /**
     * Applies a [m_2] object to the current TextPaint.
     */
    fun applyTextDecoration(decoration: m_2?) {
        val dec = decoration ?: return

        if (this.fontWeightHolder != dec) {
            this.fontWeightHolder = dec

            // Both flags are recomputed from the new value, so an earlier underline or
            // strike-through is cleared when the new value lacks it.
            isUnderlineText = this.fontWeightHolder.a(m_2.d)
            isStrikeThruText = this.fontWeightHolder.a(m_2.e)
        }
    }

    /**
     * Applies a [c0_2] to the current paint.
     */
    fun applyShadow(shadow: c0_2?) {
        val shadow2 = shadow ?: return
        if (shadowHolder != shadow2) {
            shadowHolder = shadow2

            // The c0_2.e value removes the shadow instead of drawing one.
            if (shadowHolder == c0_2.e) {
                clearShadowLayer()
            } else {
                // Android removes the shadow layer when radius is 0, so a zero blur is replaced by
                // Float.MIN_VALUE to keep the shadow drawn.
                setShadowLayer(
                    if (shadowHolder.c == 0.0f) Float.MIN_VALUE else shadowHolder.c,
                    a1.c_2.d(shadowHolder.b),
                    a1.c_2.e(shadowHolder.b),
                    androidx.compose.ui.graphics.a_2.p(shadowHolder.a),
                )
            }
        }
    }

    /**
     * Applies a [b1.m_2] to the current paint.
     * A [g0_2] is skipped when its value equals [r_2.h], a [n_2] when [size] equals [a1.f_2.d];
     * a null brush clears the shader.
     *
     * @param size Size of the area that is going to be drawn.
     */
    fun applyBrush(brush: b1.m_2?, size: Long, alpha: Float) {
        if (brush is g0_2) {
            val shaderBrush = brush as g0_2
            if (shaderBrush.a != r_2.h) {
                // A NaN alpha falls back to paintDelegate.a(); any other alpha goes through k_2.c
                // with bounds 0 and 1.
                val alpha2 = if (!alpha.isNaN()) k_2.c(alpha, 0.0f, 1.0f) else paintDelegate.a()
                brush.a(alpha2, size, this.paintDelegate)
                return
            }
        }

        if (brush is n_2) {
            if (size != a1.f_2.d) {
                val alpha3 = if (!alpha.isNaN()) k_2.c(alpha, 0.0f, 1.0f) else paintDelegate.a()
                brush.a(alpha3, size, this.paintDelegate)
                return
            }
        }

        // Only a null brush clears the shader; a non-null brush skipped by both checks above
        // leaves the paint unchanged.
        if (brush == null) {
            this.paintDelegate.j(null)
        }
    }
}
