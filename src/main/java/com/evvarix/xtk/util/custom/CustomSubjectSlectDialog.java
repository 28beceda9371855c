/*
 * Shows a picker where the user chooses one subject and any number of grades, then reports the
 * choice on confirm. The Dialog is built in the constructor, so setData() can be called right
 * away. setData() fills a subject list and a combined middle-plus-high grade list, each in a
 * three-column staggered grid. Adapter clicks store the chosen subject id in slectSubdId and the
 * grade list in gradleBeenList1. The enter button turns those into selectclassValue and calls
 * OnDismissListener with flag 1, while the delete icon calls it with flag 0 and a null list.
 * Neither click closes the dialog itself.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.GradleBean;
import com.evvarix.xtk.teacher.Bean.SettingSubjectBean;
import com.evvarix.xtk.teacher.Bean.SubjectSetBean;
import com.evvarix.xtk.teacher.adapter.StudentClassOutDialogAdapter;
import com.evvarix.xtk.teacher.adapter.StudentClassOutDialogAdapter1;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CustomSubjectSlectDialog {
    private Context mContext;
    private Dialog dialog;
    private View customview;
    private String newTitle;
    private int theme;
    /**
     * When false, setData() replaces the title with newTitle and hides the tips text.
     */
    private boolean isUpdateTitle = true;
    private RecyclerView regionTeachingRecyclerView;
    private RecyclerView middleGadleRecyclerView;
    private RecyclerView higtGradleRecyclerView;
    private TextView tvRegionTeaching,tvTitle,tvTips;
    private StudentClassOutDialogAdapter1 mStudentClassOutDialogAdapter;
    private OnDismissListener mOnDismissListener;
    private List<GradleBean> gradleBeenList;
    private List<GradleBean> gradleBeenList1;
    /**
     * Subject id used as the prefix of selectclassValue. It stays 1 until a subject is clicked in
     * the subject list.
     */
    private int slectSubdId=1;
    private int selectGlId=4;
    /**
     * Result in the form subjectId#gradeId,gradeId. It is reset to empty by setData() and rebuilt
     * on each confirm.
     */
    private String selectclassValue="";
    SettingSubjectBean settingSubjectBean;
    private int type=0;

    /**
     * Calls create() at once, so the views exist before setData() or show() is used.
     */
    public CustomSubjectSlectDialog(Context context, int theme,int type) {
        this.mContext = context;
        this.theme = theme;
        this.type= type;
        this.theme= R.style.NewSettingDialog;
        create();
    }


    public void setIsUpdateTitle(boolean isUpdateTitle,String title) {
        this.isUpdateTitle = isUpdateTitle;
        this.newTitle=title;
    }

    public String getSelectclassValue(){
        return selectclassValue;
    }

    private void create() {
        dialog = new Dialog(mContext, theme);
        customview = LayoutInflater.from(mContext).inflate(R.layout.custim_grade_select_dialog, null);
        dialog.setContentView(customview);
        dialog.setCanceledOnTouchOutside(false);
        // Reports flag 0 with a null list but does not dismiss; the listener decides whether to
        // close.
        customview.findViewById(R.id.iv_del).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if(mOnDismissListener != null){
                    mOnDismissListener.onDismiss(0 ,null);
                }
            }
        });
        tvRegionTeaching = (TextView) customview.findViewById(R.id.tv_region_teaching);
        regionTeachingRecyclerView = (RecyclerView) customview.findViewById(R.id.region_teaching_recyclerView);
        middleGadleRecyclerView = (RecyclerView) customview.findViewById(R.id.middle_gradle_recyclerView);
        higtGradleRecyclerView = (RecyclerView) customview.findViewById(R.id.higt_gradle_recyclerView);
        tvRegionTeaching.setVisibility(View.VISIBLE);
        regionTeachingRecyclerView.setVisibility(View.VISIBLE);
        TextView tvEnter = (TextView) customview.findViewById(R.id.tv_enter);
        tvTitle = (TextView) customview.findViewById(R.id.tv_title);
        tvTips = (TextView) customview.findViewById(R.id.tv_tips);
        // Only type 0 gets the confirm label; other types keep the text from the layout.
        if(type == 0){
            tvEnter.setText("确认");
        }
        tvEnter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // Joins the ids of checked grades with commas, in list order. For example, subject
                // 2 with grades 7 and 9 checked gives "2#7,9", and no checked grade gives an empty
                // value.
                String id="";
                int sum=0;
                // gradleBeenList1 is only set after a grade click. Confirming before any click
                // therefore leaves selectclassValue unchanged and passes a null list to the
                // listener.
                if(gradleBeenList1 !=null) {
                    for (int i = 0; i < gradleBeenList1.size(); i++) {
                        if(gradleBeenList1.get(i).isCheck()){
                            if(sum==0){
                                id = gradleBeenList1.get(i).getId() + "";
                            }else {
                                id = id + ","+gradleBeenList1.get(i).getId() + "";
                            }
                            sum=sum+1;
                        }
                    }

                    if(TextUtils.isEmpty(id)){
                        selectclassValue = "";
                    }else{
                        selectclassValue = slectSubdId + "#" + id;
                    }

                }
                if (mOnDismissListener!=null){
                    mOnDismissListener.onDismiss(1,gradleBeenList1);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        // Width is 93% and height 140% of the shorter screen side. For example, a 1080x1920 px
        // screen gives a 1004 x 1512 px window.
        int screenWidth = Math.min(m.widthPixels,m.heightPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.93);
        params.height = (int) (screenWidth * 1.4);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Relies on the views that the constructor's create() has already found. Each call builds
     * fresh adapters from the bean, and every grade entry starts unchecked.
     */
    public  void setData(SettingSubjectBean settingSubjectBean){
        if (!isUpdateTitle){
            tvTips.setVisibility(View.INVISIBLE);
            tvTitle.setText(newTitle);
        }
        selectclassValue="";
        this.settingSubjectBean=settingSubjectBean;
        RecyclerView.LayoutManager manager1 = new GridLayoutManager(mContext, settingSubjectBean.getSubject().size());
        regionTeachingRecyclerView.setLayoutManager(manager1);
        regionTeachingRecyclerView.setHasFixedSize(true);
        regionTeachingRecyclerView.setNestedScrollingEnabled(false);
        regionTeachingRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The subject adapter hands back its list on click, and the clicked entry's id becomes the
        // subject part of selectclassValue.
        adapter= new StudentClassOutDialogAdapter(settingSubjectBean.getSubject(), mContext,new StudentClassOutDialogAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, List<SubjectSetBean> settingClassList) {
                adapter.setData(settingClassList);
                slectSubdId=settingClassList.get(pos).getId();
            }
        });
        regionTeachingRecyclerView.setAdapter(adapter);
        setData1(settingSubjectBean,0);
    }

    StudentClassOutDialogAdapter adapter;
    /**
     * Flattens middle grades, then high grades, into one list with every entry unchecked. The
     * first entry of each group is tagged "middle" or "high" and the rest get an empty tag. For
     * example, middle [A, B] and high [C] give the tags "middle", "", "high".
     */
    private void setData1(SettingSubjectBean settingSubjectBean,int subid){
        gradleBeenList=new ArrayList<>();
        for (int i = 0; i < settingSubjectBean.getMiddle().size(); i++) {
            if(i==0){
                GradleBean gradleBean = new GradleBean(settingSubjectBean.getMiddle().get(i).getId(), settingSubjectBean.getMiddle().get(i).getName(), "middle",false);
                gradleBeenList.add(gradleBean);
            }else {
                GradleBean gradleBean = new GradleBean(settingSubjectBean.getMiddle().get(i).getId(), settingSubjectBean.getMiddle().get(i).getName(), "",false);
                gradleBeenList.add(gradleBean);
            }

        }
        for (int i = 0; i < settingSubjectBean.getHigh().size(); i++) {
            if(i==0){
                GradleBean gradleBean = new GradleBean(settingSubjectBean.getHigh().get(i).getId(), settingSubjectBean.getHigh().get(i).getName(), "high",false);
                gradleBeenList.add(gradleBean);
            }else {
                GradleBean gradleBean = new GradleBean(settingSubjectBean.getHigh().get(i).getId(), settingSubjectBean.getHigh().get(i).getName(), "",false);
                gradleBeenList.add(gradleBean);
            }
        }
        RecyclerView.LayoutManager manager = new GridLayoutManager(mContext, gradleBeenList.size());
        middleGadleRecyclerView.setLayoutManager(manager);
        middleGadleRecyclerView.setHasFixedSize(true);
        middleGadleRecyclerView.setNestedScrollingEnabled(false);
        middleGadleRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
         // Each grade click stores the adapter's list as gradleBeenList1, which the enter button
         // reads to build the result.
         mStudentClassOutDialogAdapter = new StudentClassOutDialogAdapter1(gradleBeenList, mContext, new StudentClassOutDialogAdapter1.OnClickListener() {
            @Override
            public void onClick(int pos, List<GradleBean> settingClassList) {
                mStudentClassOutDialogAdapter.setData(settingClassList);
                gradleBeenList1=settingClassList;
                LogUtils.e("====="," selectclassValue :: "+selectclassValue);
            }
        });
        middleGadleRecyclerView.setAdapter(mStudentClassOutDialogAdapter);

    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }
    /**
     * create() already ran in the constructor, so this normally just shows the dialog. It does not
     * refresh any view.
     */
    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
    }
    public Window getWindow(){
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    /**
     * This listener is the only outlet for both the confirm click and the delete-icon click.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }
    public interface OnDismissListener{
        /**
         *
         * @param flag 0:取消or其他 1:确定
         * @param settingClassList  返回的数据
         */
        void onDismiss(int flag, List<GradleBean> settingClassList);
    }
}
