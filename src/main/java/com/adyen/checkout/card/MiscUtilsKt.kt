/*
 * Holds standalone helpers: integer-to-name lookups, and conversions between packed dp, px and sp
 * values using a ScreenDensity. It also has a foreground-style merge, small hash and
 * string-joining helpers, and thin wrappers that throw ClassCastException or NullPointerException
 * on unexpected input. The file holds no state of its own. Several helpers act by changing what
 * they are given, such as the builder in buildWith or the composers in TextFieldState.
 */
package com.adyen.checkout.card

import base.BaseActivity
import android.content.Context
import android.os.Parcelable
import androidx.compose.ui.platform.PlatformConfig
import androidx.fragment.app.Fragment
import builders.ChainBuilder
import caching.CachedProvider
import chains.BuiltChain
import com.adyen.checkout.components.ui.Validation
import com.google.android.gms.internal.measurement.MeasurementEntry
import com.google.android.material.textfield.TextInputLayout
import common.ContextReadyListener
import common.ValueSource
import composition.ComposerHandle
import composition.UpdaterScope
import app.di.AppComponent
import di.ComponentProvider
import geometry.PackedSize
import hashing.LongHash
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.SizePacking
import kotlin.math.roundToInt
import layoutpolicy.MeasureRules
import pointer.EventPass
import pointer.PointerEventScope
import providers.ValueProvider
import setters.PropertySetter
import sizing.DpSizeFactory
import suspension.ResumeCallback
import textstyle.BrushForegroundStyle
import textstyle.BucketView
import textstyle.ForegroundStyleProvider
import textstyle.UnspecifiedStyle
import units.LayoutDir
import units.PackedDpSize
import units.PackedTextUnit
import units.ScreenDensity
import units.TextUnitKind
import updaters.NodeUpdater
import viewmodel.ViewModelExtras

/**
 * Appends the four parts in order; a null part is written as the text null by
 * StringBuilder.append.
 */
fun StringBuilder.appendAll(
    first: String?,
    second: String?,
    third: String?,
    fourth: String?
) {
    append(first)
    append(second)
    append(third)
    append(fourth)
}

/**
 * Codes 1 to 5 map to names. Any other value, including 0, falls through to null, which the elvis
 * turns into the string null; the other name lookups below follow the same pattern.
 */
public fun mergeModeName(value: Int): String = when (value) {
    1 -> "MERGE"
    2 -> "ADD"
    3 -> "SUBTRACT"
    4 -> "INTERSECT"
    5 -> "EXCLUDE_INTERSECTIONS"
    else -> null
} ?: "null"

/**
 * Code 4 gives uppercase NULL, while an unknown code such as 8 gives lowercase null.
 */
public fun layerTypeName(value: Int): String = when (value) {
    1 -> "PRE_COMP"
    2 -> "SOLID"
    3 -> "IMAGE"
    4 -> "NULL"
    5 -> "SHAPE"
    6 -> "TEXT"
    7 -> "UNKNOWN"
    else -> null
} ?: "null"

public fun jsonTokenName(value: Int): String = when (value) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> null
} ?: "null"

public fun playbackStateName(value: Int): String = when (value) {
    1 -> "IDLE"
    2 -> "QUEUING"
    3 -> "QUEUED"
    4 -> "RUNNING"
    else -> null
} ?: "null"

public fun resultCodeName(value: Int): String = when (value) {
    1 -> "OK"
    2 -> "TRANSIENT_ERROR"
    3 -> "FATAL_ERROR"
    4 -> "INVALID_PAYLOAD"
    else -> null
} ?: "null"

// Two brush styles combine into one; a missing alpha on the other style falls back to this one.
fun BucketView.merge(other: BucketView): BucketView {
    // Traced cases: when both are brushes they merge, and when only the other is a brush, other is
    // returned. When neither is a brush, other.takeOrElse receives a provider over this. When this
    // is a brush and other is not, no branch matches and this is returned unchanged.
    var result = this
    val otherIsBrush = other is BrushForegroundStyle
    if (otherIsBrush && this is BrushForegroundStyle) {
        val brush = (other as BrushForegroundStyle).brush
        val alpha = other.alpha
        val fallback: () -> Any? = ForegroundStyleProvider(this, 0)
        // NaN marks the missing alpha. The provider's result is cast to Number, so any other type
        // throws ClassCastException.
        val mergedAlpha = if (alpha.isNaN()) (fallback() as Number).toFloat() else alpha
        result = BrushForegroundStyle(brush, mergedAlpha)
    } else if (otherIsBrush && this !is BrushForegroundStyle) {
        result = other
    } else if (otherIsBrush || this !is BrushForegroundStyle) {
        result = other.takeOrElse(ForegroundStyleProvider(this, 1))
    }
    return result
}

/**
 * An infinite result, positive or negative, becomes Int.MAX_VALUE; otherwise the value is rounded,
 * e.g. 12.5 gives 13.
 */
fun toPxInt(value: Float, density: ScreenDensity): Int {
    val px = density.toPx(value)
    return if (px.isInfinite()) {
        Int.MAX_VALUE
    } else {
        px.roundToInt()
    }
}

/**
 * The fallback is called only when this is UnspecifiedStyle, and its result must be a BucketView
 * or the cast throws.
 */
fun BucketView.ifUnspecified(other: () -> Any?): BucketView {
    return if (this == UnspecifiedStyle) {
        other() as BucketView
    } else {
        this
    }
}

/**
 * Unpacks width and height, converts each with density.toDp and repacks them as a dp size; an
 * unspecified input maps to the dp encoding's unspecified value.
 */
fun toPxSize(size: Long, density: ScreenDensity): Long {
    return if (size != PackedSize.UNSPECIFIED) {
        DpSizeFactory.create(density.toDp(PackedSize.width(size)), density.toDp(PackedSize.height(size)))
    } else {
        PackedDpSize.UNSPECIFIED
    }
}

