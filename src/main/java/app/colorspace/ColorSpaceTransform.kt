/*
 * Converts a color by reading its first two components from sourceSpace as a packed Long and the
 * third via toZ, optionally scaling them by scaleVector, then handing them with alpha and
 * targetSpace to intermediateSpace.xyzaToColor. The three-argument constructor runs RGB spaces
 * through ColorMath.adapt and derives scaleVector from the rendering intent. The companion builds
 * the shared transforms between ColorSpaces.defaultRgb and ColorSpaces.referenceSpace once, at
 * class load.
 */
package app.colorspace

import colormath.ColorMath

import core.ReferenceWhite

import startup.StartupMarker

open class ColorSpaceTransform {
    @JvmField
    val targetSpace: ColorSpaceBase

    @JvmField
    val sourceSpace: ColorSpaceBase

    @JvmField
    val intermediateSpace: ColorSpaceBase

    @JvmField
    val scaleVector: FloatArray?

    constructor(
        targetSpace: ColorSpaceBase,
        sourceSpace: ColorSpaceBase,
        intermediateSpace: ColorSpaceBase,
        scaleVector: FloatArray?
    ) {
        this.targetSpace = targetSpace
        this.sourceSpace = sourceSpace
        this.intermediateSpace = intermediateSpace
        this.scaleVector = scaleVector
    }

    /**
     * Argument order is swapped: colorSpace becomes the source, and colorSpace2 becomes both the
     * target and, adapted if RGB, the intermediate.
     */
    constructor(colorSpace: ColorSpaceBase, colorSpace2: ColorSpaceBase, intent: Int) : this(
        colorSpace2,
        if (ColorModel.sameModel(colorSpace.model, ColorModel.RGB)) ColorMath.adapt(colorSpace) else colorSpace,
        if (ColorModel.sameModel(colorSpace2.model, ColorModel.RGB)) ColorMath.adapt(colorSpace2) else colorSpace2,
        scaleFor(colorSpace, colorSpace2, intent)
    )

    open fun convert(x: Float, y: Float, z: Float, alpha: Float): Long {
        val scaledX: Float
        val source = sourceSpace
        val packedXy: Long = source.toXy(x, y, z)
        // The high 32 bits carry the first float's bits and the low 32 bits carry the second's.
        val xValue = Float.fromBits((packedXy shr 32).toInt())
        var scaledY = Float.fromBits((packedXy and 4294967295L).toInt().toLong().toInt())
        var scaledZ = source.toZ(x, y, z)
        val fArr = scaleVector
        if (!(fArr == null)) {
            scaledX = fArr[0] * xValue
            scaledY *= fArr[1]
            scaledZ *= fArr[2]
        } else {
            scaledX = xValue
        }
        return intermediateSpace.xyzaToColor(scaledX, scaledY, scaledZ, alpha, targetSpace)
    }

    companion object {
        @JvmField
        val identityTransform: IdentityTransform

        @JvmField
        val defaultToReference: ColorSpaceTransform

        @JvmField
        val referenceToDefault: ColorSpaceTransform

        init {
            StartupMarker()
            val rgb = ColorSpaces.defaultRgb
            identityTransform = IdentityTransform(rgb)
            val reference = ColorSpaces.referenceSpace
            // Intent 0 makes scaleFor return null, so neither of these transforms ever scales.
            defaultToReference = ColorSpaceTransform(rgb, reference, 0)
            referenceToDefault = ColorSpaceTransform(reference, rgb, 0)
        }

        // When exactly one side is RGB, scales by the ratio of the white points.
        private fun scaleFor(colorSpace: ColorSpaceBase, colorSpace2: ColorSpaceBase, intent: Int): FloatArray? {
            // Only intent 3 gets a vector; a null result makes convert pass values through
            // unscaled.
            if (intent != 3) {
                return null
            }
            val z: Boolean = ColorModel.sameModel(colorSpace.model, ColorModel.RGB)
            val z2: Boolean = ColorModel.sameModel(colorSpace2.model, ColorModel.RGB)
            // When both spaces are RGB, or neither is, no scaling applies. If only colorSpace is
            // RGB, the vector is its white XYZ over the reference white, per component; if only
            // colorSpace2 is RGB, it is the reference white over that space's white.
            if ((!z || !z2) && (z || z2)) {
                val rgb = (if (!z) colorSpace2 else colorSpace) as RgbSpace
                var fArr3 = ReferenceWhite.xyz
                val whitePoint = rgb.whitePoint
                val fArr2 = if (z) whitePoint.xyz() else fArr3
                if (z2) {
                    fArr3 = whitePoint.xyz()
                }
                return floatArrayOf(fArr2[0] / fArr3[0], fArr2[1] / fArr3[1], fArr2[2] / fArr3[2])
            }
            return null
        }
    }
}
