/*
 * Gives typed access to the twelve views of the fragment_pop_up_dialog layout: one button, one
 * card, five text views, one image view and four image buttons. Callers obtain an instance only
 * through inflate or bind. inflate creates the tree and delegates to bind, which checks each id in
 * a fixed order and either builds the binding or throws on the first id it cannot find. All fields
 * are final and public, so callers read views directly but cannot replace them.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentPopUpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView idCollection;

  @NonNull
  public final TextView idExplore;

  @NonNull
  public final TextView idGameTextView;

  @NonNull
  public final ImageView idImageViewTopic;

  @NonNull
  public final TextView idSlideShow;

  @NonNull
  public final TextView idTextTopic;

  @NonNull
  public final ImageButton imgBtnCollection;

  @NonNull
  public final ImageButton imgBtnExplore;

  @NonNull
  public final ImageButton imgBtnGame;

  @NonNull
  public final ImageButton imgBtnSlideShow;

  private FragmentPopUpDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull CardView cardView, @NonNull TextView idCollection, @NonNull TextView idExplore,
      @NonNull TextView idGameTextView, @NonNull ImageView idImageViewTopic,
      @NonNull TextView idSlideShow, @NonNull TextView idTextTopic,
      @NonNull ImageButton imgBtnCollection, @NonNull ImageButton imgBtnExplore,
      @NonNull ImageButton imgBtnGame, @NonNull ImageButton imgBtnSlideShow) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.cardView = cardView;
    this.idCollection = idCollection;
    this.idExplore = idExplore;
    this.idGameTextView = idGameTextView;
    this.idImageViewTopic = idImageViewTopic;
    this.idSlideShow = idSlideShow;
    this.idTextTopic = idTextTopic;
    this.imgBtnCollection = imgBtnCollection;
    this.imgBtnExplore = imgBtnExplore;
    this.imgBtnGame = imgBtnGame;
    this.imgBtnSlideShow = imgBtnSlideShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attaching, so the returned
    // root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pop_up_dialog, parent, false);
    // Adding happens here rather than inside the inflater call, so bind always receives the layout
    // root itself. Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopUpDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the id that was not found.
    int id;
    // The labeled block turns twelve null checks into one shared exit: any break skips the
    // constructor call and falls through to the exception below.
    missingId: {
      // Lookups run in declaration order, so the reported id is the earliest missing one. For
      // example, if both img_btn_game and idExplore are absent, the message names idExplore,
      // because it is checked fourth while img_btn_game is checked eleventh.
      id = R.id.btn_finish;
      // findViewById searches rootView and its descendants and returns the first match, so a
      // second view with the same id is never picked up here.
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.idCollection;
      TextView idCollection = rootView.findViewById(id);
      if (idCollection == null) {
        break missingId;
      }

      id = R.id.idExplore;
      TextView idExplore = rootView.findViewById(id);
      if (idExplore == null) {
        break missingId;
      }

      id = R.id.idGameTextView;
      TextView idGameTextView = rootView.findViewById(id);
      if (idGameTextView == null) {
        break missingId;
      }

      id = R.id.idImageViewTopic;
      ImageView idImageViewTopic = rootView.findViewById(id);
      if (idImageViewTopic == null) {
        break missingId;
      }

      id = R.id.idSlideShow;
      TextView idSlideShow = rootView.findViewById(id);
      if (idSlideShow == null) {
        break missingId;
      }

      id = R.id.idTextTopic;
      TextView idTextTopic = rootView.findViewById(id);
      if (idTextTopic == null) {
        break missingId;
      }

      id = R.id.img_btn_collection;
      ImageButton imgBtnCollection = rootView.findViewById(id);
      if (imgBtnCollection == null) {
        break missingId;
      }

      id = R.id.img_btn_explore;
      ImageButton imgBtnExplore = rootView.findViewById(id);
      if (imgBtnExplore == null) {
        break missingId;
      }

      id = R.id.img_btn_game;
      ImageButton imgBtnGame = rootView.findViewById(id);
      if (imgBtnGame == null) {
        break missingId;
      }

      id = R.id.img_btn_slide_show;
      ImageButton imgBtnSlideShow = rootView.findViewById(id);
      if (imgBtnSlideShow == null) {
        break missingId;
      }

      return new FragmentPopUpDialogBinding((LinearLayout) rootView, btnFinish, cardView,
          idCollection, idExplore, idGameTextView, idImageViewTopic, idSlideShow, idTextTopic,
          imgBtnCollection, imgBtnExplore, imgBtnGame, imgBtnSlideShow);
    }
    // Turns the numeric id into its package:type/name form, so the exception names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
