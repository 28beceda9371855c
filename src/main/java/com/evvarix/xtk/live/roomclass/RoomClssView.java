/*
 * Runs a live classroom screen. It reads the class and teacher details from the launching intent,
 * builds a three-tab side panel, and, once loginSuccess is called, starts a shared whiteboard
 * (TEduBoardController), real-time audio and video (TRTCCloud) and instant-message listeners, all
 * taken from one TICManager. Teachers get drawing, paging, recording and barrage controls while
 * students see a reduced toolbar, and the integer status, where 8 means a class in progress,
 * decides which of those controls are live. Board events come back through MyBoardCallback, and
 * the tabs, the draw dialog and the toolbar buttons all drive the board and media through one
 * shared MySettingCallback. Starting and ending a class, leaving and a destroyed classroom each go
 * through a prompt dialog that hands the final action to the presenter.
 */
package com.evvarix.xtk.live.roomclass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.evvarix.trtclibrary.Bean.DisBean;
import com.evvarix.trtclibrary.Util.StringUtils;
import com.evvarix.trtclibrary.Widget.Barrage;
import com.evvarix.trtclibrary.Widget.BarrageView;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterActivityVideo;
import com.evvarix.xtk.live.core.BoardSettingCacheData;
import com.evvarix.xtk.live.core.IBoardMoreListener;
import com.evvarix.xtk.live.core.TICManager;
import com.evvarix.xtk.live.roomclass.Fragment.coudow.CouDowFragment;
import com.evvarix.xtk.live.roomclass.Fragment.discuss.DiscussFragment;
import com.evvarix.xtk.live.roomclass.Fragment.student.StudentFragment;
import com.evvarix.xtk.student.bean.LiveTeacherBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.Utils;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.evvarix.xtk.util.widget.CustomFragmentPagerAdapter;
import com.evvarix.xtk.util.widget.FilePickerDialog;
import com.evvarix.xtk.util.widget.ModifyTabLayout;
import com.evvarix.xtk.util.widget.TICVideoRootView;
import com.evvarix.xtk.util.widget.TextConfigDialog;
import com.evvarix.xtk.util.widget.WhiteboardDrawToolBarDialog;
import com.evvarix.xtk.util.widget.WhiteboardToolBar;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import top.androidman.autolayout.AutoData;
import top.androidman.autolayout.IAutoLayout;

/**
 * The activity registers itself with TICManager as its own IM status, message and event listener.
 * The status listener is added in onViewInit, the message and event listeners only in
 * loginSuccess, and all three are removed in onDestroy.
 */
