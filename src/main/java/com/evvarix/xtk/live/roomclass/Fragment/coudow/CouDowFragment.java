/*
 * Shows the courseware list for a live class and turns taps into presenter calls, with different
 * behaviour for teachers and students. The presenter loads the list from the ids this fragment
 * hands back through getCid and getArrangeId, then pushes it back through setCourseWareData. For a
 * teacher, a tap on an item with a URL asks the presenter to download it and add it to the board.
 * For a student, a tap asks the server to record a download. The upload link starts the
 * presenter's file picker, and the picker result comes back through onActivityResult. ButterKnife
 * binds the views in onViewInit and releases them in onDestroyView.
 */
package com.evvarix.xtk.live.roomclass.Fragment.coudow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvelio.library.mvp.view.PresenterFragment;
import com.evvarix.xtk.R;
import com.evvarix.xtk.live.core.IBoardMoreListener;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;
import com.evvarix.xtk.teacher.adapter.LiveCourseWareAdapter;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Suppresses the lint rule that fragments keep only a no-argument constructor, since the ids, the
 * role and the listener arrive through the constructor below.
 */
@SuppressLint("ValidFragment")
public class CouDowFragment extends PresenterFragment<CouDowFragmentPresenter> implements ICouDowFragment {


    @BindView(R.id.courseware)
    SwipeMenuRecyclerView courseware;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_upload_class_data)
    TextView tvUploadClassData;
    private LiveCourseWareAdapter adapter1;

    /**
     * Course id. A value of -1 means none, and the presenter then loads by arrange_id instead.
     */
    private int cid;
    /**
     * Arrangement id. A value of -1 means none, and it also keeps the upload link hidden when the
     * list is empty.
     */
    private int arrange_id;
    boolean isTeacher;
    public final static int REQUEST_UPLOAD_PPT = 1;
    /**
     * Held weakly and passed on to the presenter, which skips the board add once the listener is
     * gone.
     */
    private WeakReference<IBoardMoreListener> mMoreListener;

    Unbinder unbinder;


    public CouDowFragment(int cid, int arrangeid, boolean isTeacher, IBoardMoreListener listener) {
        this.cid = cid;
        this.arrange_id = arrangeid;
        this.isTeacher = isTeacher;
        mMoreListener = new WeakReference<>(listener);
    }


    @Override
    public CouDowFragmentPresenter createPresenter() {
        return new CouDowFragmentPresenter(this, mMoreListener);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.coudow_fragment_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        initRec();
    }

    private void initRec() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        courseware.setLayoutManager(linearLayoutManager);

        courseware.setHasFixedSize(true);
        //关闭rec嵌套滚动
        courseware.setNestedScrollingEnabled(false);

        // The same click handler serves both roles; isTeacher is also passed to the adapter.
        adapter1 = new LiveCourseWareAdapter(new LiveCourseWareAdapter.OnClickListener() {
            @Override
            public void onClick(int position, CourseWareBean bean) {
                Log.i(TAG, " position=" + position);
                // A teacher can only load an item that has a non-empty URL. Otherwise a toast says
                // the courseware cannot be downloaded.
                if (isTeacher) {
                    if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                        mPresenter.toDealSlectCourse(bean.getUrl(), position);
                    } else {
                        ToastMsgUtil.ToastMsg(getContext(), "该课件不能下载");
                    }
                } else {
                    // Students send only the courseware id, so nothing is added to the board on
                    // this branch.
                    mPresenter.sendDowCoureseSc(bean.getId());
                }

            }

        }, isTeacher);

        courseware.setAdapter(adapter1);

    }

    @Override
    public void setCourseWareData(List<CourseWareBean> courseWareList) {
        // A null list leaves the adapter and both hint views as they were.
        if (courseWareList != null) {
            adapter1.update(courseWareList);
            if (courseWareList.size() == 0) {
                // An empty list with arrange_id 5 and a teacher shows the upload link. An empty
                // list with arrange_id -1, or for a student, shows the empty text instead.
                if (arrange_id != -1 && isTeacher) {
                    tvUploadClassData.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvUploadClassData.setVisibility(View.GONE);
                }
            } else {
                tvUploadClassData.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getCid() {
        return cid;
    }

    @Override
    public int getArrangeId() {
        return arrange_id;
    }


    @OnClick(R.id.tv_upload_class_data)
    public void onViewClicked(View view) {
        // Taps that repeat too quickly on the same view id are dropped, so only one picker opens.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        mPresenter.uploadFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the presenter can match REQUEST_UPLOAD_PPT and handle the chosen file.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any failure from unbind is caught and only printed.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
