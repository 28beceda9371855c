/*
 * Two-pane outline picker. The left list shows the top-level syllabus entries. The right list
 * shows the selected entry's subjects, or tvNoData when it has none. The presenter delivers the
 * tree through setSyllabusTreesData, which selects index 0. Tapping a left item highlights it and
 * redraws the right pane. Tapping a subject leaf builds a joined name and id, returns them with
 * result code 10 and exits.
 */
package com.evvarix.xtk.teacher.classoutline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.fragment.myoutline.adapter.SubjectAdapter;
import com.evvarix.xtk.student.fragment.myoutline.adapter.TextBookAdapter;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.teacher.creatliveclass.CreatLiveClassView;

import java.util.ArrayList;
import java.util.List;

public class ClassOutLineView extends PresenterActivity<ClassOutLinePresenter> implements IClassOutLineView {

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.listview_outline)
    ListView mListViewOutline;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    private TextBookAdapter mTextBoookAdapter;
    /**
     * Must be the same list the left adapter shows, because left-item clicks index into it by
     * position.
     */
    private List<SyllabusTreeBean> mlistOutLine;
    private SubjectAdapter mSubjectAdapter;
    private int edId;

    @Override
    public void setSyllabusTreesData(List<SyllabusTreeBean> list) {
        mlistOutLine = list;
        mTextBoookAdapter = new TextBookAdapter(list, getContext());
        mListView.setAdapter(mTextBoookAdapter);
        // The listener is attached after the adapter, and again on every data delivery.
        setOnItemClick();
        // Preselects the first entry so the right pane is filled without a tap.
        setRefresh(list, 0);
    }

    @Override
    public void setRefresh(List<SyllabusTreeBean> list, int position) {
        // A null or empty list returns early and leaves both panes as they were.
        if (list != null && list.size() > 0) {
            // position must be a valid index into list; clicks pass the adapter position of the
            // same list.
            List<SyllabusTreeBean.ChildrenBeanXXX> mlistGradleDetail = list.get(position).getChildren();
            if (mlistGradleDetail == null || mlistGradleDetail.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                mListViewOutline.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                mListViewOutline.setVisibility(View.VISIBLE);
                // A new adapter is built for each selection, so the subject listener is attached
                // again below to the current instance.
                mSubjectAdapter = new SubjectAdapter(getContext(), list, 0, position);
                mListViewOutline.setAdapter(mSubjectAdapter);
                setOnClickSubjectListener();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public ClassOutLinePresenter createPresenter() {
        return new ClassOutLinePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.outline_fragment_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // Starts non-null and is replaced by the presenter's list in setSyllabusTreesData.
        mlistOutLine = new ArrayList<>();
    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        mPresenter.exit();
    }

    public void setOnItemClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as current in the left adapter before redrawing the right
                // pane.
                mTextBoookAdapter.setCurrentPos(position);
                setRefresh(mlistOutLine, position);
            }
        });
    }

    public void setOnClickSubjectListener() {
        mSubjectAdapter.setOnClickSubjectListener(new SubjectAdapter.OnClickSubjectListener() {
            @Override
            public void onClick(int treeId, int position, int childPosition, List<SyllabusTreeBean> mlist) {
                SyllabusTreeBean syllabusTreeBean = mlist.get(treeId);
                List<SyllabusTreeBean.ChildrenBeanXXX> childrenBeanXXXES = syllabusTreeBean.getChildren();
                SyllabusTreeBean.ChildrenBeanXXX childrenBeanXXX = childrenBeanXXXES.get(position);
                List<SyllabusTreeBean.ChildrenBeanXXX.ChildrenBeanXX> children = childrenBeanXXX.getChildren();
                // For the levels named "A", "B" and "C" this builds "A-B-C", from the top level
                // down to the leaf.
                String outlineName = syllabusTreeBean.getName() + "-" + childrenBeanXXXES.get(position).getName() + "-" + children.get(childPosition).getName();
                // The ids run leaf first, then top, then middle; with leaf 7, top 1 and middle 3
                // the result is "7@1@3".
                String outlineId = children.get(childPosition).getId() + "@" + syllabusTreeBean.getId() + "@" +childrenBeanXXXES.get(position).getId();

                Intent intent=new Intent(getContext(),CreatLiveClassView.class);
                Bundle bundle=new Bundle();
                bundle.putString("outline",outlineName);
                bundle.putString("outlineId",outlineId);
                bundle.putInt("subjectId",children.get(childPosition).getId());
                intent.putExtra("data",bundle);
                // The bundle travels under key "data" with result code 10, and is set before exit
                // so it is in place when this screen closes.
                setResult(10,intent);
                mPresenter.exit();
            }
        });
    }
}
