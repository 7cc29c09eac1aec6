/*
 * Runs one of many unrelated zero-argument actions, chosen by kind, against target. Each branch
 * casts target to the type it expects, so a mismatched target throws ClassCastException.
 * Side-effect branches return Unit and the others return the value they compute. Kind 14 is the
 * largest: it decodes a BitmapDecodeTask in two BitmapFactory passes, reading bounds and EXIF
 * orientation from peeked streams, then choosing config, sample size and density scaling before
 * the full decode, and finally flipping or rotating the bitmap upright. Any kind not matched,
 * including values above 28, starts a LoaderTask on the IO dispatcher.
 */
package app.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.activity.result.ActivityResultCallerLauncher
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.NavBackStackEntry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.window.core.Version
import bitmaps.BitmapConfigs
import builders.DescriptorBuilders
import cleanup.Cleanups
import decode.BitmapDecodeTask
import decode.CatchingSource
import decode.DecodeResult
import decode.DecodeUtils
import decode.ExifData
import decode.ExifInputStream
import decode.ExifMode
import decode.ExifSupport
import decode.ResourceMetadata
import descriptors.BuiltDescriptor
import descriptors.ClassBoundDescriptor
import descriptors.Descriptor
import descriptors.Kinds
import descriptorutil.DescriptorUtils
import editor.EditorModel
import editor.InputModel
import editor.LoaderModel
import editor.LoaderTask
import editor.Triggers
import forms.FormModel
import forms.SearchFormModel
import jobs.Cancellable
import jobs.Handle
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loader.ImageLoaderImpl
import navigation.Destinations
import navigation.NavigationModel
import nodes.NodeArgsModel
import okio.buffer
import panels.PanelModel
import panels.PercentModel
import pixels.DimensionUtils
import request.MemoryStore
import serial.PolymorphicHandler
import sheets.DialogModel
import sheets.SheetModel
import sizing.ScaleMode
import sizing.TargetSize
import types.TypeArgument

