/*
 * Sizes the three welcome titles once the view exists, using a font preference and the value from
 * bestFrameSizeScreen. Each text size in sp is fontSize times a fixed factor times frameSize, and
 * the first title uses the larger factor.
 */
package com.tortator.software.en30000wordwithpicture.appintroduction

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tortator.software.en30000wordwithpicture.databinding.FragmentWelcome0Binding
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.utils.bestFrameSizeScreen
import kotlin.properties.Delegates

class Welcome0Fragment : Fragment() {
    private lateinit var binding: FragmentWelcome0Binding

    /**
     * Read once when the fragment is constructed, so a preference change shows only in a new
     * instance.
     */
    private var fontSize = AppPreferences.fontSize
    private var fontBig = 0.0006F
    private val fontMedium = 0.0004F
    /**
     * Delegates.notNull makes any read before onViewCreated assigns it throw
     * IllegalStateException.
     */
    private var frameSize: Int by Delegates.notNull()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWelcome0Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        frameSize = bestFrameSizeScreen(requireActivity())
        // Example: fontSize 20 and frameSize 1000 give 20 × 0.0006 × 1000 = 12 sp here, and 8 sp
        // for each of the two titles below.
        binding.tvTitle0.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontBig * frameSize)
        binding.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
        binding.tvTitle2.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
    }
}
