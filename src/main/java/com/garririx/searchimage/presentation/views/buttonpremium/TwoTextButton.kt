/*
 * Builds a button from an XML-declared layout with a title and an optional subtitle. The only
 * constructor reads the styled attributes once into a TwoTextButtonState, inflates the child
 * layout and then copies that state onto the views. After construction, setTitleText and
 * setSubtitleText change the views directly and leave the stored state as it was.
 */
package com.garririx.searchimage.presentation.views.buttonpremium

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.LayoutTwoTextButtonPremiumBinding
import ru.motiday.application.ui.views.buttonpremium.TwoTextButtonState

class TwoTextButton: LinearLayout {

    private val state: TwoTextButtonState
    private val binding: LayoutTwoTextButtonPremiumBinding

    constructor(context: Context, attrs: AttributeSet): super(
        context,
        attrs,
        R.attr.TwoTextStyle
    ) {
        // Values come from the XML attributes first, then from the theme's TwoTextStyle attribute,
        // then from the TwoTextStyle style; a color attribute that is missing reads as 0.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TwoTextButton,
            R.attr.TwoTextStyle,
            R.style.TwoTextStyle
        ).apply {
            state = TwoTextButtonState(
                getString(R.styleable.TwoTextButton_pb_title),
                getString(R.styleable.TwoTextButton_pb_subtitle),
                getResourceId(R.styleable.TwoTextButton_pb_backgroundColor, 0),
                getDrawable(R.styleable.TwoTextButton_pb_backgroundDrawable),
                getResourceId(R.styleable.TwoTextButton_pb_titleTextColor, 0),
                getResourceId(R.styleable.TwoTextButton_pb_subtitleTextColor, 0)
            )
            // The TypedArray must not be used after recycle, so every value is copied into state
            // before it.
            recycle()
        }

        // Attaching to this layout makes the inflated views its children; binding has to exist
        // before applyState touches them.
        binding = LayoutTwoTextButtonPremiumBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        applyState()
    }

    private fun applyState() {

        state.apply {
            binding.apply {
                // Both text color ids are looked up directly as color resources, so the style must
                // supply them.
                titleText.setTextColor(resources.getColor(titleTextColor))
                titleText.text = title

                subtitleText.text = subtitle
                subtitleText.setTextColor(resources.getColor(subtitleTextColor))
                subtitleText.visibility = if(subtitle != null) View.VISIBLE else View.GONE


                // Assigned even when no drawable was given, in which case the container's
                // background is cleared.
                container.background = backgroundDrawable

                // Tints the background only when a color resource id was supplied; an id of 0
                // keeps the drawable's own colors.
                if(backgroundColor != 0){
                    container.backgroundTintList = ColorStateList.valueOf(
                        context.getColor(
                            backgroundColor ?: R.color.black
                        )
                    )
                }
            }
        }
    }

    fun setTitleText(title: String){
        binding.titleText.text = title
    }

    /**
     * Follows the same rule as applyState: null hides the subtitle with GONE, so it takes no
     * space, while an empty string keeps it visible.
     */
    fun setSubtitleText(subtitle: String?){
        binding.subtitleText.text = subtitle
        binding.subtitleText.visibility = if(subtitle != null) View.VISIBLE else View.GONE
    }

    companion object
}
