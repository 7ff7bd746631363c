/*
 * Finds RadioButtons at any depth below each child added through addView and hooks them all to one
 * shared childListener; a button already checked when added becomes the checked id. When any
 * button turns on, the listener walks the whole tree unchecking every other button, then records
 * and reports the new id.
 */
package skyline.cyclones.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons may sit at any depth inside nested layouts. Checking one unchecks
 * the others and reports the checked id.
 */
public class MutilRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MutilRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener onCheckedChangeListener;
    private int checkedId = View.NO_ID;
    /**
     * Set while the listener unchecks the other buttons, so no checked-change callback raised
     * during that pass is handled.
     */
    private boolean protectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Buttons turning off are ignored, so the listener is only told about newly checked
            // buttons.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            protectFromCheckedChange = true;
            uncheckOthers(MutilRadioGroup.this, buttonView);
            protectFromCheckedChange = false;
            // The id is recorded only after the other buttons are cleared.
            checkedId = buttonView.getId();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(MutilRadioGroup.this, checkedId);
            }
        }
    };

    public MutilRadioGroup(Context context) {
        super(context);
    }

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Layouts add a child after its own children, so the whole branch is there now.
        watch(child);
    }

    private void watch(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Replaces any checked-change listener the button had, as a button holds only one.
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                // A second checked button arriving later clears the rest of the tree, so the one
                // added last wins; no report is sent for it.
                if (checkedId != View.NO_ID && checkedId != button.getId()) {
                    uncheckOthers(this, button);
                }
                checkedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    /**
     * Walks the whole tree from view, so buttons inside nested layouts are cleared as well as
     * direct children.
     */
    private void uncheckOthers(View view, View checked) {
        if (view instanceof RadioButton) {
            if (view != checked) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }
}
