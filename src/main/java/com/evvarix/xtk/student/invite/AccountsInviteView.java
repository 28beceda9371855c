/*
 * Invite screen that shows the user's avatar, a hint line and an invite code. It can share an
 * image of the invite panel through the Umeng share SDK. The presenter calls setTitle and setIcon
 * after onViewCreated has bound the views. Tapping the share button renders linInviteChart to a
 * bitmap and opens a share panel with shareListener as the callback. onActivityResult passes
 * results back to UMShareAPI so that panel can complete.
 */
package com.evvarix.xtk.student.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.SimpleUtils;
import com.evvarix.xtk.util.UIUtils;

public class AccountsInviteView extends PresenterActivity<AccountsInvitePresenter> implements IAccountsInviteView {

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.iv_info_image)
    ImageView ivInfoIcon;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_qr_code)
    ImageView ivQRCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_share_invite_chart)
    TextView tvShareInviteChart;
    @BindView(R.id.lin_invite_chart)
    LinearLayout linInviteChart;
    /**
     * Set on each share tap and read by shareListener.onStart, which closes this same panel.
     */
    private com.umeng.socialize.ShareAction shareAction;

    @Override
    public AccountsInvitePresenter createPresenter() {
        return new AccountsInvitePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.student_accounts_invite_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

    }

    @OnClick({R.id.image_back_view, R.id.tv_register, R.id.tv_share_invite_chart})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within ButtonUtils' fast-double-click window are
        // ignored before the switch.
        if (ButtonUtils.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.exit();
                break;
            case R.id.tv_share_invite_chart:
                // Takes the current on-screen rendering of the invite panel, so it reflects
                // whatever setIcon has already written into it.
                Bitmap bitmap = SimpleUtils.getCacheBitmapFromView(linInviteChart);
                UMImage image = new UMImage(getContext(), bitmap);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                // PNG is lossless, so the text and code in the captured panel are not blurred by
                // JPEG compression.
                image.compressFormat = Bitmap.CompressFormat.PNG;
                UMImage thumb = new UMImage(this, R.mipmap.app_icon_share);
                image.setThumb(thumb);
                // The panel lists four targets: QQ, Qzone, WeChat and WeChat Moments. Results come
                // back through shareListener.
                shareAction = new ShareAction(this).withMedia(image)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                        )
                        .setCallback(shareListener);
                shareAction.open();
                break;
        }
    }

    /**
     * Created along with the activity, so it exists before any share tap. It refers to
     * shareAction, which is assigned only when that tap happens.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Closes the chooser as soon as a platform starts sharing, so it does not remain on
            // screen behind the result toast.
            shareAction.close();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended directly; a null message appears as the text
            // "null".
            Toast.makeText(getContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void setIcon(UserBean userBean) {
        // The avatar is loaded only when its URL is non-empty. GlideUtil also receives a
        // gender-based default icon from UIUtils.
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            GlideUtil.LoadCircleImg(getContext(), ivInfoIcon, userBean.getAvatar(), UIUtils.getDefaultIcon(userBean.getGender(), true));
        }
        // String concatenation turns a null nickname into the text "null" at the start of the
        // hint.
        tvHint.setText(userBean.getNickname() + "觉得这个APP很好用，邀请你来一起听课哟！");
        String strInviteCode = userBean.getInvite_code();
        // An empty or null code hides the view entirely instead of showing a blank line.
        if (!TextUtils.isEmpty(strInviteCode)) {
            tvInviteCode.setText(strInviteCode);
        } else {
            tvInviteCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setHint(String hint) {
        tvHint.setText(hint);
    }

    @Override
    public void setQRCodeImg() {

    }

    @Override
    public void setInviteCode(String strCode) {
        tvInviteCode.setText(strCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Umeng SDK receives the result of the platform app it launched here. That is how the
        // share flow finishes and how shareListener gets its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws the source bitmap at the top-left corner of a fixed 200×200 white canvas, without
     * scaling. For example, a 150×150 source leaves a 50-pixel white strip along the right and
     * bottom edges. A 300×300 source is cropped to its top-left 200×200.
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return newBitmap;
    }
}
