package es.sellavan.movilidad.android.upp.TextViewFormats;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.sellavan.movilidad.android.upp.R;

/**
 * Class to create a **DEFAULT** TextView with the font Roboto_Bold.ttf programmatically
 * **/

public class RobotoBoldTextView extends TextView {
    /**
     * Loaded from assets once per instance, in every constructor.
     */
    final Typeface fontBold;

    /**
     * Size and colour are set after super, so they override any textSize or textColor given in the
     * XML attributes.
     */
    public RobotoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Font -- create a font face from assets:
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");

        //Formmating Text attributes:
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));
        this.setTypeface(fontBold);
    }

    /**
     * Same setup as the two-argument constructor; the style's size and colour are also overridden.
     */
    public RobotoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //Font -- create a font face from assets:
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");

        //Formmating Text attributes:
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));
        this.setTypeface(fontBold);
    }

    /**
     * Used when created from code; createFromAsset throws if the font file is not in assets.
     */
    public RobotoBoldTextView(Context context) {
        super(context);

        //Font -- create a font face from assets:
        fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");

        //Formatting Text attributes:
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        this.setTextColor(ContextCompat.getColor(context, R.color.black));
        this.setTypeface(fontBold);
    }
}
