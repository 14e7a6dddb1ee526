/*
 * Inflates or wraps a ConstraintLayout that pairs a title text view with a list, and gives typed
 * access to both once bind has found them. inflate creates the view, attaches it on request and
 * delegates to bind.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class TextRecyclerLayoutBinding implements ViewBinding {
   @NonNull
   public final RecyclerView list;
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final MultiLanguageTextView text;

   public TextRecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MultiLanguageTextView text, @NonNull RecyclerView list) {
      this.root = rootView;
      this.text = text;
      this.list = list;
   }

   /**
    * recycler_title is looked up before recycler_items, and id follows each lookup. A layout
    * missing only the list therefore reports recycler_items, while one missing both reports
    * recycler_title. The root must be a ConstraintLayout for the cast to succeed.
    */
   @NonNull
   public static TextRecyclerLayoutBinding bind(@NonNull View view) {
      int id = R.id.recycler_title;
      MultiLanguageTextView text = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
      if (text != null) {
         id = R.id.recycler_items;
         RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
         if (list != null) {
            return new TextRecyclerLayoutBinding((ConstraintLayout)view, text, list);
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * parent must be non-null whenever attachToParent is true. It is also handed to the inflater,
    * with attach set to false, so the new view gets layout parameters suited to it.
    */
   @NonNull
   public static TextRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.text_recycler_layout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
