/*
 * Keeps one shared screen-analysis engine: it checks that the native libraries and model files are
 * on disk, loads them into `vision` once, and then answers requests for colors, pixels, OCR text,
 * numbers and template images on the current screen frame. Every request follows the same path. It
 * hides the overlays over the target area, locks the mutex for its kind of work and waits on that
 * kind's `RateLimiter`. It then calls `ensureReady`, takes the next frame from `RecordService`,
 * runs detection off the main thread, advances the limiter and restores the overlays. The
 * `loading` flag and `serviceRef` are shared by every request, and loading needs the
 * `ClickerService` to still be alive.
 */
package app.util

import android.content.Context
import android.os.Build
import android.util.Log
import app.util.AndroidUtils.addNativeLibraryDirectory as installNativeLibraryPathV23
import app.util.AndroidUtils.addNativeLibraryDirectoryLegacy as installNativeLibraryPathV25
import app.util.AndroidUtils.findField
import app.util.AndroidUtils.withContextIfNeeded
import app.util.AndroidUtils.withIoContext
import app.util.AndroidUtils.withMainContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import nodes.ColorDetectDefines
import com.evdanix.app.zalnebex.services.ClickerService
import com.evdanix.app.zalnebex.services.RecordService
import com.evdanix.lib.vision.Vision
import java.io.File
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object OcrManager {

    /**
     * Becomes true only after `loadNativeLibs` has returned inside `ensureReady`, and is never
     * reset here, so the libraries and models are loaded at most once per process through that
     * path.
     */
    var loading = false

    /**
     * Serialises `ensureReady`, so two requests that arrive together cannot both load the native
     * libraries.
     */
    private val loadMutex = Mutex()

    /**
     * Weak reference, so this singleton does not keep the service alive; once it is collected,
     * every request returns null because `ensureReady` fails.
     */
    var serviceRef: WeakReference<ClickerService>? = null

    /**
     * The order matters: `loadNativeLibs` calls `System.load` in this order, so each library comes
     * after the ones it may depend on.
     */
    private val nativeLibs = arrayListOf(
        "libc++_shared.so",
        "libopencv_java4.so",
        "libonnxruntime.so"
    )

    /**
     * The order is destructured into the det, rec and labels paths in `loadNativeLibs`, so
     * reordering would pass the wrong files to `ocr.init`.
     */
    private val modelFiles = arrayListOf(
        "det.onnx",
        "rec.onnx",
        "labels.txt"
    )

    /**
     * Built once when the object is initialised, using the ABI picked by `getAbi`.
     */
    val downloadUrl = "https://downloads.example/paddle-ocr/" +
        "libs-116/${getAbi()}.zip"

    fun getClickerService(): ClickerService? = serviceRef?.get()

    fun getNativeLibDir(ctx: Context): String =
        ctx.getDir("ocrLibs-119", Context.MODE_PRIVATE).absolutePath

    /**
     * True only when every listed library exists in the private lib dir. The lib dir and the model
     * dir are separate, so each can be checked on its own.
     */
    fun nativeLibsReady(ctx: Context): Boolean =
        nativeLibs.all { File("${getNativeLibDir(ctx)}/$it").exists() }

    fun getModelDir(ctx: Context): String =
        ctx.getDir("rapid-ocr-ch-v4", Context.MODE_PRIVATE).absolutePath

    fun modelsReady(ctx: Context): Boolean =
        modelFiles.all { File("${getModelDir(ctx)}/$it").exists() }

    fun isReady(ctx: Context): Boolean =
        nativeLibsReady(ctx) && modelsReady(ctx)

    /**
     * Returns true when the engine was loaded earlier or is loaded now, and false when the service
     * is gone or any file is missing. If `loadNativeLibs` throws, `loading` stays false, so the
     * next call tries again.
     */
    private suspend fun ensureReady(): Boolean {
        val service = getClickerService() ?: return false
        loadMutex.withLock {
            if (!loading) {
                if (nativeLibsReady(service) && modelsReady(service)) {
                    // The load runs on the main context while the mutex is still held, so other
                    // requests wait until it finishes.
                    withMainContext {
                        loadNativeLibs(service)
                    }
                    loading = true
                } else {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Adds the private lib dir to the class loader's native search path, loads each library, then
     * initialises OCR with the model files. When `vision.hasNative` is false, the path and
     * `System.load` steps are skipped, but `loadNative` and `ocr.init` still run.
     */
    fun loadNativeLibs(context: Context) {
        val libDir = getNativeLibDir(context)
        val classLoader = context.classLoader
        val dir = File(libDir)
        // The `else` belongs to the inner `if`, so a missing folder is only logged when
        // `vision.hasNative` is true.
        if (vision.hasNative) if (!dir.exists()) {
            Log.e("clicker", "installNativeLibraryPath, folder $dir illegal")
        } else {
            val sdk = Build.VERSION.SDK_INT
            // Treats an API 25 preview build like API 26 and above, so the `V25` installer is used
            // for it as well.
            if (sdk == 25 && Build.VERSION.PREVIEW_SDK_INT != 0 || sdk > 25) {
                try {
                    installNativeLibraryPathV25(classLoader, dir)
                } catch (e: Throwable) {
                    Log.e(
                        "clicker",
                        "installNativeLibraryPath, v25 fail, sdk: ${Build.VERSION.SDK_INT}, error: " +
                            "${e.message}, try to fallback to V23"
                    )
                    // This fallback is not wrapped, so if it also throws, the error goes up
                    // through `ensureReady` to the caller.
                    installNativeLibraryPathV23(classLoader, dir)
                }
            } else {
                try {
                    installNativeLibraryPathV23(classLoader, dir)
                } catch (e: Throwable) {
                    Log.e(
                        "clicker",
                        "installNativeLibraryPath, v23 fail, sdk: ${Build.VERSION.SDK_INT}, error: " +
                            "${e.message}, try to fallback to V14"
                    )
                    // Put the folder first in the class loader's native library directories
                    val pathList = findField(classLoader, "pathList").get(classLoader)!!
                    // Reflection on the class loader's `pathList` is the last fallback. It
                    // rebuilds the directory array with the folder first, so it is searched before
                    // the app's own lib dirs.
                    val field = findField(pathList, "nativeLibraryDirectories")
                    @Suppress("UNCHECKED_CAST")
                    val dirs = field.get(pathList) as Array<File>
                    val newDirs = ArrayList<File>(dirs.size + 1)
                    newDirs.add(dir)
                    // Drops any earlier copy of the folder, so it appears only once. For example,
                    // [a, dir, b] becomes [dir, a, b].
                    for (existing in dirs) {
                        if (dir != existing) {
                            newDirs.add(existing)
                        }
                    }
                    field.set(pathList, newDirs.toTypedArray())
                }
            }
        }
        if (vision.hasNative) nativeLibs.forEach { System.load("$libDir/$it") }
        vision.loadNative()
        val modelDir = getModelDir(context)
        // Maps the three names in `modelFiles` order to full paths, so `detPath` is det.onnx,
        // `recPath` is rec.onnx and `labelsPath` is labels.txt.
        val (detPath, recPath, labelsPath) = modelFiles.map { "$modelDir/$it" }
        vision.ocr.init(detPath, recPath, labelsPath, 1)
    }

    /**
     * Reads the JVM `os.arch` first: "aarch64" maps to arm64-v8a and any value containing "arm"
     * maps to armeabi-v7a. Other values fall back to `Build.SUPPORTED_ABIS`, preferring 64-bit,
     * and return "none" if neither ARM ABI is listed.
     */
    fun getAbi(): String {
        System.getProperty("os.arch")?.let { arch ->
            val abi = when {
                arch.contains("aarch64") -> "arm64-v8a"
                arch.contains("arm") -> "armeabi-v7a"
                else -> null
            }
            if (abi != null) return abi
        }
        return when {
            "arm64-v8a" in Build.SUPPORTED_ABIS -> "arm64-v8a"
            "armeabi-v7a" in Build.SUPPORTED_ABIS -> "armeabi-v7a"
            else -> "none"
        }
    }

    val vision = Vision(false)
    /**
     * Text and number requests share `textMutex` and `textLimiter`, and all three color requests
     * share `colorMutex`. Requests of different kinds can therefore run at the same time, while
     * requests of one kind run one after another.
     */
    private val textMutex = Mutex()
    private val imageMutex = Mutex()
    private val colorMutex = Mutex()

    private val textLimiter = RateLimiter()
    private val imageLimiter = RateLimiter()
    private val colorLimiter = RateLimiter()

    private val activeRequests = LinkedHashSet<Any>()

    suspend fun findColors(
        colors: List<Color>,
        threshold: Int,
        offsetX: IntOffset,
        size: IntOffset
    ): VisionResult? {
        // Hides the overlays before taking the lock, so the captured frame is taken with them
        // hidden. `restoreOverlays` later gets back exactly what `hideOverlays` returned.
        val hidden = withIoContext { hideOverlays(offsetX, size) }
        val result = try {
            colorMutex.withLock {
                colorLimiter.waitUntilNext()
                try {
                    // Both a failed `ensureReady` and a missing `RecordService` instance lead to a
                    // null bitmap, which makes the whole request return null.
                    val bitmap = if (ensureReady()) RecordService.instance?.awaitNextFrame() else null
                    val colorResult = if (bitmap == null) {
                        null
                    } else {
                        val rgb = colors.map { it.toArgb() }.toIntArray()
                        withContextIfNeeded(Dispatchers.Default) {
                            vision.colorDetect!!.findColorsWithTolerance(
                                bitmap = bitmap,
                                colors = rgb,
                                tolerance = threshold,
                                regionX = offsetX,
                                y = size
                            )
                        }
                    }
                    colorResult
                } finally {
                    // Runs in `finally`, so the limiter is advanced even when the capture or the
                    // detection throws.
                    colorLimiter.scheduleNext()
                }
            }
        } finally {
            // Inside a cancelled coroutine, a suspending call in `finally` would itself throw.
            // `NonCancellable` lets the overlays be restored even after cancellation.
            withContext(NonCancellable) {
                withIoContext {
                    restoreOverlays(hidden)
                }
            }
        }
        // The box is zero-sized at the matched point; for example, a match at (40, 90) gives
        // IntRect(40, 90, 40, 90).
        return result?.let {
            VisionResult(
                text = ColorDetectDefines.formatHexColor(Color(result.color)),
                score = 0,
                box = IntRect(result.x, result.y, result.x, result.y)
            )
        }
    }

    /**
     * Reads a single pixel from the next frame and formats it as a hex string. It returns null
     * when the engine is not ready, no frame is available, or the point is outside the bitmap.
     */
    suspend fun getPixelColor(offset: IntOffset): String? {
        val hidden = withIoContext { hideOverlays(offset) }
        val color = try {
            colorMutex.withLock {
                colorLimiter.waitUntilNext()
                try {
                    val bitmap = if (ensureReady()) RecordService.instance?.awaitNextFrame() else null
                    val pixelColor = run {
                        if (bitmap == null) return@run null
                        val x = offset.x
                        val y = offset.y
                        // The bounds check stops `getPixel` from throwing on negative or too-large
                        // coordinates, such as x equal to the bitmap's width.
                        if (x < 0 || y < 0 || x >= bitmap.width || y >= bitmap.height) return@run null
                        Color(bitmap.getPixel(x, y))
                    }
                    pixelColor
                } finally {
                    colorLimiter.scheduleNext()
                }
            }
        } finally {
            withContext(NonCancellable) {
                withIoContext {
                    restoreOverlays(hidden)
                }
            }
        }
        return color?.let {
            ColorDetectDefines.formatHexColor(color)
        }
    }

    /**
     * Like `getPixelColor`, but asks `colorDetect` whether the pixel at `offset` matches any of
     * the given colors within `threshold`. The returned box is zero-sized at `offset`.
     */
    suspend fun findColorsAt(
        colors: List<Color>,
        threshold: Int,
        offset: IntOffset
    ): VisionResult? {
        val hidden = withIoContext { hideOverlays(offset) }
        val result = try {
            colorMutex.withLock {
                colorLimiter.waitUntilNext()
                try {
                    val bitmap = if (ensureReady()) RecordService.instance?.awaitNextFrame() else null
                    val colorResult = run {
                        if (bitmap == null) return@run null
                        val x = offset.x
                        val y = offset.y
                        if (x < 0 || y < 0 || x >= bitmap.width || y >= bitmap.height) return@run null
                        val argb = bitmap.getPixel(x, y)
                        // Converts the Compose colors to ARGB ints, the same form that `getPixel`
                        // returns.
                        val rgb = colors.map { it.toArgb() }.toIntArray()
                        withContextIfNeeded(Dispatchers.Default) {
                            vision.colorDetect!!.checkColorsWithTolerance(
                                colors = rgb,
                                screenColor = argb,
                                tolerance = threshold
                            )
                        }
                    }
                    colorResult
                } finally {
                    colorLimiter.scheduleNext()
                }
            }
        } finally {
            withContext(NonCancellable) {
                withIoContext {
                    restoreOverlays(hidden)
                }
            }
        }
        return result?.let {
            VisionResult(
                text = ColorDetectDefines.formatHexColor(Color(result.color)),
                score = 0,
                box = IntRect(offset, IntSize.Zero)
            )
        }
    }

    /**
     * Runs OCR on the next frame and keeps only results scoring at least `threshold` with
     * non-blank text, joined by newlines. It returns null rather than an empty string when nothing
     * passes.
     */
    suspend fun recognizeText(
        regionX: IntOffset,
        y: IntOffset,
        threshold: Int,
        colors: List<Color>,
        size: Int
    ): String? {
        val hidden = withIoContext { hideOverlays(regionX, y) }
        val text = try {
            textMutex.withLock {
                textLimiter.waitUntilNext()
                try {
                    val bitmap = if (ensureReady()) RecordService.instance?.awaitNextFrame() else null
                    val recognized = if (bitmap == null) {
                        null
                    } else {
                        val results = withContext(Dispatchers.Default) {
                            vision.ocr.recognize(bitmap, y, regionX, colors, size)
                        }
                        results
                            .filter { it.score >= threshold && it.text.isNotBlank() }
                            .takeIf { it.isNotEmpty() }
                            ?.joinToString(separator = "\n") { it.text }
                    }
                    recognized
                } finally {
                    textLimiter.scheduleNext()
                }
            }
        } finally {
            withContext(NonCancellable) {
                withIoContext {
                    restoreOverlays(hidden)
                }
            }
        }
        return text
    }

    /**
     * Matches the given template bitmaps against the next frame. The result's `index` becomes the
     * text and its width and height become the box, so a hit at (10, 20) sized 30×40 gives
     * IntRect(10, 20, 40, 60).
     */
    suspend fun findImage(
        colors: List<android.graphics.Bitmap>,
        threshold: Int,
        offsetX: IntOffset,
        size: IntOffset
    ): VisionResult? {
        val hidden = withIoContext { hideOverlays(offsetX, size) }
        val result = try {
            imageMutex.withLock {
                imageLimiter.waitUntilNext()
                try {
                    val bitmap = if (ensureReady()) RecordService.instance?.awaitNextFrame() else null
                    val imageResult = if (bitmap == null) {
                        null
                    } else {
                        withContext(Dispatchers.Default) {
                            vision.imageMatch!!.findImageWithTolerance(colors, bitmap, size, offsetX, threshold)
                        }
                    }
                    imageResult
                } finally {
                    imageLimiter.scheduleNext()
                }
            }
        } finally {
            withContext(NonCancellable) {
                withIoContext {
                    restoreOverlays(hidden)
                }
            }
        }
        return result?.let {
            VisionResult(
                text = it.index.toString(),
                score = it.score,
                box = IntRect(
                    left = it.x,
                    top = it.y,
                    right = it.x + it.width,
                    bottom = it.y + it.height
                )
            )
        }
    }

    /**
     * Returns the first number, in OCR result order, that scores at least `threshold` and lies
     * within `range`. The box is narrowed to the number's share of the text.
     */
    suspend fun findNumber(
        range: ClosedFloatingPointRange<Float>,
        threshold: Int,
        offsetX: IntOffset,
        size: IntOffset
    ): VisionResult? {
        val hidden = withIoContext { hideOverlays(offsetX, size) }
        val found = try {
            textMutex.withLock {
                textLimiter.waitUntilNext()
                try {
                    val bitmap = if (ensureReady()) RecordService.instance?.awaitNextFrame() else null
                    val match = if (bitmap == null) {
                        null
                    } else {
                        val results = withContext(Dispatchers.Default) {
                            vision.ocr.recognize(bitmap, size, offsetX)
                        }
                        results
                            .filter { it.score >= threshold }
                            .firstNotNullOfOrNull { result ->
                                val matcher = Pattern.compile("-?\\d+(([,，]\\d{3})|([:：]\\d+))*\\.?\\d*")
                                    .matcher(result.text)
                                while (matcher.find()) {
                                    // Separators are removed before parsing: "1,234.5" becomes
                                    // 1234.5 and "12:30" becomes 1230.
                                    val found = matcher.group().replace(Regex("[:,：，]"), "")
                                    // A match that still fails to parse is skipped rather than
                                    // ending the search.
                                    val numValue = found.toFloatOrNull() ?: continue
                                    if (numValue !in range) continue
                                    // 有数字，但是这个数字在范围外
                                    val totalLen = result.text.length.toFloat()
                                    return@firstNotNullOfOrNull VisionResult(
                                        text = numValue.toString(),
                                        score = result.score,
                                        box = IntRect(
                                            (result.x + result.width.toFloat() * matcher.start() / totalLen).roundToInt(),
                                            result.y,
                                            (
                                                result.x + result.width - result.width * (totalLen - matcher.end())
                                                    / totalLen
                                                ).roundToInt(),
                                            result.y + result.height,
                                        )
                                    )
                                }
                                // Reached when no match in this result is in range, so
                                // `firstNotNullOfOrNull` moves on to the next OCR result.
                                return@firstNotNullOfOrNull null
                            }
                    }
                    match
                } finally {
                    textLimiter.scheduleNext()
                }
            }
        } finally {
            withContext(NonCancellable) {
                withIoContext {
                    restoreOverlays(hidden)
                }
            }
        }
        return found
    }

    /**
     * Splits `text` into words and returns the first word, in the given order, that appears in an
     * OCR result scoring at least `threshold`. A blank `text` returns null without running OCR.
     */
    suspend fun findText(
        text: String,
        threshold: Int,
        offsetX: IntOffset,
        size: IntOffset
    ): VisionResult? {
        val hidden = withIoContext { hideOverlays(offsetX, size) }
        val found = try {
            textMutex.withLock {
                textLimiter.waitUntilNext()
                try {
                    val bitmap = if (ensureReady()) RecordService.instance?.awaitNextFrame() else null
                    val match = run {
                        if (bitmap == null || text.isBlank()) return@run null
                        // Splits only on spaces and newlines, so tabs stay inside a word. Empty
                        // pieces from repeated spaces are dropped.
                        val words = text.trim().split(' ', '\n').mapNotNull { content ->
                            content.trim().takeIf { it.isNotEmpty() }
                        }
                        val results = withContext(Dispatchers.Default) {
                            vision.ocr.recognize(bitmap, size, offsetX)
                        }
                        words.firstNotNullOfOrNull { trim ->
                            val result = results.firstOrNull { it.score >= threshold && trim in it.text }
                                ?: return@firstNotNullOfOrNull null
                            val totalLen = result.text.length.toFloat()
                            val len = trim.length
                            // Uses the first occurrence of the word. For "Press OK" with x=0 and
                            // width 80, "OK" is at index 6, giving left 80·6/8=60 and right
                            // 80−80·(8−8)/8=80.
                            val index = result.text.indexOf(trim)
                            VisionResult(
                                text = trim,
                                score = result.score,
                                box = IntRect(
                                    (result.x + result.width.toFloat() * index / totalLen).roundToInt(),
                                    result.y,
                                    (
                                        result.x + result.width
                                            - result.width * (totalLen - (index + len))
                                            / totalLen
                                        ).roundToInt(),
                                    result.y + result.height,
                                )
                            )
                        }
                    }
                    match
                } finally {
                    textLimiter.scheduleNext()
                }
            }
        } finally {
            withContext(NonCancellable) {
                withIoContext {
                    restoreOverlays(hidden)
                }
            }
        }
        return found
    }
}
