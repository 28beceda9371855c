/*
 * Binds a list of student course records into RecyclerView rows that all use one item layout, and
 * the mode passed to the constructor decides how each row looks. In appointment mode each item is
 * cast to AppointmentBean, and in the other two modes to CourseBean, so the list must hold only
 * the type its mode expects. In the first two modes the booking status is checked first, then the
 * live status. Together they decide the status label, whether the enter label shows, and the
 * action button's text and callback, which receives the row position and a code. Whole-row taps go
 * to the constructor's listener, and update() fills the shared list and redraws it.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.AppointmentBean;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;
import com.evvarix.xtk.teacher.Bean.CourseBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class StudyAdapter extends RecyclerView.Adapter<StudyAdapter.ViewHolder> {

    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * The constructor creates this backing list empty, and it is never replaced. update() changes
     * it in place and getList() hands out this same instance, so a caller that edits it directly
     * must notify the adapter itself.
     */
    private List<BaseCourseBean> list;
    /**
     * Receives whole-row taps. It may be null; the holder's click handler checks for that before
     * calling it.
     */
    private OnClickListener onClickListener;
    /**
     * Receives refund taps (code 1) and review taps (code 3). The button handlers call it with no
     * null check, so it must be set before any row offering refund or review can be tapped.
     */
    private OnItemCancelListener mOnItemCancelListener;
    /**
     * Receives the confirm tap, always with code 3. Only rows whose live status is ended and whose
     * booking status is 1 fire it, and the handler calls it with no null check.
     */
    private OnItemConfirmListener mOnItemConfirmListener;
    /**
     * 课程预约
     */
    public static final int COURSE_APPOINTMENT = 0;
    /**
     * 正在报名
     */
    public static final int COURSE_SIGN_UP = 1;
    /**
     * Third mode: rows show title, teacher name, avatar and the enter label, with no status label,
     * time, date block or action button.
     */
    public static final int COURSE_PROGRSMME = 2;
    /**
     * Mode chosen once for the whole list rather than per item. It is compared against the three
     * constants, and any other value leaves every row's views unset by binding.
     */
    private int course;

    /**
     * Mode and row-tap listener are fixed here. The cancel and confirm listeners arrive later
     * through their setters.
     */
    public StudyAdapter(int course,OnClickListener onClickListener) {
        this.course = course;
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
    }

    public void setOnItemCancelListener(OnItemCancelListener l) {
        this.mOnItemCancelListener = l;
    }

    public void setOnItemConfirmListener(OnItemConfirmListener l) {
        this.mOnItemConfirmListener = l;
    }

    public List<BaseCourseBean> getList() {
        return list;
    }

    /**
     * Adds a page of items and redraws every row; a null list is ignored. When page is not 1 and
     * the list is non-empty, the old items are dropped first. For example, page 1 with 10 items on
     * top of 20 gives 30, while page 2 with 10 items gives 10. An empty list never clears
     * anything; it only triggers a redraw.
     */
    public void update(List<BaseCourseBean> list, int page) {
        if (list != null) {
            if (page != 1 && list.size() != 0) {
                this.list.clear();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Most recently inflated row view, kept so onBindViewHolder can reach a Context. Before any
     * row is inflated it is null, and the status and avatar parts of binding are skipped.
     */
    private View view;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Log.i(TAG,"course=="+course);
        view = null;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.studen_item_study_transeribe, viewGroup, false);
        // Every row gets the ViewHolderCourseware type whatever the view type, which is what lets
        // onBindViewHolder cast without checking.
        ViewHolder viewHolder = new ViewHolderCourseware(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        Log.i("bbbbbbb", "" + position);
        ViewHolderCourseware viewHolderCourseware = (ViewHolderCourseware) viewHolder;
        // Branches on the adapter-wide mode, not on the item's class. A list item of the wrong
        // bean class for the mode throws ClassCastException here.
        switch (course){
            case COURSE_APPOINTMENT:
                AppointmentBean appointmentBean = (AppointmentBean) list.get(position);
                // The title shows the booked time range; the same range is also written into
                // courseTime just below.
                viewHolderCourseware.title.setText("预约时间：" + appointmentBean.getOrder_rangetime());
                String nickname = appointmentBean.getNickname();
                // A null or empty nickname is shown as blank text.
                if (TextUtils.isEmpty(nickname)) {
                    nickname = "";
                }
                viewHolderCourseware.is_name.setText(nickname);
                viewHolderCourseware.courseTime.setVisibility(View.VISIBLE);
                viewHolderCourseware.courseTime.setText(appointmentBean.getOrder_rangetime());
                // Appointment rows are the only ones that show the day and month block.
                viewHolderCourseware.dateLayout.setVisibility(View.VISIBLE);
                viewHolderCourseware.day.setText(appointmentBean.getOrder_date_d());
                viewHolderCourseware.month.setText(appointmentBean.getOrder_date_m());
                // Colours and drawables need a Context, taken from the shared view field. All rows
                // inflate from the same parent, so that one context serves every row.
                if (view != null) {
                    Context context = view.getContext();
                    // Circular avatar loaded through GlideUtil, with the teacher_yes mipmap passed
                    // as its last argument.
                    GlideUtil.LoadCircleImg(context, viewHolderCourseware.is_recommend, appointmentBean.getAvatar(), R.mipmap.teacher_yes);
                    // Booking status wins over live status: expired (6), reviewed (7) and refunded
                    // (4) are checked first. Only when none of them matches is the live status
                    // consulted. Expired still offers an outline refund button that reports code
                    // 1.
                    if (appointmentBean.getStatus() == 6) {//已过期
                        viewHolderCourseware.courseState.setText("已过期 - ");
                        viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.cB2B2B2));
                        viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                        viewHolderCourseware.upBtn.setVisibility(View.VISIBLE);
                        viewHolderCourseware.upBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_orange_range_un));
                        viewHolderCourseware.upBtn.setTextColor(context.getResources().getColor(R.color.orange));
                        viewHolderCourseware.upBtn.setText("退款");
                        viewHolderCourseware.upBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reports a refund with code 1. The position is the one captured
                                // at bind time and is not re-read when the button is clicked.
                                mOnItemCancelListener.onCancelClick(position, 1);
                            }
                        });
                    } else if (appointmentBean.getStatus() == 7) {//已评价
                        // Reviewed: grey label, with neither the enter label nor the action
                        // button.
                        viewHolderCourseware.courseState.setText("已评价 - ");
                        viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.cB2B2B2));
                        viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                        viewHolderCourseware.upBtn.setVisibility(View.GONE);

                    } else if (appointmentBean.getStatus() == 4) {//已退款
                        // Refunded: the same grey, button-less layout as reviewed, with a
                        // different label.
                        viewHolderCourseware.courseState.setText("已经退款 - ");
                        viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.cB2B2B2));
                        viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                        viewHolderCourseware.upBtn.setVisibility(View.GONE);
                    } else {
                        // For any other booking status, the live status decides: 1 waiting, 2
                        // live, 3 ended, 8 teacher live. Other values set nothing further in this
                        // block.
                        switch (appointmentBean.getLive_status()) {//正常状态
                            // Waiting for class: the outline refund button reports code 1, as in
                            // the expired case.
                            case 1://等待上课
                                viewHolderCourseware.courseState.setText("等待上课 - ");
                                viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.c6BD19E));
                                viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                                viewHolderCourseware.upBtn.setVisibility(View.VISIBLE);
                                viewHolderCourseware.upBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_orange_range_un));
                                viewHolderCourseware.upBtn.setTextColor(context.getResources().getColor(R.color.orange));
                                viewHolderCourseware.upBtn.setText("退款");
                                viewHolderCourseware.upBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mOnItemCancelListener.onCancelClick(position, 1);
                                    }
                                });
                                break;
                            // Live: the enter label replaces the action button.
                            case 2://直播中
                                viewHolderCourseware.courseState.setText("进入课堂 - ");
                                viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.coloryellow6));
                                viewHolderCourseware.tvEnter.setVisibility(View.VISIBLE);
                                viewHolderCourseware.upBtn.setVisibility(View.GONE);

                                break;
                            // Ended: the button switches to the filled style with white text. Its
                            // text and callback depend on the booking status. Status 1 gives
                            // confirm through the confirm listener, status 2 gives review through
                            // the cancel listener with code 3, and any other status hides the
                            // button.
                            case 3://结束
                                viewHolderCourseware.courseState.setText("直播结束 -");
                                viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.cB2B2B2));
                                viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                                viewHolderCourseware.upBtn.setVisibility(View.VISIBLE);
                                viewHolderCourseware.upBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_orange_range));
                                viewHolderCourseware.upBtn.setTextColor(context.getResources().getColor(R.color.white));
                                int status = appointmentBean.getStatus();
                                if (status == 1) {
                                    viewHolderCourseware.upBtn.setText("确认");
                                    viewHolderCourseware.upBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirm goes to the separate confirm listener, still
                                            // with code 3.
                                            mOnItemConfirmListener.onConfirmClick(position, 3);
                                        }
                                    });
                                } else if (status == 2) {
                                    viewHolderCourseware.upBtn.setText("立即评价");
                                    viewHolderCourseware.upBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Review reuses the cancel listener and is told apart
                                            // from refund only by code 3 instead of 1.
                                            mOnItemCancelListener.onCancelClick(position, 3);
                                        }
                                    });
                                } else {
                                    viewHolderCourseware.upBtn.setVisibility(View.GONE);
                                }
                                break;
                            case 8://老师正在直播
                                // In appointment mode this is the only place the status label's
                                // visibility is set.
                                viewHolderCourseware.courseState.setVisibility(View.VISIBLE);
                                viewHolderCourseware.courseState.setText("老师正在直播 -");
                                viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.coloryellow6));
                                viewHolderCourseware.tvEnter.setVisibility(View.VISIBLE);
                                viewHolderCourseware.upBtn.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }


                    }
                }
                break;
            case COURSE_SIGN_UP:
                // Sign-up mode: the item must be a CourseBean. The title is the course title and
                // the date block is hidden.
                CourseBean courseBean  = (CourseBean) list.get(position);
                viewHolderCourseware.title.setText(courseBean.getTitle());
                String nickname2 = courseBean.getNickname();
                if (TextUtils.isEmpty(nickname2)) {
                    nickname2 = "";
                }
                viewHolderCourseware.is_name.setText(nickname2);
                viewHolderCourseware.dateLayout.setVisibility(View.GONE);
                // courseTime starts hidden; only the waiting and ended live states show it again,
                // each with the class time range.
                viewHolderCourseware.courseTime.setVisibility(View.GONE);
                if (view != null) {
                    Context context = view.getContext();
                    GlideUtil.LoadCircleImg(context, viewHolderCourseware.is_recommend, courseBean.getAvatar(), R.mipmap.teacher_yes);
                    // The status label is made visible up front because the waiting case below
                    // hides it.
                    viewHolderCourseware.courseState.setVisibility(View.VISIBLE);
                    // Same precedence as appointment mode: expired 6, reviewed 7 and refunded 4
                    // are checked before the live status.
                    if (courseBean.getStatus() == 6) {//已过期
                        viewHolderCourseware.courseState.setText("已过期 - ");
                        viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.cB2B2B2));
                        viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                        viewHolderCourseware.upBtn.setVisibility(View.VISIBLE);
                        viewHolderCourseware.upBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_orange_range_un));
                        viewHolderCourseware.upBtn.setTextColor(context.getResources().getColor(R.color.orange));
                        viewHolderCourseware.upBtn.setText("退款");
                        viewHolderCourseware.upBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemCancelListener.onCancelClick(position, 1);
                            }
                        });
                    } else if (courseBean.getStatus() == 7) {//已评价
                        viewHolderCourseware.courseState.setText("已评价 - ");
                        viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.cB2B2B2));
                        viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                        viewHolderCourseware.upBtn.setVisibility(View.GONE);

                    } else if (courseBean.getStatus() == 4) {//已退款
                        viewHolderCourseware.courseState.setText("已经退款 - ");
                        viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.cB2B2B2));
                        viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                        viewHolderCourseware.upBtn.setVisibility(View.GONE);
                    } else {
                        // Here the live status is a String, so the cases match text values such as
                        // "1", not the numbers used in appointment mode.
                        switch (courseBean.getLive_status()) {//正常状态
                            // Waiting: the class time replaces the status label, and a refund
                            // button reports code 1.
                            case "1"://等待上课
                                viewHolderCourseware.courseState.setVisibility(View.GONE);
                                viewHolderCourseware.courseTime.setVisibility(View.VISIBLE);
                                viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                                viewHolderCourseware.upBtn.setVisibility(View.VISIBLE);
                                viewHolderCourseware.upBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_orange_range_un));
                                viewHolderCourseware.upBtn.setTextColor(context.getResources().getColor(R.color.orange));
                                viewHolderCourseware.courseTime.setText("上课时间：" + courseBean.getOrder_rangetime());
                                viewHolderCourseware.upBtn.setText("退款");
                                viewHolderCourseware.upBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mOnItemCancelListener.onCancelClick(position, 1);
                                    }
                                });
                                break;
                            case "2"://直播中
                                viewHolderCourseware.courseState.setVisibility(View.VISIBLE);
                                viewHolderCourseware.courseState.setText("进入课堂 - ");
                                viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.coloryellow6));
                                // While live, the title is rewritten with a leading dash, for
                                // example "-" followed by the course title.
                                viewHolderCourseware.title.setText("-" + courseBean.getTitle());
                                viewHolderCourseware.courseTime.setVisibility(View.GONE);
                                viewHolderCourseware.upBtn.setVisibility(View.GONE);
                                viewHolderCourseware.tvEnter.setVisibility(View.VISIBLE);
                                break;
                            // Teacher live: the same layout as case "2" with a different label.
                            case "8"://老师直播中
                                viewHolderCourseware.courseState.setVisibility(View.VISIBLE);
                                viewHolderCourseware.courseState.setText("老师正在直播 - ");
                                viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.coloryellow6));
                                viewHolderCourseware.title.setText("-" + courseBean.getTitle());
                                viewHolderCourseware.courseTime.setVisibility(View.GONE);
                                viewHolderCourseware.upBtn.setVisibility(View.GONE);
                                viewHolderCourseware.tvEnter.setVisibility(View.VISIBLE);
                                break;
                            // Ended: shows the class time and the filled button. As in appointment
                            // mode, booking status 1 gives confirm, status 2 gives review, and any
                            // other status hides the button.
                            case "3"://结束
                                viewHolderCourseware.courseState.setVisibility(View.VISIBLE);
                                viewHolderCourseware.courseState.setText("直播结束 - ");
                                viewHolderCourseware.courseState.setTextColor(context.getResources().getColor(R.color.cB2B2B2));
                                viewHolderCourseware.tvEnter.setVisibility(View.GONE);
                                viewHolderCourseware.upBtn.setVisibility(View.VISIBLE);
                                // courseTime is shown again here with the class time.
                                viewHolderCourseware.courseTime.setVisibility(View.VISIBLE);
                                viewHolderCourseware.courseTime.setText("上课时间：" + courseBean.getOrder_rangetime());
                                viewHolderCourseware.upBtn.setVisibility(View.VISIBLE);
                                viewHolderCourseware.upBtn.setBackground(context.getResources().getDrawable(R.drawable.shape_orange_range));
                                viewHolderCourseware.upBtn.setTextColor(context.getResources().getColor(R.color.white));
                                int status = courseBean.getStatus();
                                if (status == 1) {
                                    viewHolderCourseware.upBtn.setText("确认");
                                    viewHolderCourseware.upBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mOnItemConfirmListener.onConfirmClick(position, 3);
                                        }
                                    });
                                } else if (status == 2) {
                                    viewHolderCourseware.upBtn.setText("立即评价");
                                    viewHolderCourseware.upBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mOnItemCancelListener.onCancelClick(position, 3);
                                        }
                                    });
                                } else {
                                    viewHolderCourseware.upBtn.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case COURSE_PROGRSMME:
                // Third mode ignores both statuses: every row shows the enter label and hides the
                // state label, time, date block and button.
                CourseBean courseBean2  = (CourseBean) list.get(position);
                viewHolderCourseware.title.setText(courseBean2.getTitle());
                String nickname3 = courseBean2.getNickname();
                if (TextUtils.isEmpty(nickname3)) {
                    nickname3 = "";
                }
                viewHolderCourseware.is_name.setText(nickname3);
                viewHolderCourseware.courseTime.setVisibility(View.GONE);
                // Only the avatar load needs the Context in this mode; all the visibility changes
                // below run even when view is null.
                if (view != null) {
                    Context context = view.getContext();
                    GlideUtil.LoadCircleImg(context, viewHolderCourseware.is_recommend, courseBean2.getAvatar(), R.mipmap.teacher_yes);
                }
                viewHolderCourseware.courseState.setVisibility(View.GONE);
                viewHolderCourseware.courseTime.setVisibility(View.GONE);
                viewHolderCourseware.dateLayout.setVisibility(View.GONE);
                viewHolderCourseware.tvEnter.setVisibility(View.VISIBLE);
                viewHolderCourseware.upBtn.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes only through update() or through edits
        // made via getList().
        return list == null ? 0 : list.size();
    }

    /**
     * Base holder type named in the adapter's generic signature. Every holder actually created is
     * the ViewHolderCourseware subclass.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up all row views once when the holder is created and handles whole-row taps. upBtn
     * gets its own listener at bind time.
     */
    class ViewHolderCourseware extends ViewHolder implements View.OnClickListener {
        TextView tvEnter;
        ImageView is_recommend;
        TextView title;
        TextView is_name;
        TextView courseTime;
        TextView courseState;
        LinearLayout dateLayout;
        TextView day, month;
        TextView upBtn;

        public ViewHolderCourseware(View itemView) {
            super(itemView);
            Log.i(TAG,"itemView id="+itemView.getId());
            is_recommend = itemView.findViewById(R.id.teacher_icon);
            title = itemView.findViewById(R.id.title);
            is_name = itemView.findViewById(R.id.teacher_name);
            courseState = itemView.findViewById(R.id.state);
            courseTime = itemView.findViewById(R.id.course_time);
            dateLayout = itemView.findViewById(R.id.date_layout);
            day = itemView.findViewById(R.id.day);
            month = itemView.findViewById(R.id.month);
            upBtn = itemView.findViewById(R.id.up_btn);
            tvEnter = itemView.findViewById(R.id.tv_enter);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is no longer tied to an item, for example after removal
            // before layout, so the tap is dropped. Unlike the button handlers, this reads the
            // current adapter position at tap time.
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The type argument is always 0 from this adapter. The bean is the actual list
                // element, so the listener may cast it back to AppointmentBean or CourseBean.
                onClickListener.onClick(0, getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }

    }

    /**
     * The position passed is the adapter position captured when the row was bound.
     */
    public interface OnItemCancelListener {
        /**
         * 退款（1）或评价（3）
         */
        void onCancelClick(int position, int status);
    }

    /**
     * Fired only from ended rows whose booking status is 1, always with status 3.
     */
    public interface OnItemConfirmListener {
        /**
         * 确认
         */
        void onConfirmClick(int position, int status);
    }

    /**
     * Row-tap callback carrying a type code, the row position and the tapped item.
     */
    public interface OnClickListener {
        void onClick(int type, int position, BaseCourseBean courseBean);
    }

}
