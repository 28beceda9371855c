/*
 * Shows the outline screen as two lists: the left list holds the top-level syllabus entries and
 * the right list holds the children of the selected entry. The presenter delivers the tree through
 * setSyllabusTreesData. A left-list click or gotoCurrentTab sets currentPosition and calls
 * updateDate, which passes the position to the left adapter and calls setRefresh to rebuild the
 * right list. A subject click then either opens CourseTableView or shows the platform's
 * empty-outline prompt.
 */
package com.evvarix.xtk.student.fragment.myoutline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.evvarix.xtk.Platform;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.fragment.myoutline.adapter.SubjectAdapter;
import com.evvarix.xtk.student.fragment.myoutline.adapter.TextBookAdapter;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.teacher.course.CourseTableView;

import java.util.List;

public class OutLineFragmentView extends PresenterFragment<OutLineFragmentPresenter> implements IOutLineFragmentView {
    private ListView mListView,mListViewOutline;
    private View paddingView;
    private ImageView imageBackView;
    private TextView tv_title_view;
    private TextBookAdapter mTextBoookAdapter;
    private SubjectAdapter mSubjectAdapter;
    private List<SyllabusTreeBean> mlistOutLine;
    /**
     * Shown in place of the right list when the selected entry has no children.
     */
    TextView tvNoData;
    @Override
    public OutLineFragmentPresenter createPresenter() {
        return new OutLineFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.outline_fragment_layout;
    }

    @Override
    protected void onViewInit(View view) {
        super.onViewInit(view);
        paddingView = findViewById(R.id.paddingView);
        tv_title_view = (TextView) findViewById(R.id.tv_title_view);
        mListView = (ListView) findViewById(R.id.listview);
        mListViewOutline = (ListView) findViewById(R.id.listview_outline);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        imageBackView = (ImageView) findViewById(R.id.image_back_view);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.xtk1_icon));
        setStatusBarHeight(paddingView);
        // The left adapter starts empty, and its data arrives later through setSyllabusTreesData.
        mTextBoookAdapter=new TextBookAdapter(getContext());
        mListView.setAdapter(mTextBoookAdapter);
        setOnItemClick();
    }

    @Override
    public void setTitle(String str) {
        tv_title_view.setText(str);
    }

    /**
     * Index of the selected top-level entry, shared by clicks, gotoCurrentTab and data arrival, so
     * a tab chosen before the tree loads is applied when the tree arrives.
     */
    private int currentPosition = 0;
    @Override
    public void setSyllabusTreesData(List<SyllabusTreeBean> mlist) {
        mlistOutLine=mlist;
        mTextBoookAdapter.setList(mlist);
        updateDate(mlistOutLine,currentPosition);
    }

   public void gotoCurrentTab(int index){
        currentPosition=index;
        if(mlistOutLine==null){
            // With no tree yet, only the fetch is started, using type 0 so no loading dialog
            // shows; the stored index is applied once setSyllabusTreesData runs.
            mPresenter.sendGradleMessage(0);
        }else{
            updateDate(mlistOutLine, currentPosition);
        }
   }

    @Override
    public void setRefresh(List<SyllabusTreeBean> mlist, int tag) {
        // A null or empty tree leaves both views as they were; otherwise tag must be within the
        // list's size.
        if(mlist!=null&&mlist.size()>0){
            List<SyllabusTreeBean.ChildrenBeanXXX> mlistGradleDetail = mlist.get(tag).getChildren();
            if(mlistGradleDetail!=null&&mlistGradleDetail.size()!=0){
                tvNoData.setVisibility(View.GONE);
                mListViewOutline.setVisibility(View.VISIBLE);
                // The right adapter and its click listener are set up only once; later refreshes
                // just pass new data to the existing adapter.
                if(mSubjectAdapter==null){
                    mSubjectAdapter = new SubjectAdapter(getContext(), mlist, 0, tag);
                    mListViewOutline.setAdapter(mSubjectAdapter);
                    setOnClickSubjectListener();
                }else{
                    mSubjectAdapter.setData(mlist,0,tag);
                }
            }else{
                tvNoData.setVisibility(View.VISIBLE);
                mListViewOutline.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click index is stored before the refresh so that a later data delivery keeps
                // this selection.
                currentPosition=i;
                updateDate(mlistOutLine,i);

            }
        });
    }

    /**
     * The parameter shadows the field, so this method uses the index passed in, which is not
     * necessarily currentPosition.
     */
    public void updateDate(List<SyllabusTreeBean> mlist,int currentPosition){
        mTextBoookAdapter.setCurrentPos(currentPosition);
        setRefresh(mlist,currentPosition);
    }

    public void setOnClickSubjectListener() {
        mSubjectAdapter.setOnClickSubjectListener(new SubjectAdapter.OnClickSubjectListener() {
            @Override
            public void onClick(int schoolPos, int gradePos, int subjectPos, List<SyllabusTreeBean> mlist) {
                SyllabusTreeBean treeBeanSchool = mlist.get(schoolPos);
                List<SyllabusTreeBean.ChildrenBeanXXX> treeBeanXList =treeBeanSchool.getChildren();
                SyllabusTreeBean.ChildrenBeanXXX treeBeanXX=treeBeanXList.get(gradePos);
                List<SyllabusTreeBean.ChildrenBeanXXX.ChildrenBeanXX> subjectList=treeBeanXX.getChildren();
                // A prompt replaces navigation when the top-level name contains 高一, 高二 or 高三 and
                // the second-level name contains 历史, 地理 or 政治. For example, 高二 with 地理 shows the
                // prompt, while 高二 with 数学 goes on to the subject check.
                if((treeBeanSchool.getName().contains("高一")||treeBeanSchool.getName().contains("高二")||treeBeanSchool.getName().contains("高三"))
                        &&(treeBeanXX.getName().contains("历史")||treeBeanXX.getName().contains("地理")||treeBeanXX.getName().contains("政治"))){
                    ToastUtils.showLongToast(getContext(), Platform.getInstance().getOutline_empty_prompt());
                }else{
                    SyllabusTreeBean.ChildrenBeanXXX.ChildrenBeanXX childrenBeanXX=subjectList.get(subjectPos);
                    // Only an existCourse value of y opens CourseTableView, with subjectId and
                    // type 1 placed in a bundle under the extra key data; any other value,
                    // including null, shows the prompt.
                    if("y".equals(childrenBeanXX.getExistCourse())){
                        // The static flag on CourseTableView is set before the activity starts.
                        CourseTableView.isExitHome=true;
                        Intent intent = new Intent(getContext(), CourseTableView.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("subjectId", childrenBeanXX.getId());
                        bundle.putInt("type", 1);
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                    }else{
                        ToastUtils.showLongToast(getContext(), Platform.getInstance().getOutline_empty_prompt());
                    }
                }
            }
        });
    }

}
