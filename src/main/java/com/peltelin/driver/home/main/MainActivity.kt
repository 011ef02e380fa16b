/*
 * Home page that shows four sections from HomeRepository, each as loading, its text, or a failure
 * with a code. The repository calls showHome back and passes itself, and showHome reads every
 * section from it.
 */
package com.peltelin.driver.home.main

import android.os.Bundle
import android.widget.TextView
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.banner.HomeBanner

/**
 * The app's start, the home page: on start it asks for the home data and the popup banner.
 */
class MainActivity : BaseRawActivity() {

    private val repository = HomeRepository(::showHome)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_main)
    }

    override fun onStart() {
        super.onStart()
        // Requested on every start, so returning to the page refreshes all sections and asks for
        // the popup banner again.
        repository.request(HomeRepository.FLAGS_ALL)
        HomeBanner.requestBanner(HomeBanner.popupTag)
    }

    override fun onDestroy() {
        repository.cancel()
        super.onDestroy()
    }

    private fun showHome(home: HomeRepository) {
        show(R.id.home_header, home.isHeaderInfoReady(), home.headerInfoCode(), home.headerInfo)
        show(R.id.home_loc, home.isLocInfoReady(), home.locInfoCode(), home.locInfo)
        show(R.id.home_reward, home.isRewardInfoReady(), home.rewardInfoCode(), home.rewardInfo)
        show(R.id.home_hot_map, home.isHotMapInfoReady(), home.hotMapInfoCode(), home.hotMapInfo)
    }

    private fun show(id: Int, ready: Boolean, code: Int, text: String?) {
        // Not ready shows the loading text, and ready with text shows that text. Ready with null
        // text shows the failure string formatted with the code, so code 3 fills the string's
        // argument with 3.
        findViewById<TextView>(id).text = when {
            !ready -> getString(R.string.home_loading)
            text != null -> text
            else -> getString(R.string.home_load_failed, code)
        }
    }
}
