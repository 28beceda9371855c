/*
 * A toolbar view that inflates its button layout, routes every button's click through one handler,
 * and opens dialogs for drawing settings, text settings and file picking. The draw-settings and
 * text-settings dialogs are built once in the constructor at 80% of the screen width and reused.
 * The file picker is rebuilt on each click, full width at the bottom of the screen. Each picker
 * receives the FilePickerClickListener set when it is created, so setFilePickerClickListener must
 * be called before the file button is pressed.
 */
package com.evvarix.xtk.util.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evvarix.xtk.R;

public class WhiteboardToolBar extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "WhiteboardToolBar";
    RadioButton rbPen;
    RadioButton rbRevoke;
    RadioButton rvRedo;
    RadioButton rbPointSelect;
    RadioButton rbBoxSelect;
    RadioButton rbFile;
    RadioButton rbClear;
    RadioButton rbClearAll;
    RadioButton rbClearBitmap;
    RadioButton rbClearDrawByFids;
    RadioButton rbNetPicture;
    RadioButton rbEraser;
    RadioButton rbText;
    RadioButton rbLaser;
    Context context;
    FilePickerClickListener filePickerClickListener;

    private static final String NET_URL = "http://upload.wikimedia.org/wikipedia/commons/9/9d/Rafthouses_in_Khao_Sok_national_park.jpg";

    // 打开绘制面板的对话框
    WhiteboardDrawToolBarDialog drawParamsDialog;
    TextConfigDialog textConfigDialog;


    public WhiteboardToolBar(Context context) {
        this(context, null);
    }

    public WhiteboardToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so layout inflation, button binding and dialog creation
     * happen however the view is built, in code or from XML.
     */
    public WhiteboardToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views as children, which lets
        // findViewById below find the buttons.
        inflater.inflate(R.layout.whiteboard_tool_bar_layout, this);
        rbPen = ((RadioButton) findViewById(R.id.rb_pen));
        rbRevoke = ((RadioButton) findViewById(R.id.rb_revoke));
        rvRedo = ((RadioButton) findViewById(R.id.rb_redo));
        rbPointSelect = ((RadioButton) findViewById(R.id.rb_point_select));
        rbBoxSelect = ((RadioButton) findViewById(R.id.rb_box_select));
        rbFile = ((RadioButton) findViewById(R.id.rb_file));
        rbClear = ((RadioButton) findViewById(R.id.rb_clearAll));
        rbClearAll = ((RadioButton) findViewById(R.id.rb_clear));
        rbClearBitmap = ((RadioButton) findViewById(R.id.rb_clearBackgroundBitmap));
        rbClearDrawByFids = ((RadioButton) findViewById(R.id.rb_clear_draws_by_fid));
        rbNetPicture = ((RadioButton) findViewById(R.id.rb_network_picture));
        rbEraser = ((RadioButton) findViewById(R.id.rb_eraser));
        rbText = ((RadioButton) findViewById(R.id.rb_text));
        rbLaser = ((RadioButton) findViewById(R.id.rb_laser));

        // Every button shares this view as its click listener; onClick tells them apart by view
        // id.
        rbPen.setOnClickListener(this);
        rbRevoke.setOnClickListener(this);
        rvRedo.setOnClickListener(this);
        rbPointSelect.setOnClickListener(this);
        rbBoxSelect.setOnClickListener(this);
        rbFile.setOnClickListener(this);
        rbClear.setOnClickListener(this);
        rbClearAll.setOnClickListener(this);
        rbClearBitmap.setOnClickListener(this);
        rbClearDrawByFids.setOnClickListener(this);
        rbNetPicture.setOnClickListener(this);
        rbEraser.setOnClickListener(this);
        rbText.setOnClickListener(this);
        rbLaser.setOnClickListener(this);

        // The dialogs are built with this view's context as soon as the view exists.
        initDialog();
    }

    private void initDialog() {
        drawParamsDialog = new WhiteboardDrawToolBarDialog(context,R.style.invitedialog,null);
        Window window = drawParamsDialog.getWindow();
        Display display = drawParamsDialog.getWindow().getWindowManager()
                .getDefaultDisplay();
        // The attributes are written back with setAttributes so the new width takes effect, e.g. a
        // 1080-pixel display gives 864.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (display.getWidth() * 0.8f); // 宽度设置为屏幕的0.8
        drawParamsDialog.getWindow()
                .setAttributes(p); // 设置生效


        // This dismiss listener has an empty body, so closing the dialog leaves the toolbar's
        // checked button as it was.
        drawParamsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        textConfigDialog = new TextConfigDialog(context,R.style.invitedialog);

        Window textwindow = textConfigDialog.getWindow();
        // textdisplay comes from the draw dialog's window, and the text dialog gets 80% of that
        // display's width.
        Display textdisplay = drawParamsDialog.getWindow().getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams textp = textwindow.getAttributes();
        textp.width = (int) (textdisplay.getWidth() * 0.8f); // 宽度设置为屏幕的0.8
        textConfigDialog.getWindow()
                .setAttributes(textp); // 设置生效


        textConfigDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

    }

    /**
     * Stored here and handed to each file picker built afterwards; a picker that is already open
     * keeps the listener it was built with.
     */
    public void setFilePickerClickListener(FilePickerClickListener filePickerClickListener) {
        this.filePickerClickListener = filePickerClickListener;
    }

    @Override
    public void onClick(View v) {
        // Every view registered with this listener is a RadioButton, so the cast holds; checking
        // it marks the chosen tool before the switch dispatches by id.
        RadioButton radioButton = (RadioButton) v;
        radioButton.setChecked(true);
        switch (v.getId()) {
            case R.id.rb_pen:
                onPenClick();
                break;
            case R.id.rb_revoke:
                onRevokeClick();
                break;
            case R.id.rb_redo:
                onRedoClick();
                break;
            case R.id.rb_point_select:
                onPointSelectClick();
                break;
            case R.id.rb_box_select:
                onBoxSelectClick();
                break;
            case R.id.rb_file:
                onFileClick();
                break;
            case R.id.rb_clear:
                onClearClick();
                break;
            case R.id.rb_clearAll:
                onClearAllClick();
                break;
            case R.id.rb_clearBackgroundBitmap:
                onClearBitmap();
                break;
            case R.id.rb_clear_draws_by_fid:
                onClearDrawsByFids();
                break;
            // The network picture and laser buttons only stay checked; no action follows.
            case R.id.rb_network_picture:
            case R.id.rb_laser:
                break;
            case R.id.rb_text:
                onTextDraw();
                break;
            case R.id.rb_eraser:
                onEraseClick();
                break;
            // Each of the fourteen buttons registered in the constructor has its own case, so this
            // branch runs only for a view registered elsewhere.
            default:
                drawParamsDialog.dismiss();
                break;

        }
    }

    private void onPenClick() {
        // Opens the dialog with plain show(), so its radio buttons are not re-synced from cached
        // board settings.
        showDrawParamsDialog();
    }

    private void onRevokeClick() {

    }

    private void onRedoClick() {

    }

    private void onEraseClick() {

    }

    private void onPointSelectClick() {

    }

    private void onBoxSelectClick() {

    }

    private void onFileClick() {

        showFilePickerDialog();

    }

    private void onClearClick() {

    }

    private void onClearAllClick() {

    }

    private void onClearBitmap() {

    }


    private void onClearDrawsByFids() {

    }

    private void onTextDraw() {
        showTextConfigDlg();
    }

    private void onSetNetPictureAsBackground() {

    }


    private void showDrawParamsDialog(){
        // The isShowing check keeps repeated taps from opening the same reused dialog twice.
        if (!drawParamsDialog.isShowing()){
            drawParamsDialog.show();
        }
    }

    private void showTextConfigDlg(){
        if (!textConfigDialog.isShowing()){
            textConfigDialog.show();
        }
    }

    private void showFilePickerDialog(){

        // A new picker is built on each call and takes the listener that is current at this
        // moment.
        FilePickerDialog filePickerDialog = new FilePickerDialog(context,R.style.invitedialog,filePickerClickListener);
        Window window = filePickerDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Bottom gravity plus full display width places the picker along the screen's lower edge;
        // touching outside it or pressing back cancels it.
        window.setGravity(Gravity.BOTTOM);
        p.width = display.getWidth(); // 宽度设置为屏幕
        filePickerDialog.getWindow()
                .setAttributes(p); // 设置生效
        filePickerDialog.setCanceledOnTouchOutside(true);
        filePickerDialog.setCancelable(true);
        filePickerDialog.show();
    }


    /**
     * Callback for a choice in the file picker; position is an int supplied by FilePickerDialog.
     */
    public interface FilePickerClickListener{
        public void onFilePickerClick(int position);
    }

}
