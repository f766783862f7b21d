/*
 * Holds the app's top-level screens in a single container. On first run only the language screen
 * goes there, and the bottom bar is hidden. After that, the bar's selection goes through openTab,
 * which asks tabFragment for a new fragment and replaces the container with it. Hosted screens
 * reach the bar, the intro overlay and recreate() through the listener interfaces this activity
 * implements.
 */
package com.tortator.software.en30000wordwithpicture.activity.navigation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.databinding.ActivityNavigationBinding
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.ui.CollectionVocabFragment
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.ui.FlashCardFragment
import com.tortator.software.en30000wordwithpicture.fragment.profile.ui.ProfileFragment
import com.tortator.software.en30000wordwithpicture.fragment.topic.ui.TopicVocabFragment
import com.tortator.software.en30000wordwithpicture.fragment.language.ui.SetLanguageFragment
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences

/**
 * The main screen: the bottom navigation switches the container between the app's top screens.
 */
class NavigationActivity : AppCompatActivity(), BottomNavigationViewListener, RecreateListener {
    private lateinit var binding: ActivityNavigationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every selection builds a new fragment through openTab, so a tab's screen starts fresh
        // each time it is shown.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            openTab(item.itemId)
        }
        // First start (firstRun not yet set): the language screen, which also downloads the data,
        // comes before the tabs; its Continue sets firstRun and opens this screen again.
        if (!AppPreferences.firstRun) hideBottomNav()
        // After a recreate the fragment manager restores the container's fragment itself, so a
        // fragment is only placed here on a fresh start; replacing it again would discard the
        // restored one.
        if (savedInstanceState == null) {
            if (!AppPreferences.firstRun) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container_navigation_activity, SetLanguageFragment.newInstance())
                    .commit()
            } else openTab(binding.bottomNavigation.selectedItemId)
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
        R.id.navigation_topics -> TopicVocabFragment.newInstance()
        R.id.navigation_collections -> CollectionVocabFragment.newInstance()
        R.id.navigation_flash_cards -> FlashCardFragment.newInstance()
        R.id.navigation_profile -> ProfileFragment.newInstance()
        else -> null
    }

    override fun hideBottomNav() {
        // GONE, unlike INVISIBLE, also gives up the bar's space in the layout.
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

    /**
     * recreate() passes a saved state, so onCreate keeps the restored fragment and applies the
     * firstRun check to the bar again.
     */
    override fun onRecreate() {
        recreate()
    }
}
