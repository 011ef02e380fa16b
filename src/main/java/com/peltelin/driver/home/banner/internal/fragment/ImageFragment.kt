/*
 * Shows one popup banner item as an image with a close button. newInstance stores the item in the
 * argument Bundle under KEY_DATA, and onCreate reads it back into mData. onViewCreated then starts
 * a Glide load and wires the click, close and request listeners, each of which receives this
 * fragment. loadImage can later repeat the load, and onResume hands the item's jump URL to
 * SplashApi.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.splash.api.SplashApi
import com.peltelin.driver.util.PopupTrackingUtil

class ImageFragment : PopupBannerItemFragment() {

    private lateinit var mData: PopupBannerItem.Data

    /** Whether Glide has shown the image (ImageRequestListener). */
    internal var imageReady = false

    companion object {

        /**
         * Create the fragment through this method, because onCreate reads its data only from these
         * arguments.
         */
        fun newInstance(data: PopupBannerItem.Data): ImageFragment {
            val arguments = Bundle()
            arguments.putSerializable(KEY_DATA, data)

            val imageFragment = ImageFragment()
            imageFragment.arguments = arguments
            return imageFragment
        }
    }

    override fun getData(): PopupBannerItem.Data {
        return this.mData
    }

    /**
     * If the arguments hold no PopupBannerItem.Data, mData stays unset, and its first read in
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.getSerializable(KEY_DATA) as? PopupBannerItem.Data)?.let { item ->
            mData = item
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_popup_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = view.findViewById<ImageView>(R.id.image_view)

        // post defers the runnable until after this method returns, once the view is attached.
        imageView.post(ImageViewPostRunnable(imageView))

        // An empty image URL skips loading and instead sends a tracking event with value 1 and the
        // item's track parameters.
        if (!TextUtil.isEmpty(mData.imageUrl)) {
            Glide.with(view.context)
                .asDrawable()
                .load(mData.imageUrl)
                .listener(ImageRequestListener(this@ImageFragment))
                .into(imageView)
        } else {
            PopupTrackingUtil.track("d_swan_popup", 1, mData.trackParams)
        }

        imageView.setOnClickListener(
            ImageClickListener(
                this@ImageFragment,
                imageView
            )
        )

        val button = view.findViewById<ImageView>(com.didi.pay.R.id.iv_close)
        button.setOnClickListener(CloseClickListener(this@ImageFragment))
    }

    /** Loads the image again into image_view. */
    fun loadImage() {
        // Returns without doing anything when the fragment has no view, such as before
        // onCreateView or after onDestroyView.
        val imageView = view?.findViewById<ImageView>(R.id.image_view) ?: return
        if (!TextUtil.isEmpty(mData.imageUrl)) {
            Glide.with(imageView.context).asDrawable().load(mData.imageUrl)
                .listener(ImageRequestListener(this)).into(imageView)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the jump URL belongs to whichever item fragment was
        // resumed last.
        SplashApi.setJumpUrl(mData.jumpUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
