/*
 * Shows a swipeable pager of word cards over the lock screen, with buttons for torch, camera,
 * auto-advance, auto-played audio, upgrade and unlock. Cards come from a local database load in
 * onCreate, and more can arrive from a view model that exists only when a topic JSON file is
 * present. Page selection drives both the delayed audio playback and the request for more cards. A
 * single main-thread handler runs the auto-advance loop and is cleared by the pause path and by
 * onDestroy. The toggle fields hold the button states between clicks.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.databinding.ActivityLockFullScreenBinding
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.adapter.LockFullScreenAdapter
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenData
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenDbHelper
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.Model
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.viewmodel.LoadingStateLockFullScreenViewModel
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.viewmodel.LockFullScreenViewModel
import com.tortator.software.en30000wordwithpicture.lockfullscreen.utils.SharedPref
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.pulse
import java.io.File

class LockFullScreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLockFullScreenBinding
    private lateinit var adapterLockFullScreen: LockFullScreenAdapter
    private var viewModel: LockFullScreenViewModel? = null
    private var sharedPref: SharedPref? = null
    /**
     * playAudio and isAmericanAccent are read once when the activity is built, so an accent change
     * made while it is open does not apply until it is recreated.
     */
    private val playAudio = PlayAudio.sharedInstance
    private val isAmericanAccent = AppPreferences.isAmericanAccent
    private val autoPlayHandler = Handler(Looper.getMainLooper())
    private lateinit var cameraManager: CameraManager
    /**
     * Request code passed with the camera permission request.
     */
    private val cameraRequestId = 1222
    /**
     * Milliseconds used both as the first wait and as the gap between auto-advanced pages.
     */
    private var autoPlayDelay = 3000L
    private var isFlash = false
    private var isAutoPlayAudio = false
    /**
     * True while the auto-advance loop is meant to run; the slider click flips it only after
     * calling pause or resume, so those methods see the old value.
     */
    private var autoPlay = false

    /**
     * Window flags are set before inflating the layout so the activity can appear above the
     * keyguard; FLAG_SHOW_WHEN_LOCKED is added on every API level, together with
     * FLAG_DISMISS_KEYGUARD.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("lifecycle","onCreate")
        /** Use Window Manager below API Level 27, otherwise, use setShowWhenLocked(boolean). */
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }

        /** Enable Window Manager Flags on the App Window. */
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        /** Leave full screen mode. */
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = ActivityLockFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPref = SharedPref(this)
        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val listData = Model(LockFullScreenDbHelper()).loadAllData()
        // The pager needs more than ten stored rows: with exactly ten, the activity closes at once
        // and nothing is shown.
        if (listData.size > 10) {
            // The view model (if any) is made first, so the adapter gets it; the adapter must exist
            // before data is added below, because adapterLockFullScreen is lateinit.
            setUpObservation()
            setAdapter()
            // A random row goes first, so the opening page varies; that row then appears again in
            // order, giving n + 1 pages for n rows before any view-model cards.
            adapterLockFullScreen.addData(listData.random())
            listData.forEach {
                adapterLockFullScreen.addData(it)
            }
            initActionMethod()
        } else {
            finish()
        }
    }

    /**
     * Wires every button; it runs only after setAdapter, so handlers can rely on the adapter and
     * pager being ready.
     */
    private fun initActionMethod() {
        binding.imbFlashLight.setOnClickListener {
            it.pulse()
            binding.imbFlashLight.background = null
            if (!isFlash) {
                // The torch uses the first camera id. isFlash only mirrors what this button last
                // set, not the real torch state; a device without a camera or flash keeps it off.
                try { cameraManager.setTorchMode(cameraManager.cameraIdList[0], true) } catch (e: Exception) { return@setOnClickListener }
                isFlash = true
                binding.imbFlashLight.setImageResource(R.drawable.ic_flash)
            } else {
                // Turning the torch off resets the flag and icon even when the call fails, so the
                // button can always return to its off state.
                try { cameraManager.setTorchMode(cameraManager.cameraIdList[0], false) } catch (e: Exception) { }
                isFlash = false
                binding.imbFlashLight.setImageResource(R.drawable.ic_flashlight_off)
            }
        }
        binding.imbCamera.setOnClickListener {
            it.pulse()
            // The values -1 and 0 are the platform's denied and granted results. The request is
            // asynchronous, so on a first click the second check still sees denied and nothing
            // opens until the next click after granting.
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == -1) ActivityCompat.requestPermissions(this , arrayOf(Manifest.permission.CAMERA) , cameraRequestId)
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == 0) {
                // The lock activity is closed before the capture intent is started, so the camera
                // opens without this screen behind it.
                finish()
                startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
            }
        }
        binding.imbAutoPageSlider.setOnClickListener {
            it.pulse()
            binding.imbAutoPageSlider.background = null
            binding.imbAutoPageSlider.setColorFilter(Color.argb(255, 255, 255, 255))
            // Trace: autoPlay starts false, so the first click calls resumeAutoPlay, which posts
            // the loop, then sets autoPlay to true; the next click calls pauseAutoPlay, which
            // removes it, then sets false.
            if(autoPlay) {
                pauseAutoPlay()
                binding.imbAutoPageSlider.setImageResource(R.drawable.ic_baseline_play_arrow_24)
            } else{
                resumeAutoPlay()
                binding.imbAutoPageSlider.setImageResource(R.drawable.ic_baseline_pause_24)
            }
            autoPlay = !autoPlay
        }
        binding.imbUpgrade.setOnClickListener {
            it.pulse()
            startActivity(Intent(this, PurchaseActivity::class.java))
        }
        binding.imbAutoPlayAudio.setOnClickListener {
            it.pulse()
            isAutoPlayAudio = !isAutoPlayAudio
            binding.imbAutoPlayAudio.background = null
            if(isAutoPlayAudio) {
                binding.imbAutoPlayAudio.setBackgroundResource(R.drawable.ic_speak)
            } else {
                binding.imbAutoPlayAudio.setBackgroundResource(R.drawable.ic_speak_off)
            }

        }
        binding.imbBackPage.setOnClickListener {
            it.pulse()
            // ViewPager2 ignores a target outside the item range, so Back on the first page stays
            // put.
            binding.viewPagerLockFullScreen.setCurrentItem(binding.viewPagerLockFullScreen.currentItem - 1, true)
        }
        binding.imbNextPage.setOnClickListener {
            it.pulse()
            binding.viewPagerLockFullScreen.setCurrentItem(binding.viewPagerLockFullScreen.currentItem + 1, true)
        }
        val translatedName = Translator.getTranslator(FileNameTranslator.Unlock.fileName)
        // Falls back to the English label when no translation is found.
        binding.btnFinish.text = translatedName ?: "Unlock"
        binding.btnFinish.setOnClickListener {
            it.pulse()
            // finishAffinity closes every activity in this task, not only this one.
            finishAffinity()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        //Avoid user back action by add this method and do nothing inside
    }

    /**
     * Removes every pending message on autoPlayHandler, which stops the self-reposting loop.
     */
    private fun pauseAutoPlay() {
        if(autoPlay) autoPlayHandler.removeCallbacksAndMessages(null)
    }

    private fun resumeAutoPlay() {
        if(!autoPlay) initAutoPlay()
    }
    /**
     * Existing callbacks are cleared first so repeated calls never leave two loops advancing the
     * pager together. Each run advances one page and reposts itself, so pages change every
     * autoPlayDelay until cleared.
     */
    private fun initAutoPlay() {
        autoPlayHandler.removeCallbacksAndMessages(null)
        if(!autoPlay) {
            autoPlayHandler.postDelayed(object : Runnable {
                override fun run() {
                    binding.viewPagerLockFullScreen.setCurrentItem(binding.viewPagerLockFullScreen.currentItem + 1, true)
                    autoPlayHandler.postDelayed(this, autoPlayDelay)
                }
            }, autoPlayDelay)
        }
    }
    private fun setUpObservation() {
        // The topic file is looked up by a fixed path in the app's data directory; when it is
        // absent, viewModel stays null and only database cards are shown.
        val path = Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_root/element_words"
        val file = File(path, "test.json")
        if (file.exists()) {
            viewModel = ViewModelProvider(this)[LockFullScreenViewModel::class.java]
            viewModel?.setupModelTopic(file, "test.json")
            viewModel?.apply {
                loadingStateLockFullScreenViewModel.observe(this@LockFullScreenActivity) {
                    // Cards are requested with setupData(0, 5) only after the view model reports
                    // END_SETUP_MODEL, since they depend on the loaded topic.
                    if (it == LoadingStateLockFullScreenViewModel.END_SETUP_MODEL) {
                        setupData(0, 5)
                    }
                }
                // Each card the view model loads is added as a page.
                getCardModel.observe(this@LockFullScreenActivity) {
                    adapterLockFullScreen.addData(it)
                }
            }
        }
    }

    private fun setAdapter() {
        // viewModel is null here when there is no topic file.
        adapterLockFullScreen = LockFullScreenAdapter(this, arrayListOf(), viewModel)
        binding.viewPagerLockFullScreen.adapter = adapterLockFullScreen
        binding.viewPagerLockFullScreen.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Audio starts 500 ms after the page settles, using the position captured at
                // selection; a null item at that position plays nothing.
                if(isAutoPlayAudio) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        adapterLockFullScreen.getItemAtPosition(position)?.let { item ->
                            playAudio(item)
                        }
                    }, 500)
                }
                // More cards are requested near the end. With 20 items, positions 15 and 19
                // trigger updateCards; this does nothing without a view model.
                if (position == adapterLockFullScreen.itemCount - 5 || position == adapterLockFullScreen.itemCount - 1) viewModel?.updateCards()
            }
        })
    }

    /**
     * Only LockFullScreenData items have audio here; other types return early. The US or UK clip
     * is chosen by the accent setting, and a null clip plays nothing.
     */
    fun playAudio(data: Any) {
        if (data is LanguageDatasets) return
        if (data !is LockFullScreenData) return

        if (isAmericanAccent) {
            data.audioEnUs?.let {
                playAudio.playAudio(it)
            }
        } else data.audioEnUk?.let {
            playAudio.playAudio(it)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the locking flag in SharedPref when this screen is destroyed, then stops the
        // auto-advance loop so it cannot touch the pager after destruction.
        sharedPref?.setIsLocking(false)
        autoPlayHandler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        super.onStop()
    }
}
