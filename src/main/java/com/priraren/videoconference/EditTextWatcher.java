/*
 * Enables and selects an image button only while the owner activity's text field holds text that
 * is not all whitespace. The mode decides which activity type the owner is cast to and which field
 * is read. afterTextChanged and beforeTextChanged only check their argument for null. The button's
 * state is decided entirely in onTextChanged.
 */
package com.priraren.videoconference;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity;
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity;

public final class EditTextWatcher implements TextWatcher
{
	// 0: owner is a GroupCallActivity, otherwise a OneToOneCallActivity
	public final int mode;
	/**
	 * Must be a GroupCallActivity when mode is 0 and a OneToOneCallActivity otherwise, or the cast
	 * in onTextChanged throws ClassCastException.
	 */
	public final BaseActivity owner;
	public final ImageView button;

	public EditTextWatcher(BaseActivity owner, ImageView imageView, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.button = imageView;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		switch(this.mode) {
		case 0: {
			Intrinsics.checkNotNullParameter(editable, "editable");
		}break;
		default: {
			Intrinsics.checkNotNullParameter(editable, "editable");
		}break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		switch(this.mode) {
		case 0: {
			Intrinsics.checkNotNullParameter(charSequence, "charSequence");
		}break;
		default: {
			Intrinsics.checkNotNullParameter(charSequence, "charSequence");
		}break;
		}
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		switch (this.mode) {
		case 0: {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            // Reads the whole field rather than the charSequence passed in, so the decision always
            // reflects the field's full current content.
            EditText inputField = ((GroupCallActivity)this.owner).inputField;
            // Throws NullPointerException if the activity has not yet assigned inputField.
            Intrinsics.checkNotNull(inputField);
            // Trimming means input such as three spaces gives length 0 and disables the button,
            // while " a " gives length 1 and enables it.
            String string = StringsKt.trim(inputField.getText().toString()).toString();
            if (string.length() > 0) {
                // Enabled and selected are always set together, so the two states never disagree.
                this.button.setEnabled(true);
                this.button.setSelected(true);
                return;
            }
            this.button.setEnabled(false);
            this.button.setSelected(false);
            return;
		}
		// Any mode other than 0 lands here, not only 1.
		default: {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            EditText messageInput = ((OneToOneCallActivity)this.owner).messageInput;
            Intrinsics.checkNotNull(messageInput);
            String string = StringsKt.trim(messageInput.getText().toString()).toString();
            if (string.length() > 0) {
                this.button.setEnabled(true);
                this.button.setSelected(true);
                return;
            }
            this.button.setEnabled(false);
            this.button.setSelected(false);
            return;
		}
		}
	}
}
