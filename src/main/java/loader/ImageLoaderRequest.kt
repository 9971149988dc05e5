package loader

import android.content.Context

/** A request for the resource at a url, handed to its target once known. */
class ImageLoaderRequest private constructor(private val url: String?) {
    fun into(target: (String) -> Unit) {
        url?.let(target)
    }

    companion object {
        @JvmStatic
        fun load(context: Context, url: String?) = ImageLoaderRequest(url)
    }
}
