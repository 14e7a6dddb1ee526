/*
 * Inflates or wraps a ConstraintLayout holding a header, sub-header, label, value, separator and
 * provider logo, and checks that each child exists before handing out typed references to them.
 * inflate creates the view, optionally attaches it and then delegates to bind, so both entry
 * points share the same checks. bind walks the children in a fixed order and throws on the first
 * one that is absent.
 */
package com.rentefen.obs.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentefen.obs.commonui.R;

public final class BarrierTextLayoutBinding implements ViewBinding {
   /**
    * Refers to the same ConstraintLayout as root, because bind passes the root view for both of
    * those constructor arguments.
    */
   @NonNull
   public final ConstraintLayout divider;
   @NonNull
   public final TextView header;
   @NonNull
   public final ImageView headerProviderLogo;
   @NonNull
   public final TextView label;
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final View separator;
   @NonNull
   public final TextView subHeader;
   @NonNull
   public final TextView value;

   public BarrierTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull ConstraintLayout divider, @NonNull TextView header, @NonNull TextView subHeader, @NonNull TextView label, @NonNull TextView value, @NonNull View separator, @NonNull ImageView headerProviderLogo) {
      this.root = rootView;
      this.divider = divider;
      this.header = header;
      this.subHeader = subHeader;
      this.label = label;
      this.value = value;
      this.separator = separator;
      this.headerProviderLogo = headerProviderLogo;
   }

   /**
    * Looks up barrier first, then casts the root, then checks header, sub_header, label, value,
    * separator and header_provider_logo. The cast comes right after the barrier check, so a root
    * that is not a ConstraintLayout fails with ClassCastException before any later child is
    * checked. id tracks the latest lookup, so the thrown message names the first missing child.
    * For example, it names header_provider_logo when all the others are present.
    */
   @NonNull
   public static BarrierTextLayoutBinding bind(@NonNull View view) {
      int id = R.id.barrier;
      Barrier barrier = (Barrier)ViewBindings.findChildViewById(view, id);
      if (barrier != null) {
         ConstraintLayout rootLayout = (ConstraintLayout)view;
         id = R.id.header;
         TextView header = (TextView)ViewBindings.findChildViewById(view, id);
         if (header != null) {
            id = R.id.sub_header;
            TextView subHeader = (TextView)ViewBindings.findChildViewById(view, id);
            if (subHeader != null) {
               id = R.id.label;
               TextView label = (TextView)ViewBindings.findChildViewById(view, id);
               if (label != null) {
                  id = R.id.value;
                  TextView value = (TextView)ViewBindings.findChildViewById(view, id);
                  if (value != null) {
                     id = R.id.separator;
                     View separator = ViewBindings.findChildViewById(view, id);
                     if (separator != null) {
                        id = R.id.header_provider_logo;
                        ImageView headerProviderLogo = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (headerProviderLogo != null) {
                           return new BarrierTextLayoutBinding(rootLayout, barrier, rootLayout, header, subHeader, label, value, separator, headerProviderLogo);
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Passing false to the inflater lets parent supply layout parameters without attaching the
    * view; addView then attaches it only when asked. parent must be non-null when attachToParent
    * is true. The view is attached before bind runs, so a failed bind still leaves it in the
    * parent.
    */
   @NonNull
   public static BarrierTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.barrier_text_layout, parent, false);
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
