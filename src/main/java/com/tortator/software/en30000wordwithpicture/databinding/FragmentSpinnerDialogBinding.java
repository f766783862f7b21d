/*
 * Binds the spinner dialog layout. inflate loads R.layout.fragment_spinner_dialog with the root
 * kept detached, optionally adds it to a parent, and passes it to bind. bind looks up the button,
 * the two LinearLayout containers, the EditText, the RecyclerView and the title TextView by id.
 * Only when all six are found does the private constructor store them, with the root as a
 * LinearLayout; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentSpinnerDialogBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts the root to LinearLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final LinearLayout contHeader;

    @NonNull
    public final LinearLayout contSearchBar;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView txtTitle;

    private FragmentSpinnerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
            @NonNull LinearLayout contHeader, @NonNull LinearLayout contSearchBar, @NonNull EditText edtSearch,
            @NonNull RecyclerView recyclerView, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.contHeader = contHeader;
        this.contSearchBar = contSearchBar;
        this.edtSearch = edtSearch;
        this.recyclerView = recyclerView;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToParent false keeps this path from ever reaching
        // addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the layout's own root is returned and handed to bind.
        // parent only supplies layout params here, and it must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_spinner_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpinnerDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Lookups run in field order. On the first null, the jump leaves id set to that view's id,
        // and the remaining views are skipped.
        missingId: {
            id = R.id.btnOK;
            Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.contHeader;
            LinearLayout contHeader = ViewBindings.findChildViewById(rootView, id);
            if (contHeader == null) {
                break missingId;
            }

            id = R.id.contSearchBar;
            LinearLayout contSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (contSearchBar == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views. The cast fails with
            // ClassCastException if the root is not a LinearLayout.
            return new FragmentSpinnerDialogBinding((LinearLayout) rootView, btnOK, contHeader, contSearchBar,
                    edtSearch, recyclerView, txtTitle);
        }
        // Converts the leftover id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
