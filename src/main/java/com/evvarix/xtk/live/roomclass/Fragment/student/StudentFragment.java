/*
 * Shows the members of a live room as a list, or a no-data text when there are none. The room id
 * and teacher uid are fixed at construction. teacherUid goes to StudentAdapter, and getRoomId
 * returns the room id. Each setData call from the presenter copies the members into the fragment's
 * own list and switches between the list and the empty view. It builds a new adapter whenever the
 * list goes from empty to non-empty.
 */
package com.evvarix.xtk.live.roomclass.Fragment.student;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvelio.library.mvp.view.PresenterFragment;
import com.evvarix.xtk.R;
import com.evvarix.xtk.live.roomclass.bean.RoomUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint check is suppressed because the room and teacher uid arrive through a non-default
 * constructor.
 */
@SuppressLint("ValidFragment")
public class StudentFragment extends PresenterFragment<StudentFragmentPresenter> implements IStudentFragment {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    Unbinder unbinder;
    private boolean isInit = false;
    private StudentAdapter mMyStudentAdapter;
    private int room;
    private int teacherUid;
    /**
     * This list is owned by the fragment and also handed to the adapter; setData refills it in
     * place rather than replacing it.
     */
    List<RoomUserBean> dataDis;

    public StudentFragment(int room, int teacherUid){
        this.room = room;
        this.teacherUid = teacherUid;
    }

    @Override
    public StudentFragmentPresenter createPresenter() {
        return new StudentFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.student_fragment_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        // Each view creation starts from a fresh empty list with isInit false, so a recreated view
        // shows the empty state until setData brings members.
        dataDis = new ArrayList<>();
        isInit = false;
        initData();
    }

    /* 初始化界面值设置 */
    private void initData() {
        if (dataDis != null && dataDis.size() != 0) {
            tvNoData.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            mMyStudentAdapter = new StudentAdapter(dataDis, getContext(), teacherUid);
            listview.setAdapter(mMyStudentAdapter);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    /**
     * dataDi must not be null, since addAll reads it. If not yet initialized, an empty list keeps
     * the no-data text and the first non-empty list shows a new adapter. A later non-empty list
     * refreshes the adapter. A later empty list hides the list and resets isInit, so the next
     * members build a new adapter.
     */
    @Override
    public void setData(List<RoomUserBean> dataDi, boolean isJion) {
        dataDis.clear();
        dataDis.addAll(dataDi);
        if (!isInit) {
            if (dataDis.size() == 0) {
                return;
            }
            isInit = true;
            if(tvNoData.getVisibility() == View.VISIBLE) {
                tvNoData.setVisibility(View.GONE);
            }
            listview.setVisibility(View.VISIBLE);
            mMyStudentAdapter = new StudentAdapter(dataDis, getContext(), teacherUid);
            listview.setAdapter(mMyStudentAdapter);
        } else {
            if(dataDis != null && dataDis.size() != 0) {
                mMyStudentAdapter.setDatas(dataDis);
            } else {
                mMyStudentAdapter.setDatas(dataDis);
                if(tvNoData.getVisibility() == View.GONE) {
                    tvNoData.setVisibility(View.VISIBLE);
                }
                listview.setVisibility(View.GONE);
                isInit = false;
            }
        }
    }

    @Override
    public int getRoomId() {
        return room;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
