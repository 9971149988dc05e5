/*
 * Builds one 3x3 matrix that takes linear RGB from destination's primaries through XYZ into
 * source's primaries, adapting white points when they differ, and convert applies it: decode with
 * destination.toLinear, multiply by adaptMatrix, encode with source.fromLinear. The superclass
 * gets destination as its source space and source as both target and intermediate space.
 */
package app.colorspace

import androidx.compose.ui.graphics.a_2

import colormath.ColorMath

import core.ReferenceWhite

class ChromaticAdaptedSpace(destination: RgbSpace, source: RgbSpace, intent: Int) :
    ColorSpaceTransform(source, destination, source, null) {
    @JvmField
    val destination: RgbSpace

    @JvmField
    val source: RgbSpace

    @JvmField
    val adaptMatrix: FloatArray

    init {
        this.destination = destination
        this.source = source
        val sourceWhite = source.whitePoint
        val destinationWhite = destination.whitePoint
        var toXyz = destination.toXyz
        var fromXyz = source.fromXyz
        // With equal white points no adaptation is needed, and the matrix is just source.fromXyz
        // times destination.toXyz.
        if (ColorMath.sameWhitePoint(destinationWhite, sourceWhite)) {
            adaptMatrix = ColorMath.multiply3x3(fromXyz, toXyz)
        } else {
            val destinationXyz: FloatArray = destinationWhite.xyz()
            val sourceXyz: FloatArray = sourceWhite.xyz()
            val referencePoint = ReferenceWhite.point
            val referenceXyz = ReferenceWhite.xyz
            val adaptation = Adaptation.standard.matrix
            // A side is adapted to the reference white only when its own white differs from it;
            // copyOf(3) passes a copy rather than the shared ReferenceWhite.xyz array.
            if (!ColorMath.sameWhitePoint(destinationWhite, referencePoint)) {
                toXyz = ColorMath.multiply3x3(
                    ColorMath.chromaticAdaptation(adaptation, destinationXyz, referenceXyz.copyOf(3)),
                    toXyz
                )
            }
            if (!ColorMath.sameWhitePoint(sourceWhite, referencePoint)) {
                // The source side is adapted on its toXyz and then inverted, so from here on
                // fromXyz no longer equals source.fromXyz.
                fromXyz = ColorMath.inverse3x3(
                    ColorMath.multiply3x3(
                        ColorMath.chromaticAdaptation(adaptation, sourceXyz, referenceXyz.copyOf(3)),
                        source.toXyz
                    )
                )
            }
            // Intent 3 scales the destination matrix per component by destination white over
            // source white, e.g. X whites of 0.96 and 0.95 give a factor of about 1.0105; any
            // other intent leaves it unscaled.
            adaptMatrix = ColorMath.multiply3x3(
                fromXyz,
                if (intent == 3) ColorMath.multiplyDiag3x3(
                    floatArrayOf(
                        destinationXyz[0] / sourceXyz[0],
                        destinationXyz[1] / sourceXyz[1],
                        destinationXyz[2] / sourceXyz[2]
                    ),
                    toXyz
                ) else toXyz
            )
        }
    }

    override fun convert(x: Float, y: Float, z: Float, alpha: Float): Long {
        val toLinear: TransferCurve = destination.toLinear
        // All three channels are linearized before the matrix is applied, since each output row
        // reads every one of them.
        val linearX = toLinear.transform(x.toDouble()).toFloat()
        val linearY = toLinear.transform(y.toDouble()).toFloat()
        val linearZ = toLinear.transform(z.toDouble()).toFloat()
        val matrix = adaptMatrix
        val fromLinear: TransferCurve = source.fromLinear
        return a_2.b(
            fromLinear.transform(ColorMath.multiplyX(linearX, linearY, linearZ, matrix).toDouble()).toFloat(),
            fromLinear.transform(ColorMath.multiplyY(linearX, linearY, linearZ, matrix).toDouble()).toFloat(),
            fromLinear.transform(ColorMath.multiplyZ(linearX, linearY, linearZ, matrix).toDouble()).toFloat(),
            alpha, source
        )
    }
}
