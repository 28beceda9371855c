/*
 * Opens a document in the X5 reader view, downloading it first when the "fileUrl" extra is a web
 * address. onCreate picks the route. download runs DocDownloader on a worker thread, which reports
 * percent through progressHandler, then posts the result back to the main thread, records the file
 * name in PrefsStore under the hashed address and calls openFile. openFile creates the reader once
 * and checks the extension with preOpen, then shows the file or writes the reason into tvProgress.
 * onDestroy stops the reader and drops queued messages.
 */
package com.evvarix.xtk.student.readdoc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renratro.tbs.docs.DocDownloader;
import com.renratro.tbs.docs.PrefsStore;
import com.renratro.tbs.docs.UrlHasher;
import com.tencent.smtt.sdk.TbsReaderView;
import com.evvarix.xtk.R;
import com.evvarix.xtk.util.ToastMsgUtil;

import java.io.File;

/**
 * 文档预览: shows the courseware or downloaded file named by the "fileUrl" extra with the X5 file
 * reader. A web address is downloaded first (kept and reused by DocDownloader); a local path is
 * opened as it is.
 */
public class DocOpenDemoActivity extends Activity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.tv_close)
    TextView tvClose;

    private TextView tvProgress;
    private TbsReaderView readerView;
    private String fileUrl;

    /**
     * DocDownloader reports progress (what = percent) on this handler.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only 0 to 99 update the label. A message of 100 or out of range leaves the label as
            // it is, because the runnable that download posts handles the end of the download.
            if (msg.what >= 0 && msg.what < 100) {
                tvProgress.setText("加载中 " + msg.what + "%");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_open_layout);
        ButterKnife.bind(this);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The X5 core is loaded by the home screens; the download cache needs the store.
        PrefsStore.initInstance(getApplicationContext());

        fileUrl = getIntent().getStringExtra("fileUrl");
        // A missing or empty extra only shows a toast; the screen stays open with an empty reader
        // area.
        if (TextUtils.isEmpty(fileUrl)) {
            ToastMsgUtil.ToastMsg(this, "文件地址为空");
            return;
        }
        if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
            download(fileUrl);
        } else {
            openFile(new File(fileUrl));
        }
    }

    private void download(final String url) {
        tvProgress.setText("加载中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = DocDownloader.download(url, null, progressHandler);
                // Posting to the main-looper handler moves the outcome onto the UI thread, queued
                // after any progress messages already sent.
                progressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The download can end after the user has closed the screen. onDestroy
                        // removes only what is already queued, so a later post still arrives, and
                        // this check stops it from opening a reader on a finished activity.
                        if (isFinishing()) {
                            return;
                        }
                        // A null result, a missing file and a zero-length file all count as a
                        // failed download.
                        if (file != null && file.exists() && file.length() > 0) {
                            // Remembered so the next open of this address reuses the file.
                            PrefsStore.getInstance().putValue(UrlHasher.hash(url), file.getName());
                            openFile(file);
                        } else {
                            tvProgress.setText("文件下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    private void openFile(File file) {
        if (!file.exists()) {
            tvProgress.setText("文件不存在");
            return;
        }
        String name = file.getName();
        // The extension is the text after the last dot, lowercased: "notes.PDF" gives "pdf". A
        // name with no dot gives the whole name, because lastIndexOf returns -1 and the substring
        // then starts at 0.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        // The reader view is created and added to fl_doc only the first time, and later opens
        // reuse it.
        if (readerView == null) {
            readerView = new TbsReaderView(this, this);
            ((FrameLayout) findViewById(R.id.fl_doc)).addView(readerView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (readerView.preOpen(ext, false)) {
            Bundle bundle = new Bundle();
            bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getAbsolutePath());
            bundle.putString(TbsReaderView.KEY_TEMP_PATH, getCacheDir().getAbsolutePath());
            readerView.openFile(bundle);
            // The progress label is hidden only once the file has been handed to the reader.
            tvProgress.setVisibility(View.GONE);
        } else {
            tvProgress.setText("暂不支持打开此文件：" + name);
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (readerView != null) {
            // Stops the reader before the activity goes, if one was ever created.
            readerView.onStop();
        }
        progressHandler.removeCallbacksAndMessages(null);
    }
}
