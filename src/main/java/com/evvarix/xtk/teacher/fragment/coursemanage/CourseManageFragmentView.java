/*
 * Drives a teacher's course-management screen. A header shows the teacher's profile and two
 * shortcut buttons, and a radio group switches between four lists: appointments, live classes,
 * recorded courses and series. Each list sits in its own SwipeRefreshLayout and
 * SwipeMenuRecyclerView. Pull-to-refresh and load-more listeners store the active list in
 * mRefreshDataType and, 500 ms later, ask the presenter for a refresh (0) or a further page (1).
 * The presenter answers through setData, setDataRec, setDataSeries or setDataApp, which read its
 * cached list and update the adapter, the load-more footer and the shared empty text. The static
 * skipLive hook lets outside code switch the screen to the btn_transcribe tab.
 */
package com.evvarix.xtk.teacher.fragment.coursemanage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.teacher.Bean.AppointmentBean;
import com.evvarix.xtk.teacher.Bean.ClassBean;
import com.evvarix.xtk.teacher.Bean.RecBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.adapter.CourseAdapter;
import com.evvarix.xtk.teacher.adapter.TeacherHeadAdapter;
import com.evvarix.xtk.teacher.appointment.AppointmentDetailsView;
import com.evvarix.xtk.teacher.curriculum.TeacherCalendarActivity;
import com.evvarix.xtk.teacher.mystuent.MyStudentView;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.UIUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * View half of an MVP pair: the presenter built in createPresenter calls back through the
 * ICourseManageFragmentView methods overridden below.
 */
public class CourseManageFragmentView extends PresenterFragment<CourseManageFragmentPresenter> implements ICourseManageFragmentView {

