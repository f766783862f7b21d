/*
 * Binds the fragment_card_detail layout to twelve typed fields: a dismiss button, two audio
 * buttons, the word's image, and text views for the word, its translation, both pronunciations,
 * the description and the example with their headings. The views come either from inflate, which
 * builds the layout and passes it to bind, or from bind on an existing tree. bind looks up all
 * twelve children in declaration order and constructs the binding only if each is found; otherwise
 * it throws, naming the first missing id. The root must be a FrameLayout, the type that getRoot
 * returns.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortator.software.en30000wordwithpicture.R;

/**
 * Binding for res/layout/fragment_card_detail.xml, written by hand in the style of the generated ones.
 */
public final class FragmentCardDetailBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only way out and keeps the FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnDismiss;

  @NonNull
  public final ImageButton ibPlayAudio;

  @NonNull
  public final ImageButton ibPlayAudioSlow;

  @NonNull
  public final ImageView imageViewWord;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvPronounceUK;

  @NonNull
  public final TextView tvPronounceUS;

  @NonNull
  public final TextView tvTitleDescription;

  @NonNull
  public final TextView tvTitleExample;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvWord;

  /**
   * All twelve views are assigned once here and never change, so a binding stays tied to the tree
   * it was built from.
   */
  private FragmentCardDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnDismiss,
      @NonNull ImageButton ibPlayAudio,
      @NonNull ImageButton ibPlayAudioSlow,
      @NonNull ImageView imageViewWord,
      @NonNull TextView tvDescription,
      @NonNull TextView tvExample,
      @NonNull TextView tvPronounceUK,
      @NonNull TextView tvPronounceUS,
      @NonNull TextView tvTitleDescription,
      @NonNull TextView tvTitleExample,
      @NonNull TextView tvTranslate,
      @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.ibPlayAudio = ibPlayAudio;
    this.ibPlayAudioSlow = ibPlayAudioSlow;
    this.imageViewWord = imageViewWord;
    this.tvDescription = tvDescription;
    this.tvExample = tvExample;
    this.tvPronounceUK = tvPronounceUK;
    this.tvPronounceUS = tvPronounceUS;
    this.tvTitleDescription = tvTitleDescription;
    this.tvTitleExample = tvTitleExample;
    this.tvTranslate = tvTranslate;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag here is always false, so the call returns the inflated root, not the parent;
    // the parent only supplies layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_card_detail, parent, false);
    // Attaching is done by hand after inflation, so a caller asking for it must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw. id is set before each
    // search, so it always holds the id being looked for when the jump happens.
    missingId: {
      id = R.id.btnDismiss;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.ibPlayAudio;
      ImageButton ibPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (ibPlayAudio == null) {
        break missingId;
      }

      id = R.id.ibPlayAudioSlow;
      ImageButton ibPlayAudioSlow = ViewBindings.findChildViewById(rootView, id);
      if (ibPlayAudioSlow == null) {
        break missingId;
      }

      id = R.id.imageViewWord;
      ImageView imageViewWord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWord == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvPronounceUK;
      TextView tvPronounceUK = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounceUK == null) {
        break missingId;
      }

      id = R.id.tvPronounceUS;
      TextView tvPronounceUS = ViewBindings.findChildViewById(rootView, id);
      if (tvPronounceUS == null) {
        break missingId;
      }

      id = R.id.tvTitleDescription;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleExample;
      TextView tvTitleExample = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExample == null) {
        break missingId;
      }

      id = R.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the cast throws if the root is not a
      // FrameLayout.
      return new FragmentCardDetailBinding((FrameLayout) rootView, btnDismiss, ibPlayAudio, ibPlayAudioSlow, imageViewWord, tvDescription, tvExample, tvPronounceUK, tvPronounceUS, tvTitleDescription, tvTitleExample, tvTranslate, tvWord);
    }
    // The numeric id is turned into its resource name so that the message identifies the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
