/*
 * Shows the 3+3 plan screen in one of two modes, chosen by the status the presenter delivers, and
 * lets the user either pay or handle answer-card pictures. In the second mode the user picks,
 * previews, removes and uploads up to three pictures. A pick goes out to the system image picker.
 * onActivityResult copies the chosen image into app storage and records its path in the first free
 * entry of answerPaths, and showAnswerImages redraws all three slots from that array after every
 * change. The presenter does the exit, the ordering with the chosen pay way, the permission
 * answers and one upload call per filled slot. answerPaths is the state that the pick, delete,
 * submit and redraw paths share.
 */
package com.evvarix.xtk.student.threeandthree;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.bean.ThreeAndThreeBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.FileUtilcll;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.PaywWayDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 3+3学习规划: status 1 means the plan is not paid yet and offers opening it; once paid, up to three
 * answer-card pictures are picked from the album and uploaded.
 */
public class ThreeAndThreeView extends PresenterActivity<ThreeAndThreePresenter> implements IThreeAndThreeView {
    /**
     * Request code that marks the album pick in onActivityResult; results with any other code are
     * ignored there.
     */
    private static final int ALBUM_RESULT_CODE = 1;

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_immediately_open)
    TextView tvImmediatelyOpen;
    @BindView(R.id.lin_introduce)
    LinearLayout linIntroduce;
    /**
     * linPay is bound to the view with id lin.
     */
    @BindView(R.id.lin)
    LinearLayout linPay;
    @BindView(R.id.tv_exe_time)
    TextView tvExeTime;
    @BindView(R.id.tv_tea_names)
    TextView tvTeaNames;
    @BindView(R.id.tv_fraction)
    TextView tvFraction;
    @BindView(R.id.tv_verified_image)
    TextView tvVerifiedImage;
    @BindView(R.id.iv_image_Avatar)
    ImageView ivImageAvatar;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_submit_answer_card)
    TextView tvSubmitAnswerCard;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_immediately_pay)
    TextView tvImmediatelyPay;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.input_information)
    View inputInformation;
    @BindView(R.id.re1)
    RelativeLayout re1;
    @BindView(R.id.iv_image_Avatar1)
    ImageView ivImageAvatar1;
    @BindView(R.id.iv_del1)
    ImageView ivDel1;
    @BindView(R.id.re2)
    RelativeLayout re2;
    @BindView(R.id.iv_image_Avatar2)
    ImageView ivImageAvatar2;
    @BindView(R.id.iv_del2)
    ImageView ivDel2;
    @BindView(R.id.re3)
    RelativeLayout re3;

    /**
     * The picked answer-card pictures, one per slot (re1, re2, re3); null for an empty slot.
     */
    private final String[] answerPaths = new String[3];
    /**
     * The pay way the user last chose in the dialog. pay() resets it each time the dialog opens.
     */
    private String payFlag;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ThreeAndThreePresenter createPresenter() {
        return new ThreeAndThreePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.three_and_three_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before setStatusBarHeight and showAnswerImages, since both use the
        // bound view fields.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // All slots are empty at this point, so the three slots are hidden and the add button
        // shows.
        showAnswerImages();
    }

    @OnClick({R.id.image_back_view, R.id.tv_immediately_open, R.id.tv_immediately_pay, R.id.tv_verified_image,
            R.id.iv_del, R.id.iv_del1, R.id.iv_del2, R.id.tv_submit_answer_card})
    public void onViewClicked(View view) {
        // Repeated quick taps on the same id are dropped whenever ButtonUtils reports a fast
        // double click.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.exit();
                break;
            case R.id.tv_immediately_open:
            // Both buttons open the same pay flow.
            case R.id.tv_immediately_pay:
                pay();
                break;
            case R.id.tv_verified_image:
                // The pick intent asks for one image from external media storage; the answer
                // arrives in onActivityResult with ALBUM_RESULT_CODE.
                Intent albumIntent = new Intent(Intent.ACTION_PICK);
                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(albumIntent, ALBUM_RESULT_CODE);
                break;
            case R.id.iv_del:
                // Deleting a slot leaves a gap in the array. The next pick fills the lowest free
                // index, so with three pictures in place, deleting slot 0 puts the next one back
                // in re1.
                answerPaths[0] = null;
                showAnswerImages();
                break;
            case R.id.iv_del1:
                answerPaths[1] = null;
                showAnswerImages();
                break;
            case R.id.iv_del2:
                answerPaths[2] = null;
                showAnswerImages();
                break;
            case R.id.tv_submit_answer_card:
                // Each filled slot is uploaded on its own, and empty slots are skipped. With slots
                // 0 and 2 filled, this makes two upload calls, both with 1 as the second argument.
                boolean any = false;
                for (String path : answerPaths) {
                    if (path != null) {
                        any = true;
                        mPresenter.sendUploadCourseware(path, 1);
                    }
                }
                if (!any) {
                    // The toast appears only when no slot holds a picture.
                    ToastMsgUtil.ToastMsg(getContext(), "请先添加答题卡图片");
                }
                break;
        }
    }

    /**
     * Orders the plan like the VIP activity, with the 3+3 activity id and the chosen pay way.
     */
    private void pay() {
        // payFlag is set only inside the listener below, once the user has chosen a pay way.
        payFlag = null;
        final PaywWayDialog dialog = new PaywWayDialog(getContext());
        dialog.setListener(new PaywWayDialog.OnPayWayListener() {
            @Override
            public void onSelectedPayWay(String payWay, String payName) {
                // The dialog is closed before the order request starts.
                dialog.dismiss();
                payFlag = payWay;
                JSONObject param = new JSONObject();
                try {
                    // The order body carries only the activity id. put with a literal key and
                    // string value does not throw, so the catch only logs.
                    param.put("activity_id", "33");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The presenter gets the endpoint path, the request body and the chosen pay way.
                mPresenter.getPayInfo("/japi/order/activity/new", param, payFlag);
            }
        });
        dialog.show();
        dialog.setDefaultSel(payFlag);
    }

    /**
     * Alipay asks for permissions through the presenter, which takes the answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission answers are passed straight on to the presenter, which asked for them.
        mPresenter.requestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data, so it changes nothing.
        if (requestCode != ALBUM_RESULT_CODE || data == null || data.getData() == null) {
            return;
        }
        // The scan stops at the first empty entry. For {a, null, c} the slot is 1, and when all
        // three are filled it stays -1.
        int slot = -1;
        for (int i = 0; i < answerPaths.length && slot < 0; i++) {
            if (answerPaths[i] == null) {
                slot = i;
            }
        }
        // With every slot full the pick is dropped; the add button is already hidden in that case.
        if (slot < 0) {
            return;
        }
        // The picture is copied into the app's files so the upload can read it as a file.
        File file = new File(getExternalFilesDir(null), "answer_card_" + slot + "_" + System.currentTimeMillis() + ".jpg");
        // The slot is filled only when the copy reports success. On failure it stays empty and a
        // toast says the picture could not be read.
        if (FileUtilcll.copy(this, data.getData(), file)) {
            answerPaths[slot] = file.getAbsolutePath();
        } else {
            ToastMsgUtil.ToastMsg(getContext(), "图片读取失败");
        }
        // The slots are redrawn after both outcomes.
        showAnswerImages();
    }

    /**
     * Shows each filled slot with its picture and delete button; the add button stays while a slot
     * is free.
     */
    private void showAnswerImages() {
        // The three arrays are indexed the same way as answerPaths, so entry i in each belongs to
        // slot i.
        ImageView[] images = {ivImageAvatar, ivImageAvatar1, ivImageAvatar2};
        ImageView[] dels = {ivDel, ivDel1, ivDel2};
        View[] slots = {re1, re2, re3};
        boolean free = false;
        for (int i = 0; i < answerPaths.length; i++) {
            boolean filled = answerPaths[i] != null;
            slots[i].setVisibility(filled ? View.VISIBLE : View.GONE);
            dels[i].setVisibility(filled ? View.VISIBLE : View.GONE);
            // Setting a null bitmap on an empty slot clears its old preview.
            images[i].setImageBitmap(filled ? decodeSampled(answerPaths[i]) : null);
            // free becomes true as soon as any slot is empty, which keeps the add button visible.
            free |= !filled;
        }
        tvVerifiedImage.setVisibility(free ? View.VISIBLE : View.GONE);
    }

    /**
     * Decodes the picture at a power-of-two reduction, so that the loaded bitmap is not much
     * larger than the screen width. The first decode reads only the image size.
     */
    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = getResources().getDisplayMetrics().widthPixels;
        int sample = 1;
        // The sample doubles while the next halving would still be at least the screen width. For
        // a 4000x3000 image on a 1080-pixel screen, 4000/2 is 2000, so the sample becomes 2;
        // 4000/4 is 1000, so it stops at 2 and the result is decoded at 2000x1500.
        while (options.outWidth / (sample * 2) >= target || options.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    /**
     * Status 1: not paid, the introduction and the pay buttons show. Otherwise the answer-card
     * upload shows.
     */
    @Override
    public void setThreeAndThreeList(ThreeAndThreeBean threeAndThreeBean) {
        // A null bean leaves the current layout as it is.
        if (threeAndThreeBean == null) {
            return;
        }
        // Any status other than 1 is treated as paid.
        boolean unpaid = threeAndThreeBean.getStatus() == 1;
        linIntroduce.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        linPay.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        inputInformation.setVisibility(unpaid ? View.GONE : View.VISIBLE);
        tvMessage.setText(unpaid ? "开通后上传答题卡，老师将为你制定学习规划" : "请上传答题卡图片");
    }
}
