/*
 * Acts only after the text changes. It calls the layout's in with the negation of its mf flag,
 * then passes the new length to iy when u is set and to ia when z is set.
 */
package com.galvevia.cleanexpert;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public TextInputWatcher(TextInputLayout paramTextInputLayout) {
        this.layout = paramTextInputLayout;
    }
    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

    @Override
    public void afterTextChanged(@NonNull Editable paramEditable) {
        this.layout.in(!this.layout.mf, false);
        // The length counts the characters of the whole edited text, so an empty field passes 0.
        if (this.layout.u)
            this.layout.iy(paramEditable.length());
        if (this.layout.z)
            this.layout.ia(paramEditable.length());
    }
}
