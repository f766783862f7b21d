/*
 * Holds typed references to the views of the activity_purchase layout, so calling code reads them
 * as fields instead of looking each one up by ID. Both inflate overloads build the layout from
 * R.layout.activity_purchase and pass the root to bind. bind resolves every required child by ID
 * in a fixed order and either returns a fully populated instance or throws, naming the first ID it
 * could not find. No field can be reassigned, as all are final.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tortator.software.en30000wordwithpicture.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(); instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed only through getRoot(), which narrows the
   * return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public child-view fields are final and marked non-null; that holds because bind constructs
   * an instance only after every lookup returned a view.
   */
  @NonNull
  public final CardView cvAnnual;

  @NonNull
  public final CardView cvOneMonth;

  @NonNull
  public final CardView cvSixMonth;

  @NonNull
  public final ImageButton imbFinish;

  @NonNull
  public final ImageView ivCheckAnnual;

  @NonNull
  public final ImageView ivCheckLifetime;

  @NonNull
  public final ImageView ivCheckOneMonth;

  @NonNull
  public final ImageView ivCheckSixMonth;

  /**
   * The lifetime entry is a LinearLayout while the annual, one-month and six-month entries are
   * CardView fields, so code that handles these entries uniformly cannot share one view type.
   */
  @NonNull
  public final LinearLayout llLifetime;

  /**
   * Field names are camelCase forms of the resource IDs: R.id.tv_automatically_renewed maps to
   * tvAutomaticallyRenewed, while IDs already written in camelCase keep their spelling.
   */
  @NonNull
  public final TextView tvAutomaticallyRenewed;

  @NonNull
  public final TextView tvLearnFasterWithPremium;

  @NonNull
  public final TextView tvPriceLifetime;

  @NonNull
  public final TextView tvPriceOnOneMonth;

  @NonNull
  public final TextView tvPriceOnSixMonth;

  @NonNull
  public final TextView tvPriceOnTwelveMonth;

  /**
   * tvPriceTotalOnOneMonth and tvPriceTotalOneMonth are separate fields bound to separate IDs, and
   * the six- and twelve-month pairs work the same way, so the layout must contain both IDs of each
   * pair.
   */
  @NonNull
  public final TextView tvPriceTotalOnOneMonth;

  @NonNull
  public final TextView tvPriceTotalOnSixMonth;

  @NonNull
  public final TextView tvPriceTotalOnTwelveMonth;

  @NonNull
  public final TextView tvPriceTotalOneMonth;

  @NonNull
  public final TextView tvPriceTotalSixMonth;

  @NonNull
  public final TextView tvPriceTotalTwelveMonth;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRestorePurchase;

  @NonNull
  public final TextView tvTermsAndConditions;

  @NonNull
  public final TextView tvTitleLifetime;

  @NonNull
  public final TextView tvTitleOneMonth;

  @NonNull
  public final TextView tvTitleSixMonth;

  @NonNull
  public final TextView tvTitleTwelveMonth;

  @NonNull
  public final TextView tvUpgradeToday;

  /**
   * A ViewPager2; it is looked up last in bind, so its ID is reported as missing only when every
   * earlier lookup has succeeded.
   */
  @NonNull
  public final ViewPager2 vpAdsIntro;

  /**
   * Reached only from bind; it stores the references without checking them and relies on bind
   * having already rejected nulls.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvAnnual,
      @NonNull CardView cvOneMonth, @NonNull CardView cvSixMonth, @NonNull ImageButton imbFinish,
      @NonNull ImageView ivCheckAnnual, @NonNull ImageView ivCheckLifetime,
      @NonNull ImageView ivCheckOneMonth, @NonNull ImageView ivCheckSixMonth,
      @NonNull LinearLayout llLifetime, @NonNull TextView tvAutomaticallyRenewed,
      @NonNull TextView tvLearnFasterWithPremium, @NonNull TextView tvPriceLifetime,
      @NonNull TextView tvPriceOnOneMonth, @NonNull TextView tvPriceOnSixMonth,
      @NonNull TextView tvPriceOnTwelveMonth, @NonNull TextView tvPriceTotalOnOneMonth,
      @NonNull TextView tvPriceTotalOnSixMonth, @NonNull TextView tvPriceTotalOnTwelveMonth,
      @NonNull TextView tvPriceTotalOneMonth, @NonNull TextView tvPriceTotalSixMonth,
      @NonNull TextView tvPriceTotalTwelveMonth, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRestorePurchase, @NonNull TextView tvTermsAndConditions,
      @NonNull TextView tvTitleLifetime, @NonNull TextView tvTitleOneMonth,
      @NonNull TextView tvTitleSixMonth, @NonNull TextView tvTitleTwelveMonth,
      @NonNull TextView tvUpgradeToday, @NonNull ViewPager2 vpAdsIntro) {
    this.rootView = rootView;
    this.cvAnnual = cvAnnual;
    this.cvOneMonth = cvOneMonth;
    this.cvSixMonth = cvSixMonth;
    this.imbFinish = imbFinish;
    this.ivCheckAnnual = ivCheckAnnual;
    this.ivCheckLifetime = ivCheckLifetime;
    this.ivCheckOneMonth = ivCheckOneMonth;
    this.ivCheckSixMonth = ivCheckSixMonth;
    this.llLifetime = llLifetime;
    this.tvAutomaticallyRenewed = tvAutomaticallyRenewed;
    this.tvLearnFasterWithPremium = tvLearnFasterWithPremium;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceOnOneMonth = tvPriceOnOneMonth;
    this.tvPriceOnSixMonth = tvPriceOnSixMonth;
    this.tvPriceOnTwelveMonth = tvPriceOnTwelveMonth;
    this.tvPriceTotalOnOneMonth = tvPriceTotalOnOneMonth;
    this.tvPriceTotalOnSixMonth = tvPriceTotalOnSixMonth;
    this.tvPriceTotalOnTwelveMonth = tvPriceTotalOnTwelveMonth;
    this.tvPriceTotalOneMonth = tvPriceTotalOneMonth;
    this.tvPriceTotalSixMonth = tvPriceTotalSixMonth;
    this.tvPriceTotalTwelveMonth = tvPriceTotalTwelveMonth;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestorePurchase = tvRestorePurchase;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.tvTitleLifetime = tvTitleLifetime;
    this.tvTitleOneMonth = tvTitleOneMonth;
    this.tvTitleSixMonth = tvTitleSixMonth;
    this.tvTitleTwelveMonth = tvTitleTwelveMonth;
    this.tvUpgradeToday = tvUpgradeToday;
    this.vpAdsIntro = vpAdsIntro;
  }

  /**
   * Returns the object passed to bind, cast to ConstraintLayout; every call returns that same
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment; with a null parent,
   * the inflater creates no parent layout params for the root.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, even when attachToParent is true; the parent
    // is still supplied so layout params are built for the root, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing ID throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view that holds this layout, including one inflated elsewhere; rootView must be a
   * ConstraintLayout, otherwise the cast at construction throws ClassCastException, and that cast
   * runs only once every child has been found.
   */
  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, on break, it still holds the ID that failed; the
    // labeled block lets the single error path after it serve every lookup.
    missingId: {
      // Lookups run in a fixed order and stop at the first null: if cvAnnual and vpAdsIntro were
      // both absent, only R.id.cvAnnual would be reported.
      id = R.id.cvAnnual;
      CardView cvAnnual = ViewBindings.findChildViewById(rootView, id);
      if (cvAnnual == null) {
        break missingId;
      }

      id = R.id.cvOneMonth;
      CardView cvOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (cvOneMonth == null) {
        break missingId;
      }

      id = R.id.cvSixMonth;
      CardView cvSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (cvSixMonth == null) {
        break missingId;
      }

      id = R.id.imbFinish;
      ImageButton imbFinish = ViewBindings.findChildViewById(rootView, id);
      if (imbFinish == null) {
        break missingId;
      }

      id = R.id.ivCheckAnnual;
      ImageView ivCheckAnnual = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAnnual == null) {
        break missingId;
      }

      id = R.id.ivCheckLifetime;
      ImageView ivCheckLifetime = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckLifetime == null) {
        break missingId;
      }

      id = R.id.ivCheckOneMonth;
      ImageView ivCheckOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckOneMonth == null) {
        break missingId;
      }

      id = R.id.ivCheckSixMonth;
      ImageView ivCheckSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckSixMonth == null) {
        break missingId;
      }

      id = R.id.llLifetime;
      LinearLayout llLifetime = ViewBindings.findChildViewById(rootView, id);
      if (llLifetime == null) {
        break missingId;
      }

      id = R.id.tv_automatically_renewed;
      TextView tvAutomaticallyRenewed = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticallyRenewed == null) {
        break missingId;
      }

      id = R.id.tvLearnFasterWithPremium;
      TextView tvLearnFasterWithPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnFasterWithPremium == null) {
        break missingId;
      }

      id = R.id.tvPriceLifetime;
      TextView tvPriceLifetime = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLifetime == null) {
        break missingId;
      }

      id = R.id.tvPriceOnOneMonth;
      TextView tvPriceOnOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOnOneMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceOnSixMonth;
      TextView tvPriceOnSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOnSixMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceOnTwelveMonth;
      TextView tvPriceOnTwelveMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOnTwelveMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalOnOneMonth;
      TextView tvPriceTotalOnOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalOnOneMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalOnSixMonth;
      TextView tvPriceTotalOnSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalOnSixMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalOnTwelveMonth;
      TextView tvPriceTotalOnTwelveMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalOnTwelveMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalOneMonth;
      TextView tvPriceTotalOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalOneMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalSixMonth;
      TextView tvPriceTotalSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalSixMonth == null) {
        break missingId;
      }

      id = R.id.tvPriceTotalTwelveMonth;
      TextView tvPriceTotalTwelveMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTotalTwelveMonth == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_restore_purchase;
      TextView tvRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tv_terms_and_conditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tvTitleLifetime;
      TextView tvTitleLifetime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLifetime == null) {
        break missingId;
      }

      id = R.id.tvTitleOneMonth;
      TextView tvTitleOneMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOneMonth == null) {
        break missingId;
      }

      id = R.id.tvTitleSixMonth;
      TextView tvTitleSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSixMonth == null) {
        break missingId;
      }

      id = R.id.tvTitleTwelveMonth;
      TextView tvTitleTwelveMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwelveMonth == null) {
        break missingId;
      }

      id = R.id.tvUpgradeToday;
      TextView tvUpgradeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeToday == null) {
        break missingId;
      }

      id = R.id.vpAdsIntro;
      ViewPager2 vpAdsIntro = ViewBindings.findChildViewById(rootView, id);
      if (vpAdsIntro == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; arguments must stay in constructor order, since
      // many share the TextView type and a swap would compile but bind fields to the wrong views.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, cvAnnual, cvOneMonth,
          cvSixMonth, imbFinish, ivCheckAnnual, ivCheckLifetime, ivCheckOneMonth, ivCheckSixMonth,
          llLifetime, tvAutomaticallyRenewed, tvLearnFasterWithPremium, tvPriceLifetime,
          tvPriceOnOneMonth, tvPriceOnSixMonth, tvPriceOnTwelveMonth, tvPriceTotalOnOneMonth,
          tvPriceTotalOnSixMonth, tvPriceTotalOnTwelveMonth, tvPriceTotalOneMonth,
          tvPriceTotalSixMonth, tvPriceTotalTwelveMonth, tvPrivacyPolicy, tvRestorePurchase,
          tvTermsAndConditions, tvTitleLifetime, tvTitleOneMonth, tvTitleSixMonth,
          tvTitleTwelveMonth, tvUpgradeToday, vpAdsIntro);
    }
    // getResourceName turns the integer ID into its package:id/name form, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path, so a caller never receives an instance with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
