/*
 * Fragment that shows a subject's units and their sections, then the courses of a chosen section
 * in a pull-to-refresh, load-more list. Its arguments give the subject id, the unit tree, a mode
 * type and a name that is passed to the course adapter. onViewInit binds the views, prepares the
 * course list, then fills the unit and section lists. In mode 0, picking a section returns its
 * title and ids to the calling activity and finishes it; otherwise it asks the presenter for page
 * 1 of that section's courses. Each page arrives in setCourseData, which swaps the unit panel for
 * the course list, and back() swaps them again.
 */
package com.evvarix.xtk.student.fragment.home.fragment.classchild;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvelio.library.mvp.view.PresenterFragment;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.evvarix.xtk.Platform;
import com.evvarix.xtk.R;
import com.evvarix.xtk.student.adapter.CourseAdapter;
import com.evvarix.xtk.student.bean.CourseBean;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.teacher.adapter.SubjectAdapter;
import com.evvarix.xtk.teacher.adapter.TextBookAdapter;
import com.evvarix.xtk.teacher.course.CourseTableView;
import com.evvarix.xtk.teacher.creatliveclass.CreatLiveClassView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ui.CustomViewPager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class ClassIntroduceFragmentView extends PresenterFragment<ClassIntroduceFragmentPresenter> implements IClassIntroduceFragmentView {

    @BindView(R.id.listview_class)
    ListView listviewClass;
    @BindView(R.id.unit_listview)
    ListView unitListview;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.couser_listview)
    SwipeMenuRecyclerView couserListview;
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;
    @BindView(R.id.tv_select_unit)
    TextView tvSelectUnit;
    @BindView(R.id.tv_no_data)
    View tvNoData;

    /**
     * type selects the mode: 0 returns the chosen section to the caller, and any other value
     * browses courses.
     */
    private int type, subjectId;
    private String glName;
    private TextBookAdapter mTextBoookAdapter;
    private SubjectAdapter mSubjectAdapter;
    private CourseAdapter mCourseAdapter;
    Unbinder unbinder, unbinder1;
    private List<SyllabusTreeBean> treeBeanList;
    /**
     * Index of the unit last tapped in unitListview; it stays 0 until a tap, so section clicks
     * read from the first unit.
     */
    private int postionUnit;
    /**
     * Shown together in tvSelectUnit as the label of the current unit.
     */
    private String prefixName, unitName;
    private CustomViewPager viewPager;

    public static ClassIntroduceFragmentView newInstance() {
        Bundle args = new Bundle();
        ClassIntroduceFragmentView fragment = new ClassIntroduceFragmentView();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.class_introduce_fragment_layout;
    }

    @Override
    public ClassIntroduceFragmentPresenter createPresenter() {
        return new ClassIntroduceFragmentPresenter(this);
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        // ButterKnife has to bind before any view field is touched; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            subjectId = bundle.getInt("subjectId");
            treeBeanList = bundle.getParcelableArrayList("subject");
            type = bundle.getInt("type");
            glName = bundle.getString("glName");
        }
        LogUtils.e(TAG, " subjectId : " + subjectId + " type : " + type);
        initListview();
        // Runs even without arguments; a null list shows the no-data view.
        setEditionsData(treeBeanList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getGradleId() {
        // Returns the subject id from the arguments as text.
        return String.valueOf(subjectId);
    }

    @Override
    public void setEditionsData(List<SyllabusTreeBean> data) {
        LogUtils.e(TAG, "setSyllabusTreesData " + type);
        // Resets to the unit panel, with units and sections visible and the course list hidden.
        llUnit.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        unitListview.setVisibility(View.VISIBLE);
        listviewClass.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        if (data != null && data.size() != 0) {
            // In mode 0 the unit label stays hidden; otherwise it shows the first unit's index and
            // name, so index "1" and name "Numbers" give "1 Numbers".
            if (type == 0) {
                tvSelectUnit.setVisibility(View.GONE);
            } else {
                tvSelectUnit.setVisibility(View.VISIBLE);
                prefixName = data.get(0).getIndex();
                unitName = data.get(0).getName();
                tvSelectUnit.setText(prefixName + " " + unitName);
            }
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            tvSelectUnit.setVisibility(View.GONE);
        }
        mTextBoookAdapter = new TextBookAdapter(data, getContext(), type);
        unitListview.setAdapter(mTextBoookAdapter);
        setOnItemClick();
        // The section list starts with the first unit's children, or with null when there are no
        // units.
        List<SyllabusTreeBean.ChildrenBeanXXX> child = null;
        if (data != null && data.size() > 0) {
            child = data.get(0).getChildren();
            unitName = data.get(0).getName();
        }
        mSubjectAdapter = new SubjectAdapter(getContext(), child, 1, unitName);
        listviewClass.setAdapter(mSubjectAdapter);
        setOnClickSubjectListener();
    }

    @Override
    public void setCourseData(List<CourseBean> courseList, int type) {
        LogUtils.e(TAG, "setCourseData " + type);
        // Each page switches from the unit panel to the course list.
        llUnit.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        if (mCourseAdapter != null) {
            // mCourseAdapter is created in initListview, so this check only skips pages that
            // arrive before that setup has run.
            mCourseAdapter.update(courseList, type, glName);
        }
        // Only a refresh (type 0) stops the spinner and decides whether the no-data view shows; a
        // load-more leaves both as they are.
        if (type == 0) {
            mRefreshLayout.setRefreshing(false);
            if (courseList != null && courseList.size() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
        if (courseList != null && courseList.size() != 0) {
            // A page shorter than limit is the last one: with limit 10, 7 courses report no more
            // pages, while 10 courses leave load-more enabled.
            if (courseList.size() < mPresenter.limit) {
                couserListview.loadMoreFinish(false, false);
            } else {
                couserListview.loadMoreFinish(false, true);
            }
        } else {
            // An empty page ends loading; on a refresh the first flag also marks the list as
            // empty.
            couserListview.loadMoreFinish(type == 0, false);
        }
        // Registered again with each page, so a second-level back in CourseTableView leads to
        // back().
        CourseTableView.setSecondLevelBackListener(new CourseTableView.SecondLevelBackListener() {
            @Override
            public void onBack() {
                back();
            }
        });
    }

    @Override
    public void setBack() {  //目录第二级字标题的返回
        back();
    }

    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        couserListview.setLayoutManager(layoutManager3);
        couserListview.setHasFixedSize(true);
        couserListview.setNestedScrollingEnabled(false);
        mCourseAdapter = new CourseAdapter(new CourseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, CourseBean courseBean) {
                Log.i(TAG, " position=" + position);
                // Type 1 opens the live course screen, and any other type opens the recorded one
                // with type 2 added; both receive the course id in a bundle under "data".
                if (courseBean.getType() == 1) {//1 直播
                    Intent intent = new Intent(getContext(), LiveCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", courseBean.getId());
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), RecCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", courseBean.getId());
                    bundle.putInt("type", 2);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }
            }
        });
        // Starts with more pages allowed and no empty state, until the first page reports
        // otherwise.
        couserListview.loadMoreFinish(false, true);
        couserListview.useDefaultLoadMore();
        couserListview.setLoadMoreListener(mLoadMoreListener);
        couserListview.setAdapter(mCourseAdapter);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Both listeners wait 500 ms, then request by cata_id, the section chosen last; type 0
            // restarts at page 1 and type 1 asks for the next page.
            couserListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendCourseCataMessage(cata_id, 0);
                }
            }, 500);
        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            couserListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendCourseCataMessage(cata_id, 1);
                }
            }, 500);
        }
    };

    public void setOnItemClick() {
        unitListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Remembered so that a later section click reads its unit from this index.
                postionUnit = i;
                mTextBoookAdapter.setCurrentPos(i);
                List<SyllabusTreeBean.ChildrenBeanXXX> child = null;
                if (treeBeanList != null && treeBeanList.size() > 0) {
                    child = treeBeanList.get(i).getChildren();
                    prefixName = treeBeanList.get(i).getIndex();
                    unitName = treeBeanList.get(i).getName();
                    tvNoData.setVisibility(View.GONE);
                    listviewClass.setVisibility(View.VISIBLE);
                } else {
                    prefixName = "";
                    unitName = "";
                    tvNoData.setVisibility(View.VISIBLE);
                    listviewClass.setVisibility(View.GONE);
                }
                tvSelectUnit.setText(prefixName + " " + unitName);
                // The section list is refilled with this unit's children under the unit's name.
                mSubjectAdapter.setData(child, 1, treeBeanList.get(i).getName());
            }
        });
    }

    //根据章节目录获取课程的id
    private int cata_id;

    public void setOnClickSubjectListener() {
        mSubjectAdapter.setOnClickSubjectListener(new SubjectAdapter.OnClickSubjectListener() {
            @Override
            public void onClick(int i, String s1) {
                LogUtils.e(TAG, " " + treeBeanList.get(postionUnit).getId() + "-" +
                        treeBeanList.get(postionUnit).getChildren().get(i).getIndex() + "-" + s1);
                // Builds a title such as "2-3-Fractions" for unit index 2 and section index 3; the
                // id pair has the form "unitId@sectionId".
                String titleName = treeBeanList.get(postionUnit).getIndex() + "-" +
                        treeBeanList.get(postionUnit).getChildren().get(i).getIndex() + "-" + s1;
                List<SyllabusTreeBean.ChildrenBeanXXX> children = treeBeanList.get(postionUnit).getChildren();
                String classId = treeBeanList.get(postionUnit).getId() + "@" + children.get(i).getId();
                if (type == 0) {
                    Intent intent = new Intent(getContext(), CreatLiveClassView.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("className", titleName);
                    bundle.putString("classNameId", classId);
                    intent.putExtra("data", bundle);
                    // Result code 11, carrying the title and the id pair, goes back to the calling
                    // activity, which is then finished.
                    getActivity().setResult(11, intent);
                    getActivity().finish();
                } else {
                    // Cleared while a course list is shown; back() sets it again.
                    CourseTableView.isExitHome = false;
                    titleName = treeBeanList.get(postionUnit).getIndex() + " " +
                            treeBeanList.get(postionUnit).getChildren().get(i).getIndex() + " 《" +
                            s1 + "》";
                    tvSelectUnit.setText(titleName);
                    SyllabusTreeBean.ChildrenBeanXXX childrenBean = children.get(i);
                    // Only sections whose existCourse is "y" are fetched; any other section shows
                    // the platform's empty-outline prompt.
                    if ("y".equals(childrenBean.getExistCourse())) {
                        cata_id = childrenBean.getId();
                        // No-data stays visible until the first page arrives and setCourseData
                        // decides.
                        tvNoData.setVisibility(View.VISIBLE);
                        mPresenter.sendCourseCataMessage(cata_id, 0);
                    } else {
                        ToastUtils.showLongToast(getContext(), Platform.getInstance().getOutline_empty_prompt());
                    }
                }

            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        back();
    }

    @SuppressLint("WrongConstant")
    private void back() {
        // Acts only while the course list is showing: it restores the unit panel and its label.
        // The flag is set in either case.
        if (llUnit != null && llUnit.getVisibility() != View.VISIBLE) {
            llUnit.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            tvSelectUnit.setText(prefixName + " " + unitName);
            mRefreshLayout.setVisibility(View.GONE);
        }
        CourseTableView.isExitHome = true;
    }
}
