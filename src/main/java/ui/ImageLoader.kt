package ui

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import kotlin.concurrent.thread

/** Loads the image at [url] off the main thread into [imageView]; a failed load leaves the view as it is. */
fun loadImage(url: String, imageView: ImageView) {
    thread(isDaemon = true) {
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        if (bitmap != null) imageView.post { imageView.setImageBitmap(bitmap) }
    }
}
