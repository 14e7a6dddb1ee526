package com.rentefen.obs.commonui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.rentefen.obs.commonui.multilanguage.MultiLanguageTextUpdater;

import kotlin.Unit;

/**
 * The button that opens a screen's filters. Its label is either plain text (the current selection)
 * or a content id, translated and kept up to date when the language content changes.
 */
public class FilterButton extends AppCompatButton {

    private final MultiLanguageTextUpdater labelUpdater = new MultiLanguageTextUpdater(text -> {
        setText(text);
        return Unit.INSTANCE;
    });

    public FilterButton(@NonNull Context context) {
        super(context);
    }

    public FilterButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button, ready to be tapped. */
    public void setup() {
        setVisibility(View.VISIBLE);
        setEnabled(true);
    }

    @NonNull
    public String getLabel() {
        return getText().toString();
    }

    public void setLabel(@NonNull String label) {
        setText(label);
    }

    public void setLabelContentId(@NonNull String contentId) {
        labelUpdater.updateText(contentId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        labelUpdater.removeObserver();
    }
}
