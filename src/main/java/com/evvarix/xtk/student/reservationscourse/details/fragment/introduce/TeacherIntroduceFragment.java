/*
 * Shows a teacher's profile: address, subject tags, class hours, honor tags and introduction text,
 * all taken from an AttentionBean in the fragment's arguments. onCreateView lets the base class
 * build the root view, binds the view fields with ButterKnife, reads the bean under
 * "mAttentionBean" and then fills every view in setIntroduceData. onDestroyView releases the
 * bindings. The presenter holds no state for this screen, so the data flows only from the
 * arguments into the views.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.introduce;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.adapter.AttentionBean;

import java.util.List;

@SuppressLint("ValidFragment")
public class TeacherIntroduceFragment extends PresenterFragment<TeacherIntroducePresenter> implements ITeacherIntroduceFragment {


    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.tv_sub_class)
    LinearLayout tvSubClass;
    @BindView(R.id.tv_teaching_age)
    TextView tvTeachingAge;
    @BindView(R.id.tv_teaching_class_time)
    TextView tvTeachingClassTime;
    @BindView(R.id.horn_layout)
    LinearLayout hornLayout;
    @BindView(R.id.tv_teacher_introduce)
    TextView tvTeacherIntroduce;


    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;

    private AttentionBean mAttentionBean;

    /**
     * The Bundle starts empty, so a caller must add a Parcelable under "mAttentionBean" before the
     * view is created, because setIntroduceData reads the bean without a null check.
     */
    public static TeacherIntroduceFragment newInstance() {
        Bundle args = new Bundle();

        TeacherIntroduceFragment fragment = new TeacherIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public TeacherIntroducePresenter createPresenter() {
        return new TeacherIntroducePresenter(this);
    }


    @Override
    public int getContentViewResource() {
        return R.layout.tea_introduce_fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The view fields stay null until this call, so it must come before setIntroduceData.
        unbinder = ButterKnife.bind(this, rootView);

        // The key must match the one the caller used when filling the arguments.
        mAttentionBean = getArguments().getParcelable("mAttentionBean");

        setIntroduceData();

        return rootView;
    }

    /**
     * Each string list becomes a row of small tag TextViews added to a LinearLayout. The remaining
     * fields are written straight into their TextViews.
     */
    public void setIntroduceData() {

        tvAreaName.setText(mAttentionBean.getAddress());
        List<String> subClass = mAttentionBean.getSubject_name();
        // A null or empty subject list leaves whatever children the layout already has.
        if ( subClass != null && subClass.size() > 0){
            // Clearing first keeps a repeated call from doubling the tags.
            tvSubClass.removeAllViews();
            for (int i = 0; i < subClass.size(); i++) {
                String subClassName = subClass.get(i);
                TextView textView = new TextView(getContext());
                textView.setText(subClassName);
                textView.setTextColor(getContext().getResources().getColor(R.color.c666666));
                textView.setBackgroundColor(getContext().getResources().getColor(R.color.cF0F0F0));
                textView.setTextSize(10);
                textView.setPadding(4, 3, 4, 3);
                tvSubClass.addView(textView);
                // LinearLayout gives a child its default LayoutParams during addView, so they can
                // only be fetched and cast after that call.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // Margin and padding values are pixels, while setTextSize(10) is in scaled sp
                // units.
                layoutParams.setMarginStart(10);
            }
        }

        // The unit is appended by string concatenation; a class hour of 12 shows "12小时".
        tvTeachingClassTime.setText(mAttentionBean.getClass_hour()+"小时");

        List<String> teaHonor = mAttentionBean.getHonor_desc();
        // Unlike the subject row, the honor row is hidden entirely when there are no honors.
        if ( teaHonor!= null && teaHonor.size() > 0){
            hornLayout.removeAllViews();
            for (int i = 0; i < teaHonor.size(); i++) {
                String teaHonoNamer = teaHonor.get(i);
                TextView textView = new TextView(getContext());
                textView.setText(teaHonoNamer);
                textView.setTextColor(getContext().getResources().getColor(R.color.coloryellow4));
                textView.setBackgroundColor(getContext().getResources().getColor(R.color.cFAF1ED));
                textView.setTextSize(10);
                textView.setPadding(4, 3, 4, 3);
                hornLayout.addView(textView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.setMarginStart(10);
            }
        }else{
            hornLayout.setVisibility(View.GONE);
        }


        tvTeacherIntroduce.setText(mAttentionBean.getInstruction());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment no longer holds the destroyed views.
        unbinder.unbind();
    }
}
