/*
 * Popup shown once a topic's data is loaded. It displays the topic image and a name in the
 * language from `AppPreferences.codeLanguage`, falling back to "en". It also shows translated
 * button labels and buttons that start the slideshow, collection, explore and games activities.
 * The finish button reports to the hosting activity through `PopUpDialogFragmentListener`
 * (captured in `onAttach`) and then closes the dialog. Setting up the view ends with
 * `FetchDatabase.loadSavedDataDatabase()`.
 */
package com.tortator.software.en30000wordwithpicture.fragment

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.CollectionActivity
import com.tortator.software.en30000wordwithpicture.activity.ExploreActivity
import com.tortator.software.en30000wordwithpicture.activity.SlideShowActivity
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.games.GamesCollectionActivity
import com.tortator.software.en30000wordwithpicture.translate.Translator
import unnamed.AppPreferences

class PopUpDialogFragment : DialogFragment() {

    /**
     * Set only when the host context implements the interface; otherwise it stays null.
     */
    private var listener: PopUpDialogFragmentListener? = null
    /**
     * Read once when the fragment is constructed, not on each view creation.
     */
    private val codeLanguage = AppPreferences.codeLanguage
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PopUpDialogFragmentListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val viewInflate = inflater.inflate(R.layout.fragment_pop_up_dialog, container, false)

        // Does nothing while `listener` is null: no callback, and the dialog stays open.
        viewInflate.findViewById<Button>(R.id.btn_finish).setOnClickListener {
            listener?.let {
                listener?.dismissButtonClick()
                dismiss()
            }
        }

        // Slideshow, collection and explore leave the dialog open behind the new activity; only
        // the game button also dismisses it.
        viewInflate.findViewById<ImageButton>(R.id.img_btn_slide_show).setOnClickListener {
            startActivity(Intent(requireActivity(), SlideShowActivity::class.java))
        }

        viewInflate.findViewById<ImageButton>(R.id.img_btn_collection).setOnClickListener {
            startActivity(Intent(requireActivity(), CollectionActivity::class.java))
        }

        viewInflate.findViewById<ImageButton>(R.id.img_btn_explore).setOnClickListener {
            startActivity(Intent(requireActivity(), ExploreActivity::class.java))
        }

        viewInflate.findViewById<ImageButton>(R.id.img_btn_game).setOnClickListener {
            startActivity(Intent(requireActivity(), GamesCollectionActivity::class.java))
            dismiss()

        }

        return viewInflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no current topic, the image and title keep their layout defaults, but labels are
        // still translated.
        val model = FetchDatabase.sharedInstance.topicElement

        if (model != null) {
            val img = model?.image!!
            SetImagesView.sharedInstance.setImagesViewTopic(
                img,
                this@PopUpDialogFragment.view?.findViewById(R.id.idImageViewTopic)!!
            )
            // If `codeLanguage` is "fr" and the map has no "fr" key, the "en" entry is shown
            // instead.
            if (model.topicTranslate[codeLanguage] == null) {
                view.findViewById<TextView>(R.id.idTextTopic).text =
                    model.topicTranslate.get("en")
            } else {
                view.findViewById<TextView>(R.id.idTextTopic).text =
                    model.topicTranslate.get(codeLanguage)
            }
        }

        //setup translator

        var slideShowText = Translator.getTranslator(FileNameTranslator.Slideshow.fileName)
        // Each label keeps its layout text when the translator returns null.
        if (slideShowText != null) {
            this.view?.findViewById<TextView>(R.id.idSlideShow)?.text =
                slideShowText
        }

        var collection = Translator.getTranslator(FileNameTranslator.Collection.fileName)
        if (collection != null) {
            this.view?.findViewById<TextView>(R.id.idCollection)?.text =
                collection
        }

        var explore = Translator.getTranslator(FileNameTranslator.Explore.fileName)
        if (explore != null) {
            this.view?.findViewById<TextView>(R.id.idExplore)?.text =
                explore
        }

        var finish = Translator.getTranslator(FileNameTranslator.Finish.fileName)
        if (finish != null) {
            this.view?.findViewById<Button>(R.id.btn_finish)?.text =
                finish
        }

        var game = Translator.getTranslator(FileNameTranslator.Games.fileName)
        if (game != null) {
            this.view?.findViewById<TextView>(R.id.idGameTextView)?.text =
                game
        }

        // Runs every time the view is created, after the labels are set.
        FetchDatabase.sharedInstance.loadSavedDataDatabase();
    }


}