class TaskDispatcher(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // Records that the brightness controller has been interacted with.
            0 -> {
                (target as BrightnessController).interacted = true
                Unit
            }

            // Kinds 1 to 9 only cast target and forward it to a static helper on its type,
            // returning what that helper returns.
            1 -> ActivityResultCallerLauncher.a(target as ActivityResultCallerLauncher)
            2 -> TextAnnotatedStringNode.c(target as TextAnnotatedStringNode)
            3 -> TextStringSimpleNode.b(target as TextStringSimpleNode)
            4 -> AndroidRippleIndicationInstance.b(target as AndroidRippleIndicationInstance)
            5 -> AndroidRippleNode.a(target as AndroidRippleNode)
            6 -> SnapshotStateObserver.a(target as SnapshotStateObserver)
            7 -> NavBackStackEntry.a(target as NavBackStackEntry)
            8 -> SavedStateRegistryController.Companion.a(target as SavedStateRegistryOwner)
            9 -> Version.a(target as Version)
            10 -> {
                Cleanups.release(target as Handle)
                Unit
            }

            11 -> {
                (target as Cancellable).cancel()
                Unit
            }

            12 -> (target as ImageLoaderImpl).memoryStore.value as MemoryStore
            13 -> {
                val model = target as NavigationModel
                if (model.settings.isEnabled()) {
                    // When settings are enabled Destinations.optional is left out, giving three
                    // entries instead of four; the order is otherwise the same.
                    listOf(Destinations.first, Destinations.second, Destinations.last)
                } else {
                    listOf(Destinations.first, Destinations.second, Destinations.optional, Destinations.last)
                }
            }

            14 -> {
                val task = target as BitmapDecodeTask
                val options = BitmapFactory.Options()
                val decodeOptions = task.options
                val imageSource = task.source
                // source2 buffers the wrapped source so peek() can hand out read-ahead streams for
                // the bounds and EXIF passes without consuming bytes, and the final decode then
                // reads the same data from the start.
                val source1 = CatchingSource(imageSource.source())
                val source2 = source1.buffer()
                // With inJustDecodeBounds set, decodeStream fills only the out fields such as
                // outWidth, outHeight and outMimeType; these drive every choice below, and the
                // flag must be cleared before the real decode.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(source2.peek().inputStream(), null, options)
                // Read failures are kept on the CatchingSource wrapper, so its exception is
                // checked after each pass and rethrown rather than treating a short read as image
                // data.
                source1.exception?.let { throw it }
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // IGNORE yields no flip or rotation; SUPPORTED_ONLY reads EXIF only when the mime
                // type from the bounds pass is in ExifSupport.mimeTypes, so a null type is
                // skipped; ALWAYS reads it for any type.
                val exifData = when (task.exifMode) {
                    ExifMode.IGNORE -> ExifData.NONE
                    ExifMode.SUPPORTED_ONLY -> if (mimeType == null || mimeType !in ExifSupport.mimeTypes) ExifData.NONE
                    else {
                        // Read the EXIF data from the source.
                        val exifInterface = ExifInterface(
                            ExifInputStream(source2.peek().inputStream())
                        )
                        ExifData(
                            exifInterface.isFlipped,
                            exifInterface.rotationDegrees,
                        )
                    }

                    ExifMode.ALWAYS -> {
                        val exifInterface = ExifInterface(
                            ExifInputStream(source2.peek().inputStream()),
                        )
                        ExifData(
                            exifInterface.isFlipped,
                            exifInterface.rotationDegrees,
                        )
                    }
                }
                val isFlipped = exifData.isFlipped
                val rotationDegrees = exifData.rotationDegrees
                source1.exception?.let { throw it }

                // Decode the bitmap.
                options.inMutable = false

                // Set the config and out colorspace.
                if (Build.VERSION.SDK_INT >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) options.inPreferredColorSpace = colorSpace
                }

                // Set the options' premultipliedAlpha, config, and size based on the size and scale.
                options.inPremultiplied = decodeOptions.premultiplied
                var config = decodeOptions.config
                // A flip or rotation is drawn later through a Canvas into a new bitmap that copies
                // this bitmap's config, so a missing or hardware config is replaced by ARGB_8888
                // here.
                if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha channel, so when allowed an ARGB_8888 request drops to
                // RGB_565, halving memory per pixel.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // On API 26+ a source that reports RGBA_F16 keeps that config unless a hardware
                // bitmap was requested.
                options.inPreferredConfig = if (
                    Build.VERSION.SDK_INT >= 26 &&
                    options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config
                val metadata = imageSource.metadata()
                val size = decodeOptions.size
                val context = decodeOptions.context
                when {
                    (metadata is ResourceMetadata) && size == TargetSize.ORIGINAL -> {
                        // An original-size resource is decoded unsampled and scaled from the
                        // resource's density to the display density.
                        options.inSampleSize = 1
                        options.inScaled = true
                        options.inDensity = metadata.density
                        options.inTargetDensity = context.resources.displayMetrics.densityDpi
                    }

                    options.outWidth > 0 && options.outHeight > 0 -> {
                        // Calculate the image's final width and height after accounting for rotation.
                        val outWidth: Int
                        val outHeight: Int
                        // Sizes are compared after rotation: a 4000x3000 image rotated 90 degrees
                        // counts as 3000x4000.
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            outWidth = options.outHeight
                            outHeight = options.outWidth
                        } else {
                            outWidth = options.outWidth
                            outHeight = options.outHeight
                        }

                        // Calculate the image's multiplier and sample size.
                        val scale = decodeOptions.scale
                        val dstWidth =
                            if (size == TargetSize.ORIGINAL) outWidth else DimensionUtils.toPixels(size.width, scale)
                        val dstHeight =
                            if (size == TargetSize.ORIGINAL) outHeight else DimensionUtils.toPixels(size.height, scale)
                        // Sample factors are the largest powers of two not above the size ratio.
                        // For 4000x3000 into 1000x1000, width gives 4 and height (ratio 3) gives
                        // 2; FILL takes 2 so both sides stay at least the target, FIT takes 4. A
                        // source smaller than the target gives 0, raised to 1 below.
                        val widthFactor = Integer.highestOneBit(outWidth / dstWidth)
                        val heightFactor = Integer.highestOneBit(outHeight / dstHeight)
                        options.inSampleSize = when (scale) {
                            ScaleMode.FILL -> minOf(widthFactor, heightFactor)
                            ScaleMode.FIT -> maxOf(widthFactor, heightFactor)
                        }.coerceAtLeast(1)

                        val sampleSize = options.inSampleSize.toDouble()
                        // The multiplier scales the sampled size to the target. Continuing with
                        // FILL and sample 2, the sampled 2000x1500 gives max(1000/2000,
                        // 1000/1500), about 0.667, so the short side lands on 1000.
                        val multiplier = when (scale) {
                            ScaleMode.FILL -> maxOf(
                                dstWidth / (outWidth / sampleSize),
                                dstHeight / (outHeight / sampleSize),
                            )

                            ScaleMode.FIT -> minOf(
                                dstWidth / (outWidth / sampleSize),
                                dstHeight / (outHeight / sampleSize),
                            )
                        }

                        // Calculate the final image multiplier and scale.
                        val actualMultiplier =
                            if (decodeOptions.capScale) multiplier.coerceAtMost(1.0) else multiplier
                        // BitmapFactory scales by inTargetDensity / inDensity, so one side is set
                        // to Integer.MAX_VALUE and the other derived from the multiplier to keep
                        // the ratio precise; 0.667 gives inTargetDensity of about 0.667 times
                        // MAX_VALUE. With capScale on, multipliers above 1 are cut to 1 and no
                        // upscaling happens.
                        options.inScaled = actualMultiplier != 1.0
                        if (options.inScaled) {
                            if (actualMultiplier > 1) {
                                options.inDensity = (Integer.MAX_VALUE / actualMultiplier).roundToInt()
                                options.inTargetDensity = Integer.MAX_VALUE
                            } else {
                                options.inDensity = Integer.MAX_VALUE
                                options.inTargetDensity = (Integer.MAX_VALUE * actualMultiplier).roundToInt()
                            }
                        }
                    }

                    else -> {
                        // Unknown bounds (zero or negative) decode at full size without scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // Decode the image as a Bitmap.
                var decoded = source2.use {
                    // use closes the buffered source, and with it the wrapped source, even if
                    // decoding throws.
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }
                // Check whether reading the source failed before we return the bitmap.
                source1.exception?.let { throw it }
                checkNotNull(decoded) { "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format." }

                // Set the bitmap density based on the screen's density.
                decoded.density = context.resources.displayMetrics.densityDpi

                // Apply any necessary transformations.
                if (isFlipped || rotationDegrees > 0) {
                    // Flip and then rotation both pivot on the bitmap centre; the order matters
                    // since each post call applies after the previous one.
                    val matrix = Matrix()
                    val pivotX = decoded.width / 2f
                    val pivotY = decoded.height / 2f
                    if (isFlipped) matrix.postScale(-1f, 1f, pivotX, pivotY)
                    if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), pivotX, pivotY)
                    val mappedRect = RectF(0f, 0f, decoded.width.toFloat(), decoded.height.toFloat())
                        .also(matrix::mapRect)
                    // Turning about the centre can push the result off the origin: a 200x100
                    // bitmap rotated 90 degrees maps to left 50, top -50, so it is translated by
                    // (-50, 50) to fill a 100x200 bitmap.
                    if (mappedRect.left != 0f || mappedRect.top != 0f) {
                        matrix.postTranslate(-mappedRect.left, -mappedRect.top)
                    }
                    val resultBitmap = when (rotationDegrees) {
                        90, 270 -> Bitmap.createBitmap(
                            decoded.height,
                            decoded.width,
                            decoded.config ?: Bitmap.Config.ARGB_8888
                        )

                        else -> Bitmap.createBitmap(
                            decoded.width,
                            decoded.height,
                            decoded.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    val canvas = Canvas(resultBitmap)
                    canvas.drawBitmap(decoded, matrix, DecodeUtils.paint)
                    // The unrotated bitmap is recycled once drawn, since only resultBitmap is
                    // returned.
                    decoded.recycle()
                    decoded = resultBitmap
                }

                // Convert the bitmap to a drawable and return the decoded result.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                // isSampled reports whether the output differs from the source's pixel size,
                // through a sample size above 1 or density scaling.
                DecodeResult(
                    BitmapDrawable(context.resources, decoded),
                    isSampled
                )
            }

            15 -> {
                Triggers.fire((target as SheetModel).state)
                Unit
            }

            16 -> {
                Triggers.fire((target as DialogModel).state)
                Unit
            }

            17 -> {
                val handler = target as PolymorphicHandler
                // Builds a descriptor named kotlinx.serialization.Polymorphic of the open kind
                // with no element descriptors, bound to the handler's baseClass.
                ClassBoundDescriptor(
                    DescriptorBuilders.build(
                        "kotlinx.serialization.Polymorphic",
                        Kinds.open,
                        emptyArray<Descriptor>(),
                        ArgumentFunction(handler, 16)
                    ),
                    handler.baseClass
                )
            }

            // Resolves only the first element, so an empty list throws IndexOutOfBoundsException.
            18 -> ((target as ArrayList<*>)[0] as TypeArgument).resolve()
            19 -> {
                (target as FormModel).text.value = ""
                Unit
            }

            20 -> {
                (target as SearchFormModel).text.value = ""
                Unit
            }

            21 -> {
                val descriptor = target as BuiltDescriptor
                DescriptorUtils.compute(descriptor, descriptor.parameters)
            }

            22 -> {
                Triggers.fire((target as PanelModel).state)
                Unit
            }

            // Converts a percentage to a fraction: 75 gives 0.75.
            23 -> (target as PercentModel).percent.floatValue / 100
            24 -> {
                val self = target as NodeArgsModel
                // Resets delay, timeout, repeat and inputs to defaultArg; inputs are cleared first
                // so keys absent from the defaults do not survive.
                val defaultArg = self.defaultArg
                self.delay.value = defaultArg.delay
                self.timeout.value = defaultArg.timeout
                self.setRepeat(defaultArg.repeat)

                // 把 inputs 内容加载到模型内部映射中
                self.inputs.clear()
                self.inputs.putAll(defaultArg.inputs)
                Unit
            }

            // Kinds 25 and 26 return a fresh iterator over an array or any Iterable.
            25 -> (target as Array<*>).iterator()
            26 -> (target as Iterable<*>).iterator()

            27 -> {
                (target as EditorModel).text.value = ""
                Unit
            }

            28 -> {
                (target as InputModel).text.value = ""
                Unit
            }

            else -> {
                // Each call creates a new IO scope and launches a LoaderTask for the model without
                // waiting for it.
                val model = target as LoaderModel
                CoroutineScope(Dispatchers.IO).launch(block = LoaderTask(model, null, 1))
                Unit
            }
        }
    }
}
