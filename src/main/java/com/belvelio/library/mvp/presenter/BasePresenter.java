package com.belvelio.library.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.belvelio.library.mvp.view.UiView;

/**
 * Base of every presenter: holds its view, follows the view's lifecycle and owns a main-thread
 * handler whose messages arrive in {@link #handleMessage(Message)}, a fragment's only while it
 * has its view.
 */
public class BasePresenter<T extends UiView> {
    protected final String TAG = getClass().getSimpleName();
    protected T mView;
    private Handler mHandler;

    public BasePresenter(T mView) {
        this.mView = mView;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * @return true when the presenter has handled the back key itself
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void handleMessage(Message msg) {
    }

    public void initHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // a fragment's message that arrives while its view is destroyed is dropped: the
                    // presenter's onCreate runs again with the new view and asks again
                    if (!(mView instanceof Fragment) || ((Fragment) mView).getView() != null) {
                        BasePresenter.this.handleMessage(msg);
                    }
                }
            };
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    public Context getContext() {
        return mView.getContext();
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Intent intent) {
        if (mView instanceof Fragment) {
            ((Fragment) mView).startActivity(intent);
        } else {
            getContext().startActivity(intent);
        }
    }

    /**
     * Started from the activity, also for a fragment's presenter: the result comes back to the
     * activity under this request code, and the host activities hand it on to their fragments.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) getContext()).startActivityForResult(intent, requestCode);
    }

    public void setResult(Intent intent, int resultCode) {
        ((Activity) getContext()).setResult(resultCode, intent);
    }

    public void setResult(int resultCode) {
        ((Activity) getContext()).setResult(resultCode);
    }
}
