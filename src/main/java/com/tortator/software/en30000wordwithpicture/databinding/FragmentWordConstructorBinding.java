package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout;
import com.tortator.software.en30000wordwithpicture.customfun.TButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding for layout file <b>res/layout/fragment_word_constructor.xml</b>.
 *
 */
public final class FragmentWordConstructorBinding implements ViewBinding {
    /**
     * Root of the inflated layout; also exposed as the field main, since both refer to the same
     * view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.btnCheck</b></li>
     * </ul>
     */
    @NonNull
    public final TButton btnCheck;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.btnContinue</b></li>
     * </ul>
     */
    @NonNull
    public final TButton btnContinue;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.edtGame</b></li>
     * </ul>
     */
    @NonNull
    public final EditText edtGame;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.ibPlayAudio</b></li>
     * </ul>
     */
    @NonNull
    public final FRelativeLayout ibPlayAudio;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.ibPlayAudioSlow</b></li>
     * </ul>
     */
    @NonNull
    public final TButton ibPlayAudioSlow;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.imageViewWord</b></li>
     * </ul>
     */
    @NonNull
    public final ShapeableImageView imageViewWord;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.imbFinish</b></li>
     * </ul>
     */
    @NonNull
    public final ImageButton imbFinish;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.imgHeart</b></li>
     * </ul>
     */
    @NonNull
    public final ImageView imgHeart;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.llPlayAudio</b></li>
     * </ul>
     */
    @NonNull
    public final LinearLayout llPlayAudio;

    /**
     * Has no child ID lookup; bind sets it to the root view itself, so it is the same object as
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.progressbar</b></li>
     * </ul>
     */
    @NonNull
    public final ProgressBar progressbar;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.relativeLayout</b></li>
     * </ul>
     */
    @NonNull
    public final FrameLayout relativeLayout;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.scvChild</b></li>
     * </ul>
     */
    @NonNull
    public final ScrollView scvChild;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.spPlayAudio</b></li>
     * </ul>
     */
    @NonNull
    public final Space spPlayAudio;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvDescription</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvDescription;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvExample</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvExample;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvPage</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvPage;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvPronounce</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvPronounce;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvTitle</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvTitleDescription</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTitleDescription;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvTitleExample</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTitleExample;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvTitleGame</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTitleGame;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvTranslate</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTranslate;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvUserChooseWrongQuestion</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvUserChooseWrongQuestion;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvWord</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvWord;

