package es.sellavan.movilidad.android.upp.TextViewFormats;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.sellavan.movilidad.android.upp.R;

/**
 * Class to create a **DEFAULT** TextView with the font Roboto_Regular.ttf programmatically
 * **/


public class RobotoRegularTextView extends TextView {
    /**
     * Loaded from assets once per instance, in every constructor.
     */
    final Typeface fontRegular;

    /**
     * Size 20sp and colour are set after super, so they override textSize or textColor given in
     * the XML attributes.
     */
    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Font -- create a font face from assets:
        fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

        //Formatting Text attributes:
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));
        this.setTypeface(fontRegular);
    }

    /**
     * Same setup as the two-argument constructor; the style's size and colour are also overridden.
     */
    public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //Font -- create a font face from assets:
        fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

        //Formmating Text attributes:
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));
        this.setTypeface(fontRegular);

    }

    /**
     * Used when created from code; createFromAsset throws if the font file is not in assets.
     */
    public RobotoRegularTextView(Context context) {
        super(context);

        //Font -- create a font face from assets:
        fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

        //Formmating Text attributes:
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));
        this.setTypeface(fontRegular);
    }
}
