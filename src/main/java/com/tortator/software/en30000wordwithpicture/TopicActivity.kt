package com.tortator.software.en30000wordwithpicture

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.tortator.software.en30000wordwithpicture.fragment.BooksFragment
import com.tortator.software.en30000wordwithpicture.fragment.PopUpDialogFragmentListener
import com.tortator.software.en30000wordwithpicture.fragment.SettingsBottomSheetFragment
import com.tortator.software.en30000wordwithpicture.fragment.TopicsFragment
import com.tortator.software.en30000wordwithpicture.fragment.UnlockContentListener
import com.tortator.software.en30000wordwithpicture.fragment.UpdateBadgeListener
import com.tortator.software.en30000wordwithpicture.ratingdialog.AppRating
import com.tortator.software.en30000wordwithpicture.sharepreference.RateApp
import com.tortator.software.en30000wordwithpicture.translate.Translator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

import java.io.File

import unnamed.AppPreferences

import www.sanju.motiontoast.MotionToast

class TopicActivity : AppCompatActivity(), UpdateBadgeListener, PopUpDialogFragmentListener,
	UnlockContentListener, NavigationView.OnNavigationItemSelectedListener {
	
	private val TOPIC_PROGRESS = "TOPIC_PROGRESS"
	
	// ads removal
	private var didAdsRemovalPurchased = AdsPreferences.isAdsRemove
	
	// ads
	private var mRewardedAd: RewardedAd? = null
	private var mIsLoading: Boolean = false
	
	// callback for refresh
	var fragmentRefreshListener : FragmentRefreshListener? = null

	private val drawer_layout get() = findViewById<DrawerLayout>(R.id.drawer_layout)
	private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
	private val nav_view get() = findViewById<NavigationView>(R.id.nav_view)
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_topic)
		
		// don't let the screen sleep while the user is active
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		
		// hide action bar
		try{ this.supportActionBar!!.hide() }
		catch (e: NullPointerException) {}
		
		// if user did not purchased the ads removal we will show the billing dialog
		if (!AdsPreferences.isAdsRemove){
			// The billing dialog opens on every creation of this activity while ads are not
			// removed, including after rotation.
			openBillingFragment()
		} else {
			// With ads removed, the store block at the top is hidden instead of offering the
			// purchase again.
			findViewById<RelativeLayout>(R.id.store_MainTopicRelativeLayout).visibility = View.GONE
		}
		
		// If the app is first run, set the "first run" flag
		if (!AppPreferences.firstRun) {
			AppPreferences.firstRun = true
			// Progress keys are seeded before LanguagesActivity opens, so every topic code already
			// has a stored 0 when later screens read it.
			setupTopicProgressValues()
			val intent = Intent(this, LanguagesActivity::class.java)
			startActivity(intent)
		}
		
		// prepare data for when needed
		setupDownloadData()
		
		// action methods
		initActionMethods()
		
		// rate
		initRate()
		
		// update badge number
		setupBadge()
		
		// setup navigationBar
		findViewById<BottomNavigationView>(R.id.navigationView).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
		
		// init: the first tab goes on no back stack, so Back from it leaves the screen; after a
		// rotation the fragment manager brings back the tab that was shown, and its back stack.
		if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.container, TopicsFragment.newInstance()).commit()
		
		// drawer toggle in the toolbar
		val toggle = ActionBarDrawerToggle(
			this,
			drawer_layout,
			toolbar,
			R.string.navigation_drawer_open,
			R.string.navigation_drawer_close
		)
		
		drawer_layout.addDrawerListener(toggle)
		// syncState puts the toolbar icon in line with the drawer's current open or closed state.
		toggle.syncState()
		
		// for add side navigator
		nav_view.setNavigationItemSelectedListener(this)
		
		// side menu
		displayScreen(-1)
		
		// this is for localization for title of items in navigationView
		setTitleNavigationView()
		
		// A null translation falls back to the English title; the same check runs again when the
		// Topics tab is picked.
		if (Translator.getTranslator(FileNameTranslator.Topic.fileName) != null){
			findViewById<TextView>(R.id.idTextMainTopic).text = Translator.getTranslator(FileNameTranslator.Topic.fileName)
		} else {
			findViewById<TextView>(R.id.idTextMainTopic).text = "Topic"
		}
		
	}
	
	override fun onStart() {
		super.onStart()
	}
	
	override fun onResume() {
		super.onResume()
	}
	
	// this method helps us to switch between fragments
	private fun openFragment(fragment: Fragment) {
		// Every switch goes on the back stack, so Back steps through earlier tabs before leaving
		// the activity.
		val transaction = supportFragmentManager.beginTransaction()
		transaction.replace(R.id.container, fragment)
		transaction.addToBackStack(null)
		transaction.commit()
	}
	
	// On selecting bottom navigation view items
	private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
		when (item.itemId) {
			R.id.navigation_topics -> {
				if (Translator.getTranslator(FileNameTranslator.Topic.fileName) != null){
					findViewById<TextView>(R.id.idTextMainTopic).text = Translator.getTranslator(FileNameTranslator.Topic.fileName)
				} else {
					findViewById<TextView>(R.id.idTextMainTopic).text = "Topic"
				}

				openFragment(TopicsFragment.newInstance())
				return@OnNavigationItemSelectedListener true
			}
			R.id.navigation_books -> {
				if (Translator.getTranslator(FileNameTranslator.GeneralVocabulary.fileName) != null){
					findViewById<TextView>(R.id.idTextMainTopic).text = Translator.getTranslator(FileNameTranslator.GeneralVocabulary.fileName)
				} else {
					findViewById<TextView>(R.id.idTextMainTopic).text = "Books"
				}
				
				openFragment(BooksFragment.newInstance())
				return@OnNavigationItemSelectedListener true
			}
		}
		// Returning false for unknown ids leaves the bottom bar selection unchanged.
		false
	}
	
	// this method checks if the topic image has been saved before or not
	private fun setupDownloadData(){
		val topicElement = FetchDatabase.getSharedInstance().getTopicElement()
		if (topicElement != null) {
			// The image is looked up by name under topic_images, where the download puts it; only
			// when that file is missing is a download started.
			val file = File(
				Environment.getDataDirectory()
					.toString() + "/data/$packageName/topic_images/",
				topicElement.image
			)
			// if image not saved yet it will be downloaded
			if (!file.exists()) {
				// download the topic image
				val dataDownloadMain = MyDownloadManager(object: MyDownloadListener{
					override fun onStartDownload() {
					}
					
					override fun onProgress(progress: Int) {
					}
					
					override fun onFinishDownload() {
					}
					
					override fun onFail(errorInfo: String) {
					}
					
				})

				dataDownloadMain.download(
					DataDownloadType.TopicImages,
					topicElement.image
				)
			}
		}

	}
	
	// create a shared preferences that will help us know if topic is completed or not
	private fun setupTopicProgressValues(){
		val topicProgress = getSharedPreferences(TOPIC_PROGRESS, Context.MODE_PRIVATE)
		val editor = topicProgress.edit()
		
		val data = FetchDatabase.getSharedInstance().getTopicData()
		
		data?.let {
			for (c in data){
				// Each topic code maps to 0; a duplicate code is written twice and still ends as a
				// single key. A null topic list leaves the preferences empty.
				editor.putInt(c.code, 0)
				// apply() inside the loop queues one asynchronous write per topic; the values are
				// the same as with one apply() after the loop.
				editor.apply()
			}
		}
	}
	
	// Its for actions of everything
	private fun initActionMethods() {
		
		// when user tapped on saved going to saved vocabulary
		findViewById<ImageButton>(R.id.btnSaved).setOnClickListener {
			fragmentRefreshListener?.onSavedTopic()
		}
		
		// click on random image button
		findViewById<ImageButton>(R.id.btnRandomTopic).setOnClickListener {
			fragmentRefreshListener?.onRandomTopic()
		}
		
		// for show a dialog when user tapped billing image top
		findViewById<ImageButton>(R.id.billingTopicImageButton).startAnimation(
			AnimationUtils.loadAnimation(
				this,
				R.drawable.rotate
			)
		)
		
		findViewById<ImageButton>(R.id.billingTopicImageButton).setOnClickListener {
			startActivity(Intent(this, PurchaseActivity::class.java))
		}
		
	}
	
	private fun setupBadge() {
		// The badge shows the size of the saved topic collection at the time of the call;
		// onUpdateBadge re-runs this after each save or un-save.
		val savedTopics = FetchDatabase.getSharedInstance().savedTopic

		val savedCount = savedTopics.size
		
		findViewById<TextView>(R.id.badge_notification_topic).text = savedCount.toString()
	}
	
	// listener for update the badge when user save or un-save items
	override fun onUpdateBadge() {
		setupBadge()
	}

	private fun openBillingFragment(){
		startActivity(Intent(this, PurchaseActivity::class.java))
	}
	
	// listener for firing ad video when user tap on the button
	override fun watchNowButtonClick() {
		showRewardedVideo()
	}
	
	override fun dismissButtonClick() {

	}
	
	// method for load rewarded video ad
	private fun loadRewardedAd() {
		// Initialize the Google Mobile Ads SDK.
		MobileAds.initialize(this) {}
		// A load is only started when no ad is held, so repeated taps while one is cached do not
		// replace it; mIsLoading is set here but never read in this class, so a second load can
		// start while one is in flight.
		if (mRewardedAd == null) {
			val adRequest: AdRequest = AdRequest.Builder().build()
			mIsLoading = true
			RewardedAd.load(this, AdsSetting.sharedInstance.adUnitIdRewarded(), adRequest, object:
				RewardedAdLoadCallback() {
				override fun onAdFailedToLoad(loadAdError: LoadAdError) {
					mIsLoading = false
					mRewardedAd = null
				}
				
				override fun onAdLoaded(rewardedAd: RewardedAd) {
					mRewardedAd = rewardedAd
					mIsLoading = false
				}
			})
		}
	}
	
	// method for show rewarded video ad
	private fun showRewardedVideo() {
		// With no ad loaded yet, the tap shows the internet toast and starts a load; the user has
		// to tap again once it arrives.
		if (mRewardedAd == null){
			val translator = Translator.getTranslator(FileNameTranslator.PleaseCheckYourInternetConnectionAndTryAgain.fileName)
			MotionToast.darkToast(
				this,
				translator,
				"",
				MotionToast.TOAST_NO_INTERNET,
				MotionToast.GRAVITY_BOTTOM,
				MotionToast.LONG_DURATION,
				ResourcesCompat.getFont(this, R.font.helvetica_regular)
			)
			
			loadRewardedAd()
		} else {
			mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
				override fun onAdShowedFullScreenContent() {
					//	Called when ad is shown.
				}
				
				// Clearing the reference and loading again means each ad is shown once and the
				// next one is fetched as soon as this one closes.
				override fun onAdDismissedFullScreenContent() {
					// Called when ad is dismissed.
					//	Don't forget to set the ad reference to null so you
					//	don't show the ad a second time.
					mRewardedAd = null
					loadRewardedAd()
				}
				
				// On a show failure the reference is cleared but no new load starts; the next
				// watch tap finds null, shows the internet toast and triggers the load.
				override fun onAdFailedToShowFullScreenContent(adError: AdError) {
					// Called when ad fails to show.
					// Set the ad reference to null so you don't show the ad a second time.
					mRewardedAd = null
				}
			}
			mRewardedAd?.let {
				// The reward lambda runs only when the user earns the reward, so didWatchAd is not
				// called for an ad closed early.
				it.show(this) {

					fragmentRefreshListener?.didWatchAd()
				}
			}
		}
	}
	
	// init rate
	private fun initRate() {
		// The app's own rating dialog asks once its conditions are met; a rate or a feedback answer
		// reaches actionListener.
		AppRating.Builder(this)
			.setAdditionalRateNowButtonClickListener { actionListener.onRateClickListener() }
			.setCustomFeedbackButtonClickListener { actionListener.onDislikeClickListener() }
			.showIfMeetsConditions()
		
	}
	
	/**
	 * The rating dialog's answers (initRate).
	 */
	private val actionListener = object {
		fun onRateClickListener() {
			val translator = Translator.getTranslator(FileNameTranslator.RateGreatChoice.fileName)
			if (translator != null){
				Toast.makeText(this@TopicActivity, translator, Toast.LENGTH_LONG).show()
			} else {
				Toast.makeText(this@TopicActivity, "Great choice! ♡", Toast.LENGTH_LONG).show()
			}
			
			// Records that the user chose to rate, for later checks through RateApp.
			RateApp.isRateApp = true
		}
		
		fun onDislikeClickListener() {
			val translator = Translator.getTranslator(FileNameTranslator.RateOhThatSad.fileName)
			if (translator != null){
				Toast.makeText(this@TopicActivity, translator, Toast.LENGTH_LONG).show()
			} else {
				Toast.makeText(this@TopicActivity, "Oh... that's sad! :(", Toast.LENGTH_LONG).show()
			}
			
			val intent = Intent(Intent.ACTION_SENDTO)
			intent.data = Uri.parse("mailto: " + "support@lexicon-app.example")
			// EXTRA_EMAIL takes an array of addresses; the recipient comes from the mailto URI.
			intent.putExtra(Intent.EXTRA_EMAIL, "Hello")
			intent.putExtra(Intent.EXTRA_SUBJECT, "English Vocabulary - 90.000 Words with Pictures")
			// Without a mail app to handle ACTION_SENDTO, this call throws
			// ActivityNotFoundException.
			startActivity(intent)
		}
		
	}
	// end rate
	
	override fun onBackPressed() {
		// Back closes an open drawer first and only pops fragments or finishes when the drawer is
		// shut.
		if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
			drawer_layout.closeDrawer(GravityCompat.START)
		} else {
			super.onBackPressed()
		}
	}
	
	// handle navigation view item clicks here
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		displayScreen(item.itemId)
		drawer_layout.closeDrawer(GravityCompat.START)
		return true
	}
	
	// handle navigation view item clicks here
	private fun displayScreen(id: Int) {
		when (id) {
			R.id.nav_change_language -> {
				val intent = Intent(this, LanguagesActivity::class.java)
				startActivity(intent)
			}
			R.id.nav_settings -> {
				val settingsBottomSheetFragment = SettingsBottomSheetFragment()
				settingsBottomSheetFragment.show(supportFragmentManager, "Dialog")
			}
			R.id.nav_share -> {
				val sendIntent: Intent = Intent().apply {
					action = Intent.ACTION_SEND
					putExtra(Intent.EXTRA_TEXT, "Hey Check out this Great app:")
					type = "text/plain"
				}
				
				val shareIntent = Intent.createChooser(sendIntent, "Share To:")
				startActivity(shareIntent)
			}
			R.id.nav_rate -> {
				startActivity(
					Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.software.en30000wordwithpicture")
					)
				)
			}
			R.id.nav_aboutUs -> {
				startActivity(
					Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://lexicon-app.example/")
					)
				)
			}
			R.id.nav_privacyPolicy -> {
				startActivity(
					Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://lexicon-app.example/privacy-policy/")
					)
				)
			}
			R.id.nav_termsConditions -> {
				startActivity(
					Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://lexicon-app.example/terms-and-conditions/")
					)
				)
			}
		}
	}
	
	private fun setTitleNavigationView() {
		val navMenu: Menu = nav_view.menu
		
		val changeLanguage = Translator.getTranslator(FileNameTranslator.ChangeLanguage.fileName)
		// A null translation keeps the title from the menu resource, so untranslated items still
		// show their default text.
		if (changeLanguage != null){
			navMenu.findItem(R.id.nav_change_language).title = changeLanguage
		}
		
		val setting = Translator.getTranslator(FileNameTranslator.Setting.fileName)
		if (setting != null){
			navMenu.findItem(R.id.nav_settings).title = setting
		}
		
		val shareApps = Translator.getTranslator(FileNameTranslator.shareApps.fileName)
		if (shareApps != null){
			navMenu.findItem(R.id.nav_share).title = shareApps
		}
		
		val rateThisApp = Translator.getTranslator(FileNameTranslator.RateThisApp.fileName)
		if (rateThisApp != null){
			navMenu.findItem(R.id.nav_rate).title = rateThisApp
		}
		
		val aboutApp = Translator.getTranslator(FileNameTranslator.AboutApp.fileName)
		if (aboutApp != null){
			navMenu.findItem(R.id.nav_aboutUs).title = aboutApp
		}
		
		val privacyPolicy = Translator.getTranslator(FileNameTranslator.privacyPolicy.fileName)
		if (privacyPolicy != null){
			navMenu.findItem(R.id.nav_privacyPolicy).title = privacyPolicy
		}
		
		val termsOfUse = Translator.getTranslator(FileNameTranslator.TermsOfUse.fileName)
		if (termsOfUse != null){
			navMenu.findItem(R.id.nav_termsConditions).title = termsOfUse
		}
		
	
	}
}