    @BindView(R.id.tv_teacher_time)
    TextView tvTeacherTime;
    @BindView(R.id.tv_techaer_name)
    TextView tvTechaerName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.teacher_head)
    RelativeLayout teacherHead;

    @BindView(R.id.btn_live)
    RadioButton btnLive;
    @BindView(R.id.btn_series)
    RadioButton btnSeries;
    @BindView(R.id.btn_appointment)
    RadioButton btnAppointment;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.iv_check_bg)
    ImageView ivCheckbg;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rec_live)
    SwipeMenuRecyclerView recLive;
    @BindView(R.id.rec_transcribe)
    SwipeMenuRecyclerView recTranscribe;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.refresh_layout_rec)
    SwipeRefreshLayout mRefreshLayoutRec;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.refresh_layout_app)
    SwipeRefreshLayout mRefreshLayoutApp;
    @BindView(R.id.rec_appointment)
    SwipeMenuRecyclerView recAppointment;
    @BindView(R.id.series_transcribe)
    SwipeMenuRecyclerView seriesTranscribe;
    @BindView(R.id.refresh_layout_series)
    SwipeRefreshLayout mRefreshLayoutSeries;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.rec_head_btn)
    RecyclerView recHeadBtn;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.toolbaretail)
    Toolbar toolbaretail;
    /**
     * Holds the ButterKnife binding made in onViewInit; onDestroyView releases it, after which the
     * bound view fields must not be used.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * One adapter per list: adapter1 appointments, adapter2 live, adapter3 recorded, adapter4
     * series, all created in initTabs.
     */
    private CourseAdapter adapter2;
    private CourseAdapter adapter3;
    private CourseAdapter adapter4;
    private CourseAdapter adapter1;

    /**
     * Which list is active or was last asked for: 1 live, 2 recorded, 3 appointments, 4 series. It
     * is -1 only until onViewInit sets 3. The data callbacks change visibility only when it
     * matches their list, because all four lists share tvEmpty.
     */
    private int mRefreshDataType = -1;
    /**
     * recType, liveType, appType and seriesType keep the type of the last callback for each list,
     * where 0 means a refresh. A tab switch reloads the presenter's cached list into the adapter
     * only while its value is 0. All four start at 0, so the first switch to a tab always loads
     * it.
     */
    private int recType;
    private int liveType;
    private int appType;
    private int seriesType;
    /**
     * Static, so it outlives this fragment's views. skipLive sets it, and the end of initTabs
     * reads it to check btn_transcribe once the next view is built.
     */
    private static boolean isLiveChecked = false;

    /**
     * Last count shown in the header, so setStudentCount rewrites the label only on a change.
     * Because it starts at 0, a first count of 0 leaves the label as the header adapter built it.
     */
    private int currentStudent = 0;
    private TeacherHeadAdapter teacherHeadAdapter;
    /**
     * Static handle to the btn_transcribe button, assigned in onViewInit so that the static
     * skipLive can check it. It keeps pointing at the most recently created view.
     */
    static RadioButton button;
    /**
     * Pull-to-refresh for appointments: marks list 3 and, after 500 ms, asks for a refresh (0).
     * The reply arrives in setDataApp.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListenerApp = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mRefreshDataType = 3;
            recAppointment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendTeacherAppClassMessage(0);
                }
            }, 500);
        }
    };

    /**
     * Pull-to-refresh for live classes: marks list 1 and asks for a refresh. The reply arrives in
     * setData.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            mRefreshDataType = 1;
            recLive.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendLiveCourseMessage(0);
                }
            }, 500);
        }
    };

    /**
     * Pull-to-refresh for recorded courses: marks list 2 and asks for a refresh. The reply arrives
     * in setDataRec.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListenerRec = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mRefreshDataType = 2;
            recTranscribe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendTeacherRecClassMessage(0);
                }
            }, 500);

        }
    };

    /**
     * Pull-to-refresh for series: marks list 4 and asks for a refresh. The delay is posted through
     * recTranscribe, and the reply arrives in setDataSeries.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListenerSeries = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mRefreshDataType = 4;
            recTranscribe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendTeacherSeriesClassMessage(0);
                }
            }, 500);
        }
    };

    /**
     * Load-more for appointments. It passes 1 instead of 0, so setDataApp receives a non-zero type
     * and treats the result as a further page rather than a refresh.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mAppLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            LogUtils.e(TAG, " LoadMoreListener :::: ");
            mRefreshDataType = 3;
            recAppointment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendTeacherAppClassMessage(1);
                }
            }, 500);
        }
    };

    /**
     * Load-more for recorded courses. Type 1 reaches setDataRec, which then leaves the refresh
     * spinner and the visibility alone.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mRecLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {

            LogUtils.e(TAG, " LoadMoreListener :::: ");
            mRefreshDataType = 2;
            recTranscribe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendTeacherRecClassMessage(1);
                }
            }, 500);
        }
    };

    /**
     * Load-more for series. Type 1 reaches setDataSeries; the delay is posted through
     * recTranscribe.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mSeriesLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {

            LogUtils.e(TAG, " LoadMoreListener :::: ");
            mRefreshDataType = 4;
            recTranscribe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendTeacherSeriesClassMessage(1);
                }
            }, 500);
        }
    };

    /**
     * Load-more for live classes. Type 1 reaches setData, which only updates the footer and the
     * adapter.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            LogUtils.e(TAG, " LoadMoreListener :::: ");
            mRefreshDataType = 1;
            recLive.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendLiveCourseMessage(1);
                }
            }, 500);
        }
    };

    /**
     * Swipe menu for recorded courses, with three equally wide right-hand items. Their order
     * re-record, edit, delete gives the menu positions 0, 1 and 2 that mMenuRecItemClickListener
     * reads.
     */
    SwipeMenuCreator mSwipeMenuCreatorRec = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width3);
            int height = getResources().getDimensionPixelSize(R.dimen.menu_width1);
            SwipeMenuItem editorItem1 = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.teacher_course_menu_rec_recording)
                    .setText("重录").setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height)
                    ;

            rightMenu.addMenuItem(editorItem1);

            SwipeMenuItem editorItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.teacher_course_menu_editor1)
                    .setText("编辑").setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height)
                    ;

            rightMenu.addMenuItem(editorItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.teacher_course_menu_delete)
                    .setText("删除").setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height)
                    ;
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Handles menu taps on recorded-course rows. Position 0 (re-record) goes to the one-argument
     * showChooseDialog. Edit (1) passes false and delete (2) passes true, and the trailing 2 marks
     * the recorded list. For example, delete on the third row calls showChooseDialog(true, 2, 2).
     */
    SwipeMenuItemClickListener mMenuRecItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the swiped row first, so it does not stay open under the dialog the presenter
            // shows.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = position;
            int menuPosition = menuBridge.getPosition();
            LogUtils.e(TAG," direction " + direction + " adapterPosition : " + adapterPosition+" menuPosition "+menuPosition);
            if (menuPosition==0){
                mPresenter.showChooseDialog(adapterPosition);
            }else {
                mPresenter.showChooseDialog(menuPosition!=1, adapterPosition,2);
            }
        }
    };


    /**
     * Item order fixes the menu positions read by mMenuItemClickListener: 0 edit, 1 delete.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width2);
            int height = getResources().getDimensionPixelSize(R.dimen.menu_width1);
            SwipeMenuItem editorItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.teacher_course_menu_editor1)
                    .setText("编辑").setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height)
                    ;

            rightMenu.addMenuItem(editorItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.teacher_course_menu_delete)
                    .setText("删除").setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height)
                    ;
            rightMenu.addMenuItem(deleteItem);
        }
    };

    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {

            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = position;
            int menuPosition = menuBridge.getPosition();
            LogUtils.e(TAG," direction " + direction + " adapterPosition : " + adapterPosition+" menuPosition "+menuPosition);
            // For edit the flag is false and for delete it is true; the trailing 1 marks the live
            // list.
            mPresenter.showChooseDialog(menuPosition!=0, adapterPosition,1);
        }
    };


    /**
     * Hands this view to the presenter so that it can call the set* methods below.
     */
    @Override
    public CourseManageFragmentPresenter createPresenter() {
        return new CourseManageFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.course_manage_fragment_layout;
    }

    /**
     * Wires the whole screen on creation. Binding must come first because every step after it uses
     * bound fields. The appointment tab starts as the assumed tab: the empty text shows and its
     * list stays hidden until setDataApp reports data.
     */
    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        unbinder =ButterKnife.bind(this,contentView);
        // Pads the top by the status bar height, using the helper inherited from
        // PresenterFragment.
        setStatusBarHeight(paddingView);
        toolbaretail.setTitle("");
        tvTitleView.setText("课程管理");
        tvTitleView.setTextColor(getResources().getColor(R.color.colorwhile));
        initTeacherHead();
        initSideslip();

        // Stores the transcribe button in the static field so that a later skipLive can check it
        // on this view.
        button = (RadioButton) findViewById(R.id.btn_transcribe);
        tvEmpty.setVisibility(View.VISIBLE);
        recAppointment.setVisibility(View.GONE);
        mRefreshDataType = 3;//切换到预约课
        initTabs();
        toolbaretail.setTitleTextColor(Color.WHITE);
        // Ties the toolbar's look to how far the app bar has collapsed. verticalOffset runs from 0
        // down to minus the total scroll range.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                //verticalOffset==0完全展开
                int Offset = Math.abs(verticalOffset);

                // The background alpha scales with the collapsed fraction. With a range of 400 and
                // an offset of -100, the fraction is 0.25, so the color keeps a quarter of its
                // alpha.
                toolbaretail.setBackgroundColor(changeAlpha(getResources().getColor(R.color.forward_right_title), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));

                // The toolbar fades out over the first half of the range and back in over the
                // second. With a range of 400 (half 200), an offset of 100 gives (200-100)/200 =
                // 0.5 and an offset of 300 gives (300-200)/200 = 0.5. Exactly 200 matches neither
                // branch, so the alpha stays as it was. The half is integer-divided, so a range of
                // 401 also uses 200.
                if (Offset < appBarLayout.getTotalScrollRange() / 2) {

                    toolbaretail.setAlpha((appBarLayout.getTotalScrollRange() / 2 - Offset * 1.0f) / (appBarLayout.getTotalScrollRange() / 2));
                } else if (Offset > appBarLayout.getTotalScrollRange() / 2) {

                    //渐显：toolbar 由透明 -> 不透明
                    float floate = ((Offset - (appBarLayout.getTotalScrollRange() / 2)) * 1.0f) / (appBarLayout.getTotalScrollRange() / 2);
                    toolbaretail.setAlpha(floate);
                }
            }
        });
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. For example, an opaque color
     * with fraction 0.5 gets alpha (int)(255*0.5) = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int alpha = (int) (Color.alpha(color) * fraction);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }
    /**
     * Static hook for code outside the fragment. It sets the flag so that the next initTabs checks
     * the transcribe tab. If a view already exists, checking the button fires the radio group
     * listener, which runs transcribeEvent at once.
     */
    public static void skipLive(){
        isLiveChecked=true;
        if (button!=null){
            button.setChecked(true);
        }

    }
    /**
     * Sets up all four lists in the same way: a linear layout, a refresh listener, load-more
     * enabled through loadMoreFinish(dataEmpty, hasMore) and a load-more listener. It then creates
     * each list's adapter with its row click handling and finally attaches the tab listener.
     */
    public void initTabs() {

        mRefreshLayoutApp.setOnRefreshListener(mRefreshListenerApp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recAppointment.setLayoutManager(linearLayoutManager);
        recAppointment.setHasFixedSize(true);
        recAppointment.setNestedScrollingEnabled(false);
        // Same set-up order as for recLive below: report "not empty, more available" before
        // enabling the default load-more footer.
        recAppointment.loadMoreFinish(false, true);
        recAppointment.useDefaultLoadMore();
        recAppointment.setLoadMoreListener(mAppLoadMoreListener);

        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        recLive.setLayoutManager(linearLayoutManager2);
        recLive.setHasFixedSize(true);
        recLive.setNestedScrollingEnabled(false);
        // 设置加载更多，必须先加载完，再加载更多，最后一条可以触发。
        recLive.loadMoreFinish(false, true);
        // 打开加载更多功能
        recLive.useDefaultLoadMore();
        recLive.setLoadMoreListener(mLoadMoreListener);

        mRefreshLayoutRec.setOnRefreshListener(mRefreshListenerRec);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        recTranscribe.setLayoutManager(linearLayoutManager3);
        recTranscribe.setHasFixedSize(true);
        recTranscribe.setNestedScrollingEnabled(false);
        recTranscribe.loadMoreFinish(false, true);
        recTranscribe.useDefaultLoadMore();
        recTranscribe.setLoadMoreListener(mRecLoadMoreListener);

        mRefreshLayoutSeries.setOnRefreshListener(mRefreshListenerSeries);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext());
        seriesTranscribe.setLayoutManager(linearLayoutManager4);
        seriesTranscribe.setHasFixedSize(true);
        seriesTranscribe.setNestedScrollingEnabled(false);
        seriesTranscribe.loadMoreFinish(false, true);
        seriesTranscribe.useDefaultLoadMore();
        seriesTranscribe.setLoadMoreListener(mSeriesLoadMoreListener);

        // Tapping an appointment opens its details. The whole bean goes as a Parcelable under
        // "appointmentBean" inside the "data" bundle extra.
        adapter1 = new CourseAdapter(CourseAdapter.COURSE_APPOINTMENT, new CourseAdapter.OnClickListener() {
            @Override
            public void onClick(int course, int position, Object baseCourseBean) {
                Log.i(TAG, "course=" + course + " position=" + position);
                AppointmentBean appointmentBean = (AppointmentBean) baseCourseBean;
                Intent intent = new Intent(getContext(), AppointmentDetailsView.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("appointmentBean",appointmentBean);
                intent.putExtra("data",bundle);
                startActivity(intent);
            }
        });
        recAppointment.setAdapter(adapter1);


        // Tapping a live class with status 3 opens the live-course details in teacher mode. Any
        // other status goes through the presenter's sendLiveUserSig with the class id as text, the
        // room number and the status.
        adapter2 = new CourseAdapter(CourseAdapter.COURSE_LIVE, new CourseAdapter.OnClickListener() {
            @Override
            public void onClick(int course, int position, Object baseCourseBean) {
                Log.i(TAG, "course=" + course + " position=" + position);

                ClassBean classBean = (ClassBean) baseCourseBean;
                String cid = String.valueOf(classBean.getId());
                // The room is parsed before the status is checked, so every tapped live row,
                // status 3 included, needs a numeric room string; otherwise parseInt throws
                // NumberFormatException.
                int roomId = Integer.parseInt(classBean.getRoom());
                int status = classBean.getStatus();
                if (status == 3) {
                    Intent intent = new Intent(getContext(), LiveCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id",classBean.getId());
                    bundle.putBoolean("isTeacher",true);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                } else {
                    mPresenter.sendLiveUserSig(cid, roomId, status);
                }
            }
        });
        recLive.setAdapter(adapter2);

        // Tapping a recorded course opens its details with course_id and type 1 inside the "data"
        // bundle.
        adapter3 = new CourseAdapter(CourseAdapter.COURSE_TRANSCRIBE, new CourseAdapter.OnClickListener() {
            @Override
            public void onClick(int course, int position, Object baseCourseBean) {
                Log.i(TAG, "course=" + course + " position=" + position);
                RecBean recBean1 = (RecBean) baseCourseBean;
                Intent intent = new Intent(getContext(), RecCoureseDetailsView.class);
                Bundle bundle=new Bundle();
                bundle.putInt("course_id",recBean1.getId());
                bundle.putInt("type",1);
                intent.putExtra("data",bundle);
                getContext().startActivity(intent);

            }
        });
        recTranscribe.setAdapter(adapter3);


        // Tapping a series opens the series details, keyed only by series_id.
        adapter4 = new CourseAdapter(CourseAdapter.COURSE_SERIES, new CourseAdapter.OnClickListener() {
            @Override
            public void onClick(int course, int position, Object baseCourseBean) {
                Log.i(TAG, "course=" + course + " position=" + position);
                SeriesBean seriesBean1 = (SeriesBean) baseCourseBean;
                Intent intent3=new Intent(getContext(), SeriesDetailsView.class);
                Bundle bundle=new Bundle();
                bundle.putInt("series_id",seriesBean1.getId());
                intent3.putExtra("data",bundle);
                getContext().startActivity(intent3);
            }
        });
        seriesTranscribe.setAdapter(adapter4);

        // Maps each radio button to its tab handler. RadioGroup reports only real changes, so
        // checking a button that is already checked does not come back here.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_appointment:
                        appointmentEvent();
                        break;
                    case R.id.btn_live:
                        liveEvent();
                        break;
                    case R.id.btn_transcribe:
                        transcribeEvent();
                        break;
                    case R.id.btn_series:
                        seriesEvent();
                        break;
                }
            }
        });

        // Runs only after the listener above is attached, so checking the button here also runs
        // transcribeEvent. The local variable hides the static field of the same name.
        if (isLiveChecked){
            RadioButton button = (RadioButton) findViewById(R.id.btn_transcribe);
            button.setChecked(true);
        }
    }

    /**
     * Shows only the appointment list and its refresh layout and hides the other six containers.
     * When the last appointment callback was a refresh, it refills the adapter from the
     * presenter's cache. An empty list shows tvEmpty and hides the recycler but keeps the refresh
     * layout visible, so pulling down still works.
     */
    private void appointmentEvent() {
        // When reached through selectTab, this check fires the group listener, which runs
        // appointmentEvent a second time. In that nested call the button is already checked, so
        // the chain stops there.
        btnAppointment.setChecked(true);
        mRefreshDataType = 3;
        recLive.setVisibility(View.GONE);
        recTranscribe.setVisibility(View.GONE);
        recAppointment.setVisibility(View.VISIBLE);
        mRefreshLayoutApp.setVisibility(View.VISIBLE);
        mRefreshLayoutRec.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        seriesTranscribe.setVisibility(View.GONE);
        mRefreshLayoutSeries.setVisibility(View.GONE);
        ivCheckbg.setImageDrawable(getResources().getDrawable(R.mipmap.line_2));
        if (appType == 0) {
            List<AppointmentBean> listApp = mPresenter.getDataApp(0);
            adapter1.updateAppo(listApp, 0);
            if (listApp == null || listApp.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                recAppointment.setVisibility(View.GONE);
                mRefreshLayoutApp.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Live-tab counterpart of appointmentEvent: marks list 1, shows the live containers, and on
     * the last refresh refills adapter2 from the cache. It is reentered once through the group
     * listener in the same way when called from selectTab.
     */
    private void liveEvent() {
        btnLive.setChecked(true);
        mRefreshDataType = 1;
        ivCheckbg.setImageDrawable(getResources().getDrawable(R.mipmap.line_1));
        recAppointment.setVisibility(View.GONE);
        recTranscribe.setVisibility(View.GONE);
        mRefreshLayoutRec.setVisibility(View.GONE);
        mRefreshLayoutApp.setVisibility(View.GONE);
        recLive.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        seriesTranscribe.setVisibility(View.GONE);
        mRefreshLayoutSeries.setVisibility(View.GONE);
        if (liveType == 0) {
            List<ClassBean> list = mPresenter.getData(1);
            adapter2.update(list, 0);
            if (list == null || list.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                recLive.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recorded-tab handler. It does not touch the radio buttons because it runs only from the
     * group listener. It shows the recorded containers and, after a refresh, refills adapter3 from
     * the cache.
     */
    private void transcribeEvent() {
        mRefreshDataType = 2;
        ivCheckbg.setImageDrawable(getResources().getDrawable(R.mipmap.line_3));
        recAppointment.setVisibility(View.GONE);
        mRefreshLayoutApp.setVisibility(View.GONE);
        recLive.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        recTranscribe.setVisibility(View.VISIBLE);
        mRefreshLayoutRec.setVisibility(View.VISIBLE);
        seriesTranscribe.setVisibility(View.GONE);
        mRefreshLayoutSeries.setVisibility(View.GONE);
        if (recType == 0) {
            List<RecBean> list1 = mPresenter.getDataRec(2);
            adapter3.updateRec(list1, 0);
            if (list1 == null || list1.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                mRefreshLayoutRec.setVisibility(View.VISIBLE);
                recTranscribe.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Series-tab handler. It uses the same indicator image as the recorded tab and shows only the
     * series containers. After a refresh it refills adapter4 from the cache.
     */
    private void seriesEvent() {
        mRefreshDataType = 4;
        ivCheckbg.setImageDrawable(getResources().getDrawable(R.mipmap.line_3));
        recAppointment.setVisibility(View.GONE);
        mRefreshLayoutApp.setVisibility(View.GONE);
        recLive.setVisibility(View.GONE);
        recLive.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        recTranscribe.setVisibility(View.GONE);
        mRefreshLayoutRec.setVisibility(View.GONE);
        seriesTranscribe.setVisibility(View.VISIBLE);
        mRefreshLayoutSeries.setVisibility(View.VISIBLE);

        if (seriesType==0){
            List<SeriesBean> list1 =  mPresenter.getDataSeries(3);
            adapter4.updateSeries(list1, 0);
            if (list1 == null || list1.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                mRefreshLayoutSeries.setVisibility(View.VISIBLE);
                seriesTranscribe.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the live and recorded lists get swipe menus; appointment and series rows have none.
     */
    private void initSideslip() {
        recLive.setSwipeMenuCreator(mSwipeMenuCreator);
        recLive.setSwipeMenuItemClickListener(mMenuItemClickListener);

        recTranscribe.setSwipeMenuCreator(mSwipeMenuCreatorRec);
        recTranscribe.setSwipeMenuItemClickListener(mMenuRecItemClickListener);
    }

    /**
     * Builds the two header shortcuts. The grid span equals the list size, so both sit in one row.
     * Index 1 is the "my students" entry whose label setStudentCount rewrites.
     */
    private void initTeacherHead() {
        List<Pair<String, Drawable>> list = new ArrayList<>();
        list.add(new Pair<>("课程安排", getResources().getDrawable(R.mipmap.class_arrange)));
        list.add(new Pair<>("我的学生", getResources().getDrawable(R.mipmap.mystudent)));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), list.size());
        recHeadBtn.setLayoutManager(gridLayoutManager);
        recHeadBtn.setHasFixedSize(true);
        recHeadBtn.setNestedScrollingEnabled(false);
        teacherHeadAdapter = new TeacherHeadAdapter(list,new TeacherHeadAdapter.OnClickListener() {

            @Override
            public void onClick(int position, Pair<String, Drawable> data) {
                // Position 1 opens the student list; any other position, here only 0, opens the
                // teaching calendar.
                if (position == 1) {
                    Intent intent = new Intent(getActivity(), MyStudentView.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TeacherCalendarActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        },getContext());
        recHeadBtn.setAdapter(teacherHeadAdapter);

    }

    /**
     * Releases the ButterKnife binding together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fills the header. The class hours are shown as a number and the rank as "LV" followed by the
     * vip value. The avatar is loaded as a circle only when its URL is non-empty, with a
     * gender-based default icon; otherwise ivIcon keeps its current image.
     */
    @Override
    public void setUserInfo(UserBean userInfo) {
        tvTechaerName.setText(userInfo.getNickname());
        tvTeacherTime.setText(String.valueOf(userInfo.getClass_hour()));
        tvRank.setText("LV" + (userInfo.getVip()));
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            GlideUtil.LoadCircleImg(getContext(), ivIcon, userInfo.getAvatar(), UIUtils.getDefaultIcon(userInfo.getGender(), true));
        }


    }

    /**
     * Callback for live classes; type 0 is a refresh and anything else a further page. It reads
     * the presenter's live list and, on a refresh, stops the spinner. It switches between list and
     * empty text only while live is the active tab, then sets the footer and passes the list and
     * type to adapter2.
     */
    @Override
    public void setData(int type) {

        liveType = type;
        List<ClassBean> list = mPresenter.getData(1);
        if (type == 0) {
            if (recLive != null) {
                mRefreshLayout.setRefreshing(false);
            }
            if (mRefreshDataType == 1) {
                if (list != null && list.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    recLive.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    recLive.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            }
        }

        // Sets the load-more state from the list size. With no items, dataEmpty is true only on a
        // refresh and no more is offered. With 1 to 9 items no more is offered; with 10 or more,
        // more is offered. For example, 7 items give loadMoreFinish(false, false).
        if (list == null || list.size() == 0) {
            recLive.loadMoreFinish(type == 0, false);
        } else {
            if (list.size()<10){
                recLive.loadMoreFinish(false, false);
            }else {
                recLive.loadMoreFinish(false, true);
            }

        }
        if (adapter2 != null) {
            adapter2.update(list, type);
        }

    }

    /**
     * Recorded-course counterpart of setData, reading the presenter's list 2. Visibility changes
     * only while mRefreshDataType is 2, and the same 10-item rule sets the footer.
     */
    @Override
    public void setDataRec(int type) {
        recType = type;
        List<RecBean> list1 = mPresenter.getDataRec(2);
        if (type == 0) {
            if (mRefreshLayoutRec != null) {
                mRefreshLayoutRec.setRefreshing(false);
            }
            if (mRefreshDataType == 2) {
                if (list1 != null && list1.size() > 0) {
                    mRefreshLayoutRec.setVisibility(View.VISIBLE);
                    recTranscribe.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayoutRec.setVisibility(View.GONE);
                    recTranscribe.setVisibility(View.GONE);
                }
            }
        }

        if (list1 == null || list1.size() == 0) {
            recTranscribe.loadMoreFinish(type == 0, false);
        } else {
            if (list1.size()<10){
                recTranscribe.loadMoreFinish(false, false);
            }else {
                recTranscribe.loadMoreFinish(false, true);
            }

        }
        if (adapter3 != null) {
            adapter3.updateRec(list1, type);
        }
    }

    /**
     * Series counterpart of setData, reading the presenter's list 3. Visibility changes only while
     * mRefreshDataType is 4, with the same footer rule.
     */
    @Override
    public void setDataSeries(int type) {
        seriesType=type;
        List<SeriesBean> list = mPresenter.getDataSeries(3);

        if (type == 0) {
            if (mRefreshLayoutSeries != null) {
                mRefreshLayoutSeries.setRefreshing(false);
            }
            if (mRefreshDataType == 4) {
                if (list != null && list.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    seriesTranscribe.setVisibility(View.VISIBLE);
                    mRefreshLayoutSeries.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayoutSeries.setVisibility(View.GONE);
                    seriesTranscribe.setVisibility(View.GONE);
                }
            }
        }

        if (list == null || list.size() == 0) {
            seriesTranscribe.loadMoreFinish(type == 0, false);
        } else {
            if (list.size()<10){
                seriesTranscribe.loadMoreFinish(false, false);
            }else {
                seriesTranscribe.loadMoreFinish(false, true);
            }

        }
        if (adapter4 != null) {
            adapter4.updateSeries(list, type);
        }
    }

    /**
     * Appointment callback. Unlike the other three, its whole body runs only while the appointment
     * tab is active, so a reply that arrives on another tab changes neither the adapter nor the
     * footer. Only appType is kept, and appointmentEvent later reloads from the cache when it is
     * 0.
     */
    @Override
    public void setDataApp(int type) {
        appType = type;
        if (mRefreshDataType == 3) {
            List<AppointmentBean> list = mPresenter.getDataApp(0);
            if (type == 0) {
                if (mRefreshLayoutApp != null) {
                    mRefreshLayoutApp.setRefreshing(false);
                }
                // When empty, the refresh layout stays visible, unlike in the other callbacks, so
                // the user can still pull to refresh the appointment tab.
                if (list != null && list.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    recAppointment.setVisibility(View.VISIBLE);
                    mRefreshLayoutApp.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    recAppointment.setVisibility(View.GONE);
                    mRefreshLayoutApp.setVisibility(View.VISIBLE);
                }
            }

            if (list == null || list.size() == 0) {
                recAppointment.loadMoreFinish(type == 0, false);
            } else {
                if (list.size()<10){
                    recAppointment.loadMoreFinish(false, false);
                }else {
                    recAppointment.loadMoreFinish(false, true);
                }
            }
            if (adapter1 != null) {
                adapter1.updateAppo(list, type);
            }
        }


    }

    /**
     * Switches to a tab by code: 0 appointments, 1 live, and any other value switches nothing. In
     * every case the application-wide messageType is reset to -1 afterwards.
     */
    @Override
    public void selectTab(int type) {
        LogUtils.e(TAG, " type =::: " + type);
        if (type == 0) {
            appointmentEvent();
        } else if (type == 1) {
            liveEvent();
        }
        XtlApplication.from().messageType = -1;
    }

    /**
     * Writes the count into the header's second entry. For example, 12 gives "我的学生(12)", and
     * repeating the same count does nothing.
     */
    @Override
    public void setStudentCount(int studentCount) {
        if (currentStudent != studentCount) {
            teacherHeadAdapter.setContent(1, String.format("我的学生(%s)", studentCount));
            currentStudent = studentCount;
        }
    }

    /**
     * Passes every activity result on to the presenter, after the framework's own handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Asks for the student count again on every resume, so the header total is refreshed through
     * setStudentCount after returning from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.sendStudentCount();

    }
}
