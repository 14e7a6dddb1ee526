/*
 * Binds the fragment_medals_table layout: a LinearLayout root with a medal info header include and
 * a RecyclerView for the table. bind wraps the header in a MedalInfoHeaderBinding and then looks
 * up the list. A missing child ends the lookup and is reported by resource name in a
 * NullPointerException; inflate creates the layout detached and then delegates to bind.
 */
package com.rentefen.obs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.obs.ovp.bei.R;

public final class FragmentMedalsTableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MedalInfoHeaderBinding medalsHeader;

  @NonNull
  public final RecyclerView medalsTableList;

  public FragmentMedalsTableBinding(@NonNull LinearLayout rootView, @NonNull MedalInfoHeaderBinding medalsHeader,
      @NonNull RecyclerView medalsTableList) {
    this.rootView = rootView;
    this.medalsHeader = medalsHeader;
    this.medalsTableList = medalsTableList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalsTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    @NonNull
    View root = inflater.inflate(R.layout.fragment_medals_table, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalsTableBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.medalsHeader;
      // Looked up as a plain View because the include gets its own binding on the next step. The
      // header is checked before the list, so if both are missing the message names medalsHeader.
      View medalsHeader = ViewBindings.findChildViewById(rootView, id);
      if (medalsHeader == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out of this method unchanged.
      MedalInfoHeaderBinding binding_medalsHeader = MedalInfoHeaderBinding.bind(medalsHeader);

      id = R.id.medalsTableList;
      RecyclerView medalsTableList = ViewBindings.findChildViewById(rootView, id);
      if (medalsTableList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both children were found.
      return new FragmentMedalsTableBinding((LinearLayout) rootView, binding_medalsHeader, medalsTableList);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
