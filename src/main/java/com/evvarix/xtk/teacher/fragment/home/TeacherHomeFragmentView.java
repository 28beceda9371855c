/*
 * Shows the teacher's home screen: a profile header with a sign-in button, a fixed row of two
 * action buttons, and a two-column grid of classes. The presenter from createPresenter pushes data
 * in through setUserInfo, setClssList, setSigninStatus, setTitle and showVersion. Clicks go back
 * to it to start a live class, request a live signature for a chosen class, or send a sign-in.
 * setUserInfo must run before setClssList, because the class adapter reads the nickname from the
 * stored user. The update dialog and the APK downloader are created once and then reused.
 */
package com.evvarix.xtk.teacher.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.bean.VersionBean;
import com.evvarix.xtk.teacher.Bean.ClassBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.adapter.GalleryAdapter;
import com.evvarix.xtk.teacher.adapter.TeacherHeadAdapter;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.DownLoadApkUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.UIUtils;
import com.evvarix.xtk.util.custom.CustomVersionUpdateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师窗口页面
 */

public class TeacherHomeFragmentView extends PresenterFragment<TeacherHomeFragmentPresenter> implements ITeacherHomeFragmentView {

    @BindView(R.id.tv_techaer_name)
    TextView tvTechaerName;
    @BindView(R.id.tv_teacher_time)
    TextView tvTeacherTime;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_signed)
    TextView tvSigned;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rec_head_btn)
    RecyclerView recHeadBtn;
    Unbinder unbinder;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;


    /**
     * Set in onAttach from the host context and cleared in onDetach.
     */
    private OnHomeInteractionListenert mListener;
    private GalleryAdapter mAdapter;
    private List<ClassBean> mList;
    TextView tvLiveClass;
    TextView tvRecordClass;
    Unbinder unbinder1;
    Unbinder unbinder2;
    /**
     * Stored by setUserInfo. setClssList reads the nickname from it when it builds the grid
     * adapter.
     */
    private UserBean userInfo;
    private CustomVersionUpdateDialog versionDialog;
    private DownLoadApkUtils downLoadApkUtils;

    @Override
    public TeacherHomeFragmentPresenter createPresenter() {
        return new TeacherHomeFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.teacher_home_fragment_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        // The returned Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        setStatusBarHeight(paddingView);
        // The "no data" text stays visible until setClssList receives a non-empty list.
        tvNoData.setVisibility(View.VISIBLE);
        tvSigned.setVisibility(View.VISIBLE);
        initTeacherHead();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity has to implement the listener interface. Any other context fails here
        // with a RuntimeException while the fragment attaches.
        if (context instanceof OnHomeInteractionListenert) {
            mListener = (OnHomeInteractionListenert) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * 初始化头部按钮
     */
    private void initTeacherHead() {
        List<Pair<String, Drawable>> list = new ArrayList<>();
        list.add(new Pair<>("直播开课", getResources().getDrawable(R.mipmap.teacher_live)));
        list.add(new Pair<>("录播课程", getResources().getDrawable(R.mipmap.teacher_record)));
        // The column count equals the number of entries, so both buttons share one row: two
        // entries give two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), list.size());
        recHeadBtn.setLayoutManager(gridLayoutManager);
        recHeadBtn.setHasFixedSize(true);
        recHeadBtn.setNestedScrollingEnabled(false);
        TeacherHeadAdapter adapter = new TeacherHeadAdapter(list, new TeacherHeadAdapter.OnClickListener() {
            @Override
            public void onClick(int position, Pair<String, Drawable> pair) {
                // Position 0 asks the presenter to start a live class. Every other position only
                // shows a "please wait" toast.
                if (position == 0) {
                    mPresenter.creatLiveClass();
                } else if (position == 1) {
                    ToastMsgUtil.ToastMsg(getContext(), "敬请等待");
                } else {
                    ToastMsgUtil.ToastMsg(getContext(), "敬请等待");
                }
            }
        }, getContext());
        recHeadBtn.setAdapter(adapter);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void setOnListener() {
        super.setOnListener();
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    /**
     * The position in the 1-2-3 image-type cycle used by toDealData. setClssList resets it so that
     * each new list starts at type 1.
     */
    int sum = 0;

    /**
     * 设置课程列表
     *
     * @param cbList
     */
    @Override
    public void setClssList(List<ClassBean> cbList) {
        try {
            // A null or empty list shows the placeholder and hides the grid, and the previous
            // adapter is left in place.
            if (cbList == null || cbList.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                sum = 0;
                List<ClassBean> list = toDealData(cbList);
                tvNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Each non-empty list gets a new two-column layout and a new GalleryAdapter. If
                // userInfo is still unset, the exception is caught below and the grid keeps its
                // prior state.
                GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                //RecyclerView初始化设置
                mAdapter = new GalleryAdapter(getContext(), list, userInfo.getNickname(), new GalleryAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position, List<ClassBean> list) {
                        // The room string must be numeric, because it is parsed to an int before
                        // the presenter requests the live signature together with the class id and
                        // status.
                        String cid = String.valueOf(list.get(position).getId());
                        int roomId = Integer.parseInt(list.get(position).getRoom());
                        int status = list.get(position).getStatus();
                        mPresenter.sendLiveUserSig(cid, roomId, status);
                    }
                });
                mRecyclerView.setAdapter(mAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理数据类型
     *
     * @param cbList
     * @return
     */
    public List<ClassBean> toDealData(List<ClassBean> cbList) {
        // Changes the given list in place and returns it. Items receive image types 1, 2, 3 in
        // turn: five items become 1, 2, 3, 1, 2 and leave sum at 2.
        for (int i = 0; i < cbList.size(); i++) {
            if (sum == 0) {
                cbList.get(i).setImageType(1);
                sum++;
            } else if (sum == 1) {
                cbList.get(i).setImageType(2);
                sum++;
            } else {
                cbList.get(i).setImageType(3);
                sum = 0;
            }
        }
        return cbList;
    }

    @Override
    public void setUserInfo(UserBean userInfo) {
        // The user is stored before the try block, so later calls can use it even if filling the
        // views fails.
        this.userInfo = userInfo;
        try {
//            审核状态的处理
            approveStatus(userInfo.getApprove());

            tvTechaerName.setText(userInfo.getNickname() + "");
            tvTeacherTime.setText(String.valueOf(userInfo.getClass_hour()));
            tvRank.setText("LV" + userInfo.getVip());

            //签到连接
            if (userInfo.getSign() == 0) {
                // A sign value of 0 means the teacher has not signed in yet, so the button stays
                // clickable. Any other value disables it.
                tvSigned.setText("签到");
                tvSigned.setEnabled(true);
            } else {
                tvSigned.setText("已签到");
                tvSigned.setEnabled(false);
            }

            //加载头像
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                // The avatar is loaded only when a URL is present. The default icon, chosen from
                // the gender, serves as the fallback image.
                GlideUtil.LoadCircleImg(getContext(), ivIcon, userInfo.getAvatar(), UIUtils.getDefaultIcon(userInfo.getGender(), true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置审核状态
     *
     * @param approve 1 未提交审核， 2 审核中， 3 已审核通过，4 未通过
     */
    private void approveStatus(int approve) {
        // Each known status opens a presenter dialog. Any value outside 1 to 4 shows nothing.
        LogUtils.e(TAG, "  Approve :: " + approve);
//        审核状态
        if (approve == 1) {
            mPresenter.dilogShow("您未提交审核，请提交个人信息", "去提交审核", 1);
        } else if (approve == 2) {
            mPresenter.dilogShow("您的个人信息正在审核中，请耐心等待", "审核中", 2);
        } else if (approve == 3) {
            mPresenter.dilogShow("您的个人信息已通过审核", "确定", 3);
        } else if (approve == 4) {
            // A rejected review reuses dialog type 1, the same as "not yet submitted", so both
            // lead to resubmitting.
            mPresenter.dilogShow("您审核信息未通过，请您重新提交审核", "去提交审核", 1);
        }
    }


    /**
     * 设为已签到状态
     */
    @Override
    public void setSigninStatus() {
        // Called after a successful sign-in so the button cannot be pressed again.
        tvSigned.setEnabled(false);
        tvSigned.setText("已签到");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onViewInit.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_signed)
    public void onViewClicked() {
        // Rapid repeated taps are filtered out, so one sign-in request is sent per deliberate
        // click.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            mPresenter.sendSiginedMessage();
        }
    }

    //处理正常得页面返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the presenter, which handles the returning screens.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Function:   // 处理检查版本返回得页面
     *
     * @param versionBean 版本信息
     */
    @Override
    public void showVersion(final VersionBean versionBean) {
        // Nothing happens unless the server reports an update with the flag "y".
        if ("y".equals(versionBean.getIsHadUpdate())) {
            String version_update = PreferencesUtils.getString(getContext(), "version_update");
            // The dialog appears when no skipped version is stored, when the stored version
            // differs from this one, or when the update is mandatory. For example, a stored "2.1"
            // hides an optional 2.1 update but not 2.2 or a forced 2.1.
            if (version_update == null || TextUtils.isEmpty(version_update) || !version_update.equals(versionBean.getAppVersion()) || "y".equals(versionBean.getIsMustUpdate())) {
                dialogShow(versionBean);
            }
        }
    }

    //统一弹窗处理
    public void dialogShow(final VersionBean versionBean) {
        // A single dialog instance is reused across calls. It cannot be cancelled with back, so
        // the buttons are the only way to leave it.
        if (versionDialog == null) {
            versionDialog = new CustomVersionUpdateDialog(getContext(), -1);
            versionDialog.setCancelable(false);
        }
        versionDialog.setVersion("V" + versionBean.getAppVersion());
        // The cancel button is shown only for optional updates, since a forced update leaves the
        // user no choice to decline.
        versionDialog.setCancleButton(("y".equals(versionBean.getIsMustUpdate()) ? false : true), new CustomVersionUpdateDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                versionDialog.dismiss();
                // Cancelling saves this version as skipped, so showVersion will not offer the same
                // optional version again.
                PreferencesUtils.putString(getContext(), "version_update", versionBean.getAppVersion());
            }
        });
        versionDialog.setMessage(versionBean.getIntroduction());

        //下载新版本安装包
        versionDialog.setSubmitButton("马上体验", new CustomVersionUpdateDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                // The submit button stays disabled while the download runs and is re-enabled in
                // onFinish, whether the download succeeds or fails.
                versionDialog.setSubmitEnable(false);
                // The downloader is built once, together with the presenter's loading dialog, and
                // reused for later clicks.
                if (downLoadApkUtils == null) {
                    downLoadApkUtils = new DownLoadApkUtils(getContext(), mPresenter.getLoadingDialog(), new DownLoadApkUtils.IDownLoadListener() {
                        @Override
                        public void onFinish(boolean isSuccess) {
                            versionDialog.setSubmitEnable(true);
                        }
                    });
                }
                // The download link, the MD5 checksum and the version are passed so that the
                // downloaded package can be checked.
                downLoadApkUtils.downLoadApk(versionBean.getAppLink(), versionBean.getAppFileMd5(), versionBean.getAppVersion());
            }
        });
        versionDialog.show();
    }

    /**
     * 这个Fragment上一级
     */
    public interface OnHomeInteractionListenert {

        /**
         * The one callback the host has to provide.
         */
        void skipPrintingSetting();
    }

}
