/*
 * TextWatcher that ignores every text change: all three callbacks are empty, so attaching it has
 * no effect on the edited text.
 */
package com.lanletra;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {

	@Override
	public final void afterTextChanged(Editable paramEditable) {}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
