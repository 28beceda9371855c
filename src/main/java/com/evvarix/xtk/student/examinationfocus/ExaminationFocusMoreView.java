/*
 * Activity that shows the exam-focus list. It binds its views in onViewInit, creates
 * ExaminationFocusMorePresenter, and then shows whatever the presenter passes to setTitle and
 * setExaFocList. Tapping the back image asks the presenter to exit.
 */
package com.evvarix.xtk.student.examinationfocus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.ExaFocusMoreAdapter;
import com.evvarix.xtk.student.bean.CourseTestFocusBean;

import java.util.List;

public class ExaminationFocusMoreView extends PresenterActivity<ExaminationFocusMorePresenter> implements IExaminationFocusMoreView {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.examination_focus_listview)
    ListView examinationFocusListview;
    private ExaFocusMoreAdapter mExaminationFocusAdapter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String str) {
        tvTitleView.setText(str);
    }

    @Override
    public void setExaFocList(List<CourseTestFocusBean> mlist) {//设置考试焦点列表，Mlist为从服务器加载出来的数据
        // A new adapter is built on each call, so a later list replaces the one on screen instead
        // of being appended to it.
        mExaminationFocusAdapter = new ExaFocusMoreAdapter(mlist, getContext());
        examinationFocusListview.setAdapter(mExaminationFocusAdapter);
    }

    @Override
    public ExaminationFocusMorePresenter createPresenter() {
        return new ExaminationFocusMorePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.examination_focus_more_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // The annotated fields stay null until this bind runs, and setTitle and setExaFocList both
        // dereference them.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        // The back image has no other handling; leaving the screen is left to the presenter.
        mPresenter.exit();
    }
}
