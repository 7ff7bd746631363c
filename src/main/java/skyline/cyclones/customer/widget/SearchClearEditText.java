/*
 * init picks the clear drawable once, and updateClearButton runs again after every focus and text
 * change, putting the drawable into the right compound slot or taking it out while keeping the
 * other three. onTouchEvent clears the text when a finger lifts over the shown button, and that
 * clearing hides the button again through onTextChanged.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Edit text with a clear button at its right end, shown while it has focus and text; a tap on it
 * empties the field. The button is the layout's right drawable, or the system clear icon.
 */
public class SearchClearEditText extends EditText {

    private Drawable clearDrawable;

    public SearchClearEditText(Context context) {
        super(context);
        init();
    }

    public SearchClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        // Compound drawables come as left, top, right, bottom, so index 2 is the right one set in
        // the layout.
        clearDrawable = drawables[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            // Bounds are needed because setCompoundDrawables uses each drawable's own bounds; with
            // 14-pixel text the icon is 16.8, cut to 16 pixels square.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        updateClearButton();
    }

    private void updateClearButton() {
        if (clearDrawable == null) {
            // Still in the super constructor.
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Both conditions must hold; a focused empty field or an unfocused one with text shows no
        // button.
        boolean show = isFocused() && getText() != null && getText().length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only acts while the button is shown; the tap area runs from the icon's left edge to the
        // view's right edge, padding included, and the event still goes to the base class for
        // normal focus and cursor handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int left = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
