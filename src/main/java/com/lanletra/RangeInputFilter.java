/*
 * Keeps an EditText holding an integer from 1 to maxValue. As an InputFilter, it builds the text
 * each edit would produce and drops edits whose result fails the checks below. As a focus
 * listener, it clamps or resets the value once the field loses focus, which covers anything the
 * filter let through.
 */
package com.lanletra;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

public final class RangeInputFilter implements InputFilter, View.OnFocusChangeListener
{
    public final short maxValue;


    public RangeInputFilter(final int maxValue)
    {
        // maxValue is stored narrowed to a short, and the checks below compare against that
        // narrowed value.
        this.maxValue = ((short) maxValue);
    }


    public static int digitCount(final int value)
    {
        // Counts digits without the sign, so -45 gives 2 and 0 gives 1.
        return (String.valueOf(value).replace("-", "").length());
    }


    @Override public final CharSequence filter(final CharSequence source, //NOSONAR
                                               final int start,
                                               final int end,
                                               final Spanned dest,
                                               final int dStart,
                                               final int dEnd)
    {
        final String oldText = dest.toString();
        // Splices source over the replaced range dStart..dEnd, so "12" with "5" inserted at 1
        // gives "152".
        final String newText = new StringBuilder(oldText.substring(0, dStart)).append(source.toString()).append(oldText.substring(dEnd)).toString();

        //-- a lone minus sign or a lone zero is rejected
        if ((newText.equals("-")) || //NOSONAR
            (newText.equals("0")))
        { return (""); }

        try
        {
            // Returning "" drops the inserted characters, while null keeps the edit as typed. A
            // result that isn't an integer goes to the catch below.
            final int number = Integer.parseInt(newText);
            final short maxValue = this.maxValue;
            boolean negative;

            if (number >= 0)
            {
                // With maxValue 50, "51" is dropped and "7" is kept, while a result of 0 falls
                // through.
                if (number > maxValue) return ("");
                if (number >= 1) return (null);
                negative = false;
            }
            else
            {
                // Any negative result is below 1, so it is dropped here.
                if (number < 1) return ("");
                if (number <= maxValue) return (null);
                negative = true;
            }

            // Only a result that parses to 0 but isn't "0", such as "00", gets here. With a
            // one-digit maxValue it is dropped; otherwise it is kept, and the focus handler later
            // resets it to 1.
            if ((digitCount(1) == digitCount(maxValue)) && //-- if both max and min have same width
                (!negative ? //-- then prevent adding next digit when equal
                 (digitCount(number) >= digitCount(1)) :
                 (digitCount(number) >= digitCount(maxValue))))
            { return (""); }
        }
        catch (final NumberFormatException ex) { return (""); } //NOSONAR

        return (null);
    }


    @Override public final void onFocusChange(final View view, final boolean hasFocus)
    {
        // Acts only when an EditText loses focus.
        if ((hasFocus) || //-- when input loses focus
            (!(view instanceof EditText))) //NOSONAR
        { return; }

        final EditText editText = ((EditText) view);
        int number;

        try
        {
            number = Integer.parseInt(editText.getText().toString());
            // For example, "0" becomes "1", "80" becomes "50" with maxValue 50, and text that
            // isn't an integer becomes "1".
            if (number < 1) { editText.setText(String.valueOf(1)); return; } //-- clamp to minimum
            final short maxValue = this.maxValue;
            if (number > maxValue) { editText.setText(String.valueOf(maxValue)); } //-- clamp to maximum
        }
        catch (final NumberFormatException ex) { editText.setText("1"); } //-- reset to minimum
    }
}
