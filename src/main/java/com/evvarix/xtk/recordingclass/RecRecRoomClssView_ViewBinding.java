/*
 * Binds the RecRecRoomClssView screen: twenty-two fields are filled from views under a root, and
 * twelve ImageViews among them also get debouncing click listeners that call the screen's
 * onViewClicked, which must tell them apart by view id. Missing views or wrong types throw during
 * construction. The twelve clicked views are kept in this object's own fields so unbind can detach
 * their listeners after nulling the screen's fields; a second unbind throws.
 */
package com.evvarix.xtk.recordingclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.util.widget.ModifyTabLayout;
import com.evvarix.xtk.util.widget.WhiteboardToolBar;
import com.evvarix.xtk.R;

public class RecRecRoomClssView_ViewBinding implements Unbinder {
  private RecRecRoomClssView target;

  /**
   * One kept view per clicked control; these exist so unbind can still reach the views after the
   * screen's fields are nulled.
   */
  private View btnFullScreenView;

  private View btnFullScreen1View;

  private View btnEndView;

  private View btnClearNextView;

  private View btnBrushView;

  private View btnClearView;

  private View btnPrePageView;

  private View btnNextPageView;

  private View btnUploadCourseWareView;

  private View backView;

  private View btnClearPreviousView;

  private View btnReRecordView;

  @UiThread
  public RecRecRoomClssView_ViewBinding(RecRecRoomClssView target) {
    // Uses the window's decor view as root, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecRecRoomClssView_ViewBinding(final RecRecRoomClssView target, View source) {
    this.target = target;

    View view;
    // The id modiftTabLayout is looked up and cast to ModifyTabLayout; the description string
    // names the field in the exception if the lookup fails.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Views with both a field and a click handler are found once with findRequiredView, then
    // castView checks their type, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_full_screen, "field 'btnFullScreen' and method 'onViewClicked'");
    target.btnFullScreen = Utils.castView(view, R.id.btn_full_screen, "field 'btnFullScreen'", ImageView.class);
    btnFullScreenView = view;
    // The listener forwards the clicked view itself, so onViewClicked receives this button's view
    // and can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_full_screen_1 has its own id and field but routes to the same handler as
    // btn_full_screen.
    view = Utils.findRequiredView(source, R.id.btn_full_screen_1, "field 'btnFullScreen1' and method 'onViewClicked'");
    target.btnFullScreen1 = Utils.castView(view, R.id.btn_full_screen_1, "field 'btnFullScreen1'", ImageView.class);
    btnFullScreen1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups only assign typed fields; no listener is attached to them.
    target.ff = Utils.findRequiredViewAsType(source, R.id.ff, "field 'ff'", FrameLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.rlPage = Utils.findRequiredViewAsType(source, R.id.rl_page, "field 'rlPage'", RelativeLayout.class);
    // rl11 is checked as a LinearLayout, so the layout must declare this id on a LinearLayout or a
    // subclass, otherwise construction throws.
    target.rl11 = Utils.findRequiredViewAsType(source, R.id.rl11, "field 'rl11'", LinearLayout.class);
    target.statusInfo = Utils.findRequiredViewAsType(source, R.id.status_info, "field 'statusInfo'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
    // The ten clickable views from btn_end through btn_re_record repeat the same find, cast, keep
    // and listen steps.
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onViewClicked'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", ImageView.class);
    btnEndView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_brush, "field 'btnBrush' and method 'onViewClicked'");
    target.btnBrush = Utils.castView(view, R.id.btn_brush, "field 'btnBrush'", ImageView.class);
    btnBrushView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_pre_page, "field 'btnPrePage' and method 'onViewClicked'");
    target.btnPrePage = Utils.castView(view, R.id.btn_pre_page, "field 'btnPrePage'", ImageView.class);
    btnPrePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.btn_upload_course_ware, "field 'btnUploadCourseWare' and method 'onViewClicked'");
    target.btnUploadCourseWare = Utils.castView(view, R.id.btn_upload_course_ware, "field 'btnUploadCourseWare'", ImageView.class);
    btnUploadCourseWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back is bound like the other buttons and also goes through onViewClicked, so what a tap on
    // it does is decided there.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_previous, "field 'btnClearPrevious' and method 'onViewClicked'");
    target.btnClearPrevious = Utils.castView(view, R.id.btn_clear_previous, "field 'btnClearPrevious'", ImageView.class);
    btnClearPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_re_record, "field 'btnReRecord' and method 'onViewClicked'");
    target.btnReRecord = Utils.castView(view, R.id.btn_re_record, "field 'btnReRecord'", ImageView.class);
    btnReRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast fails if the layout holds anything other than a WhiteboardToolBar under this id.
    target.llWhiteboardToolBar = Utils.findRequiredViewAsType(source, R.id.ll_whiteboard_tool_bar, "field 'llWhiteboardToolBar'", WhiteboardToolBar.class);
    target.linPortrait = Utils.findRequiredViewAsType(source, R.id.lin_portrait, "field 'linPortrait'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecRecRoomClssView target = this.target;
    // Reading and clearing target first makes a second call fail here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two screen fields are nulled, so screen code that runs after unbind sees null
    // views.
    target.tabLayout = null;
    target.vp = null;
    target.btnFullScreen = null;
    target.btnFullScreen1 = null;
    target.ff = null;
    target.rlBg = null;
    target.rlPage = null;
    target.rl11 = null;
    target.statusInfo = null;
    target.layoutRecord = null;
    target.btnEnd = null;
    target.btnClearNext = null;
    target.btnBrush = null;
    target.btnClear = null;
    target.btnPrePage = null;
    target.btnNextPage = null;
    target.btnUploadCourseWare = null;
    target.back = null;
    target.btnClearPrevious = null;
    target.btnReRecord = null;
    target.llWhiteboardToolBar = null;
    target.linPortrait = null;

    // Listener removal goes through the kept views, not the screen fields, because those were
    // nulled just above.
    btnFullScreenView.setOnClickListener(null);
    btnFullScreenView = null;
    btnFullScreen1View.setOnClickListener(null);
    btnFullScreen1View = null;
    btnEndView.setOnClickListener(null);
    btnEndView = null;
    btnClearNextView.setOnClickListener(null);
    btnClearNextView = null;
    btnBrushView.setOnClickListener(null);
    btnBrushView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnPrePageView.setOnClickListener(null);
    btnPrePageView = null;
    btnNextPageView.setOnClickListener(null);
    btnNextPageView = null;
    btnUploadCourseWareView.setOnClickListener(null);
    btnUploadCourseWareView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnClearPreviousView.setOnClickListener(null);
    btnClearPreviousView = null;
    btnReRecordView.setOnClickListener(null);
    btnReRecordView = null;
  }
}
