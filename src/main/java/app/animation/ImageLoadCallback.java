/*
 * Image request listener that reacts only to errors. onError loads a placeholder image into the
 * same ImageView with a new request, then gives the builder passed to the constructor a single
 * ImageTransformation. Start, success and cancel do nothing.
 */
package app.animation;

import android.widget.ImageView;

import app.util2.ViewBindings;

import imaging.ImageLoader;
import imagerequest.ImageRequestBuilder;
import imagerequest.ImageRequestListener;
import imagetransform.ImageTransformation;
import imageprovider.ImageLoaderProvider;
import collectionutil.CollectionUtils;

public final class ImageLoadCallback implements ImageRequestListener {
    public final ImageView imageView;
    public final ImageRequestBuilder requestBuilder;

    public ImageLoadCallback(ImageView imageView, ImageRequestBuilder imageRequestBuilder) {
        this.imageView = imageView;
        this.requestBuilder = imageRequestBuilder;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError() {
        ImageView imageView = this.imageView;
        // The loader and the fresh builder both use the view's context, so the placeholder request
        // is separate from requestBuilder.
        ImageLoader imageLoader = ImageLoaderProvider.imageLoader(imageView.getContext());
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(imageView.getContext());
        imageRequestBuilder.data = "https://images-test.example/user/0000000000_placeholder_scale.jpg";
        // into targets the ImageView this callback holds, so the placeholder is drawn there.
        imageRequestBuilder.into(imageView);
        imageLoader.enqueue(imageRequestBuilder.build());
        ImageRequestBuilder imageRequestBuilder2 = this.requestBuilder;
        ImageTransformation[] imageTransformationArr = {new ImageTransformation()};
        // getClass() throws NullPointerException here when requestBuilder is null, before its
        // field is set.
        imageRequestBuilder2.getClass();
        // Replaces the transformations with an unmodifiable one-element list; nothing in this
        // method builds or enqueues requestBuilder again.
        imageRequestBuilder2.transformations = ViewBindings.unmodifiableList(CollectionUtils.asList(imageTransformationArr));
    }

    @Override
    public final void onSuccess() {
    }
}
