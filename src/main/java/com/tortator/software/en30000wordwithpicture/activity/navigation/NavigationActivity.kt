package com.tortator.software.en30000wordwithpicture.activity.navigation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.databinding.ActivityNavigationBinding

/**
 * Countdown length in seconds for this file's timer.
 */
private const val COUNTER_TIME = 5L

/**
 * The main screen: the bottom navigation switches the container between the app's top screens.
 */
class NavigationActivity : AppCompatActivity(), BottomNavigationViewListener, RecreateListener {
    private lateinit var binding: ActivityNavigationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            openTab(item.itemId)
        }
        if (savedInstanceState == null) {
            openTab(binding.bottomNavigation.selectedItemId)
        }
    }

    /** Shows the tab's screen; false keeps the selection where it was. */
    private fun openTab(itemId: Int): Boolean {
        val fragment = tabFragment(itemId) ?: return false
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_navigation_activity, fragment)
            .commit()
        return true
    }

    private fun tabFragment(itemId: Int): Fragment? = when (itemId) {
        else -> null
    }

    override fun hideBottomNav() {
        binding.bottomNavigation.visibility = View.GONE
    }

    override fun showBottomNav() {
        binding.bottomNavigation.visibility = View.VISIBLE
    }

    override fun hideIntroApp() {
        binding.flIntroAPP.visibility = View.GONE
    }

    override fun showIntroApp() {
        binding.flIntroAPP.visibility = View.VISIBLE
    }

    override fun onRecreate() {
        recreate()
    }
}
