/*
 * Shows a teacher's courses in a RecyclerView in one of four modes fixed at construction:
 * appointments, live classes, recorded (transcribed) classes, or course series. Each mode keeps
 * its own list, filled through its own update method. The mode alone picks which list getItemCount
 * counts, which layout onCreateViewHolder inflates and which branch onBindViewHolder reads.
 * Because the mode never changes after construction, every holder the adapter makes is of one
 * kind, so the bind and click code can cast holders and index the matching list directly. Row taps
 * reach OnClickListener with a type code, the adapter position and the bean at that position.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.teacher.Bean.AppointmentBean;
import com.evvarix.xtk.teacher.Bean.ClassBean;
import com.evvarix.xtk.teacher.Bean.RecBean;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.NumberUtils;
import com.evvarix.xtk.util.widget.TimesUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {

    private String TAG = getClass().getSimpleName();

    private Context mContext;

    /**
     * Mode codes passed to the constructor; some of the same numbers are also reused as the type
     * argument handed to OnClickListener.
     */
    public static final int COURSE_APPOINTMENT = 0, COURSE_LIVE = 1, COURSE_TRANSCRIBE = 2, COURSE_SERIES = 3;

    /**
     * One backing list per mode; only the list that matches course is read, and the others stay
     * empty unless their update method is called.
     */
    private List<ClassBean> list;
    private List<RecBean> listRec;
    private List<AppointmentBean> listApp;

    private List<SeriesBean> listSeries;

    private OnClickListener onClickListener;

    /**
     * Callback for row taps. The type is 0 for live, recorded and appointment rows, and 3 for
     * series rows and for a tap on an appointment's state label; the object is the bean from the
     * list behind that row.
     */
    public interface OnClickListener {
        void onClick(int type, int position, Object object);
    }

    /**
     * Mode chosen in the constructor; it is assigned only there, so the adapter shows one kind of
     * row for its whole life.
     */
    private int course = 0;

    /**
     * Creates all four lists up front, so each update method can clear and add without a null
     * check, whichever mode is active.
     */
    public CourseAdapter(int course, OnClickListener onClickListener) {
        this.course = course;
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
        listRec = new ArrayList<>();
        listApp = new ArrayList<>();
        listSeries = new ArrayList<>();
    }

    /**
     * Replaces or appends appointments. With type 0 and a non-empty list, the old rows are cleared
     * first; any other type appends, for example a next page. A null list does nothing. An empty
     * list with type 0 keeps the existing rows rather than clearing them, but still triggers a
     * full refresh.
     */
    public void updateAppo(List<AppointmentBean> lists, int type) {
        if (lists != null) {
            if (lists.size() != 0) {
                if (type == 0) {
                    listApp.clear();
                }
            }
            this.listApp.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * Same replace-or-append rule as updateAppo, for the live-class list; e.g. with 10 rows held,
     * update(5 beans, 1) gives 15 rows and update(5 beans, 0) gives 5.
     */
    public void update(List<ClassBean> lists, int type) {
        if (lists != null) {
            if (lists.size() != 0) {
                if (type == 0) {
                    this.list.clear();
                }
            }
            this.list.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * Same replace-or-append rule, applied to the recorded-class list.
     */
    public void updateRec(List<RecBean> lists, int type) {
        if (lists != null) {
            if (lists.size() != 0) {
                if (type == 0) {
                    listRec.clear();
                }
            }
            this.listRec.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * Same replace-or-append rule, applied to the series list.
     */
    public void updateSeries(List<SeriesBean> lists, int type) {
        if (lists != null) {
            if (lists.size() != 0) {
                if (type == 0) {
                    listSeries.clear();
                }
            }
            this.listSeries.addAll(lists);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        ViewHolder viewHolder;
        Log.i(TAG, "course==" + course);
        // The layout depends only on course; the view type argument i is not used, so every row in
        // one adapter gets the same holder class.
        switch (course) {
            case COURSE_LIVE:
            case COURSE_TRANSCRIBE:
            case COURSE_SERIES:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.teacher_item_live_transcribe, viewGroup, false);
                viewHolder = new ViewHolderCourseware(view);
                break;

            case COURSE_APPOINTMENT:
            default:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.teachert_item_appointment, viewGroup, false);
                viewHolder = new ViewHolderAppointment(view);
                // The appointment bind loads avatars with this context, and only this branch
                // stores it; a holder is always created before it is bound, so the context is set
                // before first use.
                mContext = viewGroup.getContext();
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Log.i("bbbbbbb", position + "");

        // Each case casts the holder to the class that onCreateViewHolder made for the same mode;
        // the casts hold because course cannot change.
        switch (course) {
            case COURSE_LIVE:
                ViewHolderCourseware viewHolderCourseware = (ViewHolderCourseware) viewHolder;
                ClassBean classBean = list.get(position);

                // 讲课模式和播放类型
                viewHolderCourseware.student_course_mold.setVisibility(View.GONE);
                //课程名称
                viewHolderCourseware.student_course.setText(classBean.getTitle());
                // Plan start time as a string of Unix seconds, multiplied by 1000 below to get
                // milliseconds. Null or empty leaves the time text blank (or 0 minutes);
                // non-numeric text makes Long.parseLong throw NumberFormatException out of the
                // bind.
                code = classBean.getPlan_starttime();

                // Status 1 shows the formatted start, e.g. "03月15 19:30开播". A status outside 1, 2,
                // 3 and 6 skips every branch, so live_state and student_time keep what the
                // recycled holder showed before.
                if (classBean.getStatus() == 1) { //开课
                    viewHolderCourseware.live_state.setVisibility(View.GONE);
                    String s = "";
                    //时间戳转换成时间
                    if (null != code && code.length() > 0) {
                        s = TimesUtils.getDateToString(Long.parseLong(code) * 1000, "MM月dd HH:mm");
                    }
                    viewHolderCourseware.student_time.setText(s + "开播");

                } else if (classBean.getStatus() == 2) {//上课
                    //上课中的状态和开课时间--》直播
                    viewHolderCourseware.live_state.setText("正在直播 - ");
                    viewHolderCourseware.live_state.setVisibility(View.VISIBLE);
                    //开课时间和当前时间差值（分钟）
                    long min = 0;
                    if (null != code && code.length() > 0) {
                        // Minutes since start are (now in ms − start seconds × 1000) / 1000 / 60,
                        // with integer division dropping partial minutes; e.g. a class that began
                        // 90.5 minutes ago shows "开课90分钟喽". A start time still in the future gives
                        // a negative count.
                        min = (System.currentTimeMillis() - Long.parseLong(code) * 1000) / 1000 / 60;
                    }
                    viewHolderCourseware.student_time.setText("开课" + min + "分钟喽");

                } else if (classBean.getStatus() == 3) { //下课
                    //开课时间和状态
                    viewHolderCourseware.live_state.setVisibility(View.GONE);
                    String s = "";
                    //时间戳转换成时间
                    if (null != code && code.length() > 0) {
                        s = TimesUtils.getDateToString(Long.parseLong(code) * 1000, "MM月dd HH:mm");
                    }
                    // Ended classes show the start time with the end suffix, e.g. "03月15
                    // 19:30直播结束".
                    viewHolderCourseware.student_time.setText(s + "直播结束");

                    // After the class ends, storage_status 2 adds the "转录中 - " label; 3, like any
                    // other value, leaves the label hidden as this branch set it above.
                    int storage_status = classBean.getStorage_status();

                    if (2 == storage_status) {
                        //转录中的状态
                        viewHolderCourseware.live_state.setText("转录中 - ");
                        viewHolderCourseware.live_state.setVisibility(View.VISIBLE);

                    } else if (3 == storage_status) {
                        viewHolderCourseware.live_state.setVisibility(View.GONE);
                    }

                } else if (classBean.getStatus() == 6) {
                    //已过期
                    viewHolderCourseware.live_state.setText("已过期 - ");
                    viewHolderCourseware.live_state.setVisibility(View.VISIBLE);
                    String s = "";
                    //时间戳转换成时间
                    if (null != code && code.length() > 0) {
                        s = TimesUtils.getDateToString(Long.parseLong(code) * 1000, "MM月dd HH:mm");
                    }
                    viewHolderCourseware.student_time.setText(s + "开播");
                }
                //人数
                viewHolderCourseware.num_people.setText(classBean.getSales() + "人报名");

                // 年级
                if (TextUtils.isEmpty(classBean.getClass_name())) {
                    viewHolderCourseware.grade.setVisibility(View.GONE);
                } else {
                    viewHolderCourseware.grade.setVisibility(View.VISIBLE);
                    viewHolderCourseware.grade.setText(classBean.getClass_name());
                }

                //推荐标识，0 时显示
                if (classBean.getRecommend() == 0) {
                    viewHolderCourseware.is_recommend.setVisibility(View.VISIBLE);
                } else {
                    viewHolderCourseware.is_recommend.setVisibility(View.GONE);
                }
                //点播价格
                String price = classBean.getPrice();
                // The price string is shown as received after the ¥ sign, with no number
                // formatting, unlike the series branch.
                viewHolderCourseware.price.setText("¥" + price);

                break;

            case COURSE_TRANSCRIBE:
                ViewHolderCourseware viewHolderCourseware2 = (ViewHolderCourseware) viewHolder;

                // Recorded rows put the comment count where live rows put the time, e.g. 12
                // comments gives "12人评论".
                RecBean recBean = listRec.get(position);

                // 讲课模式和播放类型
                viewHolderCourseware2.student_course_mold.setVisibility(View.GONE);
                //课程名称
                viewHolderCourseware2.student_course.setText(recBean.getTitle());
                // 评论数
                viewHolderCourseware2.student_time.setText(recBean.getComments() + "人评论");
                // Places the comment icon left of the text; the series branch sets the same
                // drawable.
                viewHolderCourseware2.student_time.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.comment_icon, 0, 0, 0);
                // 转录中标识
                viewHolderCourseware2.live_state.setVisibility(View.GONE);

                //人数
                viewHolderCourseware2.num_people.setText(recBean.getSales() + "人报名");

                // 年级
                if (TextUtils.isEmpty(recBean.getClass_name())) {
                    viewHolderCourseware2.grade.setVisibility(View.GONE);
                } else {
                    viewHolderCourseware2.grade.setVisibility(View.VISIBLE);
                    viewHolderCourseware2.grade.setText(recBean.getClass_name());
                }

                //推荐标识，0 时显示
                if (recBean.getRecommend() == 0) {
                    viewHolderCourseware2.is_recommend.setVisibility(View.VISIBLE);
                } else {
                    viewHolderCourseware2.is_recommend.setVisibility(View.GONE);
                }
                //点播价格
                String transcribe_price = recBean.getPrice();
                viewHolderCourseware2.price.setText("¥" + transcribe_price);

                break;

            // The default branch covers COURSE_APPOINTMENT (0) and any other mode, matching the
            // appointment holder that onCreateViewHolder makes for those.
            default:
                ViewHolderAppointment viewHolderAppointment = (ViewHolderAppointment) viewHolder;
                // Position indexes listApp directly; in this mode getItemCount counts the same
                // list, so the two stay in step.
                AppointmentBean appointmentBean = listApp.get(position);
                //头像
                GlideUtil.LoadCircleImg(mContext, viewHolderAppointment.studentIcon, appointmentBean.getAvatar(), R.mipmap.teacher_yes);
                //用户昵称
                viewHolderAppointment.studentName.setText(appointmentBean.getUsername());
                //课程名称
                viewHolderAppointment.studentCourse.setVisibility(View.GONE);
                // 年级
                viewHolderAppointment.grade.setVisibility(View.GONE);
                // 科目
                viewHolderAppointment.tvUnit.setVisibility(View.GONE);
                // 课程类型
                viewHolderAppointment.tvSubject.setVisibility(View.GONE);
                //学生备注
                viewHolderAppointment.studentRemarks.setText("备注：" + appointmentBean.getRemark());
                //上课时间
                viewHolderAppointment.courseTime.setText("上课时间：" + appointmentBean.getPlan_starttime());
                // Statuses other than 1, 2, 4, 6 and 7 leave courseState with whatever text the
                // holder last showed.
                if (appointmentBean.getStatus() == 1) {
                    //课程状态 1：预约了你 2：上课结束 4：已取消 6：已过期 7：已评价
                    viewHolderAppointment.courseState.setText("预约了你");
                } else if (appointmentBean.getStatus() == 2) {
                    viewHolderAppointment.courseState.setText("上课结束");
                } else if (appointmentBean.getStatus() == 4) {
                    viewHolderAppointment.courseState.setText("已取消");
                } else if (appointmentBean.getStatus() == 6) {
                    viewHolderAppointment.courseState.setText("已过期");
                } else if (appointmentBean.getStatus() == 7) {
                    viewHolderAppointment.courseState.setText("已经评价");
                }
                // Both views are reset to unselected on every bind, so any selected state they
                // carry is cleared for the new row.
                viewHolderAppointment.courseState.setSelected(false);
                viewHolderAppointment.courseTime.setSelected(false);
                break;
            case COURSE_SERIES:
                ViewHolderCourseware viewHolderCourseware3 = (ViewHolderCourseware) viewHolder;
                SeriesBean seriesBean = listSeries.get(position);
                // 讲课模式和播放类型
                viewHolderCourseware3.student_course_mold.setVisibility(View.GONE);
                //课程名称
                viewHolderCourseware3.student_course.setText(seriesBean.getTitle());
                // Series rows hide the time/comment line entirely.
                viewHolderCourseware3.student_time.setVisibility(View.GONE);
                viewHolderCourseware3.student_time.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.comment_icon, 0, 0, 0);
                // 转录中标识
                viewHolderCourseware3.live_state.setVisibility(View.GONE);

                //人数
                viewHolderCourseware3.num_people.setText(seriesBean.getSales() + "人报名");

                // 年级
                viewHolderCourseware3.grade.setVisibility(View.GONE);


                //推荐标识，0 时显示
                if (seriesBean.getRecommend() == 0) {
                    viewHolderCourseware3.is_recommend.setVisibility(View.VISIBLE);
                } else {
                    viewHolderCourseware3.is_recommend.setVisibility(View.GONE);
                }
                //点播价格
                viewHolderCourseware3.price.setText("¥" + NumberUtils.formatTo2Decimal(Double.valueOf(seriesBean.getPrice())));

                break;

        }
    }

    /**
     * Scratch field for the start time of the row being bound in live mode; each live bind
     * overwrites it and reads it only within that same bind.
     */
    String code;

    @Override
    public int getItemCount() {
        // The count comes from the list that matches course; a mode outside the four constants
        // yields 0 rows.
        int num = 0;
        switch (course) {
            case COURSE_LIVE:
                num = list != null ? list.size() : 0;
                break;
            case COURSE_TRANSCRIBE:
                num = listRec != null ? listRec.size() : 0;
                break;
            case COURSE_APPOINTMENT:
                num = listApp != null ? listApp.size() : 0;
                break;
            case COURSE_SERIES:
                num = listSeries != null ? listSeries.size() : 0;
                break;
        }
        return num;
    }

    /**
     * Holder for live, recorded and series rows, which all share teacher_item_live_transcribe; the
     * whole row is the click target.
     */
    class ViewHolderCourseware extends ViewHolder implements View.OnClickListener {
        //讲课模式和播放类型
        TextView student_course_mold;
        //课程名称
        TextView student_course;
        //直播中
        TextView live_state;
        //时间
        TextView student_time;
        //人数
        TextView num_people;
        //年级
        TextView grade;
        //推荐标识
        ImageView is_recommend;
        //价格
        TextView price;

        ViewHolderCourseware(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            student_course_mold = (TextView) itemView.findViewById(R.id.student_course_mold);
            student_course = (TextView) itemView.findViewById(R.id.student_course);
            live_state = (TextView) itemView.findViewById(R.id.live_state);
            student_time = (TextView) itemView.findViewById(R.id.student_time);
            num_people = (TextView) itemView.findViewById(R.id.num_people);
            grade = (TextView) itemView.findViewById(R.id.grade);
            is_recommend = (ImageView) itemView.findViewById(R.id.is_recommend);
            price = (TextView) itemView.findViewById(R.id.price);
            itemView.setOnClickListener(this);
        }

        /**
         * Reports the tapped row with the bean from the current mode's list: a RecBean with type 0
         * for recorded rows, a SeriesBean with type COURSE_SERIES, otherwise a ClassBean with type
         * 0 from the live list.
         */
        @Override
        public void onClick(View view) {
            if (null != onClickListener) {
                if (course == COURSE_TRANSCRIBE) {
                    onClickListener.onClick(0, getAdapterPosition(), listRec.get(getAdapterPosition()));
                } else if (course == CourseAdapter.COURSE_SERIES) {//系列课
                    onClickListener.onClick(COURSE_SERIES, getAdapterPosition(), listSeries.get(getAdapterPosition()));
                } else {
                    onClickListener.onClick(0, getAdapterPosition(), list.get(getAdapterPosition()));
                }

            }
        }
    }

    /**
     * Holder for appointment rows; clicks come from both the state label and the row itself, and
     * are told apart by view id.
     */
    class ViewHolderAppointment extends ViewHolder implements View.OnClickListener {
        //学生名称
        TextView studentName;
        //学生头像
        ImageView studentIcon;
        //课程状态
        TextView courseState;
        //课程名称
        TextView studentCourse;
        //上课时间
        TextView courseTime;

        // 年级
        TextView grade;
        // 科目
        TextView tvUnit;
        // 课程类型
        TextView tvSubject;
        //备注
        TextView studentRemarks;

        ViewHolderAppointment(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            studentName = (TextView) itemView.findViewById(R.id.student_name);
            studentIcon = (ImageView) itemView.findViewById(R.id.student_icon);
            courseState = (TextView) itemView.findViewById(R.id.course_state);
            studentCourse = (TextView) itemView.findViewById(R.id.student_course);
            courseTime = (TextView) itemView.findViewById(R.id.course_time);
            // 年级
            grade = (TextView) itemView.findViewById(R.id.grade);
            // 科目
            tvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
            // 课程类型
            tvSubject = (TextView) itemView.findViewById(R.id.tv_subject);
            studentRemarks = (TextView) itemView.findViewById(R.id.student_remarks);
            // The state label gets its own listener, so a tap on it is reported separately from a
            // tap anywhere else on the row.
            courseState.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap on the state label reports type COURSE_LIVE + COURSE_TRANSCRIBE, i.e. 1 + 2 =
            // 3, the same value as COURSE_SERIES but with an AppointmentBean. Any other tap
            // reports type 0, and only while the mode is COURSE_APPOINTMENT.
            switch (view.getId()) {
                case R.id.course_state:
                    if (null != onClickListener) {
                        onClickListener.onClick(COURSE_LIVE + COURSE_TRANSCRIBE, getAdapterPosition(), listApp.get(getAdapterPosition()));
                    }
                    break;

                default:
                    if (null != onClickListener && course == COURSE_APPOINTMENT) {
                        onClickListener.onClick(COURSE_APPOINTMENT, getAdapterPosition(), listApp.get(getAdapterPosition()));
                    }
                    break;
            }

        }
    }

    /**
     * Common base for both holder kinds, so the adapter can be typed on one class and return
     * either kind from onCreateViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