    /**
     * Private so that instances only come from bind, after every one of the 25 looked-up views is
     * confirmed non-null.
     */
    private FragmentWordConstructorBinding(@NonNull ConstraintLayout rootView,
            @NonNull TButton btnCheck, @NonNull TButton btnContinue, @NonNull EditText edtGame,
            @NonNull FRelativeLayout ibPlayAudio, @NonNull TButton ibPlayAudioSlow,
            @NonNull ShapeableImageView imageViewWord, @NonNull ImageButton imbFinish,
            @NonNull ImageView imgHeart, @NonNull LinearLayout llPlayAudio,
            @NonNull ConstraintLayout main, @NonNull ProgressBar progressbar,
            @NonNull FrameLayout relativeLayout, @NonNull ScrollView scvChild,
            @NonNull Space spPlayAudio, @NonNull TextView tvDescription, @NonNull TextView tvExample,
            @NonNull TextView tvPage, @NonNull TextView tvPronounce, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleDescription, @NonNull TextView tvTitleExample,
            @NonNull TextView tvTitleGame, @NonNull TextView tvTranslate,
            @NonNull TextView tvUserChooseWrongQuestion, @NonNull TextView tvWord) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.btnContinue = btnContinue;
        this.edtGame = edtGame;
        this.ibPlayAudio = ibPlayAudio;
        this.ibPlayAudioSlow = ibPlayAudioSlow;
        this.imageViewWord = imageViewWord;
        this.imbFinish = imbFinish;
        this.imgHeart = imgHeart;
        this.llPlayAudio = llPlayAudio;
        this.main = main;
        this.progressbar = progressbar;
        this.relativeLayout = relativeLayout;
        this.scvChild = scvChild;
        this.spPlayAudio = spPlayAudio;
        this.tvDescription = tvDescription;
        this.tvExample = tvExample;
        this.tvPage = tvPage;
        this.tvPronounce = tvPronounce;
        this.tvTitle = tvTitle;
        this.tvTitleDescription = tvTitleDescription;
        this.tvTitleExample = tvTitleExample;
        this.tvTitleGame = tvTitleGame;
        this.tvTranslate = tvTranslate;
        this.tvUserChooseWrongQuestion = tvUserChooseWrongQuestion;
        this.tvWord = tvWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater}.
     */
    @NonNull
    public static FragmentWordConstructorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so root layout params from the XML are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static FragmentWordConstructorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates detached and adds the view by hand, so the returned view is always the layout
        // root to bind.
        View view = inflater.inflate(R.layout.fragment_word_constructor, root, false);
        if (attachToRoot) {
            // Needs a non-null root when attachToRoot is true, otherwise NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link
     * FragmentWordConstructorBinding}.
     *
     * <p>The views in the given view hierarchy must include an identifier for the root and all the
     * views bound to this instance.
     *
     * @param rootView The root of an already inflated view hierarchy.
     *
     * @return A new instance of {@code FragmentWordConstructorBinding} bound to the given view
     * hierarchy.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static FragmentWordConstructorBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: lookups run in order and the first null breaks out with id naming that
        // view, so only the first missing view is reported even if several are absent.
        missingId: {
            id = R.id.btnCheck;
            TButton btnCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnCheck == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            TButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.edtGame;
            EditText edtGame = ViewBindings.findChildViewById(rootView, id);
            if (edtGame == null) {
                break missingId;
            }

            id = R.id.ibPlayAudio;
            FRelativeLayout ibPlayAudio = ViewBindings.findChildViewById(rootView, id);
            if (ibPlayAudio == null) {
                break missingId;
            }

            id = R.id.ibPlayAudioSlow;
            TButton ibPlayAudioSlow = ViewBindings.findChildViewById(rootView, id);
            if (ibPlayAudioSlow == null) {
                break missingId;
            }

            id = R.id.imageViewWord;
            ShapeableImageView imageViewWord = ViewBindings.findChildViewById(rootView, id);
            if (imageViewWord == null) {
                break missingId;
            }

            id = R.id.imbFinish;
            ImageButton imbFinish = ViewBindings.findChildViewById(rootView, id);
            if (imbFinish == null) {
                break missingId;
            }

            id = R.id.imgHeart;
            ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
            if (imgHeart == null) {
                break missingId;
            }

            id = R.id.llPlayAudio;
            LinearLayout llPlayAudio = ViewBindings.findChildViewById(rootView, id);
            if (llPlayAudio == null) {
                break missingId;
            }

            // Taken from the root rather than searched for; this cast throws ClassCastException if
            // the layout root is not a ConstraintLayout, before the later lookups run.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // Lookups continue after main; id was not changed by the root cast, so the order of
            // error reporting follows the field order.
            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            FrameLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.scvChild;
            ScrollView scvChild = ViewBindings.findChildViewById(rootView, id);
            if (scvChild == null) {
                break missingId;
            }

            id = R.id.spPlayAudio;
            Space spPlayAudio = ViewBindings.findChildViewById(rootView, id);
            if (spPlayAudio == null) {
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

            id = R.id.tvPage;
            TextView tvPage = ViewBindings.findChildViewById(rootView, id);
            if (tvPage == null) {
                break missingId;
            }

            id = R.id.tvPronounce;
            TextView tvPronounce = ViewBindings.findChildViewById(rootView, id);
            if (tvPronounce == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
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

            id = R.id.tvTitleGame;
            TextView tvTitleGame = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleGame == null) {
                break missingId;
            }

            id = R.id.tvTranslate;
            TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslate == null) {
                break missingId;
            }

            id = R.id.tvUserChooseWrongQuestion;
            TextView tvUserChooseWrongQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvUserChooseWrongQuestion == null) {
                break missingId;
            }

            id = R.id.tvWord;
            TextView tvWord = ViewBindings.findChildViewById(rootView, id);
            if (tvWord == null) {
                break missingId;
            }

            // Passes rootView twice in effect, once as the root and once as main, so both fields
            // share one view.
            return new FragmentWordConstructorBinding((ConstraintLayout) rootView, btnCheck,
                    btnContinue, edtGame, ibPlayAudio, ibPlayAudioSlow, imageViewWord, imbFinish,
                    imgHeart, llPlayAudio, main, progressbar, relativeLayout, scvChild, spPlayAudio,
                    tvDescription, tvExample, tvPage, tvPronounce, tvTitle, tvTitleDescription,
                    tvTitleExample, tvTitleGame, tvTranslate, tvUserChooseWrongQuestion, tvWord);
        }
        // Resolves the ID of the first missing view to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
