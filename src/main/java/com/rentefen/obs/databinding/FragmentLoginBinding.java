/*
 * Binds the fragment_login layout by checking five child ids in a fixed order and then building
 * the binding from them. The object exposes the root together with the error container, the retry
 * button and the login-attempt container as public fields. inflate creates the layout detached,
 * optionally adds it to the parent, and always finishes through bind. The first id that cannot be
 * found ends the checks and is named in a NullPointerException.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.loading.CustomProgressBar;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

import tv.obs.ovp.bei.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout loginErrorContainer;

    @NonNull
    public final MultiLanguageButton retryButton;

    @NonNull
    public final ConstraintLayout tryLoginContainer;

    public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull MultiLanguageTextView errorTitle,
            @NonNull ConstraintLayout loginErrorContainer, @NonNull CustomProgressBar progress,
            @NonNull MultiLanguageButton retryButton,
            @NonNull ConstraintLayout tryLoginContainer) {
        this.rootView = rootView;
        this.loginErrorContainer = loginErrorContainer;
        this.retryButton = retryButton;
        this.tryLoginContainer = tryLoginContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order. If both errorTitle and retryButton are absent, the
            // message names errorTitle, because the check stops at the first missing view.
            id = R.id.errorTitle;
            MultiLanguageTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            id = R.id.loginErrorContainer;
            ConstraintLayout loginErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginErrorContainer == null) {
                break missingId;
            }

            id = R.id.progress;
            // The generic lookup is cast to CustomProgressBar. A view with this id but of another
            // class throws ClassCastException instead of being reported as missing.
            CustomProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.retryButton;
            MultiLanguageButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.tryLoginContainer;
            ConstraintLayout tryLoginContainer = ViewBindings.findChildViewById(rootView, id);
            if (tryLoginContainer == null) {
                break missingId;
            }

            // Reached only after all five lookups have passed. The root must be a
            // ConstraintLayout, or the cast here throws.
            return new FragmentLoginBinding((ConstraintLayout) rootView, errorTitle, loginErrorContainer,
                    progress, retryButton, tryLoginContainer);
        }
        // getResourceName receives the id left over from the failed step and turns it into a
        // readable package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
