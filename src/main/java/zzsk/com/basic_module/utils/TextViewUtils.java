package zzsk.com.basic_module.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Text styling for prices.
 */
public class TextViewUtils {

    /**
     * Shows the part from the decimal point on in a smaller size: "¥12.50" → "¥12" + small ".50".
     */
    public static CharSequence changLastsize(String price) {
        SpannableString span = new SpannableString(price);
        int dot = price.indexOf('.');
        if (dot >= 0) {
            span.setSpan(new RelativeSizeSpan(0.75f), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
