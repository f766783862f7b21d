/*
 * Binds the settings screen layout to typed, final references for its root ConstraintLayout and
 * for each child view it needs, so callers avoid repeated id lookups. Both inflate overloads load
 * R.layout.fragment_settings and pass the root to bind. bind resolves the children by id in a
 * fixed order and calls the private constructor only once every lookup has succeeded. If any
 * lookup returns null, bind throws a NullPointerException naming the first missing id, so a
 * constructed instance never holds a null view.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

/**
 * Instances are immutable: every field is final and assigned once in the private constructor, so
 * the only ways to get one are inflate and bind, and both check every view first.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * The top view of the layout, kept private and exposed only through getRoot. bind casts the
     * root it receives to ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDismiss;

    /**
     * This field is found under R.id.container_settings, an id that differs in spelling from the
     * field name, unlike most fields here, whose names match their ids exactly.
     */
    @NonNull
    public final FrameLayout containerSettings;

    @NonNull
    public final ImageButton ibDecrease;

    @NonNull
    public final ImageButton ibIncreaseFont;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llAll;

    @NonNull
    public final LinearLayout llFeedBack;

    @NonNull
    public final LinearLayout llInAppPurchase;

    @NonNull
    public final LinearLayout llNightMode;

    @NonNull
    public final LinearLayout llNotification;

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final LinearLayout llRate;

    @NonNull
    public final LinearLayout llSetLanguage;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llStore;

    @NonNull
    public final LinearLayout llTermOfUse;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final Switch swAmericanAccent;

    @NonNull
    public final Switch swBritishAccent;

    @NonNull
    public final Switch swNightMode;

    @NonNull
    public final Switch swNotification;

    @NonNull
    public final Switch swPlaySound;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvAmericanAccent;

    @NonNull
    public final TextView tvBritishAccent;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvFontSize;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvInAppPurchase;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvMembership;

    @NonNull
    public final TextView tvNightMode;

    @NonNull
    public final TextView tvNotification;

    @NonNull
    public final TextView tvOptions;

    @NonNull
    public final TextView tvPlaySound;

    @NonNull
    public final TextView tvPreferences;

    @NonNull
    public final TextView tvPrivacyPolicy;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvSetLanguage;

    @NonNull
    public final TextView tvSetNotification;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvStore;

    @NonNull
    public final TextView tvTermOfUse;

    @NonNull
    public final TextView tvTitleFontSize;

    @NonNull
    public final TextView tvYourLanguage;

    /**
     * Only stores its arguments and does no checking itself; it relies on bind to pass non-null
     * views. Many parameters share a type, so a swap against the single call in bind would still
     * compile. The two orders must be kept matching by hand.
     */
    private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDismiss,
            @NonNull FrameLayout containerSettings, @NonNull ImageButton ibDecrease,
            @NonNull ImageButton ibIncreaseFont, @NonNull LinearLayout llAbout, @NonNull LinearLayout llAll,
            @NonNull LinearLayout llFeedBack, @NonNull LinearLayout llInAppPurchase,
            @NonNull LinearLayout llNightMode, @NonNull LinearLayout llNotification,
            @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llRate,
            @NonNull LinearLayout llSetLanguage, @NonNull LinearLayout llShare, @NonNull LinearLayout llStore,
            @NonNull LinearLayout llTermOfUse, @NonNull RelativeLayout relativeLayout,
            @NonNull Switch swAmericanAccent, @NonNull Switch swBritishAccent, @NonNull Switch swNightMode,
            @NonNull Switch swNotification, @NonNull Switch swPlaySound, @NonNull TextView tvAbout,
            @NonNull TextView tvAmericanAccent, @NonNull TextView tvBritishAccent, @NonNull TextView tvFeedback,
            @NonNull TextView tvFontSize, @NonNull TextView tvHelp, @NonNull TextView tvInAppPurchase,
            @NonNull TextView tvLanguage, @NonNull TextView tvMembership, @NonNull TextView tvNightMode,
            @NonNull TextView tvNotification, @NonNull TextView tvOptions, @NonNull TextView tvPlaySound,
            @NonNull TextView tvPreferences, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRate,
            @NonNull TextView tvSetLanguage, @NonNull TextView tvSetNotification, @NonNull TextView tvShare,
            @NonNull TextView tvStore, @NonNull TextView tvTermOfUse, @NonNull TextView tvTitleFontSize,
            @NonNull TextView tvYourLanguage) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.containerSettings = containerSettings;
        this.ibDecrease = ibDecrease;
        this.ibIncreaseFont = ibIncreaseFont;
        this.llAbout = llAbout;
        this.llAll = llAll;
        this.llFeedBack = llFeedBack;
        this.llInAppPurchase = llInAppPurchase;
        this.llNightMode = llNightMode;
        this.llNotification = llNotification;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llRate = llRate;
        this.llSetLanguage = llSetLanguage;
        this.llShare = llShare;
        this.llStore = llStore;
        this.llTermOfUse = llTermOfUse;
        this.relativeLayout = relativeLayout;
        this.swAmericanAccent = swAmericanAccent;
        this.swBritishAccent = swBritishAccent;
        this.swNightMode = swNightMode;
        this.swNotification = swNotification;
        this.swPlaySound = swPlaySound;
        this.tvAbout = tvAbout;
        this.tvAmericanAccent = tvAmericanAccent;
        this.tvBritishAccent = tvBritishAccent;
        this.tvFeedback = tvFeedback;
        this.tvFontSize = tvFontSize;
        this.tvHelp = tvHelp;
        this.tvInAppPurchase = tvInAppPurchase;
        this.tvLanguage = tvLanguage;
        this.tvMembership = tvMembership;
        this.tvNightMode = tvNightMode;
        this.tvNotification = tvNotification;
        this.tvOptions = tvOptions;
        this.tvPlaySound = tvPlaySound;
        this.tvPreferences = tvPreferences;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRate = tvRate;
        this.tvSetLanguage = tvSetLanguage;
        this.tvSetNotification = tvSetNotification;
        this.tvShare = tvShare;
        this.tvStore = tvStore;
        this.tvTermOfUse = tvTermOfUse;
        this.tvTitleFontSize = tvTitleFontSize;
        this.tvYourLanguage = tvYourLanguage;
    }

    /**
     * Returns the same root view that bind received, already narrowed to ConstraintLayout; it is
     * never null for a constructed instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add getRoot to a view hierarchy itself.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. When
     * false, parent may be null and is used only by LayoutInflater to build layout params for the
     * root.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand afterwards.
        // This way the returned View is the layout's own root rather than the parent, which bind
        // needs in order to look up the children and cast the root.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child surfaces here as the NullPointerException from bind, possibly after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Also works on a view tree inflated elsewhere, as long as it has this layout's ids. rootView
     * is cast to ConstraintLayout only after every child has been found, so a missing child is
     * reported before a wrong root type is.
     */
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code below with id
        // still set, while a full pass returns from inside the block. id is declared outside the
        // block so it stays in scope after the jump.
        missingId: {
            id = R.id.btnDismiss;
            // findChildViewById returns null when no view below rootView carries the id. Its
            // result is assigned to a typed local, so a view of an unrelated class under the right
            // id fails here with a ClassCastException rather than being reported as missing.
            Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                // Stops at the first absent view. If, say, btnDismiss and ibDecrease were both
                // missing, id would still hold R.id.btnDismiss, and only that name would appear in
                // the exception; later views are not checked.
                break missingId;
            }

            id = R.id.container_settings;
            FrameLayout containerSettings = ViewBindings.findChildViewById(rootView, id);
            if (containerSettings == null) {
                break missingId;
            }

            id = R.id.ibDecrease;
            ImageButton ibDecrease = ViewBindings.findChildViewById(rootView, id);
            if (ibDecrease == null) {
                break missingId;
            }

            id = R.id.ibIncreaseFont;
            ImageButton ibIncreaseFont = ViewBindings.findChildViewById(rootView, id);
            if (ibIncreaseFont == null) {
                break missingId;
            }

            id = R.id.llAbout;
            LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.llAll;
            LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
            if (llAll == null) {
                break missingId;
            }

            id = R.id.llFeedBack;
            LinearLayout llFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (llFeedBack == null) {
                break missingId;
            }

            id = R.id.llInAppPurchase;
            LinearLayout llInAppPurchase = ViewBindings.findChildViewById(rootView, id);
            if (llInAppPurchase == null) {
                break missingId;
            }

            id = R.id.llNightMode;
            LinearLayout llNightMode = ViewBindings.findChildViewById(rootView, id);
            if (llNightMode == null) {
                break missingId;
            }

            id = R.id.llNotification;
            LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
            if (llNotification == null) {
                break missingId;
            }

            id = R.id.llPrivacyPolicy;
            LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.llRate;
            LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
            if (llRate == null) {
                break missingId;
            }

            id = R.id.llSetLanguage;
            LinearLayout llSetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llSetLanguage == null) {
                break missingId;
            }

            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.llStore;
            LinearLayout llStore = ViewBindings.findChildViewById(rootView, id);
            if (llStore == null) {
                break missingId;
            }

            id = R.id.llTermOfUse;
            LinearLayout llTermOfUse = ViewBindings.findChildViewById(rootView, id);
            if (llTermOfUse == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.swAmericanAccent;
            Switch swAmericanAccent = ViewBindings.findChildViewById(rootView, id);
            if (swAmericanAccent == null) {
                break missingId;
            }

            id = R.id.swBritishAccent;
            Switch swBritishAccent = ViewBindings.findChildViewById(rootView, id);
            if (swBritishAccent == null) {
                break missingId;
            }

            id = R.id.swNightMode;
            Switch swNightMode = ViewBindings.findChildViewById(rootView, id);
            if (swNightMode == null) {
                break missingId;
            }

            id = R.id.swNotification;
            Switch swNotification = ViewBindings.findChildViewById(rootView, id);
            if (swNotification == null) {
                break missingId;
            }

            id = R.id.swPlaySound;
            Switch swPlaySound = ViewBindings.findChildViewById(rootView, id);
            if (swPlaySound == null) {
                break missingId;
            }

            id = R.id.tvAbout;
            TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tvAmericanAccent;
            TextView tvAmericanAccent = ViewBindings.findChildViewById(rootView, id);
            if (tvAmericanAccent == null) {
                break missingId;
            }

            id = R.id.tvBritishAccent;
            TextView tvBritishAccent = ViewBindings.findChildViewById(rootView, id);
            if (tvBritishAccent == null) {
                break missingId;
            }

            id = R.id.tvFeedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tvFontSize;
            TextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFontSize == null) {
                break missingId;
            }

            id = R.id.tvHelp;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tvInAppPurchase;
            TextView tvInAppPurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvInAppPurchase == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tvMembership;
            TextView tvMembership = ViewBindings.findChildViewById(rootView, id);
            if (tvMembership == null) {
                break missingId;
            }

            id = R.id.tvNightMode;
            TextView tvNightMode = ViewBindings.findChildViewById(rootView, id);
            if (tvNightMode == null) {
                break missingId;
            }

            id = R.id.tvNotification;
            TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvNotification == null) {
                break missingId;
            }

            id = R.id.tvOptions;
            TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
            if (tvOptions == null) {
                break missingId;
            }

            id = R.id.tvPlaySound;
            TextView tvPlaySound = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaySound == null) {
                break missingId;
            }

            id = R.id.tvPreferences;
            TextView tvPreferences = ViewBindings.findChildViewById(rootView, id);
            if (tvPreferences == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvSetLanguage;
            TextView tvSetLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvSetLanguage == null) {
                break missingId;
            }

            id = R.id.tvSetNotification;
            TextView tvSetNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvSetNotification == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tvStore;
            TextView tvStore = ViewBindings.findChildViewById(rootView, id);
            if (tvStore == null) {
                break missingId;
            }

            id = R.id.tvTermOfUse;
            TextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
            if (tvTermOfUse == null) {
                break missingId;
            }

            id = R.id.tvTitleFontSize;
            TextView tvTitleFontSize = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleFontSize == null) {
                break missingId;
            }

            id = R.id.tvYourLanguage;
            TextView tvYourLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvYourLanguage == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded, so every argument is non-null. The cast
            // throws ClassCastException if the layout's root is of another type.
            return new FragmentSettingsBinding((ConstraintLayout) rootView, btnDismiss, containerSettings,
                    ibDecrease, ibIncreaseFont, llAbout, llAll, llFeedBack, llInAppPurchase, llNightMode,
                    llNotification, llPrivacyPolicy, llRate, llSetLanguage, llShare, llStore, llTermOfUse,
                    relativeLayout, swAmericanAccent, swBritishAccent, swNightMode, swNotification, swPlaySound,
                    tvAbout, tvAmericanAccent, tvBritishAccent, tvFeedback, tvFontSize, tvHelp, tvInAppPurchase,
                    tvLanguage, tvMembership, tvNightMode, tvNotification, tvOptions, tvPlaySound, tvPreferences,
                    tvPrivacyPolicy, tvRate, tvSetLanguage, tvSetNotification, tvShare, tvStore, tvTermOfUse,
                    tvTitleFontSize, tvYourLanguage);
        }
        // Turns the numeric id left by the break into its full resource name (package, type and
        // entry name), so the message identifies the layout element. This runs only on the failure
        // path.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly built binding.
        // The message ends with the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
