/*
 * Connects a RoomClssView screen to the views in its layout and sends clicks on twenty of them to
 * one handler, then takes all of that apart again. The constructor looks up each view by resource
 * id under a root view and stores it, cast to the declared type, in a field of the target. For
 * each clickable view it also keeps a private reference and attaches a listener that calls
 * target.onViewClicked. unbind runs once after binding: it nulls every target field, then removes
 * each listener through the saved private references.
 */
package com.evvarix.xtk.live.roomclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.trtclibrary.Widget.BarrageView;
import com.evvarix.xtk.R;
import com.evvarix.xtk.util.widget.ModifyTabLayout;
import com.evvarix.xtk.util.widget.TICVideoRootView;
import com.evvarix.xtk.util.widget.WhiteboardToolBar;

/**
 * Owns the link between one target and its views; the same instance must later get unbind so the
 * target stops pointing at those views.
 */
public class RoomClssView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so a null here means the bindings are
   * already cleared.
   */
  private RoomClssView target;

  /**
   * These twenty fields keep the exact view each listener was set on, so unbind can still reach it
   * after the target's own fields are nulled.
   */
  private View btnPrePageView;
  private View btnNextPageView;
  private View btnFullScreenView;
  private View backView;
  private View btnReRecordView;
  private View btnClearPreviousView;
  private View btnClearNextView;
  private View btnUploadCourseWareView;
  private View btnClearView;
  private View btnBarrageView;
  private View btnBrushView;
  private View btnEndView;
  private View btnAudioView;
  private View btnVideoView;
  private View btnFullScreen1View;
  private View btnFullScreen3View;
  private View tvClassActionView;
  private View tvCollectionView;
  private View tvTeacherCloseView;
  private View tvTeacherShowView;

  /**
   * Uses the decor view of the target's window as the lookup root, so every id in the window's
   * content is found; it must run after the content view is set, or the first required lookup
   * throws.
   */
  @UiThread
  public RoomClssView_ViewBinding(RoomClssView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomClssView_ViewBinding(final RoomClssView target, View source) {
    this.target = target;

    // Reused for each clickable view, so only the view found just before each listener is set gets
    // that listener.
    View view;
    // Looks up and casts in one step; the quoted text only names the field in the exception
    // message when the id is absent.
    target.mBoardContainer = Utils.findRequiredViewAsType(source, R.id.board_view_container, "field 'mBoardContainer'", FrameLayout.class);
    target.statusInfo = Utils.findRequiredViewAsType(source, R.id.status_info, "field 'statusInfo'", TextView.class);
    target.llWhiteboardToolBar = Utils.findRequiredViewAsType(source, R.id.ll_whiteboard_tool_bar, "field 'llWhiteboardToolBar'", WhiteboardToolBar.class);
    // Clickable views are found first as plain View, so that the error text can name both the
    // field and the click method, and are then cast; the field, the saved reference and the
    // listener's view are one object.
    view = Utils.findRequiredView(source, R.id.btn_pre_page, "field 'btnPrePage' and method 'onViewClicked'");
    target.btnPrePage = Utils.castView(view, R.id.btn_pre_page, "field 'btnPrePage'", ImageView.class);
    btnPrePageView = view;
    // Butterknife's debouncing listener drops a second click that comes before the first one's
    // queued reset has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes only the clicked view, so onViewClicked must tell the buttons apart
        // from that argument; a new button bound here needs a matching case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_page, "field 'btnNextPage' and method 'onViewClicked'");
    target.btnNextPage = Utils.castView(view, R.id.btn_next_page, "field 'btnNextPage'", ImageView.class);
    btnNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first of three full-screen buttons; the others, with suffix 1 and 3, are bound further
    // down to the same handler.
    view = Utils.findRequiredView(source, R.id.btn_full_screen, "field 'btnFullScreen' and method 'onViewClicked'");
    target.btnFullScreen = Utils.castView(view, R.id.btn_full_screen, "field 'btnFullScreen'", ImageView.class);
    btnFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without listeners; these views are only read or changed by the target's own code.
    target.ff = Utils.findRequiredViewAsType(source, R.id.ff, "field 'ff'", FrameLayout.class);
    // The cast needs the layout to hold a TICVideoRootView or a subclass under this id, or binding
    // throws here.
    target.mTrtcRootView = Utils.findRequiredViewAsType(source, R.id.trtc_root_view, "field 'mTrtcRootView'", TICVideoRootView.class);
    // Back is handled by the same onViewClicked as every other button.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.rl11 = Utils.findRequiredViewAsType(source, R.id.rl11, "field 'rl11'", LinearLayout.class);
    // The field name and the id differ, so renaming the id in the layout means changing it here
    // too.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // One more button going through the same find, cast, save, listen sequence as the others.
    view = Utils.findRequiredView(source, R.id.btn_re_record, "field 'btnReRecord' and method 'onViewClicked'");
    target.btnReRecord = Utils.castView(view, R.id.btn_re_record, "field 'btnReRecord'", ImageView.class);
    btnReRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutRecord is only a container and gets no listener.
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
    // A pair of page buttons, previous and next, bound the same way, each saved for listener
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_clear_previous, "field 'btnClearPrevious' and method 'onViewClicked'");
    target.btnClearPrevious = Utils.castView(view, R.id.btn_clear_previous, "field 'btnClearPrevious'", ImageView.class);
    btnClearPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_next, "field 'btnClearNext' and method 'onViewClicked'");
    target.btnClearNext = Utils.castView(view, R.id.btn_clear_next, "field 'btnClearNext'", ImageView.class);
    btnClearNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Saved in btnUploadCourseWareView so unbind can drop the listener.
    view = Utils.findRequiredView(source, R.id.btn_upload_course_ware, "field 'btnUploadCourseWare' and method 'onViewClicked'");
    target.btnUploadCourseWare = Utils.castView(view, R.id.btn_upload_course_ware, "field 'btnUploadCourseWare'", ImageView.class);
    btnUploadCourseWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button is not the barrageView bound later; the two are separate ids and separate
    // fields.
    view = Utils.findRequiredView(source, R.id.btn_barrage, "field 'btnBarrage' and method 'onViewClicked'");
    target.btnBarrage = Utils.castView(view, R.id.btn_barrage, "field 'btnBarrage'", ImageView.class);
    btnBarrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush, "field 'btnBrush' and method 'onViewClicked'");
    target.btnBrush = Utils.castView(view, R.id.btn_brush, "field 'btnBrush'", ImageView.class);
    btnBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike most buttons here, btnEnd is cast to TextView, so the layout must give a TextView
    // under this id.
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onViewClicked'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", TextView.class);
    btnEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audio, "field 'btnAudio' and method 'onViewClicked'");
    target.btnAudio = Utils.castView(view, R.id.btn_audio, "field 'btnAudio'", ImageView.class);
    btnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", ImageView.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second full-screen button; its click reaches the same handler, which must tell it apart from
    // the other two.
    view = Utils.findRequiredView(source, R.id.btn_full_screen_1, "field 'btnFullScreen1' and method 'onViewClicked'");
    target.btnFullScreen1 = Utils.castView(view, R.id.btn_full_screen_1, "field 'btnFullScreen1'", ImageView.class);
    btnFullScreen1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linPortrait and linPortrait2 are plain containers without listeners.
    target.linPortrait = Utils.findRequiredViewAsType(source, R.id.lin_portrait, "field 'linPortrait'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_full_screen_3, "field 'btnFullScreen3' and method 'onViewClicked'");
    target.btnFullScreen3 = Utils.castView(view, R.id.btn_full_screen_3, "field 'btnFullScreen3'", ImageView.class);
    btnFullScreen3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound between two clickable views; its place in the order only matters for which lookup
    // fails first.
    target.linPortrait2 = Utils.findRequiredViewAsType(source, R.id.lin_portrait_2, "field 'linPortrait2'", LinearLayout.class);
    target.rlPage = Utils.findRequiredViewAsType(source, R.id.rl_page, "field 'rlPage'", RelativeLayout.class);
    target.flList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'flList'", FrameLayout.class);
    // tvClassAction is a clickable TextView.
    view = Utils.findRequiredView(source, R.id.tv_class_action, "field 'tvClassAction' and method 'onViewClicked'");
    target.tvClassAction = Utils.castView(view, R.id.tv_class_action, "field 'tvClassAction'", TextView.class);
    tvClassActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // BarrageView comes from the trtclibrary package; the layout must hold that type under this
    // id.
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", BarrageView.class);
    // The field and the id keep the spelling used in the layout and in RoomClssView.
    target.ivImageOnlneTeacher = Utils.findRequiredViewAsType(source, R.id.iv_image_onlne_teacher, "field 'ivImageOnlneTeacher'", ImageView.class);
    target.tvOnlineTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_online_teacher_name, "field 'tvOnlineTeacherName'", TextView.class);
    target.tvOnlineThCollege = Utils.findRequiredViewAsType(source, R.id.tv_online_th_college, "field 'tvOnlineThCollege'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Teacher close and teacher show are separate clickable TextViews, each with its own saved
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_teacher_close, "field 'tvTeacherClose' and method 'onViewClicked'");
    target.tvTeacherClose = Utils.castView(view, R.id.tv_teacher_close, "field 'tvTeacherClose'", TextView.class);
    tvTeacherCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers for the two teacher panels are bound without listeners.
    target.rlTeacherShow = Utils.findRequiredViewAsType(source, R.id.rl_teacher_show, "field 'rlTeacherShow'", RelativeLayout.class);
    target.tvOnlineTeacherNameClose = Utils.findRequiredViewAsType(source, R.id.tv_online_teacher_name_close, "field 'tvOnlineTeacherNameClose'", TextView.class);
    target.tvOnlineThCollegeClose = Utils.findRequiredViewAsType(source, R.id.tv_online_th_college_close, "field 'tvOnlineThCollegeClose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_show, "field 'tvTeacherShow' and method 'onViewClicked'");
    target.tvTeacherShow = Utils.castView(view, R.id.tv_teacher_show, "field 'tvTeacherShow'", TextView.class);
    tvTeacherShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Despite its prefix, rlTeacherClose is cast to LinearLayout, so the layout must use that type
    // here.
    target.rlTeacherClose = Utils.findRequiredViewAsType(source, R.id.rl_teacher_close, "field 'rlTeacherClose'", LinearLayout.class);
    // Last lookup; once it returns, every field and all twenty listeners are in place.
    target.llMessageInput = Utils.findRequiredViewAsType(source, R.id.ll_message_input, "field 'llMessageInput'", LinearLayout.class);
  }

  /**
   * Only the first call does any work; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target for the field clearing below after the field itself is nulled.
    RoomClssView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest of the cleanup, so any call after this one takes the exception path.
    this.target = null;

    // Clearing the target's view fields lets it drop its references to the views; code in the
    // target that reads them afterwards gets null.
    target.mBoardContainer = null;
    target.statusInfo = null;
    target.llWhiteboardToolBar = null;
    target.btnPrePage = null;
    target.btnNextPage = null;
    target.btnFullScreen = null;
    target.ff = null;
    target.mTrtcRootView = null;
    target.back = null;
    target.rlBg = null;
    target.rl11 = null;
    target.tabLayout = null;
    target.vp = null;
    target.btnReRecord = null;
    target.layoutRecord = null;
    target.btnClearPrevious = null;
    target.btnClearNext = null;
    target.btnUploadCourseWare = null;
    target.btnClear = null;
    target.btnBarrage = null;
    target.btnBrush = null;
    target.btnEnd = null;
    target.btnAudio = null;
    target.btnVideo = null;
    target.btnFullScreen1 = null;
    target.linPortrait = null;
    target.btnFullScreen3 = null;
    target.linPortrait2 = null;
    target.rlPage = null;
    target.flList = null;
    target.tvClassAction = null;
    target.barrageView = null;
    target.ivImageOnlneTeacher = null;
    target.tvOnlineTeacherName = null;
    target.tvOnlineThCollege = null;
    target.tvCollection = null;
    target.tvTeacherClose = null;
    target.rlTeacherShow = null;
    target.tvOnlineTeacherNameClose = null;
    target.tvOnlineThCollegeClose = null;
    target.tvTeacherShow = null;
    target.rlTeacherClose = null;
    target.llMessageInput = null;

    // Listeners are removed through the private references because the target's fields are already
    // null; each listener also holds the target, so this breaks the link from the views back to
    // it.
    btnPrePageView.setOnClickListener(null);
    btnPrePageView = null;
    btnNextPageView.setOnClickListener(null);
    btnNextPageView = null;
    btnFullScreenView.setOnClickListener(null);
    btnFullScreenView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnReRecordView.setOnClickListener(null);
    btnReRecordView = null;
    btnClearPreviousView.setOnClickListener(null);
    btnClearPreviousView = null;
    btnClearNextView.setOnClickListener(null);
    btnClearNextView = null;
    btnUploadCourseWareView.setOnClickListener(null);
    btnUploadCourseWareView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnBarrageView.setOnClickListener(null);
    btnBarrageView = null;
    btnBrushView.setOnClickListener(null);
    btnBrushView = null;
    btnEndView.setOnClickListener(null);
    btnEndView = null;
    btnAudioView.setOnClickListener(null);
    btnAudioView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
    btnFullScreen1View.setOnClickListener(null);
    btnFullScreen1View = null;
    btnFullScreen3View.setOnClickListener(null);
    btnFullScreen3View = null;
    tvClassActionView.setOnClickListener(null);
    tvClassActionView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvTeacherCloseView.setOnClickListener(null);
    tvTeacherCloseView = null;
    tvTeacherShowView.setOnClickListener(null);
    // After this line the binder keeps no references to the target or its views.
    tvTeacherShowView = null;
  }
}
