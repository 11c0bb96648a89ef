package com.priraren.videoconference;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** The audio device picker's rows: the device name, checked when it is the one in use. */
public final class DeviceAdapter extends ArrayAdapter<OptionItem> {
    public DeviceAdapter(Context context, List<OptionItem> items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        OptionItem item = getItem(position);
        row.setText(item.name);
        row.setChecked(item.checked);
        return row;
    }
}
