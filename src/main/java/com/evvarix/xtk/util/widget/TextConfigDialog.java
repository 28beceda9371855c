/*
 * Sets up a text settings panel with radio groups for size, style and color. It builds on
 * BaseDialog, so it is full width and cancelable. The constructor inflates the layout, fills
 * colorMapper with the color radio ids mapped to Color constants, and registers this dialog on all
 * three groups.
 */
package com.evvarix.xtk.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvarix.xtk.R;

import java.util.HashMap;

public class TextConfigDialog extends BaseDialog implements RadioGroup.OnCheckedChangeListener {
    RadioGroup rgTextSize;
    RadioGroup rtTextStyle;
    RadioGroup rgTextColoe;

    HashMap<Integer, Integer> sizeMapper = new HashMap<>();
    HashMap<Integer, Integer> colorMapper = new HashMap<>();
    HashMap<Integer, Integer> styleMapper = new HashMap<>();

    public TextConfigDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.text_config_panel_layout);
        // The map is filled before any listener is registered, so it is complete before the first
        // check change can be delivered.
        initMapper();
        initRadioGroup();

        rgTextSize = (RadioGroup) findViewById(R.id.radio_group_text_size);
        rgTextSize.setOnCheckedChangeListener(this);

        rtTextStyle = (RadioGroup) findViewById(R.id.radio_group_text_style);
        rtTextStyle.setOnCheckedChangeListener(this);

        rgTextColoe = (RadioGroup) findViewById(R.id.radio_group_text_color);
        rgTextColoe.setOnCheckedChangeListener(this);
    }

    private void initMapper() {
        // Each key is a radio button id and each value a packed ARGB int from
        // android.graphics.Color.
        colorMapper.put(R.id.rb_text_color_blue, Color.BLUE);
        colorMapper.put(R.id.rb_text_color_green, Color.GREEN);
        colorMapper.put(R.id.rb_text_color_yellow, Color.YELLOW);
        colorMapper.put(R.id.rb_text_color_red, Color.RED);
        colorMapper.put(R.id.rb_text_color_black, Color.BLACK);
        colorMapper.put(R.id.rb_text_color_gray, Color.GRAY);
    }

    private void initRadioGroup() {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // checkId comes from the group that fired, and the group's own id then decides which
        // handler receives it.
        RadioButton rb = (RadioButton) findViewById(checkId);
        rb.setChecked(true);
        switch (radioGroup.getId()) {
            case R.id.radio_group_text_size:
                onSizeSelected(checkId);
                break;
            case R.id.radio_group_text_style:
                onStyleSelected(checkId);
                break;
            case R.id.radio_group_text_color:
                onColorSelected(checkId);
                break;
        }

    }

    private void onSizeSelected(int checkId) {

    }

    private void onColorSelected(int checkId) {

    }

    private void onStyleSelected(int checkId) {
    }
}
