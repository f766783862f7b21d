/*
 * Binds the collection_card_item layout, a CardView with a picture, a check image, a speaker
 * button, a title and a subtitle, to typed fields. inflate builds the tree and passes it to bind.
 * bind looks up the five children in a fixed order and either returns a binding holding all of
 * them or throws, naming the first one it could not find. getRoot hands back the card as a
 * CardView.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortator.software.en30000wordwithpicture.R;

/**
 * Binding for res/layout/collection_card_item.xml, written by hand in the style of the generated ones.
 */
public final class CollectionCardItemBinding implements ViewBinding {
  /**
   * The card root, reached by callers only through getRoot with its CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton imgBSpeaker;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgVCheck;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, because the only caller is bind, after every view has been found.
   */
  private CollectionCardItemBinding(@NonNull CardView rootView,
      @NonNull ImageButton imgBSpeaker,
      @NonNull ImageView imgCard,
      @NonNull ImageView imgVCheck,
      @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBSpeaker = imgBSpeaker;
    this.imgCard = imgCard;
    this.imgVCheck = imgVCheck;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated card rather than the parent, and the parent
    // only lends layout parameters; addView below attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.collection_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run imgBSpeaker, imgCard, imgVCheck, tvSubTitle, tvTitle. If imgCard and tvTitle
    // are both absent, the exception names imgCard, because the break happens at the first gap.
    missingId: {
      id = R.id.imgBSpeaker;
      ImageButton imgBSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (imgBSpeaker == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.imgVCheck;
      ImageView imgVCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgVCheck == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CollectionCardItemBinding((CardView) rootView, imgBSpeaker, imgCard, imgVCheck, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