public class RoomClssView extends PresenterActivityVideo<RoomClassPresenter> implements IRoomClassView, IAutoLayout, TICManager.TICIMStatusListener, TICManager.TICMessageListener, TICManager.TICEventListener {
    private final String TAG = "RoomClssView ";
    // 白板服务的 SDKAppID，需填入实际值
    private static final int SDK_APP_ID = 0;
    @BindView(R.id.barrageView)
    BarrageView barrageView;
    /**
     * Created once in init and handed to the courseware fragment and the draw dialog, so those and
     * this activity's own toolbar buttons all reach the board and media through the same object.
     */
    private MySettingCallback mySettingCallback;
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.trtc_root_view)
    TICVideoRootView mTrtcRootView;
    @BindView(R.id.board_view_container)
    FrameLayout mBoardContainer;
    @BindView(R.id.status_info)
    TextView statusInfo;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_page)
    RelativeLayout rlPage;
    @BindView(R.id.btn_brush)
    ImageView btnBrush;
    @BindView(R.id.btn_upload_course_ware)
    ImageView btnUploadCourseWare;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.btn_barrage)
    ImageView btnBarrage;
    @BindView(R.id.layout_record)
    LinearLayout layoutRecord;
    @BindView(R.id.btn_clear_previous)
    ImageView btnClearPrevious;
    @BindView(R.id.btn_clear_next)
    ImageView btnClearNext;
    @BindView(R.id.btn_re_record)
    ImageView btnReRecord;
    @BindView(R.id.btn_end)
    TextView btnEnd;
    @BindView(R.id.btn_pre_page)
    ImageView btnPrePage;
    @BindView(R.id.btn_next_page)
    ImageView btnNextPage;
    @BindView(R.id.rl11)
    LinearLayout rl11;
    @BindView(R.id.lin_portrait)
    LinearLayout linPortrait;
    @BindView(R.id.lin_portrait_2)
    LinearLayout linPortrait2;
    @BindView(R.id.ff)
    FrameLayout ff;
    @BindView(R.id.btn_full_screen)
    ImageView btnFullScreen;
    @BindView(R.id.btn_audio)
    ImageView btnAudio;
    @BindView(R.id.btn_video)
    ImageView btnVideo;
    @BindView(R.id.btn_full_screen_1)
    ImageView btnFullScreen1;
    @BindView(R.id.btn_full_screen_3)
    ImageView btnFullScreen3;
    @BindView(R.id.fl_list)
    FrameLayout flList;
    @BindView(R.id.ll_message_input)
    LinearLayout llMessageInput;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_class_action)
    TextView tvClassAction;
    @BindView(R.id.ll_whiteboard_tool_bar)
    WhiteboardToolBar llWhiteboardToolBar;
    @BindView(R.id.tv_teacher_show)
    TextView tvTeacherShow;
    @BindView(R.id.rl_teacher_show)
    RelativeLayout rlTeacherShow;
    @BindView(R.id.tv_teacher_close)
    TextView tvTeacherClose;
    @BindView(R.id.iv_image_onlne_teacher)
    ImageView ivImageOnlneTeacher;
    @BindView(R.id.tv_online_teacher_name)
    TextView tvOnlineTeacherName;
    @BindView(R.id.tv_online_th_college)
    TextView tvOnlineThCollege;
    @BindView(R.id.rl_teacher_close)
    LinearLayout rlTeacherClose;
    @BindView(R.id.tv_online_teacher_name_close)
    TextView tvOnlineTeacherNameClose;
    @BindView(R.id.tv_online_th_college_close)
    TextView tvOnlineThCollegeClose;
    @BindView(R.id.tv_collection)
    TextView tvCollection;

    /**
     * Both ids hold the string "-1" when absent. classAction receives whichever one of them is
     * set, and an arrange_id of "-1" also decides whether the teacher intro card is shown. init
     * parses both with Integer.parseInt, so they must stay numeric strings.
     */
    private String cid = "-1";
    private String arrange_id = "-1";
    boolean mEnableAudio = true;
    boolean mEnableCamera = true;
    boolean mEnableFrontCamera = true;
    boolean mEnableAudioRouteSpeaker = true;
    boolean mHistroyDataSyncCompleted = false;    //历史数据同步完成标志
    /**
     * Mirrors of the board's undo and redo availability, written by MyBoardCallback and copied
     * into the draw dialog's settings snapshot.
     */
    boolean mCanRedo = false;
    boolean mCanUndo = false;
    /**
     * Current layout. The full-screen buttons flip it only after calling landScape or portrait.
     * Incoming messages become barrages only while it is true, and setBoardDrawEnable reads it to
     * decide on the barrage button.
     */
    private boolean isLandScape = false;
    private boolean mAudioCapture = false;
    private boolean mLocalVideo = false;
    /**
     * Set once in onViewInit from the "identify" preference: the value 2 means teacher and
     * anything else means student.
     */
    private boolean isTeacher;
    private int roomId;
    private int teacherUid;
    /**
     * Class status from the launching bundle, where 8 means in class. The prompt dialog sets it to
     * 8 or 2 before calling the presenter, and setBoardDrawEnable, updateStatus and the media
     * buttons read it.
     */
    private int status;
    private CouDowFragment couDowFragment;
    private TEduBoardController mBoard;
    private MyBoardCallback mBoardCallback;
    private TICManager mTicManager;
    private TRTCCloud mTrtcCloud;
    private boolean mBarrage = true;
    private LiveTeacherBean teachDesc;
    private boolean isAttention = false;    //是否关注
    /**
     * Makes sure the room member request is sent only the first time the students tab is selected.
     */
    private boolean isInitRoomMember = false;   //房间成员是否初始化
    /**
     * Progress callback most recently passed to MySettingCallback.onAddFile. The board's file
     * callbacks report file ids through it while it is non-null.
     */
    private IBoardMoreListener.IWbProgressCallBack mBoardFileBack;
    // 拍照保存用的URI地址
    private Uri fileUri;
    /**
     * Target file for the crop activity's output. startPhotoZoom recreates it on each call with a
     * plain file Uri.
     */
    private Uri cropUri;
    /**
     * Request code used for the crop activity started by startPhotoZoom.
     */
    private static final int CROP_CHOOSE = 10;
    /**
     * Starts at 1 to match setCurrentItem(1) in init. portrait() reads it to decide whether the
     * message input comes back.
     */
    private int currentPositionTab = 1;
    /**
     * Two prompt instances are kept so the exit-only notice for a destroyed classroom and the
     * confirm/cancel prompt never share a title, message or buttons.
     */
    private CustomPromptDialog mCustomPromptDialog;
    private CustomPromptDialog mCustomPromptDestroyDialog;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RoomClassPresenter createPresenter() {
        return new RoomClassPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.room_class_layout;
    }

    /**
     * Tears everything down after the base class has run: stops the barrage view, stops local
     * preview and audio, detaches the board view and callback, and unregisters the three
     * TICManager listeners so no later IM or room event reaches this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        barrageView.destroy();
        unInitTrtc();
        unitTEduBoard();
        mTicManager.removeIMMessageListener(this);
        mTicManager.removeEventListener(this);
        mTicManager.removeIMStatusListener(this);

    }

    /**
     * Back is handed to the presenter's quit handler instead of finishing the activity directly.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onQuitClsssroomClick();
    }

    /**
     * Reads the launch data, decides the role, sets the initial visibility of controls and the
     * teacher card, then calls init. The board and media are not started here; that waits for
     * loginSuccess.
     */
    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        mTicManager = XtlApplication.from().getTICManager();
        mTicManager.addIMStatusListener(this);
        // The launching intent must carry a bundle under the key "data"; the reads below
        // dereference it without a check.
        Bundle bundle = getIntent().getBundleExtra("data");
        cid = bundle.getString("cid");
        // Missing or empty ids fall back to "-1", the sentinel that every later comparison in this
        // class uses.
        if (TextUtils.isEmpty(cid)) {
            cid = "-1";
        }
        arrange_id = bundle.getString("arrange_id");
        if (TextUtils.isEmpty(arrange_id)) {
            arrange_id = "-1";
        }
        roomId = bundle.getInt("roomId");
        status = bundle.getInt("status");
        teacherUid = bundle.getInt("teacherUid");
        teachDesc = (LiveTeacherBean) bundle.getSerializable("teacherDesc");
        isTeacher = PreferencesUtils.getInt(getContext(), "identify") == 2 ? true : false;
        // Teacher-only controls start hidden. For a teacher, updateStatus then reveals the start
        // button when the class is not yet running, and startLive later reveals the end button.
        llWhiteboardToolBar.setVisibility(View.GONE);
        tvClassAction.setVisibility(View.GONE);
        btnEnd.setVisibility(View.GONE);
        if (isTeacher) {
            updateStatus(status);
        } else {
            // Students lose the paging, clear and barrage buttons and get the second portrait bar
            // instead.
            btnPrePage.setVisibility(View.GONE);
            btnNextPage.setVisibility(View.GONE);
            rl11.setVisibility(View.GONE);
            btnClear.setVisibility(View.GONE);
            btnBarrage.setVisibility(View.GONE);
            linPortrait2.setVisibility(View.VISIBLE);
        }
        // The intro card appears only when teacher details were passed and the session has no
        // arrange_id. It starts expanded, with the compact bar hidden, and the presenter is asked
        // to send the teacher introduce request for teacherUid.
        if (teachDesc != null && "-1".equals(arrange_id)) {
            GlideUtil.LoadCircleImg(getContext(), ivImageOnlneTeacher, teachDesc.getAvatar(), R.mipmap.normal);
            tvOnlineTeacherName.setText(teachDesc.getNickname());
            tvOnlineTeacherNameClose.setText(teachDesc.getNickname());
            tvOnlineThCollege.setText(teachDesc.getHonor_desc());
            tvOnlineThCollegeClose.setText(teachDesc.getHonor_desc());
            rlTeacherShow.setVisibility(View.VISIBLE);
            rlTeacherClose.setVisibility(View.GONE);
            mPresenter.sendTeaIntroduceMessage(teacherUid);
        } else {
            rlTeacherShow.setVisibility(View.GONE);
            rlTeacherClose.setVisibility(View.GONE);
        }
        init();
        // Keeps the display awake for the whole time this screen is shown during a live class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Styles the tab strip in dp converted to pixels and builds a three-page pager: courseware,
     * discussion and students. It also creates the dialogs. initDialog must run here because
     * showDrawParamsDialog uses drawParamsDialog without a null check.
     */
    public void init() {
        // tablayout参数的设置
        tabLayout.setViewHeight(dp2px(50)); // item高度
        tabLayout.setBottomLineWidth(dp2px(40)); // 选中时下角的游标的宽度
        tabLayout.setBottomLineHeight(dp2px(3)); // 选中时下角的游标的高度
        tabLayout.setBottomLineHeightBgResId(R.color.coloryellow); // 选中时下角的游标的颜色
        tabLayout.setItemInnerPaddingLeft(dp2px(1)); // tab左间距
        tabLayout.setItemInnerPaddingRight(dp2px(1)); // tab右间距
        tabLayout.setmTextColorSelect(ContextCompat.getColor(getContext(), R.color.coloryellow)); // 选中字体颜色
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(getContext(), R.color.colorwhile)); // 默认字体颜色
        tabLayout.setTextSize(16.0F); // 默认字体大小
        // tablayout是否需要充满屏幕,accept true/false
        tabLayout.setNeedEqual(true, getResources().getDisplayMetrics().widthPixels);
        if (mySettingCallback == null) {
            mySettingCallback = new MySettingCallback();
        }
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // The "-1" sentinel parses to -1. A non-numeric cid or arrange_id would throw
        // NumberFormatException at this line.
        couDowFragment = new CouDowFragment(Integer.parseInt(cid), Integer.parseInt(arrange_id), isTeacher, mySettingCallback);
        adapter.addFrag(couDowFragment, "课件");
        adapter.addFrag(new DiscussFragment(), "讨论");
        adapter.addFrag(new StudentFragment(roomId,teacherUid), "学生");
        vp.setAdapter(adapter);
        // Setting the offscreen limit to the page count keeps all three fragments alive, so
        // switching tabs does not recreate them.
        vp.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(vp);
        tabLayout.setOnTabLayoutItemSelectListener(new ModifyTabLayout.OnTabLayoutItemSelectListener() {
            @Override
            public void onTabLayoutItemSelect(int position) {
                // Saved so portrait() can bring the message input back only when the discussion
                // tab (position 1) is selected.
                currentPositionTab = position;
                LogUtils.e(TAG," position ::::: " + position);
                if (position == 1) {
                    llMessageInput.setVisibility(View.VISIBLE);
                } else {
                    llMessageInput.setVisibility(View.GONE);
                }
                // Position 2 is the students tab. Member data is requested on the first visit
                // only, and the flag blocks the request on later visits.
                if (position == 2 && !isInitRoomMember) {
                    isInitRoomMember = true;
                    mPresenter.sendRoomMember(String.valueOf(roomId));
                }
            }
        });
        tabLayout.setCurrentItem(1);
        initDialog();
        mCustomPromptDialog = new CustomPromptDialog(getContext(), 1);
        mCustomPromptDestroyDialog = new CustomPromptDialog(getContext(), 1);
    }

    //初始化白板并加入房间时的白板参数
    public void initTEduBoard() {
        // The board comes from TICManager. Its callback is registered before init is called, so
        // the callback is already in place when the board starts reporting events.
        mBoard = mTicManager.getBoard();
        mBoardCallback = new MyBoardCallback(this);
        mBoard.addCallback(mBoardCallback);
        TEduBoardController.TEduBoardAuthParam authParam = new TEduBoardController.TEduBoardAuthParam(SDK_APP_ID, mPresenter.getUserId(), mPresenter.getUserSig());
        TEduBoardController.TEduBoardInitParam initParam = new TEduBoardController.TEduBoardInitParam();
        initParam.brushColor = new TEduBoardController.TEduBoardColor(0, 255, 0, 255);
        // Joins the board for roomId. The render view is added to the screen later, in
        // initBoardView, when onTEBInit arrives.
        mBoard.init(authParam, roomId, initParam);
    }

    /**
     * Does nothing if the board was never obtained. Otherwise it removes the render view from the
     * container and detaches the callback, so the controller from TICManager no longer calls into
     * this screen.
     */
    private void unitTEduBoard() {
        if (mBoard != null) {
            View boardview = mBoard.getBoardRenderView();
            if (mBoardContainer != null && boardview != null) {
                mBoardContainer.removeView(boardview);
            }
            mBoard.removeCallback(mBoardCallback);
        }
    }

    /**
     * Takes TRTCCloud from TICManager and binds the first video slot to the local user id. A
     * teacher whose class is already in progress (status 8) goes live at once; a student in an
     * arranged session starts only audio capture. This must run after initTEduBoard because
     * startLive reaches mBoard through setBoardDrawEnable.
     */
    public void initTrtc() {
        mTrtcCloud = mTicManager.getTRTCClound();
        mTrtcRootView.setUserId(mPresenter.getUserId());
        TXCloudVideoView localVideoView = mTrtcRootView.getCloudVideoViewByIndex(0);
        localVideoView.setUserId(mPresenter.getUserId());
        if (isTeacher && status == 8) {
            startLive();
        }
        if (!isTeacher && !"-1".equals(arrange_id)) {
            enableAudioCapture(true);
        }
    }

    /**
     * Stops the preview only if TRTCCloud was obtained. enableAudioCapture(false) still resets
     * mAudioCapture even when it was not.
     */
    private void unInitTrtc() {
        if (mTrtcCloud != null) {
            mTrtcCloud.stopLocalPreview();
        }
        enableAudioCapture(false);
    }

    /**
     * Stores the new state first, so the video button icon follows mLocalVideo. Enabling finds the
     * slot keyed by the local user id, shows it, and starts a preview from the front or back
     * camera according to mEnableFrontCamera. Disabling stops both the local preview and the view
     * under that id. mTrtcCloud is used without a null check, so initTrtc must have run.
     */
    private void enableLocalVideo(boolean enable) {
        mLocalVideo = enable;
        String usrid = mPresenter.getUserId();
        if (enable) {
            TXCloudVideoView localVideoView = mTrtcRootView.getCloudVideoViewByUseId(usrid);
            localVideoView.setUserId(usrid);
            localVideoView.setVisibility(View.VISIBLE);
            mTrtcCloud.startLocalPreview(mEnableFrontCamera, localVideoView);
            mTrtcCloud.setLocalViewFillMode(0);
            mTrtcCloud.setRemoteViewFillMode(usrid, 0);
        } else {
            mTrtcCloud.stopLocalPreview();
            mTrtcCloud.stopRemoteView(usrid);
        }

    }

    /**
     * The flag changes even when mTrtcCloud is still null, so mAudioCapture always holds the last
     * requested state that the audio button and the draw dialog read.
     */
    private void enableAudioCapture(boolean bEnable) {
        mAudioCapture = bEnable;
        if (mTrtcCloud != null) {
            if (bEnable) {
                mTrtcCloud.startLocalAudio();
            } else {
                mTrtcCloud.stopLocalAudio();
            }
        }
    }

    /*------------------- ↓↓↓↓↓↓↓↓↓↓↓↓↓接口区↓↓↓↓↓↓↓↓↓↓↓↓↓↓ ------------------------*/
    @Override
    public TICManager getTICManager() {
        return mTicManager;
    }

    @Override
    public void loginSuccess() {
        // 检查相机/麦克风权限，否则只能看到文字白板，看不到视频
        checkCameraAndMicPermission();
        // The order matters. The board must exist before initTrtc, which can call startLive and
        // through it mBoard.setDrawEnable. The message and event listeners are added last, after
        // joinClassroom has been requested.
        initTEduBoard();
        initTrtc();
        mPresenter.joinClassroom();
        mTicManager.addIMMessageListener(this);
        mTicManager.addEventListener(this);
    }

    /**
     * 未在上课中时显示上课按钮
     *
     * @param status
     */
    private void updateStatus(int status) {
        // This only ever shows the button. Hiding it is left to onViewInit and startLive, so
        // calling it with status 8 changes nothing.
        if (status != 8) { // 8：上课中
            tvClassAction.setText("点击上课");
            tvClassAction.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Drawing, paging and clear are enabled only for a teacher whose status is 8; everyone else
     * gets drawing turned off and those controls hidden. The barrage button also needs landscape.
     * For example, a teacher with status 2 cannot draw. mBoard must be set before this is called.
     */
    private void setBoardDrawEnable(int status) {
        if (status == 8 && isTeacher) {
            mySettingCallback.onSetDrawEnable(true);
            rlPage.setVisibility(View.VISIBLE);
            rl11.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.VISIBLE);
            if (isLandScape) {
                btnBarrage.setVisibility(View.VISIBLE);
            } else {
                btnBarrage.setVisibility(View.GONE);
            }
        } else {
            mySettingCallback.onSetDrawEnable(false);
            rlPage.setVisibility(View.GONE);
            rl11.setVisibility(View.GONE);
            btnClear.setVisibility(View.GONE);
            btnBarrage.setVisibility(View.GONE);
        }
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. With density 3.0, dp2px(50) =
     * (int)150.5 = 150.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding in reverse. With density 2.0, px2dp(101) = (int)(50.5 + 0.5) = 51.
     */
    public int px2dp(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    // 按类型选取文件：100-拍照 200-相册选择图片 300-选择文档
    private void getFileByType(int type) {
        switch (type) {
            case FilePickerDialog.REQUEST_CAPTURE_IMAGE_CAMERA:
                // 文件
                fileUri = createCoverUri("", false);
                Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent_photo, FilePickerDialog.REQUEST_CAPTURE_IMAGE_CAMERA);
                break;
            case FilePickerDialog.REQUEST_IMAGE_STORE:
                // This branch also prepares a "_select" file, but onActivityResult takes the
                // picked image from the returned intent's data.
                fileUri = createCoverUri("_select", false);
                Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT);
                intent_album.setType("image/*");
                startActivityForResult(intent_album, FilePickerDialog.REQUEST_IMAGE_STORE);
                break;
            case FilePickerDialog.REQUEST_DOCUMENT_STORE:
                String[] mimeTypes =
                        {"application/pdf", // .pdf
                                "application/msword", // .doc
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                                "application/vnd.ms-powerpoint", // .ppt
                                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // pptx
                                "application/vnd.ms-excel", // .xls
                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx
                                "text/plain"}; // .txt

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
                    if (mimeTypes.length > 0) {
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    }
                } else {
                    String mimeTypesStr = "";
                    for (String mimeType : mimeTypes) {
                        mimeTypesStr += mimeType + "|";
                    }
                    intent.setType(mimeTypesStr.substring(0,mimeTypesStr.length() - 1));
                }
                // Wrapped in a chooser, so the user picks the handling app each time; the result
                // comes back under REQUEST_DOCUMENT_STORE.
                startActivityForResult(Intent.createChooser(intent,"ChooseFile"), FilePickerDialog.REQUEST_DOCUMENT_STORE);
                break;
            default:
                break;
        }
   }

    /**
     * Builds "<userId><type>.jpg" in the external storage root; for example, user id 42 with type
     * "_crop" gives 42_crop.jpg. Any existing file is deleted and an empty one created, so each
     * capture starts fresh. An IOException is only printed, and the Uri is returned anyway. With
     * bCrop true the result is a plain file Uri for the crop activity; otherwise
     * Utils.getUriFromFile builds it.
     */
    private Uri createCoverUri(String type, boolean bCrop) {
        String filename =  mPresenter.getUserId() + type + ".jpg";
        File outputImage = new File(Environment.getExternalStorageDirectory(), filename);
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bCrop) {
            return Uri.fromFile(outputImage);
        }
        return Utils.getUriFromFile(this, outputImage);
    }

    /* --------------------↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑接口区↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑-----------------------*/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this shows the leave prompt and returns true, which consumes the key so
        // the default back handling does not run. Every other key goes to super. Leaving happens
        // from the prompt's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK && onQuitClsssroom()) {
            mPresenter.exit();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the type 1 (leave) prompt and returns false, so callers such as isExit get false while
     * the choice waits in the dialog.
     */
    public boolean onQuitClsssroom() {
        showChooseDialog("确定要退出直播间吗？", 1);
        return false;
    }

    /**
     * Positions the 80dp-wide video column. In landscape (b true) it sits top-right; in portrait
     * it is right-aligned below view ff with a 50dp top margin and a 20dp right margin. The root
     * view is then asked to lay out its slots again.
     */
    private void setLocation(boolean b) {
        RelativeLayout.LayoutParams lp;
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(dp2px(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp = new RelativeLayout.LayoutParams(mp);
        if (b) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(RelativeLayout.BELOW, R.id.ff);
            lp.setMargins(0, dp2px(50), dp2px(20), 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        mTrtcRootView.setLayoutParams(lp);
        mTrtcRootView.initLayout();
    }

    /**
     * The board container is always full width: 320dp tall in landscape and 200dp tall in
     * portrait.
     */
    private void setLocationBoard(boolean b) {
        if (b) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(320));
            mBoardContainer.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(200));
            mBoardContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker, is ignored. Request code 1 goes
     * to the courseware fragment. A camera capture is cropped from fileUri, since the capture
     * wrote there. An album pick is first resolved to a file path and is skipped when the path is
     * null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {//系统返回码
            return;
        }
        switch (requestCode) {
            case 1:
                couDowFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case FilePickerDialog.REQUEST_CAPTURE_IMAGE_CAMERA:
                startPhotoZoom(fileUri);//启动裁剪程序
                break;
            case FilePickerDialog.REQUEST_IMAGE_STORE:
                String path = Utils.getPath(this, data.getData());
                if (path != null) {
                    Log.d("", "startPhotoZoom->path:" + path);
                    File file = new File(path);
                    startPhotoZoom(Utils.getUriFromFile(this, file));//启动裁剪程序
                }
                break;
        }
    }

    /**
     * 打开截图界面
     */
    public void startPhotoZoom(Uri uri) {
        // A new "_crop" file is created on each call and passed as EXTRA_OUTPUT with return-data
        // set to false, so the cropped image is written to cropUri rather than returned as a
        // bitmap. The URI grant flags let the crop app read the source and write the target.
        cropUri = createCoverUri("_crop", true);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", false);//使用uri必须是false
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        //压缩格式为jpeg
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, CROP_CHOOSE);
    }

    /**
     * Returns what onQuitClsssroom returns, which is false once the leave prompt is showing.
     */
    @Override
    public boolean isExit() {
        return onQuitClsssroom();
    }

    /**
     * true hides the whole video column and false shows it.
     */
    @Override
    public void setStatus(boolean b) {
        if (b) {
            mTrtcRootView.setVisibility(View.GONE);
        } else {
            mTrtcRootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accumulates received text. Each setRecvText call appends CRLF and then the text, so after
     * "a" and then "b" it holds "\r\na\r\nb".
     */
    String msg = "";

    @Override
    public void setRecvText(String text) {
        msg = msg + "\r\n" + text;
    }

    @Override
    public String getcId() {
        return cid;
    }

    @Override
    public int getRoomId() {
        return roomId;
    }

    @Override
    public boolean getIsTeacher() {
        return isTeacher;
    }

    /**
     * Hides the start button, shows the end button and marks recording as started, so
     * tv_class_action ignores later taps. It then turns on camera and mic and applies the draw
     * permission. Drawing is enabled only if status is already 8 at this point.
     */
    @Override
    public void startLive() {//开始直播
        tvClassAction.setVisibility(View.GONE);
        btnEnd.setVisibility(View.VISIBLE);
        isStartRecord = true;
        enableLocalVideo(true);
        enableAudioCapture(true);
        setBoardDrawEnable(status);
    }

    /**
     * Reverses startLive: clears the recording flag, hides the end button, brings the start button
     * back through updateStatus when status is not 8, resets the board, turns drawing off and
     * stops preview and audio.
     */
    @Override
    public void endLive() {//结束直播即上课结束
        isStartRecord = false;
        btnEnd.setVisibility(View.GONE);
        updateStatus(status);
        mySettingCallback.onReset();
        setBoardDrawEnable(status);
        unInitTrtc();
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Restores the portrait layout: hides the barrage view and full-screen button, shows the back
     * chevron, moves the video column below ff, shrinks the board to 200dp and locks portrait
     * orientation. Teachers keep the clear and paging row while students get the second bar. The
     * message input returns only when the discussion tab is selected.
     */
    private void portrait() {//竖屏
        barrageView.setVisibility(View.GONE);
        btnFullScreen.setVisibility(View.GONE);
        this.back.setImageResource(R.mipmap.chevron_left);
        setLocation(false);
        setLocationBoard(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        linPortrait.setVisibility(View.VISIBLE);
        if (isTeacher) {
            rl11.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.VISIBLE);
            linPortrait2.setVisibility(View.GONE);
        } else {
            rl11.setVisibility(View.GONE);
            btnClear.setVisibility(View.GONE);
            linPortrait2.setVisibility(View.VISIBLE);
        }
        btnBarrage.setVisibility(View.GONE);
        flList.setVisibility(View.VISIBLE);
        if (currentPositionTab == 1) {
            llMessageInput.setVisibility(View.VISIBLE);
        } else {
            llMessageInput.setVisibility(View.GONE);
        }
    }


    /**
     * Switches to the landscape layout: shows the barrage view, uses the close icon, moves video
     * top-right, enlarges the board to 320dp and locks landscape. Teachers get the barrage button
     * and lose the side list; students keep the list. The message input is always hidden in
     * landscape.
     */
    private void landScape() {//横屏
        barrageView.setVisibility(View.VISIBLE);
        btnFullScreen.setVisibility(View.VISIBLE);
        this.back.setImageResource(R.mipmap.close_2);
        setLocation(true);
        setLocationBoard(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        linPortrait.setVisibility(View.GONE);
        if (isTeacher) {
            rl11.setVisibility(View.VISIBLE);
            btnClear.setVisibility(View.VISIBLE);
            btnBarrage.setVisibility(View.VISIBLE);
            linPortrait2.setVisibility(View.GONE);
            flList.setVisibility(View.GONE);
        } else {
            rl11.setVisibility(View.GONE);
            btnClear.setVisibility(View.GONE);
            btnBarrage.setVisibility(View.GONE);
            linPortrait2.setVisibility(View.VISIBLE);
            flList.setVisibility(View.VISIBLE);
        }
        llMessageInput.setVisibility(View.GONE);
    }

    /**
     * Set by startLive and cleared by endLive. While it is true, taps on the start-class button
     * are ignored.
     */
    private boolean isStartRecord = false;

    /**
     * One handler serves every toolbar button, the teacher card and the follow label, switching on
     * the view id.
     */
    @OnClick({R.id.tv_collection,R.id.btn_upload_course_ware, R.id.btn_clear, R.id.btn_brush, R.id.btn_end,
            R.id.btn_full_screen, R.id.btn_pre_page, R.id.back, R.id.btn_next_page, R.id.btn_video,
            R.id.btn_audio, R.id.btn_barrage, R.id.tv_class_action, R.id.tv_teacher_close, R.id.tv_teacher_show,
            R.id.btn_full_screen_3, R.id.btn_full_screen_1, R.id.btn_clear_previous, R.id.btn_clear_next})
    public void onViewClicked(View view) {
        // ButtonUtils.isFastDoubleClick is keyed by view id, and any repeat tap it flags is
        // dropped before an action runs.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_collection:    //关注老师
                // Sends the current follow state. setAttention later updates both the label and
                // this flag.
                mPresenter.sendAttenTionMessage(teacherUid, isAttention);
                break;
            case R.id.btn_clear_previous:// 撤销上一步
                mySettingCallback.onUndo();
                break;
            case R.id.btn_clear_next: // 恢复下一步
                mySettingCallback.onRedo();
                break;
            case R.id.btn_upload_course_ware:// 上传课件
                onFileClick();
                break;
            case R.id.btn_clear:// 清空当前页面
                mySettingCallback.onClear();
                break;
            case R.id.btn_brush:// 画笔、形状、输入框
                showDrawParamsDialog();
                break;
            case R.id.btn_end:// 结束录制
                // Type 3 prompt: confirming sets status to 2 and asks the presenter to end the
                // class.
                showChooseDialog("是否结束录制", 3);
                break;
            case R.id.btn_full_screen:// 全屏
            case R.id.btn_full_screen_1:
            case R.id.btn_full_screen_3:
                // The layout for the new orientation runs first and isLandScape flips afterwards,
                // so inside landScape and portrait the flag still holds the old orientation.
                if (isLandScape) {
                    portrait();
                } else {
                    landScape();
                }
                isLandScape = !isLandScape;
                break;
            case R.id.btn_pre_page: // 上一页
                mySettingCallback.onPrevBoard();
                break;
            case R.id.btn_next_page: // 下一页
                mySettingCallback.onNextBoard();
                break;
            case R.id.back:
                onQuitClsssroom();
                break;
            case R.id.btn_video: // 视频
                // The toast is only a hint; the toggle below runs whatever the status. The icon
                // follows mLocalVideo after enableLocalVideo has updated it.
                if (status != 8) {
                    ToastMsgUtil.ToastMsg(getContext(), "请先开始上课");
                }
                enableLocalVideo(!mLocalVideo);
                if (mLocalVideo) {
                    btnVideo.setImageDrawable(getResources().getDrawable(R.mipmap.live_open_audio));
                } else {
                    btnVideo.setImageDrawable(getResources().getDrawable(R.mipmap.live_close_audio));

                }
                break;
            case R.id.btn_audio:// 音频
                if (status != 8) {
                    ToastMsgUtil.ToastMsg(getContext(), "请先开始上课");
                }
                enableAudioCapture(!mAudioCapture);
                if (mAudioCapture) {
                    btnAudio.setImageDrawable(getResources().getDrawable(R.mipmap.live_open_mic));
                } else {
                    btnAudio.setImageDrawable(getResources().getDrawable(R.mipmap.live_close_mic));
                }
                break;
            case R.id.btn_barrage: // 弹幕
                // Queued barrages are cleared on every toggle, so the view starts empty whichever
                // way it is switched.
                mBarrage = !mBarrage;
                barrageView.clearBarrage();
                barrageView.setVisibility(mBarrage ? View.VISIBLE : View.GONE);
                if (mBarrage) {
                    btnBarrage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_barrage));
                } else {
                    btnBarrage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_barrage_close));
                }
                break;
            case R.id.tv_class_action:
                // The start prompt is offered only before recording starts. Its confirm button
                // sets status to 8 and calls the presenter.
                if (isStartRecord == false) {
                    showChooseDialog("是否开始录制", 2);
                }
                break;
            // tv_teacher_close collapses the intro card into the compact bar, and tv_teacher_show
            // expands it again.
            case R.id.tv_teacher_close:
                rlTeacherClose.setVisibility(View.VISIBLE);
                rlTeacherShow.setVisibility(View.GONE);
                break;
            case R.id.tv_teacher_show:
                rlTeacherClose.setVisibility(View.GONE);
                rlTeacherShow.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 点击上传课件
    private void onFileClick() {
        showFilePickerDialog();
    }

    /**
     * Takes a snapshot of the audio and camera flags kept here, plus the board's current tool,
     * colors, text, scale, ratio, fit mode, undo/redo state, pages and files, into
     * BoardSettingCacheData and shows the dialog with it. Nothing happens while the dialog is
     * already showing. mBoard must be set.
     */
    private void showDrawParamsDialog() {
        if (!drawParamsDialog.isShowing()) {
            BoardSettingCacheData settingCacheData = new BoardSettingCacheData();
            settingCacheData.AudioEnable = mEnableAudio;
            settingCacheData.AudioRoute = mEnableAudioRouteSpeaker;
            settingCacheData.CameraEnable = mEnableCamera;
            settingCacheData.CameraFront = mEnableFrontCamera;
            settingCacheData.isDrawEnable = mBoard.isDrawEnable();
            settingCacheData.isSynDrawEnable = mBoard.isDataSyncEnable();
            settingCacheData.ToolType = mBoard.getToolType();
            settingCacheData.BrushThin = mBoard.getBrushThin();
            // Board colors are stored as packed ints through toInt; MySettingCallback rebuilds a
            // TEduBoardColor from the int when the dialog reports a change.
            settingCacheData.BrushColor = mBoard.getBrushColor().toInt();
            settingCacheData.TextColor = mBoard.getTextColor().toInt();
            settingCacheData.BackgroundColor = mBoard.getBackgroundColor().toInt();
            settingCacheData.GlobalBackgroundColor = mBoard.getGlobalBackgroundColor().toInt();
            settingCacheData.TextSize = mBoard.getTextSize();
            settingCacheData.ScaleSize = mBoard.getBoardScale();
            settingCacheData.ration = mBoard.getBoardRatio();
            settingCacheData.FitMode = mBoard.getBoardContentFitMode();
            settingCacheData.TextStyle = mBoard.getTextStyle();
            settingCacheData.TextFamily = mBoard.getTextFamily();
            settingCacheData.canRedo = mCanRedo;
            settingCacheData.canUndo = mCanUndo;
            settingCacheData.currentBoardId = mBoard.getCurrentBoard();
            settingCacheData.boardIds = mBoard.getBoardList();
            settingCacheData.currentFileId = mBoard.getCurrentFile();
            settingCacheData.files = mBoard.getFileInfoList();

            drawParamsDialog.show(settingCacheData);
        }
    }

    /**
     * Both dialogs are created once in initDialog and reused on every later show.
     */
    WhiteboardDrawToolBarDialog drawParamsDialog;
    TextConfigDialog textConfigDialog;

    /**
     * Sizes both dialogs to 80% of the display width; on a 1080-pixel display that is (int)864.0 =
     * 864 pixels. The draw dialog gets mySettingCallback so its choices reach the board. The text
     * dialog's dismiss listener does nothing.
     */
    private void initDialog() {
        drawParamsDialog = new WhiteboardDrawToolBarDialog(getContext(), R.style.invitedialog, mySettingCallback);
        Window window = drawParamsDialog.getWindow();
        Display display = drawParamsDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (display.getWidth() * 0.8F);
        drawParamsDialog.getWindow().setAttributes(attributes);
        textConfigDialog = new TextConfigDialog(getContext(), R.style.invitedialog);
        Window textwindow = textConfigDialog.getWindow();
        Display textdisplay = textConfigDialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams textattributes = textwindow.getAttributes();
        textattributes.width = (int) (textdisplay.getWidth() * 0.8F);
        textConfigDialog.getWindow().setAttributes(textattributes);
        textConfigDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    // 底部上传课件dialog
    private void showFilePickerDialog() {
        // A new picker is built on each tap, pinned to the bottom at full display width and
        // dismissable by an outside touch or back. The chosen type is passed to getFileByType.
        FilePickerDialog filePickerDialog = new FilePickerDialog(getContext(), R.style.invitedialog, new WhiteboardToolBar.FilePickerClickListener() {
            @Override
            public void onFilePickerClick(int type) {
                getFileByType(type);
            }
        });
        Window window = filePickerDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams filePickerDialogWindowAttributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        filePickerDialogWindowAttributes.width = display.getWidth();
        filePickerDialog.getWindow().setAttributes(filePickerDialogWindowAttributes);
        filePickerDialog.setCanceledOnTouchOutside(true);
        filePickerDialog.setCancelable(true);
        filePickerDialog.show();
    }

    @Override
    public AutoData custom() {
        return null;
    }

    /**
     * A forced logout and an expired signature are handled the same way: log, toast, then exit
     * through the presenter.
     */
    @Override
    public void onTICForceOffline() {
        Log.i(TAG, "您已被踢下线，请检查后重新登录");
        ToastMsgUtil.ToastMsg(getContext(), "您已被踢下线");
        mPresenter.exit();
    }

    @Override
    public void onTICUserSigExpired() {
        Log.i(TAG, "用户签名已过期！");
        ToastMsgUtil.ToastMsg(getContext(), "用户签名已过期");
        mPresenter.exit();
    }

    /**
     * Direct and group messages are shown only as toasts, e.g. "[u1]（C2C）说: hi". Custom payloads
     * are turned into text with new String(data), which uses the platform default charset.
     */
    @Override
    public void onTICRecvTextMessage(String fromId, String text) {
        postToast(String.format("[%s]（C2C）说: %s", fromId, text));
    }

    @Override
    public void onTICRecvCustomMessage(String fromId, byte[] data) {
        postToast(String.format("[%s]（C2C:Custom）说: %s", fromId, new String(data)));
    }

    @Override
    public void onTICRecvGroupTextMessage(String fromId, String text) {
        postToast(String.format("[%s]（Group:Custom）说: %s", fromId, text));
    }

    @Override
    public void onTICRecvGroupCustomMessage(String fromUserId, byte[] data) {
        postToast(String.format("[%s]（Group:Custom）说: %s", fromUserId, new String(data)));
    }

    @Override
    public void onTICRecvMessage(TIMMessage message) {
        handleTimElement(message);
    }

    /**
     * Walks every element of the message. Text elements are parsed by
     * StringUtils.translateElemText, and a null result means the element is ignored. A parsed
     * message becomes a "nickname：content" barrage only in landscape with barrages on, while its
     * raw text always goes to the presenter. Other element types only raise a toast.
     */
    private void handleTimElement(TIMMessage message) {
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();
            switch (elemType) {
                case Text:
                    String text = ((TIMTextElem) elem).getText();
                    DisBean disBean = StringUtils.translateElemText(text);
                    if (disBean != null) {//判断收到消息内容
                        if (isLandScape) {
                            if (mBarrage) {
                                barrageView.addBarrage(new Barrage(disBean.getNickName() + "：" + disBean.getConent(), R.color.black, false));
                            }
                        }
                        mPresenter.onRecvTextMsg(text);
                    }
                    break;
                case Custom:
                    postToast("This is Custom message.");
                    break;
                case GroupTips:
                    postToast("This is GroupTips message.");
                    break;
                default:
                    postToast("This is other message");
                    break;
            }
        }
    }

    /**
     * Main-stream slots are keyed by the user id plus "0" (user "u7" becomes "u70"). When video
     * becomes available a slot is requested, and playback starts only if the root view returns
     * one. When it goes away, the stream stops and the slot is released.
     */
    @Override
    public void onTICUserVideoAvailable(String userId, boolean available) {
        Log.i(TAG, "onTICUserVideoAvailable:" + userId + "|" + available);
        if (available) {
            TXCloudVideoView renderView = mTrtcRootView.onMemberEnter(userId + "0");
            if (renderView != null) {
                mTrtcCloud.setRemoteViewFillMode(userId, 0);
                mTrtcCloud.startRemoteView(userId, renderView);
                renderView.setUserId(userId + "0");
            }
        } else {
            mTrtcCloud.stopRemoteView(userId);
            mTrtcRootView.onMemberLeave(userId + "0");
        }
    }

    /**
     * Same scheme as the main stream, but with the suffix "2" and the sub-stream start and stop
     * calls.
     */
    @Override
    public void onTICUserSubStreamAvailable(String userId, boolean available) {
        if (available) {
            TXCloudVideoView renderView = mTrtcRootView.onMemberEnter(userId + "2");
            if (renderView != null) {
                renderView.setUserId(userId + "2");
                mTrtcCloud.setRemoteViewFillMode(userId, 0);
                mTrtcCloud.startRemoteSubStreamView(userId, renderView);
            }
        } else {
            mTrtcCloud.stopRemoteSubStreamView(userId);
            mTrtcRootView.onMemberLeave(userId + "2");
        }
    }

    /**
     * Audio availability only makes the user's "0" slot visible. When audio becomes unavailable
     * nothing changes here.
     */
    @Override
    public void onTICUserAudioAvailable(String userId, boolean available) {
        if (available) {
            TXCloudVideoView renderView = mTrtcRootView.onMemberEnter(userId + "0");
            if (renderView != null) {
                renderView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scratch buffer for onTICMemberJoin, reset to "" at the end of each call so lists from
     * different calls never mix.
     */
    private String userIds = "";

    /**
     * Joins every id except the local one into a comma-separated list and sends it to the
     * presenter. For example, ["a", "me", "b"] with local id "me" gives "a,b". When only the local
     * user is in the list, nothing is sent.
     */
    @Override
    public void onTICMemberJoin(List<String> userList) { // 已包含自己
        Log.d("danke", "onTICMemberJoin: userList" + userList.size());
        for (String user : userList) {
            if (!TextUtils.isEmpty(user) && user.equals(mPresenter.getUserId())) {
                LogUtils.e(TAG, "======== " + "本身角色进入");
                continue;
            }
            if (TextUtils.isEmpty(userIds)) {
                userIds = user;
            } else {
                userIds += "," + user;
            }
        }
        LogUtils.e(TAG, "======== " + "onMemberJoin");
        if (!TextUtils.isEmpty(userIds)) {
            mPresenter.sendLiveUserByUserId(userIds);
        }
        userIds = "";
    }

    /**
     * For each leaving user, stops both the main and sub streams and frees both slots. Remote
     * users are keyed by id + "0" and id + "2"; the local id is used unchanged for both. The full
     * list then goes to the presenter.
     */
    @Override
    public void onTICMemberQuit(List<String> userList) {
        Log.d("danke", "onTICMemberQuit: userList" + userList.size());
        for (String user : userList) {
            String userID_Big;
            if (user.equals(mPresenter.getUserId())) {
                userID_Big = mPresenter.getUserId();
            } else {
                userID_Big = user + "0";
            }
            // 大画面
            mTrtcCloud.stopRemoteView(userID_Big);
            mTrtcRootView.onMemberLeave(userID_Big);
            // 小画面
            String userId;
            if (user.equals(mPresenter.getUserId())) {
                userId = mPresenter.getUserId();
            } else {
                userId = user + "2";
            }
            mTrtcCloud.stopRemoteSubStreamView(userId);
            mTrtcRootView.onMemberLeave(userId);
        }
        mPresenter.onMemberQuit(userList);
    }

    @Override
    public void onTICVideoDisconnect(int errCode, String errMsg) {
    }

    /**
     * The toast is followed by the exit-only prompt; leaving waits for a tap on its button.
     */
    @Override
    public void onTICClassroomDestroy() {
        ToastMsgUtil.ToastMsg(getContext(), "课堂已被销毁");
        showChooseDialog("该直播已经结束");
    }

    /**
     * The same failure toast is shown for every call, whatever the code and description.
     */
    @Override
    public void onTICSendOfflineRecordInfo(int code, String desc) {
        postToast("同步录制信息失败");
    }



    /* -------------------↓↓↓↓↓↓↓↓↓↓↓↓↓白板区↓↓↓↓↓↓↓↓↓↓↓↓↓------------------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs when the board reports init. A view can have only one parent, and Android's addView
     * throws if the child already has one, so any old parent is emptied first. The render view
     * then fills the container.
     */
    private void initBoardView() {
        View boardview = mBoard.getBoardRenderView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ViewGroup parent = (ViewGroup) boardview.getParent();
        if (null != parent) {
            parent.removeAllViews();
        }
        mBoardContainer.addView(boardview, layoutParams);

        Log.d("danke", "正在使用白板：" + TEduBoardController.getVersion());
    }

    /**
     * Marks history sync as done and re-applies the draw permission for the current status once
     * the existing board content has loaded.
     */
    private void onTEBHistroyDataSyncCompleted() {
        mHistroyDataSyncCompleted = true;
        Log.d("danke", "历史数据同步完成");

        setBoardDrawEnable(status);
    }

    /**
     * Routes the board events this screen uses back to the activity through a weak reference, and
     * does nothing once that reference has been cleared. Undo and redo availability are copied
     * into mCanUndo and mCanRedo for the draw dialog. File events go to mBoardFileBack.
     */
    private class MyBoardCallback implements TEduBoardController.TEduBoardCallback {
        WeakReference<RoomClssView> mActivityRef;

        MyBoardCallback(RoomClssView activityEx) {
            mActivityRef = new WeakReference<>(activityEx);
        }

        @Override
        public void onTEBError(int code, String msg) {
        }

        @Override
        public void onTEBWarning(int code, String msg) {
        }

        @Override
        public void onTEBInit() {
            RoomClssView activityEx = mActivityRef.get();
            if (activityEx != null) {
                activityEx.initBoardView();
            }
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            RoomClssView activityEx = mActivityRef.get();
            if (activityEx != null) {
                activityEx.onTEBHistroyDataSyncCompleted();
            }
        }

        @Override
        public void onTEBSyncData(String data) {
        }

        @Override
        public void onTEBImageStatusChanged(String boardId, String url, int status) {
        }

        @Override
        public void onTEBAddBoard(String boardId, String fileId) {
            TXLog.i("danke", "onTEBAddBoard:" + fileId);
        }

        @Override
        public void onTEBDeleteBoard(String boardId, String fileId) {
        }

        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {
        }

        @Override
        public void onTEBAddFile(String fileId) {//添加文件回调
            Log.d("danke", "onTEBAddFile: " + fileId);
            // File ids containing "DEFAULT" are held back; all others go to the last progress
            // callback registered through onAddFile.
            if (mBoardFileBack != null && !fileId.contains("DEFAULT")) {
                mBoardFileBack.onTEBAddFile(fileId);
            }
        }

        @Override
        public void onTEBDeleteFile(String fileId) {
            Log.d("danke", "onTEBDeleteFile: " + fileId);
            if (mBoardFileBack != null && !fileId.contains("DEFAULT")) {
                mBoardFileBack.onTEBAddFile(fileId);
            }
        }

        @Override
        public void onTEBSwitchFile(String fileId) {
            Log.d("danke", "onTEBSwitchFile: " + fileId);
        }

        @Override
        public void onTEBAddH5PPTFile(String fileId) {
            Log.d("danke", "onTEBAddH5PPTFile: " + fileId);
            // Here the filter string is lowercase "default", and contains is case-sensitive.
            if (mBoardFileBack != null && !fileId.contains("default")) {
                mBoardFileBack.onTEBAddFile(fileId);
            }
        }

        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {
            Log.d("danke", "onTEBUndoStatusChanged: canUndo = " + canUndo);
            RoomClssView activityEx = mActivityRef.get();
            if (activityEx != null) {
                activityEx.mCanUndo = canUndo;
            }
        }

        @Override
        public void onTEBRedoStatusChanged(boolean canredo) {
            Log.d("danke", "onTEBRedoStatusChanged: canredo = " + canredo);
            RoomClssView activityEx = mActivityRef.get();
            if (activityEx != null) {
                activityEx.mCanRedo = canredo;
            }
        }

        @Override
        public void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed) {
        }

        @Override
        public void onTEBFileUploadStatus(String path, int status, String statusMsg) {
            TXLog.i("danke", "onTEBFileUploadStatus:" + path + " status:" + status);
        }

        @Override
        public void onTEBSetBackgroundImage(String url) {
        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String boardId, String url, int status) {
            TXLog.i("danke", "onTEBBackgroundH5StatusChanged:" + boardId + " url:" + url + " status:" + status);
        }

    }


    /* -------------------↑↑↑↑↑↑↑↑↑↑↑↑↑白板区↑↑↑↑↑↑↑↑↑↑↑↑↑------------------------- */
    public void showChooseDialog(String content) {//只能退出的提示，如课堂被销毁
        // Exit-only notice on its own dialog instance. Its single button dismisses the dialog and
        // exits through the presenter, and there is no cancel.
        if (mCustomPromptDestroyDialog != null) {
            mCustomPromptDestroyDialog.setTitle("温馨提示");
            mCustomPromptDestroyDialog.setMessage(content);
            mCustomPromptDestroyDialog.setSubmitButton("退出", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    mCustomPromptDestroyDialog.dismiss();
                    mPresenter.exit();
                }
            });
        }
        mCustomPromptDestroyDialog.show();
    }

    /**
     * Type 1 exits. Types 2 and 3 set status to 8 or 2 and then call classAction with (cid, true)
     * when only cid is set, or (arrange_id, false) when only arrange_id is set. For example, cid
     * "15" with arrange_id "-1" and type 2 gives classAction("15", 8, true). When both ids are set
     * or both are "-1", status still changes but no request is sent.
     */
    public void showChooseDialog(String content, int type) {//开始上课，结束上课，退出房间
        if (mCustomPromptDialog != null) {
            mCustomPromptDialog.setTitle("温馨提示");
            mCustomPromptDialog.setMessage(content);
            mCustomPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    mCustomPromptDialog.dismiss();
                }
            });
            mCustomPromptDialog.setSubmitButton("确定", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    mCustomPromptDialog.dismiss();
                    if (type == 1) {//退出房间
                        mPresenter.exit();
                    } else if (type == 2) {//开始上课
                        status = 8;
                        if (!"-1".equals(cid) && "-1".equals(arrange_id)) {
                            mPresenter.classAction(cid, 8, true);
                        } else if (!"-1".equals(arrange_id) && "-1".equals(cid)) {
                            mPresenter.classAction(arrange_id, 8, false);
                        }
                    } else if (type == 3) {//结束上课
                        status = 2;
                        if (!"-1".equals(cid) && "-1".equals(arrange_id)) {
                            mPresenter.classAction(cid, 2, true);
                        } else if (!"-1".equals(arrange_id) && "-1".equals(cid)) {
                            mPresenter.classAction(arrange_id, 2, false);
                        }
                    }
                }
            });
        }
        mCustomPromptDialog.show();
    }

    /**
     * The label and the stored flag change together, so the next tap on tv_collection sends the
     * same state the label shows.
     */
    @Override
    public void setAttention(boolean isAttention) {//设置关注
        if (isAttention) {
            tvCollection.setText("已关注");
            this.isAttention = true;
        } else {
            tvCollection.setText("关注");
            this.isAttention = false;
        }
    }

    @Override
    public int getTeacherUid() {
        return teacherUid;
    }

    //设置白板参数，白板控制主要是动态设置相关功能
    class MySettingCallback implements IBoardMoreListener {
        /**
         * Every method writes straight to mBoard or mTrtcCloud without a null check, so calls must
         * come after loginSuccess has set both up. The audio, route and camera handlers also store
         * the flags that the draw dialog snapshot reads.
         */
        @Override
        public void onEnableAudio(boolean bEnableAudio) {//开关音频采集
            mEnableAudio = bEnableAudio;
            enableAudioCapture(mEnableAudio);
        }

        @Override
        public void onSwitchAudioRoute(boolean speaker) {//选择音频线路
            mEnableAudioRouteSpeaker = speaker;
            mTrtcCloud.setAudioRoute(mEnableAudioRouteSpeaker ? 0 : 1); // 0：扬声器 1：听筒
        }

        @Override
        public void onEnableCamera(boolean bEnableCamera) {//开关摄像头
            mEnableCamera = bEnableCamera;
            enableLocalVideo(mEnableCamera);
        }

        @Override
        public void onSwitchCamera(boolean bFrontCamera) {//前后摄像头切换
            // switchCamera takes no argument, so mEnableFrontCamera only records the side that was
            // asked for.
            mEnableFrontCamera = bFrontCamera;
            mTrtcCloud.switchCamera();
        }

        @Override
        public void onSetDrawEnable(boolean SetDrawEnable) {//是否允许绘制
            mBoard.setDrawEnable(SetDrawEnable);
        }

        @Override
        public void onSyncDrawEnable(boolean syncDrawEnable) {//是否允许同步其他用户绘制
            mBoard.setDataSyncEnable(syncDrawEnable);
        }

        @Override
        public void onSetToolType(int type) {//设置绘制类型
            mBoard.setToolType(type);
        }

        @Override
        public void onBrushThin(int size) {//设置画笔粗细
            mBoard.setBrushThin(size);
        }

        @Override
        public void onSetTextSize(int size) {//设置字号
            mBoard.setTextSize(size);
        }

        @Override
        public void onSetBrushColor(int color) {//设置画笔颜色
            TEduBoardController.TEduBoardColor eduBoardColor = new TEduBoardController.TEduBoardColor(color);
            mBoard.setBrushColor(eduBoardColor);
        }

        @Override
        public void onSetTextColor(int color) {//设置字体颜色
            TEduBoardController.TEduBoardColor eduBoardColor = new TEduBoardController.TEduBoardColor(color);
            mBoard.setTextColor(eduBoardColor);
        }

        @Override
        public void onSetTextStyle(int style) {//设置字体样式
            mBoard.setTextStyle(style);
        }

        @Override
        public void onSetTextFamily(String family) {//设置字体
            mBoard.setTextFamily(family);
        }

        @Override
        public void onSetBackgroundColore(int color) {//设置当前白板背景颜色
            TEduBoardController.TEduBoardColor eduBoardColor = new TEduBoardController.TEduBoardColor(color);
            mBoard.setBackgroundColor(eduBoardColor);
        }

        @Override
        public void onSetGlobalBackgroundColor(int color) {//设置全局白板背景颜色
            TEduBoardController.TEduBoardColor eduBoardColor = new TEduBoardController.TEduBoardColor(color);
            mBoard.setGlobalBackgroundColor(eduBoardColor);
        }

        @Override
        public void onSetBackgroundImage(String path) {//设置背景图片
            // An empty path or URL is ignored instead of being passed to the board.
            if (!TextUtils.isEmpty(path)) {
                mBoard.setBackgroundImage(path, 0);
            }
        }

        @Override
        public void onSetBackgroundH5(String url) {//设置背景H5
            if (!TextUtils.isEmpty(url)) {
                mBoard.setBackgroundH5(url);
            }
        }

        @Override
        public void onUndo() {//撤销
            mBoard.undo();
        }

        @Override
        public void onRedo() {//恢复
            mBoard.redo();
        }

        @Override
        public void onClear() {//清除画板
            mBoard.clear(false);
        }

        @Override
        public void onReset() {//重置白板
            mBoard.reset();
        }

        @Override
        public void onAddBoard(String id) {//添加白板页
            mBoard.addBoard(id);
        }

        @Override
        public void onDeleteBoard(String boardId) {//删除白板页
            mBoard.deleteBoard(boardId);
        }

        @Override
        public void onGotoBoard(String boardId) {//跳转白板上
            mBoard.gotoBoard(boardId);
        }

        @Override
        public void onPrevStep() {//上一步
            mBoard.prevStep();
        }

        @Override
        public void onNextStep() {//下一步
            mBoard.nextStep();
        }

        @Override
        public void onPrevBoard() {//上一页
            mBoard.prevBoard();
        }

        @Override
        public void onNextBoard() {//下一页
            mBoard.nextBoard();
        }

        @Override
        public void onScale(int scale) {//设置放大或缩小
            mBoard.setBoardScale(scale);
        }

        @Override
        public void onSetRatio(String ratio) {//设置比例
            mBoard.setBoardRatio(ratio);
        }

        @Override
        public void onSetFitMode(int mode) {//设置内容适配模式
            mBoard.setBoardContentFitMode(mode);
        }

        @Override
        public void onAddFile(String url, IWbProgressCallBack back) {//添加文件
            // The progress callback is kept for the board's later file events. onAddH5File and
            // onDeleteFile do not store the callback they receive.
            mBoard.addFile(url);
            mBoardFileBack = back;
        }

        @Override
        public void onAddH5File(String url, IWbProgressCallBack back) {
            mBoard.addH5PPTFile(url);
        }

        @Override
        public void onDeleteFile(String fileId, IWbProgressCallBack back) {//删除文件
            mBoard.deleteFile(fileId);
        }

        @Override
        public void onGotoFile(String fid) {//跳转文件
            mBoard.switchFile(fid);
        }
    }
}