fun spToPx(value: Long, density: ScreenDensity): Float {
    // Throws IllegalStateException unless the unit type equals the expected constant. The result
    // is value times fontScale times density, e.g. 14 at fontScale 1.5 and density 2 gives 42.
    check(TextUnitKind.isEqual(PackedTextUnit.type(value), 4294967296L)) { "Only Sp can convert to Px" }
    val unitValue = PackedTextUnit.value(value)
    val scaled = density.fontScale * unitValue
    return density.density * scaled
}

/**
 * Each dp side goes through density.toPx and is packed into a size; an unspecified input maps to
 * PackedSize.UNSPECIFIED.
 */
fun toSizeFromPx(size: Long, density: ScreenDensity): Long {
    return if (size != PackedDpSize.UNSPECIFIED) {
        SizePacking.pack(density.toPx(PackedDpSize.width(size)), density.toPx(PackedDpSize.height(size)))
    } else {
        PackedSize.UNSPECIFIED
    }
}

fun PointerEventScope.withMainDispatcher(continuation: ResumeCallback): Any? {
    return awaitEvent(EventPass.Main, continuation)
}

/**
 * Passes 1 to 4 through unchanged and throws NullPointerException for any other value, e.g. 0 or
 * 5.
 */
fun toMode(value: Int): Int = when (value) {
    1 -> 1
    2 -> 2
    3 -> 3
    4 -> 4
    else -> throw NullPointerException()
}

fun toFlag(value: Int): Int = when (value) {
    1 -> 1
    2 -> 2
    else -> throw NullPointerException()
}

/**
 * Adds the seed to the value's hash, then multiplies, e.g. seed 1, hash 10 and multiplier 31 give
 * 341; Int overflow wraps.
 */
fun hashLong(value: Long, seed: Int, multiplier: Int): Int {
    return (seed + LongHash.hash(value)) * multiplier
}

fun hashString(value: String, seed: Int, multiplier: Int): Int {
    return (seed + value.hashCode()) * multiplier
}

fun hashList(value: List<*>, seed: Int, multiplier: Int): Int {
    return (seed + value.hashCode()) * multiplier
}

/**
 * requireActivity throws IllegalStateException when the fragment is not attached; a null extras
 * value throws NullPointerException carrying message.
 */
fun Fragment.activityCreationExtras(message: String): ViewModelExtras {
    val extras = requireActivity().defaultViewModelCreationExtras
    Intrinsics.checkNotNullExpressionValue(extras, message)
    return extras
}

fun Any.prefixWithClassName(prefix: String): String {
    return prefix + javaClass.name
}

fun String.concatInt(value: Int): String {
    return StringBuilder(this).append(value).toString()
}

fun String.concatIntPair(first: Int, separator: String?, second: Int): String {
    return StringBuilder(this).append(first).append(separator).append(second).toString()
}

fun String.concatObject(value: Any?): String {
    return StringBuilder(this).append(value).toString()
}

fun String.concatWithChar(suffix: String?, separator: Char): String {
    return StringBuilder(this).append(suffix).append(separator).toString()
}

/**
 * A null receiver or argument becomes the text null in the result, e.g. null, a and b give nullab.
 */
fun String?.concat3(second: String?, third: String?): String {
    return this + second + third
}

// Applies each value to its composer through the matching setter.
fun TextFieldState(
    composer: ComposerHandle?,
    composerName: String,
    measureComposer: ComposerHandle,
    measurePolicy: MeasureRules,
    measureSetter: PropertySetter,
    densityComposer: ComposerHandle,
    density: ScreenDensity,
    densitySetter: PropertySetter,
    directionComposer: ComposerHandle,
    layoutDirection: LayoutDir,
    directionSetter: PropertySetter,
    configComposer: ComposerHandle,
    platformConfig: PlatformConfig,
    configSetter: PropertySetter,
    checkedComposer: ComposerHandle?,
    checkedName: String,
    updaterComposer: ComposerHandle
): UpdaterScope {
    // The first null check runs before any setter, so a null composer leaves every node untouched.
    // The second check runs only after finishUpdate, so a null checkedComposer throws after the
    // four values were already applied.
    Intrinsics.checkNotNullParameter(composer, composerName)
    NodeUpdater.set(measureComposer, measurePolicy, measureSetter)
    NodeUpdater.set(densityComposer, density, densitySetter)
    NodeUpdater.set(directionComposer, layoutDirection, directionSetter)
    NodeUpdater.set(configComposer, platformConfig, configSetter)
    composer!!.finishUpdate()
    Intrinsics.checkNotNullParameter(checkedComposer, checkedName)
    return UpdaterScope(updaterComposer)
}

fun cachedProvider(component: AppComponent, id: Int): ValueProvider {
    return CachedProvider.of(ComponentProvider(component, id))
}

/**
 * Changes the given builder by appending the source's value before building it.
 */
fun buildWith(source: ValueSource, builder: ChainBuilder): BuiltChain {
    builder.append(source.value())
    return builder.build()
}

/**
 * Since the receiver is typed Parcelable?, only null passes; any non-null value throws
 * ClassCastException.
 */
fun Parcelable?.checkNoParcelable() {
    if (this is Parcelable) {
        throw ClassCastException()
    }
}

fun Validation.Invalid.showInvalidError(context: Context, layout: TextInputLayout) {
    layout.error = context.getString(reason)
}

fun MeasurementEntry?.checkNullGmsValue() {
    if (this != null) throw ClassCastException()
}

fun registerContextListener(activity: BaseActivity, id: Int) {
    activity.addOnContextAvailableListener(ContextReadyListener(activity, id))
}
