/*
 * Shows a list of DatasBean names on a NumberPicker whose values are list indexes, so the listener
 * receives the bean at the selected index.
 */
package zzsk.com.basic_module.view.scroll_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择器：滚到中间的一项即为选中项。
 */
public class PickerScrollView extends NumberPicker {

    public interface onSelectListener {
        void onSelect(GetConfigReq.DatasBean pickers);
    }

    private List<GetConfigReq.DatasBean> data;
    private onSelectListener listener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner editable field from receiving focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Without wrapping, the wheel stops at the first and last items.
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onSelect(data.get(newVal));
                }
            }
        });
    }

    public void setDataAndSelect(List<GetConfigReq.DatasBean> list, String selectName) {
        data = list;
        String[] names = new String[list.size()];
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getCategoryName();
            // An unmatched or null selectName leaves the first item selected; with duplicate
            // names, the last match wins.
            if (names[i].equals(selectName)) {
                selected = i;
            }
        }
        // The labels are cleared before the range changes, so old labels are never paired with the
        // new range.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gets the range 0 to 0, with no labels.
        setMaxValue(Math.max(0, names.length - 1));
        setDisplayedValues(names.length > 0 ? names : null);
        setValue(selected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }
}
