/*
 * Sizes the single subtitle of this welcome page once its view exists: fontSize times a fixed
 * factor times the value from bestFrameSizeScreen, in sp.
 */
package com.tortator.software.en30000wordwithpicture.appintroduction

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tortator.software.en30000wordwithpicture.databinding.FragmentWelcome1Binding
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.utils.bestFrameSizeScreen
import kotlin.properties.Delegates

class Welcome1Fragment : Fragment() {
    private lateinit var binding: FragmentWelcome1Binding

    /**
     * Captured at construction, so a later preference change is seen only by a new fragment
     * instance.
     */
    private var fontSize = AppPreferences.fontSize
    private var fontBig = 0.0006F
    private val fontMedium = 0.0004F
    private var frameSize: Int by Delegates.notNull()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWelcome1Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        frameSize = bestFrameSizeScreen(requireActivity())
        // Example: fontSize 20 and frameSize 1000 give 20 × 0.0004 × 1000 = 8 sp. frameSize must
        // be assigned just above, since reading it earlier would throw.
        binding.tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
    }
}
