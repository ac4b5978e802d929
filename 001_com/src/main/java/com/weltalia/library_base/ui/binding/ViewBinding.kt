/*
 * Data-binding adapters that layout XML invokes to load images, set LinearLayout weight and
 * animate visibility, alpha and horizontal shifts. URLs and drawables go through Glide with
 * 16-pixel rounded corners, while avatars go through Coil with a circle crop and the app logo as
 * placeholder. Each adapter changes only the view it receives, and dpToPx supplies the pixel
 * distance for the slide animation.
 */
package com.weltalia.library_base.ui.binding

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.BindingAdapter

import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.weltalia.library_base.R
import com.weltalia.library_base.ext.shake

@BindingAdapter("bindingImg")
fun bindingImg(imageView: ImageView, url: String?) {
    // A null or empty URL returns early, leaving the view's current image in place.
    if (TextUtils.isEmpty(url)) {
        return
    }
    Glide.with(imageView.context).load(url)
        .apply((RequestOptions()).transform(RoundedCorners(16))).into(imageView)
}

@BindingAdapter("bindingIcon")
fun bindingIcon(imageView: ImageView, icon: Drawable?) {
    if (icon == null) {
        return
    }
    Glide.with(imageView.context).load(icon)
        .apply((RequestOptions()).transform(RoundedCorners(16))).into(imageView)
}

@BindingAdapter("bindingAvatar")
fun bindingAvatar(imageView: ImageView, url:String) {
    val imageLoader = imageView.context.imageLoader
    val request: ImageRequest = ImageRequest.Builder(imageView.context)
        .data(url)
        .target(imageView)
        .apply {
            transformations(CircleCropTransformation())
            crossfade(true)
            // The logo shows until the request completes.
            placeholder(R.mipmap.ic_logo)
        }
        .build()
    imageLoader.enqueue(request)
}

@BindingAdapter("bindingAvatarRes")
fun bindingAvatarRes(imageView: ImageView, url:Int) {
    val imageLoader = imageView.context.imageLoader
    val request: ImageRequest = ImageRequest.Builder(imageView.context)
        .target(imageView)
        .data(url)
        .apply {
            transformations(CircleCropTransformation())
            crossfade(true)
            placeholder(R.mipmap.ic_logo)
        }
        .build()
    imageLoader.enqueue(request)
}


@BindingAdapter("android:layout_weight")
fun setLayoutWeight(view: View, weight: Float) {
    // The cast throws unless the view's layout params are LinearLayout params, i.e. its parent is
    // a LinearLayout.
    val layoutParams = view.layoutParams as LinearLayout.LayoutParams
    layoutParams.weight = weight
    view.layoutParams = layoutParams
}

@BindingAdapter("bindShakeConfig")
fun shakeConfig(view: View, flag: Boolean) {
}

@BindingAdapter("bindVisible")
fun setVisibility(view: View, visible: Boolean) {
    if (view.tag == null) {
        view.tag = view.id
    }
    if (visible) {
        // Already visible returns early, so a repeated true binding does not restart the fade-in.
        if (view.visibility == View.VISIBLE) {
            return
        }
        // Starts half transparent and fades to opaque over 300 ms.
        view.alpha = 0.5f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).setListener(null)
    } else {
        if (view.visibility == View.GONE) {
            return
        }
        // Hidden immediately. Alpha is left at 0.5, and the visible branch resets it before the
        // next fade-in.
        view.visibility = View.GONE
        view.animate().alpha(0.5f).setDuration(300).setListener(null)
    }
}

@BindingAdapter("bindShake")
fun shake(view: View, flag: Boolean) {
    if (view.tag == null) {
        view.tag = view.id
    }
    // Only true triggers the shake. False leaves the view as is.
    if (flag) {
        view.shake()
    }
}

@BindingAdapter("bindvisibility")
fun showVisibility(view: View, visible: Boolean) {
    if (view.tag == null) {
        view.tag = true
    }
    if (visible) {
        // Only alpha is animated; visibility is unchanged, so the view still takes layout space.
        view.animate().alpha(1f)
    } else {
        view.animate().alpha(0f)
    }
}

@BindingAdapter("bindmove")
fun animMove(viewGroup: ViewGroup, visible: Boolean) {
    if (viewGroup.tag == null) {
        viewGroup.tag = true
    }
    if (visible) {
        // True slides the group 36 dp right over 2 s. False returns it to 0 with the default
        // duration.
        viewGroup.animate().translationX(dpToPx(viewGroup.context, 36)).setDuration(2000)
    } else {
        viewGroup.animate().translationX(0f)
    }
}

fun dpToPx(context: Context, dp: Int): Float {
    // For example, 36 dp at density 3.0 gives 36 × 3.0 + 0.5 = 108.5 px.
    return dp * context.resources.displayMetrics.density + 0.5f
}
