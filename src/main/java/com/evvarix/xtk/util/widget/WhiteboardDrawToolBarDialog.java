/*
 * Presents radio groups for brush size, drawing tool, brush color and two background colors, and
 * forwards each selection to an IBoardMoreListener as a number or color. initMapper ties each
 * radio button id to the value it stands for. onCheckedChanged looks up the checked id in its
 * group's map and calls the matching listener method. show(BoardSettingCacheData) first checks the
 * buttons that match the cached settings and then opens the dialog.
 */
package com.evvarix.xtk.util.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvarix.xtk.R;
import com.evvarix.xtk.live.core.BoardSettingCacheData;
import com.evvarix.xtk.live.core.IBoardMoreListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WhiteboardDrawToolBarDialog extends BaseDialog implements RadioGroup.OnCheckedChangeListener {

    RadioGroup radioGroupSize;
    RadioGroup radioGroupShape;
    RadioGroup radioGroupColor;
    RadioGroup radioGroupBgColor;
    RadioGroup radioGroupGlobalColor;
    ImageButton tbExit;
    /**
     * Keys are radio button view ids; values are what the listener receives for that button.
     */
    HashMap<Integer,Integer> sizeMapper = new HashMap<>();
    HashMap<Integer,Integer> shapeMapper = new HashMap<>();
    HashMap<Integer,Integer> colorMapper = new HashMap<>();
    private WeakReference<IBoardMoreListener> mMoreListener;

    /**
     * 构造函数
     *
     * @param context  显示对话框的context
     * @param default_style     对话框的style
     */
    public WhiteboardDrawToolBarDialog(Context context, int default_style, IBoardMoreListener mIBoardMoreListener) {
        super(context, default_style);
        setContentView(R.layout.whiteboard_draw_panel_layout);
        // The weak reference does not keep the listener alive, and get() yields null once it is
        // collected, so the caller must hold its own reference for callbacks to arrive.
        mMoreListener = new WeakReference<>(mIBoardMoreListener);
        // The maps are filled before any group gets its change listener, so lookups made from
        // onCheckedChanged find their entries.
        initMapper();
        radioGroupSize = ((RadioGroup)findViewById(R.id.radio_group_size));
        radioGroupShape = ((RadioGroup)findViewById(R.id.radio_group_shape));
        radioGroupColor = ((RadioGroup)findViewById(R.id.radio_group_color));
        radioGroupBgColor = ((RadioGroup)findViewById(R.id.radio_current_group_color));
        radioGroupGlobalColor = ((RadioGroup)findViewById(R.id.radio_global_group_color));

        radioGroupSize.setOnCheckedChangeListener(this);
        radioGroupShape.setOnCheckedChangeListener(this);
        radioGroupColor.setOnCheckedChangeListener(this);
        radioGroupBgColor.setOnCheckedChangeListener(this);
        radioGroupGlobalColor.setOnCheckedChangeListener(this);
        tbExit = ((ImageButton)findViewById(R.id.ib_exit));
        tbExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void initMapper(){

        // Brush thickness for each size button: 3, 50 and 100.
        sizeMapper.put(R.id.iv_pen_size_small, 3);
        sizeMapper.put(R.id.iv_pen_size_medium,50);
        sizeMapper.put(R.id.iv_pen_size_large,100);

        // Tool type codes, passed unchanged to onSetToolType.
        shapeMapper.put(R.id.iv_shape_path, 1);
        shapeMapper.put(R.id.iv_shape_line, 4);
        shapeMapper.put(R.id.iv_shape_stroke_rect, 6);
        shapeMapper.put(R.id.iv_shape_fill_rect, 8);
        shapeMapper.put(R.id.iv_shape_stroke_oval, 5);
        shapeMapper.put(R.id.iv_shape_fill_oval, 7);

        // One color map serves the pen, current background and global background groups. Their
        // button ids differ, so the entries do not collide, and each group maps its six buttons to
        // the same six colors.
        colorMapper.put(R.id.iv_pen_color_blue, Color.BLUE);
        colorMapper.put(R.id.iv_pen_color_green, Color.GREEN);
        colorMapper.put(R.id.iv_pen_color_yellow, Color.YELLOW);
        colorMapper.put(R.id.iv_pen_color_red, Color.RED);
        colorMapper.put(R.id.iv_pen_color_black, Color.BLACK);
        colorMapper.put(R.id.iv_pen_color_gray, Color.GRAY);

        colorMapper.put(R.id.iv_current_bg_color_blue, Color.BLUE);
        colorMapper.put(R.id.iv_current_bg_color_green, Color.GREEN);
        colorMapper.put(R.id.iv_current_bg_color_yellow, Color.YELLOW);
        colorMapper.put(R.id.iv_current_bg_color_red, Color.RED);
        colorMapper.put(R.id.iv_current_bg_color_black, Color.BLACK);
        colorMapper.put(R.id.iv_current_bg_color_gray, Color.GRAY);

        colorMapper.put(R.id.iv_global_bg_color_blue, Color.BLUE);
        colorMapper.put(R.id.iv_global_bg_color_green, Color.GREEN);
        colorMapper.put(R.id.iv_global_bg_color_yellow, Color.YELLOW);
        colorMapper.put(R.id.iv_global_bg_color_red, Color.RED);
        colorMapper.put(R.id.iv_global_bg_color_black, Color.BLACK);
        colorMapper.put(R.id.iv_global_bg_color_gray, Color.GRAY);
    }

    /**
     * Set by show(BoardSettingCacheData) and read by updateRadioGroup; it must be non-null before
     * that call.
     */
    private BoardSettingCacheData settingData;
    private void updateRadioGroup(){
        // Works as a reverse lookup: each map entry whose value equals the cached setting has its
        // button checked. If no value matches, e.g. a thickness of 10, no button in that group
        // changes.
        int size = settingData.BrushThin;
        for (Map.Entry<Integer,Integer> entry : sizeMapper.entrySet()){
            if (size == entry.getValue()){
                 RadioButton radioButton = ((RadioButton)findViewById(entry.getKey()));
                 // Checking a button from code fires this dialog's onCheckedChanged when the
                 // group's selection changes, so restoring cached values also sends them back to
                 // the listener.
                 radioButton.setChecked(true);
            }
        }
        int color = settingData.BrushColor;
        // Because the color map is shared, only buttons inside the brush color group are checked
        // for BrushColor.
        for (Map.Entry<Integer,Integer> entry : colorMapper.entrySet()){
            if (color == entry.getValue() && radioGroupColor.findViewById(entry.getKey()) != null){
                RadioButton radioButton = ((RadioButton)findViewById(entry.getKey()));
                radioButton.setChecked(true);
            }
        }

        int paintType = settingData.ToolType;
        for (Map.Entry<Integer,Integer> entry : shapeMapper.entrySet()){
            if (paintType == entry.getValue()){
                RadioButton radioButton = ((RadioButton)findViewById(entry.getKey()));
                radioButton.setChecked(true);
            }
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checks the button with the new id again, then dispatches on the id of the group that
        // changed. Both background groups read colorMapper directly; the other three go through
        // the small helpers below.
        RadioButton radioButton = (RadioButton) findViewById(checkedId);
        radioButton.setChecked(true);
        switch (group.getId()){
            case R.id.radio_group_size:
                onSizeSelected(checkedId);
                break;
            case R.id.radio_group_shape:
                onShapeSelected(checkedId);
                break;
            case R.id.radio_group_color:
                onColorSelect(checkedId);
                break;
            case R.id.radio_global_group_color:
                mMoreListener.get().onSetGlobalBackgroundColor(colorMapper.get(checkedId));
                break;
            case R.id.radio_current_group_color:
                mMoreListener.get().onSetBackgroundColore(colorMapper.get(checkedId));
                break;
            default:
        }
    }

    private void onSizeSelected(int checkedId){
        mMoreListener.get().onBrushThin(sizeMapper.get(checkedId));
    }

    private void onShapeSelected(int checkedId){
        mMoreListener.get().onSetToolType(shapeMapper.get(checkedId));
    }

    private void onColorSelect(int checkedId){
        mMoreListener.get().onSetBrushColor(colorMapper.get(checkedId));
    }

    public void show(BoardSettingCacheData settingCacheData){
        // The settings are stored and the buttons synced before the window opens, so the dialog
        // appears with the cached size, color and tool already selected.
        settingData = settingCacheData;
        updateRadioGroup();
        show();
    }

}
