/*
 * Presents three text options for picking a document, taking a camera photo or picking a stored
 * image. Each click maps the view id to one of the public request-code constants, passes that code
 * to the WhiteboardToolBar.FilePickerClickListener given at construction, and then dismisses the
 * dialog.
 */
package com.evvarix.xtk.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvarix.xtk.R;

public class FilePickerDialog extends Dialog implements View.OnClickListener {

    public static final int REQUEST_CAPTURE_IMAGE_CAMERA = 100;
    public static final int REQUEST_IMAGE_STORE = 200;
    public static final int REQUEST_DOCUMENT_STORE = 300;

    TextView tvDocFilePicker;
    TextView tvFilePicker;
    TextView tvImagePicker;

    WhiteboardToolBar.FilePickerClickListener listener;

    public FilePickerDialog(Context context, int themeResId, WhiteboardToolBar.FilePickerClickListener filePickerClickListener) {
        super(context, themeResId);
        // The content view must be set before findViewById, otherwise the lookups return null and
        // the setOnClickListener calls below fail.
        setContentView(R.layout.whiteboard_file_picker_layout);
        tvDocFilePicker = (TextView) findViewById(R.id.tv_document);
        tvFilePicker = (TextView) findViewById(R.id.tv_camera);
        tvImagePicker = (TextView) findViewById(R.id.tv_image_picker);

        tvDocFilePicker.setOnClickListener(this);
        tvFilePicker.setOnClickListener(this);
        tvImagePicker.setOnClickListener(this);
        this.listener = filePickerClickListener;
    }

    @Override
    public void onClick(View view) {
        // The document code is the default, so tv_document and any id not matched below both
        // report 300.
        int sourceType = REQUEST_DOCUMENT_STORE;
        switch (view.getId()) {
            case R.id.tv_camera:
                sourceType = REQUEST_CAPTURE_IMAGE_CAMERA;
                break;
            case R.id.tv_image_picker:
                sourceType = REQUEST_IMAGE_STORE;
                break;
        }
        if (listener != null) {
            listener.onFilePickerClick(sourceType);
        }
        dismiss();
    }
}
