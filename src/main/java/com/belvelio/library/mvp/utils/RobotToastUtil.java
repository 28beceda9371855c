/*
 * Shows text toasts with custom layouts pinned near the top of the screen, through a lazily
 * created shared instance. Two parallel families of overloads exist: showToast uses toast_layout
 * and showToastBusiness uses toast_business_layout, and each family caches its own Toast and
 * TextView on first use. The int overloads resolve a string resource through the stored context,
 * and the one-argument overloads default to Toast.LENGTH_SHORT. Every path ends in the
 * two-argument String version, which reuses the cached Toast and only swaps its text.
 */
package com.belvelio.library.mvp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelio.library.mvp.R;

public class RobotToastUtil {

    private static RobotToastUtil mRobotToastUtil = null;

    private Context mContext = null;

    private TextView mTotals;

    private Toast toast;

    private TextView mTotalsBusiness;

    private Toast toastBusiness;

    /**
     * Returns the shared instance, creating it on the first call; later calls ignore the context
     * they pass, so every string lookup and toast uses the first context given.
     */
    public static RobotToastUtil getInstance(Context mContext) {
        if (null == mRobotToastUtil) {
            mRobotToastUtil = new RobotToastUtil(mContext);
        }

        return mRobotToastUtil;
    }

    public RobotToastUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 展示短时长的Toast(方法不能用于业务代码中，用于提示操作结果)
     *
     * @param toastValue 显示内容
     */
    public void showToast(String toastValue) {
        showToast(toastValue, Toast.LENGTH_SHORT);
    }

    /**
     * 展示短时长的Toast(方法不能用于业务代码中，用于提示操作结果)
     *
     * @param toastValueId 显示内容，提示内容id
     */
    public void showToast(int toastValueId) {
        showToast(mContext.getString(toastValueId), Toast.LENGTH_SHORT);
    }

    /**
     * 展示自定义时长的Toast(方法不能用于业务代码中，用于提示操作结果)
     *
     * @param duration   时长
     * @param toastValueId 显示内容，提示内容id
     */
    public void showToast(int toastValueId, int duration) {
        showToast(mContext.getString(toastValueId), duration);
    }

    /**
     * 展示自定义时长的Toast(方法不能用于业务代码中，用于提示操作结果)
     *
     * @param duration   时长
     * @param toastValue 显示内容
     */
    public void showToast(String toastValue, int duration) {
        // Null or empty text, or a null context, shows nothing.
        if (!TextUtils.isEmpty(toastValue) && mContext != null) {
            // The toast and its view are built once; later calls only change the text and show it
            // again.
            if (null == toast) {
                toast = new Toast(mContext);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View layout = inflater.inflate(R.layout.toast_layout, null);
                mTotals = (TextView) layout.findViewById(R.id.toast_title);
                // Anchored top-center, offset 100 pixels down from the top edge.
                toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 100);
                // Duration is set only when the toast is first built, so later calls keep the
                // first duration; e.g. showToast("a") then showToast("b", Toast.LENGTH_LONG) shows
                // b for the short duration.
                toast.setDuration(duration);
                toast.setView(layout);
            }

            mTotals.setText(toastValue);
            toast.show();
        }
    }

    /**
     * 展示短时长的Toast(方法可以用于业务代码中，用于提示操作结果)
     *
     * @param toastValue 显示内容
     */
    public void showToastBusiness(String toastValue) {
        showToastBusiness(toastValue, Toast.LENGTH_SHORT);
    }

    /**
     * 展示短时长的Toast(方法可以用于业务代码中，用于提示操作结果)
     *
     * @param toastValueId 显示内容，提示内容id
     */
    public void showToastBusiness(int toastValueId) {
        showToastBusiness(mContext.getString(toastValueId), Toast.LENGTH_SHORT);
    }

    /**
     * 展示自定义时长的Toast(方法可以用于业务代码中，用于提示操作结果)
     *
     * @param duration   时长
     * @param toastValueId 显示内容，提示内容id
     */
    public void showToastBusiness(int toastValueId, int duration) {
        showToastBusiness(mContext.getString(toastValueId), duration);
    }

    /**
     * 展示自定义时长的Toast(方法可以用于业务代码中，用于提示操作结果)
     *
     * @param duration   时长
     * @param toastValue 显示内容
     */
    public void showToastBusiness(String toastValue, int duration) {
        if (!TextUtils.isEmpty(toastValue) && mContext != null) {
            // Same lazy build as showToast but with the business layout and a separate Toast, so
            // the two families never overwrite each other's text; this toast's duration is
            // likewise fixed by its first call.
            if (null == toastBusiness) {
                toastBusiness = new Toast(mContext);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View layout = inflater.inflate(R.layout.toast_business_layout, null);
                // Both layouts must contain a TextView with id toast_title.
                mTotalsBusiness = (TextView) layout.findViewById(R.id.toast_title);
                toastBusiness.setGravity(Gravity.TOP|Gravity.CENTER, 0, 100);
                toastBusiness.setDuration(duration);
                toastBusiness.setView(layout);
            }

            mTotalsBusiness.setText(toastValue);
            toastBusiness.show();
        }
    }
}
