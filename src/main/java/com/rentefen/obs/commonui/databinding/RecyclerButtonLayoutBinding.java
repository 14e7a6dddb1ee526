/*
 * Inflates or wraps a ConstraintLayout that holds a list, an image and a button area made of a
 * container, a text view and a button. inflate creates the view, optionally attaches it and
 * delegates to bind, which checks all five children before building the holder. The fields expose
 * the root, list, image and button.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageButton;
import com.rentefen.obs.commonui.multilanguage.widgets.MultiLanguageTextView;

public final class RecyclerButtonLayoutBinding implements ViewBinding {
   @NonNull
   public final MultiLanguageButton button;
   @NonNull
   public final ImageView image;
   @NonNull
   public final RecyclerView list;
   @NonNull
   public final ConstraintLayout root;

   public RecyclerButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull ImageView image, @NonNull FrameLayout buttonContainer, @NonNull MultiLanguageTextView buttonText, @NonNull MultiLanguageButton button) {
      this.root = rootView;
      this.list = list;
      this.image = image;
      this.button = button;
   }

   /**
    * Children are checked in the order recycler_list, recycler_image, button_container,
    * button_text, recycler_button, with id updated before each lookup. For example, if the first
    * three exist but button_text does not, the exception names button_text and recycler_button is
    * never searched. The root is cast to ConstraintLayout only once every child has been found.
    */
   @NonNull
   public static RecyclerButtonLayoutBinding bind(@NonNull View view) {
      int id = R.id.recycler_list;
      RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
      if (list != null) {
         id = R.id.recycler_image;
         ImageView image = (ImageView)ViewBindings.findChildViewById(view, id);
         if (image != null) {
            id = R.id.button_container;
            FrameLayout buttonContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
            if (buttonContainer != null) {
               id = R.id.button_text;
               MultiLanguageTextView buttonText = (MultiLanguageTextView)ViewBindings.findChildViewById(view, id);
               if (buttonText != null) {
                  id = R.id.recycler_button;
                  MultiLanguageButton button = (MultiLanguageButton)ViewBindings.findChildViewById(view, id);
                  if (button != null) {
                     return new RecyclerButtonLayoutBinding((ConstraintLayout)view, list, image, buttonContainer, buttonText, button);
                  }
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Inflating with false takes layout parameters from parent without attaching the view; addView
    * then attaches it only on request. That happens before bind, so a bind failure still leaves
    * the view in parent. parent must not be null when attachToParent is true.
    */
   @NonNull
   public static RecyclerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.recycler_button_layout, parent, false);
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
